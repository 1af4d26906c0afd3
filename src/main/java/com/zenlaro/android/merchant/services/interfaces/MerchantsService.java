/*
 * Contract for the app's merchant calls, extending the shared Service type: nearby merchants and
 * customer info come back as MerchantResponse, voucher and loyalty updates as BaseResponse or a
 * boolean, and user details as a raw JSONObject.
 */
package com.zenlaro.android.merchant.services.interfaces;

import com.zenlaro.android.merchant.services.request.AssignLoyaltyRequest;
import com.zenlaro.android.merchant.services.response.MerchantResponse;
import com.android.zcore.service.Service;

import com.android.zcore_network.retrofit.model.BaseResponse;

import org.json.JSONObject;

public interface MerchantsService extends Service {

    /**
     * Get merchant info from zapper backend
     */
    MerchantResponse getNearbyMerchants(String source, String latitude, String longitude, String accuracy,
                                        boolean removePaymentSource, String phoneNumber);

    /**
     * Get customer information
     */
    MerchantResponse getCustomerInfo(
            String identity,
            String token,
            String phoneNumberVerified,
            boolean generateIdentityToken);

    /**
     * Mark vouchers as read on the backend
     */
    BaseResponse setVouchersAsRead(long[] vouchersId);

    /**
     * Delete a voucher
     */
    boolean deleteVoucher(String id);

    /**
     * Claim voucher
     */
    BaseResponse claimVoucher(String offerId);

    /**
     * Returns only a boolean, unlike claimVoucher, so a caller gets no error detail.
     */
    boolean assignSharedVoucher(String id);

    BaseResponse claimLoyaltyCard(AssignLoyaltyRequest assignLoyaltyRequest);

    boolean deleteLoyaltyCard(String brandTerminalId);

    /**
     * Takes an array of ids, mirroring setVouchersAsRead for loyalty cards.
     */
    BaseResponse setLoyaltyAsRead(long[] loyaltyID);

    JSONObject getUserDetail();
}
