/*
 * Stores a push token string that is restored and written back unchanged. New instances start with
 * an empty token, which isValid rejects until a real token is restored.
 */
package com.android.zcore_network.retrofit.security.persisted;

import com.android.zcore_network.retrofit.security.interfaces.PersistableValue;

public class FcmPushToken implements PersistableValue<String> {

    private String mValue;

    @Override
    public boolean initializeInstance(String persistableString) {
        mValue = persistableString;
        return true;
    }

    @Override
    public void initializeInstanceWithNewData() {
        mValue = "";
    }

    @Override
    public String getValue() {
        return mValue;
    }

    @Override
    public String getPersistableValue() {
        return mValue;
    }

    @Override
    public boolean isValid() {
        return mValue != null && mValue.length() > 0;
    }
}
