package com.zenlaro.android.account.events;

import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Event that starts an upgrade of personal details, carrying the AccountModel given at
 * construction.
 */
public class UpgradePersonalDetailsStarted extends EventBase {

    private AccountModel mAccountModel;

    public UpgradePersonalDetailsStarted(AccountModel accountModel) {
        mAccountModel = accountModel;
    }

    public AccountModel getAccountModel() {
        return mAccountModel;
    }
}
