/*
 * Holds an install time in whole seconds, parsed from persisted text or taken from the current
 * clock. A failed parse stores 0, which isValid rejects along with null.
 */
package com.zenlaro.android.security.data.persisted;

import com.zenlaro.android.security.interfaces.PersistableValue;

/**
 * @brief implementation of {@link PersistableValue PersistableValue<Long>} that holds and persists the timestamp of
 *     when the application was installed.
 */
public class InstallTimestamp implements PersistableValue<Long> {

    private Long mValue;

    public InstallTimestamp() { }

    @Override
    public boolean initializeInstance(final String persistedValue) {
        try {
            mValue = Long.parseLong(persistedValue);
            return true;
        } catch (NumberFormatException e) {
            mValue = 0L;
            return false;
        }
    }

    @Override
    public void initializeInstanceWithNewData() {
        // Integer division truncates milliseconds to seconds, e.g. 12345 ms becomes 12.
        mValue = System.currentTimeMillis() / 1000;
    }

    @Override
    public Long getValue() {
        return mValue;
    }

    @Override
    public String getPersistableValue() {
        // An initializer must have run first, since a null mValue cannot be turned into text.
        return mValue.toString();
    }

    @Override
    public boolean isValid() {
        return mValue != null
            && mValue != 0;
    }
}
