/*
 * Base receiver whose onReceive pulls a configuration broker and an event bus from the
 * application's component into public fields. Subclasses call it first and then read those fields.
 */
package com.zenlaro.android.base.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenlaro.android.base.application.ZapperApplication;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;

import javax.inject.Inject;

/**
 * Base class for all broadcast receivers.
 *
 */

public class BaseBroadcastReceiver extends BroadcastReceiver {

    @Inject
    public ConfigurationBroker mConfigurationBroker;
    @Inject
    public EventBus eventBus;

    /**
     * The fields stay null until this line runs, so any subclass must call super.onReceive before
     * touching mConfigurationBroker or eventBus.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        ((ZapperApplication) context.getApplicationContext()).component().inject(this);
    }
}
