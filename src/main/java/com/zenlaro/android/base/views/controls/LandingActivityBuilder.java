/*
 * Starts, or builds an Intent for, ZapperActivity as the landing screen, optionally carrying
 * extras or extra flags.
 */
package com.zenlaro.android.base.views.controls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenlaro.android.base.activities.ZapperActivity;

public class LandingActivityBuilder {

    public void startLandingActivity(Activity originActivity) {
        startLandingActivity(originActivity, null);
    }

    public void startLandingActivity(Activity originActivity, Bundle bundle) {
        final Intent intent = new Intent(originActivity, ZapperActivity.class);

        if(bundle != null) {
            intent.putExtras(bundle);
        }

        // Replaces any flags set before; with FLAG_ACTIVITY_CLEAR_TOP, if ZapperActivity is
        // already in the task, activities above it are closed instead of another copy being
        // stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        originActivity.startActivity(intent);
    }

    /**
     * Returns the intent without starting it; flags of 0 leave the intent's flags untouched, and
     * any other value is added to them.
     */
    public Intent getPendingLandingActivityIntent(Context context, int flags) {
        final Intent intent = new Intent(context, ZapperActivity.class);

        if (flags != 0) {
            intent.addFlags(flags);
        }
        return intent;
    }

    public Class getLandingActivityClass() {
        return ZapperActivity.class;
    }
}
