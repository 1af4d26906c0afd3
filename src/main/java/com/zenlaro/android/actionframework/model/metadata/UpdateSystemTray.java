/*
 * System tray update giving the background and foreground colours.
 */
package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateSystemTray extends ActionMetadata
{
	@Expose
	@SerializedName("BackgroundColour")
	public RGB backgroundColour;

	@Expose
	@SerializedName("ForegroundColour")
	public RGB foregroundColour;
}
