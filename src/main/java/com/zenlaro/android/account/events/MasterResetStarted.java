/*
 * Event that starts a master reset and carries the Context given at construction.
 */
package com.zenlaro.android.account.events;

import android.content.Context;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class MasterResetStarted extends EventBase {

    Context context;

    public MasterResetStarted(Context context) {
        this.context = context;

    }

    public Context getContext() {
        return context;
    }

}
