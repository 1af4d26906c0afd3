/*
 * Event carrying the AccountModel that results from an account-info fetch, posted to subscribers
 * on the event bus.
 */
package com.zenlaro.android.onboarding.events;

import com.zenlaro.android.eventbus.event.EventBase;
import com.zenlaro.android.model.AccountModel;

public class GetAccountInfoFinished extends EventBase {
    
    private AccountModel accountModel;
    
    public GetAccountInfoFinished(AccountModel accountModel) {
        this.accountModel = accountModel;
    }
    
    public AccountModel getAccountModel() {
        return accountModel;
    }
}
