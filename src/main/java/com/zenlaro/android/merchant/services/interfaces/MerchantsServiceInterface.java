/*
 * Declares the merchant operations a service must supply on top of the zcore Service type:
 * merchant, provider, product and customer-item lookups, and voucher and loyalty-card actions such
 * as delete, claim, mark as read and checkout. Each method returns its result directly instead of
 * through a callback. Results come back as a typed response, a plain boolean, a BaseResponse, or a
 * raw JSONObject for user details.
 */
package com.zenlaro.android.merchant.services.interfaces;

import com.android.zcore.service.Service;
import com.android.zcore_network.retrofit.model.BaseResponse;
import com.zenlaro.android.merchant.services.request.AssignLoyaltyRequest;
import com.zenlaro.android.merchant.services.request.VoucherCheckoutRequest;
import com.zenlaro.android.merchant.services.response.ContactsResponse;
import com.zenlaro.android.merchant.services.response.MerchantResponse;
import com.zenlaro.android.merchant.services.response.ProductResponse;
import com.zenlaro.android.merchant.services.response.ProviderResponse;
import com.zenlaro.android.merchant.services.response.VoucherCheckoutResponse;

import org.json.JSONObject;

public interface MerchantsServiceInterface extends Service {
    /**
     * Coordinates are passed as strings, so formatting numbers is the caller's job before the
     * call.
     */
    MerchantResponse getNearbyMerchants(String lat, String lng, String search, String establishment, boolean preview, String queryString);

    ProviderResponse getProviders();

    MerchantResponse getCustomerInfo(String lat, String lon, String searchString, boolean preview);

    boolean deleteVoucher(String id);

    boolean deleteLoyaltyCard(String id);

    VoucherCheckoutResponse sendVoucherCheckoutRequest(VoucherCheckoutRequest body);

    ContactsResponse sendCustomerContact(String number);

    /**
     * Read state is sent as an array of primitive long ids. Vouchers and loyalty cards use the
     * same shape, so an empty array is a valid payload.
     */
    BaseResponse setVouchersAsRead(long[] payload);

    BaseResponse setLoyaltyAsRead(long[] payload);

    BaseResponse claimLoyaltyCard(AssignLoyaltyRequest assignLoyaltyRequest);

    BaseResponse claimVoucher(String code);

    boolean assignSharedVoucher(String suffix);

    ProductResponse getProducts(String id);

    JSONObject getUserDetail();
}
