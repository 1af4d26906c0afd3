package com.zenlaro.android.base.dagger.modules;

import java.util.UUID;

public class UUIDManager {

    /**
     * Each call returns a new random UUID string, so values are not stable across calls or
     * launches.
     */
    public String generateGuid() {
        return UUID.randomUUID().toString();
    }
}
