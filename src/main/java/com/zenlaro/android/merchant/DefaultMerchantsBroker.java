/*
 * Implements MerchantsBroker by forwarding each call to the service registered under
 * ServiceCategory.MERCHANTS in the injected ServiceLocator. Every method looks the service up
 * again on each call, casts it to MerchantsServiceInterface and returns the service's result
 * unchanged. Any exception thrown along the way, including a failed cast or a missing service, is
 * logged under TAG and turned into null, or into false for the two delete methods, so callers must
 * treat those values as failure.
 */
package com.zenlaro.android.merchant;

import android.content.Context;

import com.android.zcore.logcat.ZapperLog;
import com.android.zcore.service.ServiceCategory;
import com.android.zcore.service.ServiceLocator;
import com.android.zcore_network.retrofit.model.BaseResponse;
import com.zenlaro.android.merchant.interfaces.MerchantsBroker;
import com.zenlaro.android.merchant.services.interfaces.MerchantsServiceInterface;
import com.zenlaro.android.merchant.services.request.AssignLoyaltyRequest;
import com.zenlaro.android.merchant.services.request.VoucherCheckoutRequest;
import com.zenlaro.android.merchant.services.response.ContactsResponse;
import com.zenlaro.android.merchant.services.response.MerchantResponse;
import com.zenlaro.android.merchant.services.response.ProductResponse;
import com.zenlaro.android.merchant.services.response.ProviderResponse;
import com.zenlaro.android.merchant.services.response.VoucherCheckoutResponse;

import org.json.JSONObject;

public class DefaultMerchantsBroker implements MerchantsBroker {
    /**
     * Log tag taken from the class's simple name, so it follows any rename of the class.
     */
    private static final String TAG = DefaultMerchantsBroker.class.getSimpleName();
    private Context context;
    /**
     * Source of the merchants service. It is read on every call rather than cached, so a service
     * swapped in the locator after construction is used by later calls.
     */
    private ServiceLocator serviceLocator;

    /**
     * Stores both references as given, with no null check here. A null locator only shows up
     * later, as a logged exception and a null or false result.
     */
    public DefaultMerchantsBroker(Context context, ServiceLocator serviceLocator) {
        this.context = context;
        this.serviceLocator = serviceLocator;
    }

    /**
     * Passes the six arguments through in the same order. A null return may come from the service
     * itself or from an exception caught below.
     */
    @Override
    public MerchantResponse getNearby(String lat, String lng, String search, String establishment, boolean preview, String queryString) {
        try {
            return ((MerchantsServiceInterface) serviceLocator.getService(ServiceCategory.MERCHANTS))
                    .getNearbyMerchants(lat, lng, search, establishment, preview, queryString);
        } catch (Exception e) {
            // e.getMessage() can be null, so the exception itself is passed to the logger as well.
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * Returns the raw JSONObject from the service's getUserDetail call, with no parsing here.
     */
    @Override
    public JSONObject getMerchantInfo() {
        try {
            return ((MerchantsServiceInterface) serviceLocator.getService(ServiceCategory.MERCHANTS))
                    .getUserDetail();
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    @Override
    public MerchantResponse getCustomerInfo(String latitude, String longitude, String searchString, boolean preview) {
        try {
            return ((MerchantsServiceInterface) serviceLocator.getService(ServiceCategory.MERCHANTS))
                    .getCustomerInfo(latitude, longitude, searchString, preview);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    @Override
    public ContactsResponse sendCustomerContact(String number) {
        try {
            return ((MerchantsServiceInterface) serviceLocator.getService(ServiceCategory.MERCHANTS))
                    .sendCustomerContact(number);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    @Override
    public VoucherCheckoutResponse sendVoucherCheckoutRequest(VoucherCheckoutRequest request) {
        try {
            return ((MerchantsServiceInterface) serviceLocator.getService(ServiceCategory.MERCHANTS))
                    .sendVoucherCheckoutRequest(request);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    @Override
    public ProviderResponse getProviders() {
        try {
            return ((MerchantsServiceInterface) serviceLocator.getService(ServiceCategory.MERCHANTS))
                    .getProviders();
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * providerId is passed unchecked, so an empty or null id reaches the service as is.
     */
    @Override
    public ProductResponse getProducts(String providerId) {
        try {
            return ((MerchantsServiceInterface) serviceLocator.getService(ServiceCategory.MERCHANTS))
                    .getProducts(providerId);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * Same lookup-and-forward pattern as the other methods; the voucher id string goes to
     * claimVoucher as given.
     */
    @Override
    public BaseResponse getClaimVoucher(String voucherId) {
        try {
            return ((MerchantsServiceInterface) serviceLocator.getService(ServiceCategory.MERCHANTS))
                    .claimVoucher(voucherId);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    @Override
    public BaseResponse getClaimLoyaltyCard(AssignLoyaltyRequest request) {
        try {
            return ((MerchantsServiceInterface) serviceLocator.getService(ServiceCategory.MERCHANTS))
                    .claimLoyaltyCard(request);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * The id array goes to setVouchersAsRead unchanged; an empty or null array is not filtered
     * here.
     */
    @Override
    public BaseResponse markVouchersAsRead(long[] voucherIds) {
        try {
            return ((MerchantsServiceInterface) serviceLocator.getService(ServiceCategory.MERCHANTS))
                    .setVouchersAsRead(voucherIds);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    @Override
    public BaseResponse markLoyaltyAsRead(long[] loyaltyIds) {
        try {
            return ((MerchantsServiceInterface) serviceLocator.getService(ServiceCategory.MERCHANTS))
                    .setLoyaltyAsRead(loyaltyIds);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * Returns false both when the service reports false and when an exception is caught, so the
     * caller cannot tell the two cases apart.
     */
    @Override
    public boolean deleteVoucher(String voucherId) {
        try {
            return ((MerchantsServiceInterface) serviceLocator.getService(ServiceCategory.MERCHANTS))
                    .deleteVoucher(voucherId);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    @Override
    public boolean deleteLoyalty(String loyaltyCardId) {
        try {
            return ((MerchantsServiceInterface) serviceLocator.getService(ServiceCategory.MERCHANTS))
                    .deleteLoyaltyCard(loyaltyCardId);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return false;
    }
}
