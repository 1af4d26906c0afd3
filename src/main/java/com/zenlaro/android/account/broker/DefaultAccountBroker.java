/*
 * Exposes account operations by handing storage to the injected AccountRepository and network
 * calls to the ProfileService fetched from the ServiceLocator under the PROFILE category. Writes
 * of the account model go through validateAccountModel first, so updateAccountInfo stores a model
 * only when it has no validation failures. The promo code upload reads the stored account for its
 * verified phone number and country code, so it depends on a saved account. Failures there are
 * logged and turned into a null return rather than thrown, while uploadUserProfile lets its
 * exceptions reach the caller.
 */
package com.zenlaro.android.account.broker;

import android.content.Context;

import com.android.zcore.logcat.ZapperLog;
import com.android.zcore.service.ServiceCategory;
import com.android.zcore.service.ServiceLocator;
import com.android.zcore_network.retrofit.security.models.ZapperAppsBaseResponse;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.account.model.ValidationResult;
import com.zenlaro.android.base.enums.ValidationContextEnum;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.repository.interfaces.AccountRepository;
import com.zenlaro.android.base.security.models.FacebookProfile;
import com.zenlaro.android.base.services.interfaces.ProfileService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Account broker over the shared-preferences account repository and the PROFILE service.
 */
public class DefaultAccountBroker implements AccountBroker {

    private static final String TAG = DefaultAccountBroker.class.getSimpleName();

    private Context context;
    private AccountRepository accountRepository;
    private EventBus eventBus;
    private ServiceLocator serviceLocator;

    /**
     * All four collaborators are stored as given, with no null checks, so a null repository or
     * locator fails only at its first use.
     */
    public DefaultAccountBroker(Context context, AccountRepository accountRepository, EventBus eventBus, ServiceLocator serviceLocator) {
        this.context = context;
        this.accountRepository = accountRepository;
        this.eventBus = eventBus;
        this.serviceLocator = serviceLocator;
    }

    @Override
    public void saveFacebookProfile(FacebookProfile profile) {
        accountRepository.save(profile);
    }

    @Override
    public FacebookProfile getFacebookProfile() {
        return accountRepository.getFacebookProfile();
    }

    @Override
    public AccountModel getAccountInfo() {
        // Returns whatever the repository holds; getVoucherHash and uploadWaiterPromoCode
        // dereference this result without a null check.
        return accountRepository.getZapperAccount();
    }

    /**
     * Saves the model only when it passes validation for the context; the failures are returned.
     */
    @Override
    public List<ValidationResult> updateAccountInfo(AccountModel accountModel, ValidationContextEnum validationContext) {
        // An empty list means success, and the same list goes back to the caller to show. For
        // example, a PERSONAL_DETAILS model with a blank last name yields one ZAPPER_ERROR_NAME
        // result, and nothing is saved.
        List<ValidationResult> results = validateAccountModel(accountModel, validationContext);
        if (results.isEmpty()) {
            accountRepository.save(accountModel);
        }
        return results;
    }

    @Override
    public void deleteAccount() {
        accountRepository.deleteAccount();
    }

    /**
     * Only personal details are checked: names, email and a date of birth not in the future.
     */
    @Override
    public List<ValidationResult> validateAccountModel(AccountModel accountModel, ValidationContextEnum context) {
        List<ValidationResult> results = new ArrayList<>();
        // Any other context, including null, yields an empty list, which updateAccountInfo treats
        // as valid and saves.
        if (context != ValidationContextEnum.PERSONAL_DETAILS) {
            return results;
        }
        // First and last name share one result, so a model missing both still adds a single
        // ZAPPER_ERROR_NAME entry.
        if (AccountModel.isValueEmpty(accountModel.getFirstName()) || AccountModel.isValueEmpty(accountModel.getLastName())) {
            results.add(newResult(ZAPPER_ERROR_NAME, "Name is required"));
        }
        if (!AccountModel.isEmailValid(accountModel.getEmail())) {
            results.add(newResult(ZAPPER_ERROR_EMAIL, "Email is not valid"));
        }
        // A null date of birth passes. Only a moment strictly after now fails, so a date later
        // today also fails.
        if (accountModel.getDateOfBirth() != null && accountModel.getDateOfBirth().after(new Date())) {
            results.add(newResult(ZAPPER_ERROR_DOB, "Date of birth is not valid"));
        }
        return results;
    }

    /**
     * Relies on getValidationMessageList() returning a list that accepts add, since the message is
     * appended to it.
     */
    private ValidationResult newResult(String member, String message) {
        ValidationResult result = new ValidationResult();
        result.setValidatedMember(member);
        result.getValidationMessageList().add(message);
        return result;
    }

    @Override
    public ZapperAppsBaseResponse uploadWaiterPromoCode(String orderId, String promoCode) {
        try {
            // Any exception is caught below, including a null account or a failed cast of the
            // service. The method then returns null, which UploadWaiterPromoCodeJob reports as a
            // failure.
            AccountModel accountModel = getAccountInfo();
            // The service takes the promo code before the order id, the reverse of this method's
            // parameter order.
            return ((ProfileService) serviceLocator.getService(ServiceCategory.PROFILE)).uploadWaiterPromoCode(
                    accountModel.getPhoneNumberVerified(), accountModel.getIsoCountryCode(), promoCode, orderId);
        } catch (Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }
        return null;
    }

    @Override
    public String getVoucherHash() {
        // If the repository returns null, this throws NullPointerException, since nothing here
        // catches it.
        return getAccountInfo().getVoucherHash();
    }

    @Override
    public String getCrashlyticsGuid() {
        return accountRepository.getCrashlyticsGuid();
    }

    @Override
    public Date getZeroTimeDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    @Override
    public Boolean uploadUserProfile(AccountModel accountModel) throws IOException {
        // Unlike uploadWaiterPromoCode, nothing is caught here: IOException and other failures
        // reach the caller.
        return ((ProfileService) serviceLocator.getService(ServiceCategory.PROFILE)).uploadUserProfile(accountModel);
    }

    @Override
    public int getTimeoutValue() {
        return 0;
    }
}
