package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Share a URL with a text and title
 */
public class Share extends ActionMetadata
{

	/**
	 * All three are optional strings and null when absent.
	 */
	@Expose
	@SerializedName("ShareUrl")
	public String shareUrl;
	@Expose
	@SerializedName("ShareText")
	public String shareText;
	@Expose
	@SerializedName("ShareTitle")
	public String shareTitle;
}
