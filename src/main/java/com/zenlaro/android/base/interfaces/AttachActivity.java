/*
 * Contract pairing an attach call that takes an Activity with a matching detach call.
 */
package com.zenlaro.android.base.interfaces;

import android.app.Activity;

public interface AttachActivity {
    void attach(Activity activity);

    void detachActivity();
}
