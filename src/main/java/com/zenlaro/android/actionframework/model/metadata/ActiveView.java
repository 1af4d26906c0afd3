/*
 * Metadata naming the view that became active, with helpers that test it against the View
 * constants.
 */
package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActiveView extends ActionMetadata
{
	@Expose
	@SerializedName("ActiveView")
	public String activeView;

	/**
	 * Calls equals on the argument, so a null argument gives false and a null activeView never
	 * matches.
	 */
	public boolean is(@View String view)
	{
		return view != null && view.equals(activeView);
	}

	public boolean isNearbyVoucher()
	{
		return is(View.NEARBY_VOUCHER);
	}

	public boolean isLoyaltyCards()
	{
		return is(View.LOYALTY_CARDS);
	}

	public boolean isNearbyMerchants()
	{
		return is(View.NEARBY_MERCHANTS);
	}

	public boolean isMyFavorites()
	{
		return is(View.MY_FAVORITES);
	}

	public boolean isWebOTP()
	{
		return is(View.WEB_OTP);
	}
}
