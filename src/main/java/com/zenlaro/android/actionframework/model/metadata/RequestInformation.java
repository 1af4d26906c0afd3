/*
 * Flags choosing which kinds of information the caller asks for.
 */
package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestInformation extends ActionMetadata
{

	/**
	 * Each flag is a primitive boolean, so a key absent from the JSON reads as false.
	 */
	@Expose
	@SerializedName("Addresses")
	public boolean addresses;

	@Expose
	@SerializedName("Vehicles")
	public boolean vehicles;

	@Expose
	@SerializedName("PaymentMethods")
	public boolean paymentMethods;

	@Expose
	@SerializedName("Platform")
	public boolean platform;

	@Expose
	@SerializedName("Location")
	public boolean location;

    @Expose
    @SerializedName("ClientVersion")
    public boolean clientVersion;
}
