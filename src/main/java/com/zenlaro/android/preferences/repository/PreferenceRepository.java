/*
 * Static helpers over the default SharedPreferences for the security PIN, biometrics, tip and
 * walkthrough flags. The PIN is stored only as a salted PBKDF2 hash: writePinToPreference creates
 * it and verifyCorrectPinEntered recomputes it with the stored salt. Whether a PIN or biometrics
 * are required depends on several keys together, and clearPin resets all of them in one edit.
 * Writes use apply, which updates the in-memory values at once and writes to disk in the
 * background.
 */
package com.zenlaro.android.preferences.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.preference.PreferenceManager;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * User security and tip preferences, kept in the default SharedPreferences.
 */
public class PreferenceRepository {

    private static final String KEY_PIN = "preference_repository_pin";
    private static final String KEY_REQUIRES_PIN = "preference_repository_requires_pin";
    private static final String KEY_BIOMETRICS = "preference_repository_biometrics_authorised";
    private static final String KEY_USER_TIP = "preference_repository_user_tip";
    private static final String KEY_WALKTHROUGH = "preference_repository_walkthrough_seen";

    // PBKDF2WithHmacSHA256 needs API 26; the app runs from API 24.
    private static final String PIN_HASH_ALGORITHM = "PBKDF2WithHmacSHA1";
    /**
     * Each write and each check runs 10000 PBKDF2 rounds.
     */
    private static final int PIN_HASH_ITERATIONS = 10000;

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean requiresPin(Context context) {
        // A PIN counts as required only when both the flag and a stored PIN exist, so the flag
        // alone after a PIN is removed means nothing.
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

    /**
     * The PIN is not kept as typed: a random salt and the salted PBKDF2 hash are stored, as
     * "salt:hash" in Base64.
     */
    public static void writePinToPreference(Context context, String pin, boolean requiresPin) {
        // A new 16-byte salt is made on every write, so storing the same PIN twice gives different
        // stored strings.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        String storedPin = Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + hashPin(pin, salt);
        // The PIN and its flag go in one edit, so they are applied together.
        prefs(context).edit().putString(KEY_PIN, storedPin).putBoolean(KEY_REQUIRES_PIN, requiresPin).apply();
    }

    public static boolean verifyCorrectPinEntered(Context context, String pinEntered) {
        String pin = prefs(context).getString(KEY_PIN, null);
        // With no stored PIN or no entry, the check fails rather than throwing.
        if (pin == null || pinEntered == null) {
            return false;
        }
        // Base64 never produces ':', so a value written by writePinToPreference splits into
        // exactly salt and hash.
        String[] saltAndHash = pin.split(":");
        // The same salt, iteration count and key length reproduce the stored hash for the right
        // PIN.
        String hashEntered = hashPin(pinEntered, Base64.decode(saltAndHash[0], Base64.NO_WRAP));
        // MessageDigest.isEqual compares the whole arrays instead of stopping at the first
        // differing byte.
        return MessageDigest.isEqual(saltAndHash[1].getBytes(StandardCharsets.UTF_8), hashEntered.getBytes(StandardCharsets.UTF_8));
    }

    private static String hashPin(String pin, byte[] salt) {
        try {
            // A 256-bit key gives 32 bytes, which is 44 Base64 characters.
            PBEKeySpec spec = new PBEKeySpec(pin.toCharArray(), salt, PIN_HASH_ITERATIONS, 256);
            byte[] hash = SecretKeyFactory.getInstance(PIN_HASH_ALGORITHM).generateSecret(spec).getEncoded();
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // Missing algorithm support surfaces as an unchecked exception from both writing and
            // verifying.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Removing the PIN also turns biometrics off.
     */
    public static void clearPin(Context context) {
        // One edit removes the PIN and clears both flags, so requiresBiometrics is false right
        // away.
        prefs(context).edit().remove(KEY_PIN).putBoolean(KEY_REQUIRES_PIN, false).putBoolean(KEY_BIOMETRICS, false).apply();
    }

    /**
     * The tip is a position in the tip percentage list; "-1" means none was chosen.
     */
    public static String getUserTip(Context context) {
        return prefs(context).getString(KEY_USER_TIP, "-1");
    }

    public static void setUserTip(Context context, String tip) {
        prefs(context).edit().putString(KEY_USER_TIP, tip).apply();
    }

    public static boolean hasSeenWalkthrough(Context context) {
        return prefs(context).getBoolean(KEY_WALKTHROUGH, false);
    }

    public static void setHasSeemWalkthrough(Context context, boolean seen) {
        // Stored as given, with true or false both allowed.
        prefs(context).edit().putBoolean(KEY_WALKTHROUGH, seen).apply();
    }
}
