/*
 * Holds one action record that Gson fills from JSON with the keys ActionId, Action, Metadata and
 * AnalyticKey. There are no setters, so only reflection writes the fields. Being Serializable, the
 * object can be put into a Bundle or Intent.
 */
package com.zenlaro.android.base.model.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class ActionDataModel implements Serializable {

	@Expose
	@SerializedName("ActionId")
	private int actionId;

	@Expose
	@SerializedName("Action")
	private String action;

	@Expose
	@SerializedName("Metadata")
	private String metadata;

	@Expose
	@SerializedName("AnalyticKey")
	private String analyticKey;

	public String getAction(){
		return action;
	}

	public int getActionId() {
		return actionId;
	}

	public String getMetadata() {
		return metadata;
	}

	public String getAnalyticKey() {
		return analyticKey;
	}
}
