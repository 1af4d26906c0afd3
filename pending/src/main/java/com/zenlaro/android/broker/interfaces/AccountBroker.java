/*
 * Declares the account operations a broker must offer: reading, validating and updating an account
 * model against a validation context, storing and reading a Facebook profile, uploading the
 * profile, deleting the account and posting a waiter promo code. Its three string constants give
 * fixed error identifiers.
 */
package com.zenlaro.android.broker.interfaces;

import com.zenlaro.android.enums.ValidationContextEnum;
import com.zenlaro.android.model.AccountModel;
import com.zenlaro.android.model.ValidationResult;
import com.zenlaro.android.security.models.FacebookProfile;
import com.zenlaro.android.security.models.ZapperAppsBaseResponse;

import java.io.IOException;
import java.util.Date;
import java.util.List;

public interface AccountBroker extends Broker {

    String ZAPPER_ERROR_NAME = "ZAPPER_ERROR_NAME";
    String ZAPPER_ERROR_DOB = "ZAPPER_ERROR_DOB";
    String ZAPPER_ERROR_EMAIL = "ZAPPER_ERROR_EMAIL";

    AccountModel getAccountInfo();
    FacebookProfile getFacebookProfile();
    /**
     * Returns validation results rather than a flag, so callers inspect the list to learn which
     * checks failed.
     */
    List<ValidationResult> updateAccountInfo(AccountModel accountModel, ValidationContextEnum updateAccountValidationContext);
    List<ValidationResult> validateAccountModel(AccountModel TmpAccountModel, ValidationContextEnum validationContext);
    String getVoucherHash();
    Date getZeroTimeDate(Date DateWithTime);
    Boolean uploadUserProfile(AccountModel UserAccountModel) throws IOException;
    void saveFacebookProfile(FacebookProfile ZapperFacebooProfile);
    void deleteAccount();
    ZapperAppsBaseResponse uploadWaiterPromoCode(final String PromoCode, final String WaiterId);
    String getCrashlyticsGuid();
}
