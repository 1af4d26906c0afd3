/*
 * Declares the merchant calls the jobs in this package make: nearby and customer merchant lookups,
 * read-marking, claiming and deleting vouchers and loyalty cards, merchant info, contact and
 * voucher checkout submission, and product and provider lists. Each job calls one method from its
 * onRun and turns the returned value into an event.
 */
package com.zenlaro.android.merchant.interfaces;

import com.android.zcore_network.retrofit.model.BaseResponse;
import com.zenlaro.android.merchant.services.request.AssignLoyaltyRequest;
import com.zenlaro.android.merchant.services.request.VoucherCheckoutRequest;
import com.zenlaro.android.merchant.services.response.ContactsResponse;
import com.zenlaro.android.merchant.services.response.MerchantResponse;
import com.zenlaro.android.merchant.services.response.ProductResponse;
import com.zenlaro.android.merchant.services.response.ProviderResponse;
import com.zenlaro.android.merchant.services.response.VoucherCheckoutResponse;

import org.json.JSONObject;

public interface MerchantsBroker {

    /**
     * GetMerchantInfoJob passes coordinates as String.valueOf of doubles, with an empty
     * establishment, an empty query string and preview false.
     */
    MerchantResponse getNearby(String latitude, String longitude, String search, String establishment, boolean preview, String queryString);

    MerchantResponse getCustomerInfo(String lat, String lng, String search, boolean preview);

    BaseResponse markVouchersAsRead(long[] voucherIds);

    BaseResponse markLoyaltyAsRead(long[] loyaltyIds);

    BaseResponse getClaimVoucher(String voucherId);

    BaseResponse getClaimLoyaltyCard(AssignLoyaltyRequest assignLoyaltyRequest);

    /**
     * Deletions report success as a boolean, and the delete jobs post their failure event on
     * false.
     */
    boolean deleteVoucher(String voucherId);

    boolean deleteLoyalty(String loyaltyId);

    JSONObject getMerchantInfo();

    ContactsResponse sendCustomerContact(String number);

    VoucherCheckoutResponse sendVoucherCheckoutRequest(VoucherCheckoutRequest voucherCheckoutRequest);

    ProductResponse getProducts(String providerId);

    ProviderResponse getProviders();
}
