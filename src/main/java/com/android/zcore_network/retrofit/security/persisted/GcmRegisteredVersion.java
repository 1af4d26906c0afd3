/*
 * Persists a registration version number as decimal text and parses it back on restore. When the
 * text is not a number, the value falls back to 0.
 */
package com.android.zcore_network.retrofit.security.persisted;

import com.android.zcore_network.retrofit.security.interfaces.PersistableValue;

/**
 * Represents the persisted version number of the GCM registration
 */
public class GcmRegisteredVersion implements PersistableValue<Integer> {

    private Integer mValue;

    @Override
    public boolean initializeInstance(String persistableString) {
        try {
            mValue = Integer.parseInt(persistableString);
        } catch (NumberFormatException e) {
            mValue = 0;
            return false;
        }
        return true;
    }

    @Override
    public void initializeInstanceWithNewData() {
        // Integer.MIN_VALUE is non-zero, so a new instance passes isValid; the only rejected value
        // is 0, which the parse fallback sets.
        mValue = Integer.MIN_VALUE;
    }

    @Override
    public Integer getValue() {
        return mValue;
    }

    @Override
    public String getPersistableValue() {
        return mValue.toString();
    }

    @Override
    public boolean isValid() {
        // Zero marks a failed parse: restoring "abc" sets 0, and this then returns false.
        return mValue != null && mValue != 0;
    }
}
