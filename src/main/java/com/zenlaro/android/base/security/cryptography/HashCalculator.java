package com.zenlaro.android.base.security.cryptography;

import android.content.Context;
import android.util.Base64;

import com.android.zcore.logcat.ZapperLog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Hashes a string with the given digest algorithm, e.g. "SHA-256".
 */
public final class HashCalculator {
    private static final String TAG = "HashCalculator";

    private HashCalculator() {
    }

    /**
     * Returns the digest as lowercase hex when hexEncoded is set, otherwise as Base64 without
     * line breaks; null if the algorithm is unknown.
     */
    public static String getHash(Context context, String algorithm, String value, boolean hexEncoded) {
        try {
            // UTF-8 makes the hash independent of the device charset. A null value throws here and
            // the method returns null.
            byte[] digest = MessageDigest.getInstance(algorithm).digest(value.getBytes(StandardCharsets.UTF_8));
            if (!hexEncoded) {
                // NO_WRAP keeps the output on one line. A 32-byte SHA-256 digest gives 44 Base64
                // characters.
                return Base64.encodeToString(digest, Base64.NO_WRAP);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x prints signed bytes unsigned, so (byte) -1 becomes "ff". A 32-byte digest
                // gives 64 hex characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Both an unknown algorithm and a null value end here and yield null.
            ZapperLog.e(TAG, e.getMessage(), e);
            return null;
        }
    }
}
