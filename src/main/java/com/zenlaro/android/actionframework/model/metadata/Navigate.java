/*
 * Navigation request giving a destination number, a context string and an analytic key.
 */
package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Navigate to destination and handle displaying of views
 */
public class Navigate extends ActionMetadata
{
	/**
	 * Destination.getDestinationByValue maps this number, and unknown values fall back to NONE.
	 */
	@Expose
	@SerializedName("Destination")
	public int destination;

	@Expose
	@SerializedName("Context")
	public String context;

	@Expose
	@SerializedName("AnalyticKey")
    public String analyticKey;
}
