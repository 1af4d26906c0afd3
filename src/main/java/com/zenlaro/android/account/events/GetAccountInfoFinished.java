/*
 * Event carrying the AccountModel from a finished account info fetch; the getter returns the same
 * reference the constructor received.
 */
package com.zenlaro.android.account.events;

import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.base.eventbus.event.EventBase;

public class GetAccountInfoFinished extends EventBase {

    private AccountModel accountModel;

    public GetAccountInfoFinished(AccountModel accountModel) {
        this.accountModel = accountModel;
    }

    public AccountModel getAccountModel() {
        return this.accountModel;
    }

}
