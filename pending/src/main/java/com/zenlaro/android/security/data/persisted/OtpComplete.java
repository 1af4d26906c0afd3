package com.zenlaro.android.security.data.persisted;

import com.zenlaro.android.security.interfaces.PersistableValue;

/**
 * @brief implementation of {@link PersistableValue PersistableValue<Boolean>} that holds and persists the boolean
 *     indicating whether the OTP was completed or not.
 */
public class OtpComplete implements PersistableValue<Boolean> {

    private Boolean mValue;

    public OtpComplete() { }

    @Override
    public boolean initializeInstance(final String persistedValue) {
        try {
            // parseBoolean never throws, so unrecognised text becomes false and the method still
            // returns true.
            mValue = Boolean.parseBoolean(persistedValue);
            return true;
        } catch (NumberFormatException e) {
            mValue = false;
            return false;
        }
    }

    @Override
    public void initializeInstanceWithNewData() {
        // Creating new data marks the OTP as done, which makes isValid() true.
        mValue = true;
    }

    @Override
    public Boolean getValue() {
        return mValue;
    }

    @Override
    public String getPersistableValue() {
        return mValue ?  "true" : "false";
    }

    @Override
    public boolean isValid() {
        // Valid only when the OTP is complete; false is treated the same as absent.
        return mValue != null
                && mValue;
    }
}
