/*
 * Chooses and builds the merchant-area fragments from an optional context string.
 * getGeneralFragment looks for loyalty, voucher or merchant-id markers in the string and hands off
 * to one of the three builders, falling back to the nearby merchants screen. Each builder makes a
 * default fragment for a blank string and otherwise passes the string on with an isMy flag.
 */
package com.zenlaro.android.merchant;

import android.text.TextUtils;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.merchant.views.MerchantFragment;
import com.zenlaro.android.merchant.views.loyalty.ui.LoyaltyFragment;
import com.zenlaro.android.merchant.vouchers.ui.VouchersFragment;

public class MerchantViewManager  {

    public LoyaltyFragment getLoyaltyCardsFragment(boolean isPrimary, boolean isLanding, String contextString) {
        LoyaltyFragment loyaltyFragment;
        if (contextString == null || contextString.trim().isEmpty()) loyaltyFragment = LoyaltyFragment.newInstance();
        else {
            // isMy is true unless the lowercased string contains contextid. For example,
            // loyalty?contextId=7 gives false, while loyalty alone gives true.
            boolean isMy = !contextString.toLowerCase().contains("contextid");
            loyaltyFragment = LoyaltyFragment.newInstance(contextString, isMy);
        }
        return loyaltyFragment;
    }

    public BaseFragment getNearbyFragment(boolean isPrimary, boolean isLanding, String contextString) {
        BaseFragment merchantFragment;
        if (contextString == null || contextString.trim().isEmpty()) merchantFragment = MerchantFragment.newInstance();
        else {
            boolean isMy = !contextString.toLowerCase().contains("contextid");
            merchantFragment = MerchantFragment.newInstance(contextString, isMy);
        }
        return merchantFragment;
    }

    public BaseFragment getGeneralFragment(String contextString, boolean isVAS) {
        ZapperLog.d("react", "getGeneralFragment");
        // The checks run in order and the first match wins. The loyalty and merchant-id tests are
        // case-sensitive while the voucher test lowercases first, so Voucher_x opens vouchers but
        // Loyalty_x falls through to the nearby screen.
        if (!TextUtils.isEmpty(contextString)){
            if (contextString.contains(Constants.LOYALTY)){
                return getLoyaltyCardsFragment(true, false, contextString);
            } else if (contextString.toLowerCase().contains(Constants.VOUCHER)){
                return getVouchersFragment(true, false, contextString);
            } else if(contextString.contains(Constants.MERCHANTID)){
                return getNearbyFragment(true, false, contextString);
            }
        }
        // An empty string makes getNearbyFragment use MerchantFragment.newInstance() with no
        // context.
        return getNearbyFragment(true, false, "");
    }

    public VouchersFragment getVouchersFragment(boolean isPrimary, boolean isLanding, String contextString) {
        ZapperLog.d("MOO", "ContextString = " + contextString);
        VouchersFragment voucherFragment;
        if (contextString == null || contextString.trim().isEmpty()) voucherFragment = VouchersFragment.newInstance();
        else {
            boolean isMy = !contextString.toLowerCase().contains("contextid");
            voucherFragment = VouchersFragment.newInstance(contextString, isMy);
        }
        return voucherFragment;
    }
}
