/*
 * History entry returned to the view, with text lines, a date, a title, a content URL and an
 * integer navigation target.
 */
package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.actionframework.model.response.ActionResult;

/**
 * History details passed back to view
 */
public class History extends ActionResult
{

	@Expose
	@SerializedName("Id")
	public String id;
	@Expose
	@SerializedName("Line1")
	public String line1;
	@Expose
	@SerializedName("Line2")
	public String line2;
	/**
	 * Metadata is kept as a raw string here, not as an object.
	 */
	@Expose
	@SerializedName("MetaData")
	public String metadata;
	@Expose
	@SerializedName("NavigateTo")
	public int navigateTo;
	@Expose
	@SerializedName("ContentUrl")
	public String contentUrl;
	@Expose
	@SerializedName("Date")
	public String date;
	@Expose
	@SerializedName("Title")
	public String title;

}
