/*
 * Header bar update giving the text and the background and foreground colours.
 */
package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateHeaderBar extends ActionMetadata
{
	@Expose
	@SerializedName("HeaderText")
	public String headerText;

	@Expose
	@SerializedName("BackgroundColour")
	public RGB backgroundColour;

	@Expose
	@SerializedName("ForegroundColour")
	public RGB foregroundColour;
}
