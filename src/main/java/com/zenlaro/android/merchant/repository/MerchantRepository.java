/*
 * Caches the merchant voucher and loyalty lists as JSON strings in preferences, using the
 * Repository base helpers. Each save serializes the whole list under its own key and replaces the
 * previous value. Each get reads that key back and parses it. When nothing is stored or reading
 * fails, it returns an empty list.
 */
package com.zenlaro.android.merchant.repository;

import android.content.Context;

import com.android.zcore.logcat.ZapperLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenlaro.android.base.repository.Repository;
import com.zenlaro.android.merchant.services.model.Loyalty;
import com.zenlaro.android.merchant.services.model.Voucher;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MerchantRepository extends Repository {

    private static final String TAG = MerchantRepository.class.getSimpleName();

    public static void saveCachedVouchers(Context context, List<Voucher> vouchersList) {
        // Overwrites whatever voucher list was stored under this key before.
        savePreference(context, "merchant_response_voucher", new Gson().toJson(vouchersList));
    }

    public static List<Voucher> getCachedVouchers(Context context) {
        ArrayList<Voucher> response = new ArrayList<>();
        try {
            String responseStr = getPreferenceString(context, "merchant_response_voucher");
            if (responseStr != null) {
                // The anonymous TypeToken keeps the generic element type, so Gson builds Voucher
                // objects rather than maps.
                Type voucherList = new TypeToken<ArrayList<Voucher>>(){}.getType();
                response = new Gson().fromJson(responseStr, voucherList);
            }
        } catch (Exception e) {
            // Any read or parse error is logged, and the empty list created above is returned.
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return response;
    }

    /**
     * Same scheme as the voucher cache, under a separate key.
     */
    public static void saveCachedLoyalty(Context context, List<Loyalty> loyaltyList) {
        savePreference(context, "merchant_response_loyalty", new Gson().toJson(loyaltyList));
    }

    public static List<Loyalty> getCachedLoyalty(Context context) {
        ArrayList<Loyalty> response = new ArrayList<>();
        try {
            String responseStr = getPreferenceString(context, "merchant_response_loyalty");
            if (responseStr != null) {
                Type loyaltyList = new TypeToken<ArrayList<Loyalty>>(){}.getType();
                response = new Gson().fromJson(responseStr, loyaltyList);
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return response;
    }
}
