package com.zenlaro.android.base.util;

import android.text.TextUtils;

import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.account.model.AccountModel;

import java.util.Locale;

/**
 * Support helpers.
 */
public final class ZapperSupportUtil {

    private ZapperSupportUtil() {
    }

    // The account's country, or the device country when the account has none
    public static String getCountryIsoCode(AccountBroker accountBroker) {
        // An account with a null or empty code falls back to the device country as well.
        AccountModel account = accountBroker.getAccountInfo();
        if (account != null && !TextUtils.isEmpty(account.getIsoCountryCode())) {
            return account.getIsoCountryCode();
        }
        // The fallback follows the device locale, so it can change with the user's settings.
        return Locale.getDefault().getCountry();
    }
}
