/*
 * Holds an advertising identifier string and persists it unchanged. A stored value is restored as
 * is, and a new instance starts empty, so isValid rejects it until a non-empty value is restored.
 */
package com.android.zcore_network.retrofit.security.persisted;

import com.android.zcore_network.retrofit.security.interfaces.PersistableValue;

public class AdvertisingID implements PersistableValue<String> {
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
        return mValue != null && !mValue.isEmpty();
    }
}
