/*
 * Declares the account operations that jobs call through mAccountBroker: reading and updating the
 * local account model with validation, and deleting the account. It also covers storing a Facebook
 * profile and uploading a user profile or a waiter promo code to the server. Validation methods
 * return a list of results, and SaveAccountDetailsJob treats any non-empty list as a failed
 * validation.
 */
package com.zenlaro.android.account.interfaces;

import com.android.zcore_network.retrofit.security.models.ZapperAppsBaseResponse;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.account.model.ValidationResult;
import com.zenlaro.android.base.enums.ValidationContextEnum;
import com.zenlaro.android.base.security.models.FacebookProfile;
import com.zenlaro.android.inbox.broker.Broker;

import java.io.IOException;
import java.util.Date;
import java.util.List;

public interface AccountBroker extends Broker {
    public static final String ZAPPER_ERROR_NAME = "ZAPPER_ERROR_NAME";
    public static final String ZAPPER_ERROR_EMAIL = "ZAPPER_ERROR_EMAIL";
    public static final String ZAPPER_ERROR_DOB = "ZAPPER_ERROR_DOB";


    void saveFacebookProfile(FacebookProfile profile);
    FacebookProfile getFacebookProfile();

    AccountModel getAccountInfo();

    List<ValidationResult> updateAccountInfo(AccountModel accountModel, ValidationContextEnum validationContext);

    void deleteAccount();

    List<ValidationResult> validateAccountModel(AccountModel accountModel, ValidationContextEnum context);
    ZapperAppsBaseResponse uploadWaiterPromoCode(String orderId, String promoCode);

    String getVoucherHash();

    String getCrashlyticsGuid();

    public Date getZeroTimeDate(Date date);

    /**
     * SaveAccountDetailsOnlineJob treats a false return as a failed upload, and network errors
     * surface as IOException.
     */
    Boolean uploadUserProfile(AccountModel accountModel) throws IOException;
}
