/*
 * Declares account storage: one account model and one profile, each read by a no-argument getter
 * and written through an overloaded save.
 */
package com.zenlaro.android.base.repository.interfaces;

import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.base.security.models.FacebookProfile;

public interface AccountRepository extends Repository {

    String getCrashlyticsGuid();

    // CRUD on AccountModel
    AccountModel getZapperAccount();
    void deleteAccount();
    void save(AccountModel Account);

    // CRUD on FacebookProfile
    FacebookProfile getFacebookProfile();
    void save(FacebookProfile fbProfile);
}
