/*
 * Title and message shown for an action that is not supported.
 */
package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Unsupported extends ActionMetadata
{

	@Expose
	@SerializedName("Title")
	public String title;
	@Expose
	@SerializedName("Message")
	public String message;
}
