/*
 * Computes the per-request signature header: a SHA-256 hash, via EncodingUtil.getHash, of the API
 * GUID, device hash, UTC timestamp and host joined in that order. The hash is built once in the
 * constructor, and the signing interceptor creates a new instance for each request and Date.
 */
package com.android.zcore_network.retrofit.security.dynamic;

import android.content.Context;
import android.text.TextUtils;

import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.android.zcore_network.retrofit.security.enums.PersistedSecurityDataType;
import com.android.zcore_network.retrofit.security.interfaces.DynamicValue;
import com.android.zcore_network.retrofit.security.persisted.ApiIdentificationGuid;
import com.android.zcore_network.retrofit.utility.EncodingUtil;
import com.android.zcore_network.retrofit.utility.Timestamp;

import java.util.Date;

public class RequestSignature implements DynamicValue<String> {

    String value;

    public RequestSignature(Context context, SecurityValueProvider provider, Date date, String host) {
        ApiIdentificationGuid apiIdentificationGuid = (ApiIdentificationGuid) provider.getPersistedData(PersistedSecurityDataType.API_GUID);
        DeviceHash deviceHash = provider.getDeviceHash();
        String stringDate = Timestamp.dateToUTC(date);

        // If either persisted value is missing, value stays null and no hash is computed.
        if (apiIdentificationGuid != null && deviceHash != null) {
            // Order of concatenation is important.
            String generate = apiIdentificationGuid.getValue() + deviceHash.getValue() + stringDate + host;
            value = EncodingUtil.Companion.getHash(context, "SHA-256", generate, true);
        }
    }

    @Override
    public String getValue() {
        // Turns a null or empty value into an empty string, so callers never receive null.
        if (TextUtils.isEmpty(value)) return "";
        return value;
    }
}
