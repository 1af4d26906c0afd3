/*
 * Names an action by label and by id, matching the two keys that Action's lookups take.
 */
package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Invoked an action by identifier (Ex: InitializedAction)
 */
public class InvokeAction extends ActionMetadata
{
	@Expose
	@SerializedName("Action")
	public String action;
	@Expose
	@SerializedName("ActionId")
	public int actionId;
}
