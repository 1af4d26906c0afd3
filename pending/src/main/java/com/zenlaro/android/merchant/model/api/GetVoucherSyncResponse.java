/*
 * Gson reply model that adds a voucher list, empty by default, to the base response fields.
 */
package com.zenlaro.android.merchant.model.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.merchant.model.VoucherModel;
import com.zenlaro.android.security.models.ZapperPaymentsBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class GetVoucherSyncResponse extends ZapperPaymentsBaseResponse {

	@SerializedName("Vouchers")
	@Expose
	public List<VoucherModel> vouchers = new ArrayList<>();
	public int lastModifiedUTCDate;

}
