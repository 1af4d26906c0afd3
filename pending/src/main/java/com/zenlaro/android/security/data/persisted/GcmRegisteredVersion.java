/*
 * Holds an integer version parsed from persisted text. Text that fails to parse stores 0 and
 * reports failure, while new data stores Integer.MIN_VALUE. isValid rejects only null and 0.
 */
package com.zenlaro.android.security.data.persisted;

import com.zenlaro.android.security.interfaces.PersistableValue;

public class GcmRegisteredVersion implements PersistableValue<Integer> {

    private Integer mValue;

    public GcmRegisteredVersion() { }

    @Override
    public boolean initializeInstance(final String persistedValue) {
        try {
            mValue = Integer.parseInt(persistedValue);
            return true;
        } catch (NumberFormatException e) {
            mValue = 0;
            return false;
        }
    }

    @Override
    public void initializeInstanceWithNewData() {
        // Integer.MIN_VALUE is nonzero, so a freshly initialised instance passes isValid.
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
        return mValue != null
            && mValue != 0;
    }
}
