/*
 * Holds a registration flag parsed from persisted text, where new data means true. isValid passes
 * only when the flag is set, so an unregistered device reads as invalid.
 */
package com.zenlaro.android.security.data.persisted;

import com.zenlaro.android.security.interfaces.PersistableValue;

/**
 * @brief implementation of {@link PersistableValue PersistableValue<Boolean>} that holds and persists the boolean
 *     informing if the device is registered.
 */
public class DeviceIsRegistered implements PersistableValue<Boolean> {

    private Boolean mValue;

    public DeviceIsRegistered() { }

    @Override
    public boolean initializeInstance(final String persistedValue) {
        try {
            // Boolean.parseBoolean yields true only for a case-insensitive "true"; null or any
            // other text gives false.
            mValue = Boolean.parseBoolean(persistedValue);
            return true;
        } catch (NumberFormatException e) {
            mValue = false;
            return false;
        }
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
        // Unboxing needs mValue to have been set by one of the initializers first.
        return mValue ?  "true" : "false";
    }

    @Override
    public boolean isValid() {
        return mValue != null
            && mValue;
    }
}
