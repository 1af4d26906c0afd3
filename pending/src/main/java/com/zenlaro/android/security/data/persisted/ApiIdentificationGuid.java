/*
 * Holds a string identifier that is either restored verbatim from persisted text or generated as a
 * random UUID. The same string serves as both its value and its persisted form.
 */
package com.zenlaro.android.security.data.persisted;

import com.zenlaro.android.security.interfaces.PersistableValue;

import java.util.UUID;

/**
 * @brief implementation of {@link PersistableValue PersistableValue<String>} which holds and persists an Api
 *     identification GUID.
 */
public class ApiIdentificationGuid implements PersistableValue<String> {
    private String mValue;

    @Override
    public boolean initializeInstance(final String persistedValue) {
        // Accepts any text, including null, and always reports success; validity is checked later
        // by isValid.
        mValue = persistedValue;
        return true;
    }

    @Override
    public void initializeInstanceWithNewData() {
        mValue = UUID.randomUUID().toString();
    }

    @Override
    public String getValue() {
        return mValue;
    }

    @Override
    public String getPersistableValue() {
        return mValue;
    }

    @Override
    public boolean isValid() {
        return mValue != null && mValue.length() > 0;
    }
}
