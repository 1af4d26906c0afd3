/*
 * Derives a device fingerprint as the MD5 of hardware id, install timestamp and suffix, computed
 * once in the constructor and cached.
 */
package com.android.zcore_network.retrofit.security.dynamic;

import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.android.zcore_network.retrofit.security.enums.PersistedSecurityDataType;
import com.android.zcore_network.retrofit.security.interfaces.DynamicValue;
import com.android.zcore_network.retrofit.security.persisted.InstallTimestamp;
import com.android.zcore_network.retrofit.utility.EncodingUtil;

public class DeviceHash implements DynamicValue<String> {

    private String value;

    public DeviceHash(SecurityValueProvider provider) {
        String hardwareId = provider.getHardwareId();
        InstallTimestamp installTimestamp = (InstallTimestamp) provider.getPersistedData(PersistedSecurityDataType.INSTALL_TIMESTAMP);
        String suffix = provider.getSuffix();

        // Without a persisted install timestamp, getValue returns null. For example, hardware id
        // abc, timestamp 123 and suffix x hash the string abc123x.
        if (installTimestamp != null) {
            value = EncodingUtil.Companion.md5(hardwareId + installTimestamp.getValue() + suffix);
        }
    }

    @Override
    public String getValue() {
        return value;
    }
}
