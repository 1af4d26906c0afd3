package com.zenlaro.android.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenlaro.android.ui.activities.MainActivity;

/**
 * A helper class for building the landing activity for the app.
 */
public class LandingActivityBuilder {
    /**
     * Starts the landing activity with no extras.
     */
    public void startLandingActivity(final Activity context) {
        // A null bundle means no extras are copied onto the intent.
        startLandingActivity(context, null);
    }

    /**
     * Opens the landing or home activity of the app.
     */
    public void startLandingActivity(final Activity context, final Bundle extras) {
        final Intent intent = new Intent(context, MainActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }

        // If MainActivity is already in the task, every activity above it is finished. This
        // replaces any flags already on the intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Creates an intent for the landing activity, suitable for wrapping in a pending intent.
     *
     * @param flags Intent flags to add, or 0 for none.
     */
    public Intent getPendingLandingActivityIntent(final Context context, final int flags) {
        final Intent intent = new Intent(context, MainActivity.class);

        // addFlags adds to the intent's flags without replacing them. A value of 0 would add
        // nothing, so it is skipped.
        if (flags != 0) {
            intent.addFlags(flags);
        }

        return intent;
    }

    public Class getLandingActivityClass() {
        return MainActivity.class;
    }
}
