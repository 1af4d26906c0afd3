package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A colour as red, green and blue parts, 0 to 255.
 */
public class RGB implements Serializable
{
	/**
	 * A missing part reads as 0; the 0 to 255 range is not checked here.
	 */
	@Expose
	@SerializedName("R")
	public int r;

	@Expose
	@SerializedName("G")
	public int g;

	@Expose
	@SerializedName("B")
	public int b;
}
