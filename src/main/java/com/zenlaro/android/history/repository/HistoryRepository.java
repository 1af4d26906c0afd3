/*
 * Keeps one cached history page in a private SharedPreferences file, stored as a single Gson JSON
 * string under a fixed key. saveHistory overwrites that entry, getHistory reads it and parses it
 * back, and clearHistory empties the whole file. Each method catches any exception, logs it and
 * returns false or null instead of throwing, so callers must check the result.
 */
package com.zenlaro.android.history.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.zcore.logcat.ZapperLog;
import com.google.gson.Gson;
import com.zenlaro.android.history.services.response.WebHistoryListResponse;

public class HistoryRepository {

    private final static String TAG = HistoryRepository.class.getSimpleName();
    private static final String HISTORY_NAME = "hs_shared_pref";
    private static final String HISTORY_IDENTIFIER = "HS_ID";

    public static boolean saveHistory(Context context, WebHistoryListResponse webHistoryListResponse) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(webHistoryListResponse);
            if(webHistoryListResponse != null) {
                SharedPreferences.Editor editor = context.getSharedPreferences(HISTORY_NAME, Context.MODE_PRIVATE).edit();
                // apply() updates memory at once and writes to disk later, so true means the edit
                // was accepted, not that it is already on disk.
                editor.putString(HISTORY_IDENTIFIER, json).apply();
                return true;
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    public static boolean clearHistory(Context context) {
        try {
            SharedPreferences.Editor editor = context.getSharedPreferences(HISTORY_NAME, Context.MODE_PRIVATE).edit();
            // clear() removes every key in the hs_shared_pref file, not only the history entry.
            editor.clear().apply();
            return true;
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    public static WebHistoryListResponse getHistory(Context context) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(HISTORY_NAME, Context.MODE_PRIVATE);
            String json = preferences.getString(HISTORY_IDENTIFIER, null);
            // A missing or whitespace-only value returns null. Malformed JSON throws inside
            // fromJson, is logged, and also ends in null.
            if(json != null && json.trim().length() > 0) {
                Gson gson = new Gson();
                return gson.fromJson(json, WebHistoryListResponse.class);
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }
}
