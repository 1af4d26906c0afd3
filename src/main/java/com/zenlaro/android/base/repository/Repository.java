/*
 * Static helpers over the app's default SharedPreferences. Writes use apply(), which updates
 * memory at once and persists asynchronously. Reads return false or null for a missing key, so an
 * unset flag looks the same as a stored false.
 */
package com.zenlaro.android.base.repository;

import android.content.Context;
import android.preference.PreferenceManager;

public class Repository
{
    protected static void savePreference(Context context, String key, boolean value)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    protected static void savePreference(Context context, String key, String value)
    {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    protected static boolean getPreferenceBoolean(Context context, String key)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    protected static String getPreferenceString(Context context, String key)
    {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }
}
