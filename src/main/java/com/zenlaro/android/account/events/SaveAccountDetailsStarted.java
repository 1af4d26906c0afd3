/*
 * Event that starts a save of account details, pairing the AccountModel to save with the
 * ValidationContextEnum to validate it under.
 */
package com.zenlaro.android.account.events;

import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.base.enums.ValidationContextEnum;
import com.zenlaro.android.base.eventbus.event.EventBase;

public class SaveAccountDetailsStarted extends EventBase {
    private final AccountModel mAccountModel;
    /**
     * Unlike the model field, this one is not final, though nothing here reassigns it after
     * construction.
     */
    private ValidationContextEnum mValidationContext;

    public SaveAccountDetailsStarted(AccountModel accountModel, ValidationContextEnum validationContext) {
        mAccountModel = accountModel;
        mValidationContext = validationContext;
    }

    public AccountModel getAccountModel() {
        return mAccountModel;
    }

    public ValidationContextEnum getValidationContext() {
        return mValidationContext;
    }
}
