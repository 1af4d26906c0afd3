/*
 * Gson model for a payment request. The JSON keys are fixed by @SerializedName, so renaming a Java
 * field keeps parsing intact but changing an annotation does not.
 */
package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A payment code to pay, with optional callbacks and amount limits.
 */
public class Payment extends ActionMetadata
{
	@Expose
	@SerializedName("QrCode")
	public String qrCode;

	@Expose
	@SerializedName("SuccessCallbackURL")
	public String successCallbackURL;

	@Expose
	@SerializedName("FailureCallbackURL")
	public String failureCallbackURL;

	/**
	 * Missing amounts parse to 0 because long is a primitive, so 0 cannot be told apart from an
	 * absent limit.
	 */
	@Expose
	@SerializedName("MaxAmount")
	public long maxAmount;

	@Expose
	@SerializedName("MinAmount")
	public long minAmount;
}
