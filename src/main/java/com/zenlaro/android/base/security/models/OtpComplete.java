/*
 * Boolean flag persisted as "true" or "false" that counts as valid only when true, so a stored
 * false reads as absent to hasValidPersistedData.
 */
package com.zenlaro.android.base.security.models;

import com.android.zcore_network.retrofit.security.interfaces.PersistableValue;

public class OtpComplete implements PersistableValue<Boolean> {

    private Boolean mValue;

    public OtpComplete() {
    }

    @Override
    public boolean initializeInstance(String persistedData) {
        try {
            // Any text other than "true" in any letter case, including null, gives false.
            mValue = Boolean.parseBoolean(persistedData);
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
        // Needs an initialize call first, because a null mValue throws when unboxed.
        return mValue ? "true" : "false";
    }

    @Override
    public boolean isValid() {
        return mValue != null && mValue;
    }
}
