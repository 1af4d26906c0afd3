/*
 * Records a creation time in whole seconds since the Unix epoch and persists it as decimal text.
 * The text is parsed back on restore, and 0 marks input that could not be read.
 */
package com.android.zcore_network.retrofit.security.persisted;

import com.android.zcore_network.retrofit.security.interfaces.PersistableValue;

/**
 * Date of install
 */
public class InstallTimestamp implements PersistableValue<Long> {

    private Long mValue;

    /**
     * Restores the persisted install timestamp; falls back to 0 when it cannot be parsed
     */
    @Override
    public boolean initializeInstance(String persistableString) {
        try {
            mValue = Long.parseLong(persistableString);
        } catch (NumberFormatException e) {
            mValue = 0L;
            return false;
        }
        return true;
    }

    @Override
    public void initializeInstanceWithNewData() {
        // Integer division drops the milliseconds: 1700000000999 ms becomes 1700000000 seconds.
        mValue = System.currentTimeMillis() / 1000L; // UTC time stamp
    }

    @Override
    public Long getValue() {
        return mValue;
    }

    @Override
    public String getPersistableValue() {
        return mValue.toString();
    }

    @Override
    public boolean isValid() {
        // A generated or parsed timestamp is valid; only the 0 fallback from a failed parse, or a
        // persisted "0", is rejected.
        return mValue != null && mValue != 0;
    }
}
