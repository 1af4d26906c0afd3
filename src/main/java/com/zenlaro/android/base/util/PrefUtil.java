/*
 * Reads and writes app settings in one private SharedPreferences file whose name, like each key,
 * comes from string resources. Setters use apply(), so writes are queued rather than written
 * before the call returns. The rate-us prompt combines a show flag with a reminder timestamp:
 * setRateUsReminderTime snoozes it, and showRateUsDialog hides it for seven days, then clears the
 * timestamp. The review request model is stored as Gson JSON.
 */
package com.zenlaro.android.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.zcore.logcat.ZapperLog;
import com.google.gson.Gson;
import com.zenlaro.android.R;
import com.zenlaro.android.home.model.RateAndReviewRequestModel;

public class PrefUtil {
    private static final String TAG = "PrefUtil";

    private PrefUtil() {}

    /**
     * Every accessor goes through this, so all keys live in the same file.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(context.getString(R.string.qrd_lib_name_prefs), Context.MODE_PRIVATE);
    }

    public static boolean isPin(Context context) {
        return getSharedPreferences(context)
                .getBoolean(context.getString(R.string.my_profile_privacy_pin), false);
    }

    /**
     * Falls back to the organic analytics value when no campaign source has been stored.
     */
    public static String getPrefCampaignSource(Context context) {
        return getSharedPreferences(context)
                .getString(context.getString(R.string.settings_campaign_source), context.getString(R.string.analytics_organic));
    }

    public static void setPrefCampaignSource(Context context, String value) {
        getSharedPreferences(context).edit()
                .putString(context.getString(R.string.settings_campaign_source), value).apply();
    }

    public static String getAppVersionSharedPref(Context context) {
        return getSharedPreferences(context).getString(context.getString(R.string.app_version_to_wipe_data), "");
    }

    public static void setAppVersionSharedPrefValue(Context context, String value) {
        getSharedPreferences(context).edit()
                .putString(context.getString(R.string.app_version_to_wipe_data), value).apply();
    }

    /**
     * A reminder time of 0 means no snooze, and the stored flag is returned as it is. Example: a
     * time saved 8 days ago gives days = 8, so it is reset to 0 and the flag returned; one saved 3
     * days ago returns false. Integer division means 6.9 days still counts as 6.
     */
    public static boolean showRateUsDialog(Context context) {
        long prefRateUsReminderTimeValue = getSharedPreferences(context)
                .getLong(context.getString(R.string.settings_key_reminder_time), 0L);

        boolean prefShowRateUs = getSharedPreferences(context)
                .getBoolean(context.getString(R.string.settings_key_show_rate_us), false);
        if (prefRateUsReminderTimeValue > 0) {
            long currentTime = System.currentTimeMillis();
            long differenceMillis = (currentTime - prefRateUsReminderTimeValue);
            // milliseconds in one day
            long days = differenceMillis / 86400000L;
            if (days >= 7) {
                // Clearing the timestamp lets later calls skip the wait and use the flag directly.
                setRateUsReminderTime(context, 0L);
                prefShowRateUs = getSharedPreferences(context)
                        .getBoolean(context.getString(R.string.settings_key_show_rate_us), false);
            } else {
                prefShowRateUs = false;
            }
        }
        return prefShowRateUs;
    }

    public static void setShowRateUsDialog(Context context, boolean value) {
        getSharedPreferences(context).edit()
                .putBoolean(context.getString(R.string.settings_key_show_rate_us), value).apply();
    }

    public static void setRateUsReminderTime(Context context, long value) {
        getSharedPreferences(context).edit()
                .putLong(context.getString(R.string.settings_key_reminder_time), value).apply();
    }

    public static void setRateAndReviewModel(Context context, RateAndReviewRequestModel rateAndReviewModel) {
        Gson gson = new Gson();
        String jsonModel = gson.toJson(rateAndReviewModel);
        getSharedPreferences(context).edit()
                .putString(context.getString(R.string.settings_key_rate_and_review), jsonModel).apply();
    }

    public static RateAndReviewRequestModel getRateAndReviewModel(Context context) {
        try {
            // An empty string marks nothing saved and leads to null; null is also returned when
            // the JSON fails to parse.
            String jsonModel = getSharedPreferences(context).getString(context.getString(R.string.settings_key_rate_and_review), "");
            if (!jsonModel.isEmpty()) {
                Gson gson = new Gson();
                return gson.fromJson(jsonModel, RateAndReviewRequestModel.class);
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }
}
