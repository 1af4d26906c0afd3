package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Read from the top level of a dismiss action: what was done to the voucher before the view
 * closed.
 */
public class VoucherRefreshStatusData extends ActionMetadata
{
	/**
	 * Null when the key is missing; the value is compared as text.
	 */
	@Expose
	@SerializedName("ActionPerformed")
	public String actionPerformed;
}
