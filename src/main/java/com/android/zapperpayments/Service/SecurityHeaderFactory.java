/*
 * Builds the list of security headers sent with requests. The constructor captures device, locale,
 * platform and build details and a GMT timestamp once. getHeaders turns them into SecurityHeader
 * name/value pairs. It adds a lowercase hex SHA-256 signature over deviceId, deviceHash, timestamp
 * and the given URI. Because the timestamp is fixed at construction, every header list from one
 * instance carries the same timestamp. The SerializedName annotations give the JSON names used if
 * the object itself is serialized with Gson.
 */
package com.android.zapperpayments.Service;

import android.os.Build;
import android.util.Log;

import com.android.zapperpayments.Enum.SecurityData;
import com.android.zapperpayments.Model.SecurityHeader;
import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class SecurityHeaderFactory {
    /**
     * Digit tables for hex encoding; the nibble value 0 to 15 indexes straight into them.
     */
    private static final String KEY_LOWER = "0123456789abcdef";
    private static final String KEY_HIGHER = "0123456789ABCDEF";
    private static final String SHA_KEY = "SHA-256";
    private static final String ENCODING = "UTF-8";

    private static final String PLATFORM = "Android";
    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.sss'Z'";
    private static final String TIME_ZONE = "GMT";

    @SerializedName("DeviceId")
    private String deviceId;

    @SerializedName("ClientVersion")
    private String clientVersion;

    @SerializedName("Platform")
    private String platform;

    @SerializedName("PlatformVersion")
    private String platformVersion;

    /**
     * Captured once in the constructor and reused in the header list and the signature.
     */
    @SerializedName("Timestamp")
    private String timestamp;

    @SerializedName("Signature")
    private String signature;

    @SerializedName("AcceptLanguage")
    private String acceptLanguage;

    @SerializedName("DeviceHash")
    private String deviceHash;

    @SerializedName("DeviceName")
    private String deviceName;

    @SerializedName("Dpi")
    private String dpi;

    @SerializedName("AndroidServices")
    private String androidServices;

    public SecurityHeaderFactory(String deviceId, String clientVersion, String deviceHash, int dpi, String androidServices) {
        // Built from the default locale as language and country joined by a dash, for example
        // "en-US". A locale with no country gives "en-".
        acceptLanguage = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();

        this.deviceId = deviceId;
        this.clientVersion = clientVersion;
        this.platform = PLATFORM;
        // The SDK level is sent as a plain number string, for example "30".
        this.platformVersion = Integer.toString(android.os.Build.VERSION.SDK_INT);
        this.timestamp = dateToUTC(new Date());
        this.deviceHash = deviceHash;
        // Manufacturer and model joined by a pipe.
        this.deviceName = Build.MANUFACTURER + "|" + Build.MODEL;
        this.dpi = String.valueOf(dpi);
        this.androidServices = androidServices;
    }

    private static String dateToUTC(Date d) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe. Locale.US
        // keeps the digits ASCII whatever the device locale is.
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone(TIME_ZONE));
        return format.format(d);
    }

    // Hex-encoded SHA-256 digest of the given text
    private static String getSHA256Hash(String data, boolean applyLowerCase)
            throws NoSuchAlgorithmException, UnsupportedEncodingException {
        String KEY = applyLowerCase ? KEY_LOWER : KEY_HIGHER;
        final char[] hexArray = KEY.toCharArray();
        MessageDigest SHA256 = MessageDigest.getInstance(SHA_KEY);
        SHA256.update(data.getBytes(ENCODING), 0, data.length());
        byte[] hash = SHA256.digest();
        char[] hexResult = new char[hash.length * 2];
        for (int j = 0; j < hash.length; j++) {
            // Masking turns the signed byte into 0 to 255; byte -1 becomes 255.
            int v = hash[j] & 0xFF;
            // The high nibble goes first, then the low one. For 255, both are 15, giving "ff", and
            // the output is two characters per digest byte, 64 in all for SHA-256.
            hexResult[j * 2] = hexArray[v >>> 4];
            hexResult[j * 2 + 1] = hexArray[v & 0x0F];
        }

        return new String(hexResult);
    }

    public List<SecurityHeader> getHeaders(String subscribeURI) throws NoSuchAlgorithmException, UnsupportedEncodingException {

        Log.d("MOO", "HEADERS URL - building headers");
        List<SecurityHeader> headers = new ArrayList<>();

        headers.add(new SecurityHeader(SecurityData.DEVICE_ID.getKey(), deviceId));
        headers.add(new SecurityHeader(SecurityData.PLATFORM.getKey(), platform));
        headers.add(new SecurityHeader(SecurityData.PLATFORM_VERSION.getKey(), platformVersion));
        headers.add(new SecurityHeader(SecurityData.CLIENT_VERSION.getKey(), clientVersion));
        headers.add(new SecurityHeader(SecurityData.ACCEPTED_LANGUAGE.getKey(), acceptLanguage));
        headers.add(new SecurityHeader(SecurityData.DEVICE_NAME.getKey(), deviceName));
        headers.add(new SecurityHeader(SecurityData.TIMESTAMP.getKey(), timestamp));
        // The signature input is deviceId, deviceHash, timestamp and the URI joined with no
        // separators, hashed to lowercase hex. A null field joins as the text "null".
        headers.add(new SecurityHeader(SecurityData.SIGNATURE.getKey(),
                getSHA256Hash(deviceId + deviceHash + timestamp + subscribeURI, true)));
        headers.add(new SecurityHeader(SecurityData.USER_AGENT.getKey(), "Z.CN/" + deviceId));
        headers.add(new SecurityHeader(SecurityData.DPI.getKey(), dpi));
        // This header name is a literal, while every other name comes from SecurityData.
        headers.add(new SecurityHeader("androidservices", androidServices));
        return headers;
    }
}
