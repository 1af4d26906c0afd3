/*
 * Gives feedback when a scan succeeds. It reads the user's vibrate and beep preferences through
 * the fragment's configuration broker and plays each one that is turned on. Nothing happens when
 * the fragment has no context.
 */
package com.zenlaro.android.camera.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

import com.zenlaro.android.base.model.UserPreferencesModel;
import com.zenlaro.android.base.views.BaseFragment;

/**
 * Tells the user a code was scanned, with a vibration and a beep as set in the preferences.
 */
public class ScanNotification {

    private static final long VIBRATE_MILLIS = 200;

    public static void checkAndVibrate(BaseFragment fragment) {
        Context context = fragment.getContext();
        // A detached fragment has no context, so no system service can be reached.
        if (context == null) return;
        UserPreferencesModel preferences = fragment.configurationBroker.getUserPreferences();
        if (preferences.getVibratePreference()) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) vibrator.vibrate(VIBRATE_MILLIS);
        }
        if (preferences.getBeepPreference()) {
            // Each call builds a new ToneGenerator and plays a 150 ms beep at full volume on the
            // notification stream.
            new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
        }
    }
}
