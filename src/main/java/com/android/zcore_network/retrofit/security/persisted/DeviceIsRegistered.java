/*
 * Persists a registration flag as the text "true" or "false". The flag is parsed back on restore,
 * and a new instance sets it to true.
 */
package com.android.zcore_network.retrofit.security.persisted;

import com.android.zcore_network.retrofit.security.interfaces.PersistableValue;

/**
 * Represents the boolean local state on whether the device is registered
 */
public class DeviceIsRegistered implements PersistableValue<Boolean> {
    private Boolean mValue;

    @Override
    public boolean initializeInstance(String persistableString) {
        try {
            // Any string other than "true" in any letter case, including null, parses to false, so
            // stored text that can't be read counts as not registered.
            mValue = Boolean.parseBoolean(persistableString);
        } catch (NumberFormatException e) {
            mValue = false;
            return false;
        }
        return true;
    }
    @Override
    public void initializeInstanceWithNewData() {
        mValue = true;
    }

    @Override
    public Boolean getValue() {
        return mValue;
    }
    @Override
    public String getPersistableValue() {
        return mValue ? "true" : "false";
    }

    @Override
    public boolean isValid() {
        // Only a true flag counts as valid, so a restored false is also reported as invalid.
        return mValue != null && mValue;
    }
}
