package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.home.model.ClientCampaign;

/**
 * A client campaign to refresh on the home screen.
 */
public class UpdateZapperClientCampaign extends ActionMetadata
{
	/**
	 * Null when the action has no ClientCampaign key.
	 */
	@Expose
	@SerializedName("ClientCampaign")
	public ClientCampaign clientCampaign;
}
