/*
 * Event for a finished phone number verification, carrying the AccountModel given at construction,
 * held in a final field.
 */
package com.zenlaro.android.account.events;

import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.base.eventbus.event.EventBase;

public class PhoneNumberVerificationFinished extends EventBase {
    private final AccountModel mAccountModel;

    public PhoneNumberVerificationFinished(AccountModel accountModel) {
        mAccountModel = accountModel;
    }

    public AccountModel getAccountModel() {
        return mAccountModel;
    }
}
