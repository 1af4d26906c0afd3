/*
 * Contract for uploading the account profile, which may throw IOException, and for submitting a
 * waiter promo code together with merchant, waiter and access token values.
 */
package com.zenlaro.android.base.services.interfaces;

import com.android.zcore.service.Service;
import com.android.zcore_network.retrofit.security.models.ZapperAppsBaseResponse;
import com.zenlaro.android.account.model.AccountModel;

import java.io.IOException;

public interface ProfileService extends Service{
    Boolean uploadUserProfile(AccountModel accountModel) throws IOException;
    ZapperAppsBaseResponse uploadWaiterPromoCode(String merchantId, String waiterId, String accessToken, String promoCode);
}
