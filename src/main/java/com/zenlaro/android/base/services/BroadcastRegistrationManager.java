/*
 * Registers local broadcast receivers through LocalBroadcastManager and remembers each one under a
 * caller-chosen name. A name is registered at most once, and it can later be unregistered without
 * the caller keeping the receiver object. Both registration and unregistration use the context
 * given at construction.
 */
package com.zenlaro.android.base.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;

public class BroadcastRegistrationManager {
    private final Context mContext;
    private HashMap<String, BroadcastReceiver> receivers = new HashMap<String, BroadcastReceiver>();

    public BroadcastRegistrationManager(Context context) {
        this.mContext = context;
    }

    public void registerReceiver(String className, BroadcastReceiver receiver, IntentFilter intentFilter) {
        // A second call with a name already in use is ignored, even if it passes a different
        // receiver or filter.
        if (!receivers.containsKey(className)) {
            LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, intentFilter);
            receivers.put(className, receiver);
        }
    }

    public void unregisterReceiver(String className) {
        if (receivers.containsKey(className)) {
            BroadcastReceiver receiver = receivers.get(className);
            if (receiver != null) {
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
                receivers.remove(className);
            }
        }
    }
}
