/*
 * String constants for active views, grouped by a StringDef annotation that constrains parameters
 * such as ActiveView.is.
 */
package com.zenlaro.android.actionframework.model.metadata;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention means lint checks the values only at compile time, so at runtime any String can
 * still be passed.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({
    View.LOYALTY_CARDS,
    View.MY_FAVORITES,
    View.NEARBY_MERCHANTS,
    View.NEARBY_VOUCHER,
    View.WEB_OTP})
public @interface View
{
    String NEARBY_VOUCHER = "NearbyVoucher";
    String LOYALTY_CARDS = "LoyaltyCards";
    String NEARBY_MERCHANTS = "NearbyMerchants";
    String MY_FAVORITES = "MyFavorites";
    String WEB_OTP = "WebOTP";
}
