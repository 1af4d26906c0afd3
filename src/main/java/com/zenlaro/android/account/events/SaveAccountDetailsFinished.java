/*
 * Event for a finished save of account details, carrying the AccountModel it was built with, held
 * in a final field.
 */
package com.zenlaro.android.account.events;

import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.base.eventbus.event.EventBase;

public class SaveAccountDetailsFinished extends EventBase {
    private final AccountModel mAccountModel;

    public SaveAccountDetailsFinished(AccountModel accountModel) {
        mAccountModel = accountModel;
    }

    public AccountModel getAccountModel() {
        return mAccountModel;
    }
}
