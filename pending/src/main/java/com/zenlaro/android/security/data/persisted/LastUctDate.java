/*
 * Holds a string kept verbatim from persisted text. A null value persists as the empty string, and
 * isValid rejects both null and empty.
 */
package com.zenlaro.android.security.data.persisted;

import com.zenlaro.android.security.interfaces.PersistableValue;

public class LastUctDate implements PersistableValue<String> {
    private String value;

    @Override
    public boolean initializeInstance(final String persistedValue) {
        value = persistedValue;
        return true;
    }

    @Override
    public void initializeInstanceWithNewData() {
        // Fills in only a missing value, so restored text survives; the empty result still fails
        // isValid.
        if (value == null) {
            value = "";
        }
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String getPersistableValue() {
        return value == null ? "" : value;
    }

    @Override
    public boolean isValid() {
        return value != null && value.length() != 0;
    }
}
