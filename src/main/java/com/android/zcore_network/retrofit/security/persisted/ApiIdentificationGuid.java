/*
 * Keeps an identifier string that is either restored as is from storage or generated as a random
 * UUID for a new instance. The value and its stored form are the same string.
 */
package com.android.zcore_network.retrofit.security.persisted;

import com.android.zcore_network.retrofit.security.interfaces.PersistableValue;

import java.util.UUID;

/**
 * Keeps a persisted GUID for identification of the API user
 */
public class ApiIdentificationGuid implements PersistableValue<String> {

    private String mValue;

    @Override
    public boolean initializeInstance(String persistableString) {
        mValue = persistableString;
        return true;
    }

    @Override
    public void initializeInstanceWithNewData() {
        // A random UUID string is 36 characters long, so a freshly generated instance always
        // passes isValid.
        mValue = UUID.randomUUID().toString();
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
