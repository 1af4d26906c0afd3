package com.android.zcore_network.retrofit.security.persisted;

import com.android.zcore_network.retrofit.security.interfaces.PersistableValue;

/**
 * A guid associated with the currently associated unique account
 */
public class UserGuid implements PersistableValue<String> {

    private String mValue;

    /**
     * Stores the guid as given, so a null or empty input returns true but stays invalid.
     */
    @Override
    public boolean initializeInstance(String persistableString) {
        mValue = persistableString;
        return true;
    }

    /**
     * No default value is generated; the guid stays unset until one is provided
     */
    @Override
    public void initializeInstanceWithNewData() {}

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
