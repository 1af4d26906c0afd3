package com.android.zcore_network.retrofit.security.persisted;

import com.android.zcore_network.retrofit.security.interfaces.PersistableValue;

/**
 * Represents the date of the last UCT
 */
public class LastUctDate implements PersistableValue<String> {

    private String value;

    @Override
    public boolean initializeInstance(String persistableString) {
        value = persistableString;
        return true;
    }

    /**
     * Write the field with an empty string if it is not initialized
     */
    @Override
    public void initializeInstanceWithNewData() {
        // Keeps a value that was already restored, so calling this after initializeInstance never
        // overwrites it.
        if(value == null) {
            value = "";
        }
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String getPersistableValue() {
        // Turns null into "", so the stored text is never null even before initialization.
        return value != null ? value :  "";
    }

    @Override
    public boolean isValid() {
        return value != null && value.length() != 0;
    }
}
