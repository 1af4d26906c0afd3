package com.zenlaro.android.base.security.cryptography;

/**
 * The SecureRandom fixes for Android 4.1 to 4.3 (API 16 to 18). The app runs on API 24 and
 * above, where the platform PRNG needs no fix, so apply() has nothing to do.
 */
public final class PRNGFixes {

    private PRNGFixes() {
    }

    /**
     * Has an empty body, so calling it changes nothing about SecureRandom.
     */
    public static void apply() {
    }
}
