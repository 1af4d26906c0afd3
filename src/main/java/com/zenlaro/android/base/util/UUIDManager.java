/*
 * Gives each app install a stable random identifier, kept in a static field after the first read
 * or creation.
 */
package com.zenlaro.android.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UUIDManager {

    /**
     * The same string serves as the preferences file name and as the key inside that file.
     */
    private static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";
    /**
     * This holds the in-process cache. It stays null until the first call to id() fills it.
     */
    private static String uniqueId;

    /**
     * The installation id: created once and kept in its own preferences file.
     */
    public static synchronized String id(Context context) {
        // Later calls skip the preferences read entirely. The synchronized method stops two
        // threads from each generating a different id.
        if (uniqueId == null) {
            SharedPreferences preferences = context.getSharedPreferences(PREF_UNIQUE_ID, Context.MODE_PRIVATE);
            uniqueId = preferences.getString(PREF_UNIQUE_ID, null);
            if (uniqueId == null) {
                uniqueId = generateGuid();
                // apply() writes in the background, and the static cache makes the new value
                // visible at once within this process.
                preferences.edit().putString(PREF_UNIQUE_ID, uniqueId).apply();
            }
        }
        return uniqueId;
    }

    public static String generateGuid() {
        // This returns a random type-4 UUID in its 36-character hyphenated string form.
        return UUID.randomUUID().toString();
    }
}
