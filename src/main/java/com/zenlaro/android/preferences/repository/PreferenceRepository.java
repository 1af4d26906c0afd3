package com.zenlaro.android.preferences.repository;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * User security and tip preferences, kept in the default SharedPreferences.
 */
public class PreferenceRepository {

    private static final String KEY_PIN = "preference_repository_pin";
    private static final String KEY_REQUIRES_PIN = "preference_repository_requires_pin";
    private static final String KEY_BIOMETRICS = "preference_repository_biometrics_authorised";
    private static final String KEY_USER_TIP = "preference_repository_user_tip";
    private static final String KEY_WALKTHROUGH = "preference_repository_walkthrough_seen";

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean requiresPin(Context context) {
        // Needs both the flag and a saved PIN. A true flag with no PIN saved reads as no PIN
        // required.
        return prefs(context).getBoolean(KEY_REQUIRES_PIN, false) && prefs(context).getString(KEY_PIN, null) != null;
    }

    /**
     * Biometrics only stand in for a PIN, so they count only while a PIN is required.
     */
    public static boolean requiresBiometrics(Context context) {
        return requiresPin(context) && prefs(context).getBoolean(KEY_BIOMETRICS, false);
    }

    public static void setBiometricAuthorised(Context context, boolean authorised) {
        prefs(context).edit().putBoolean(KEY_BIOMETRICS, authorised).apply();
    }

    public static void writePinToPreference(Context context, String pin, boolean requiresPin) {
        // PIN and flag are written in one edit, so they change together. apply() updates memory at
        // once and writes to disk in the background.
        prefs(context).edit().putString(KEY_PIN, pin).putBoolean(KEY_REQUIRES_PIN, requiresPin).apply();
    }

    public static boolean verifyCorrectPinEntered(Context context, String pinEntered) {
        String pin = prefs(context).getString(KEY_PIN, null);
        // With no PIN saved, every entry is rejected, including null.
        return pin != null && pin.equals(pinEntered);
    }

    /**
     * Removing the PIN also turns biometrics off.
     */
    public static void clearPin(Context context) {
        prefs(context).edit().remove(KEY_PIN).putBoolean(KEY_REQUIRES_PIN, false).putBoolean(KEY_BIOMETRICS, false).apply();
    }

    /**
     * The tip is a position in the tip percentage list; "-1" means none was chosen.
     */
    public static String getUserTip(Context context) {
        return prefs(context).getString(KEY_USER_TIP, "-1");
    }

    /**
     * Stored as a string. Write the same form that getUserTip returns, where "-1" means none was
     * chosen.
     */
    public static void setUserTip(Context context, String tip) {
        prefs(context).edit().putString(KEY_USER_TIP, tip).apply();
    }

    public static boolean hasSeenWalkthrough(Context context) {
        return prefs(context).getBoolean(KEY_WALKTHROUGH, false);
    }

    public static void setHasSeemWalkthrough(Context context, boolean seen) {
        prefs(context).edit().putBoolean(KEY_WALKTHROUGH, seen).apply();
    }
}
