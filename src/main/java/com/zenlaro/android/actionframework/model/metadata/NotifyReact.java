package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Invoked an action and returns to react
 */
public class NotifyReact extends ActionMetadata
{
	/**
	 * An Action id, resolvable with Action.getActionById.
	 */
	@Expose
	@SerializedName("ActionId")
	public int actionId;
}
