/*
 * Hooks that ZapperDatabaseHelperV2 runs on each registered repository at database creation and
 * upgrade.
 */
package com.zenlaro.android.base.repository.interfaces;

public interface Repository {

    void onCreate();
    void onUpgrade(int oldVersion, int newVersion);

}
