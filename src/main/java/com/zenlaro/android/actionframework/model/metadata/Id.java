package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.actionframework.model.response.ActionResult;

/**
 * This is a basic metadata object that is returned when we only need to return an expose ID.
 * This comes up often.
 */
public class Id extends ActionResult
{

	@Expose
	@SerializedName("Id")
	public String id;

	public Id(String id)
	{
		this.id = id;
	}

	/**
	 * Stores the number as decimal text, e.g. 7L becomes "7".
	 */
	public Id(long id)
	{
		this.id = String.valueOf(id);
	}
}
