/*
 * Wraps one UpdateSystemTray payload for posting on the event bus; the payload is stored as given,
 * so a null reaches subscribers unchanged too.
 */
package com.zenlaro.android.actionframework.event;

import com.zenlaro.android.actionframework.model.metadata.UpdateSystemTray;
import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Status bar colours the web content asks for.
 */
public class UpdateSystemTrayEvent extends EventBase {

    private UpdateSystemTray updateSystemTray;

    public UpdateSystemTrayEvent(UpdateSystemTray updateSystemTray) {
        this.updateSystemTray = updateSystemTray;
    }

    public UpdateSystemTray getUpdateSystemTray() {
        return updateSystemTray;
    }
}
