/*
 * Wraps one UpdateHeaderBar payload for posting on the event bus; the payload is stored as given,
 * so a null reaches subscribers unchanged.
 */
package com.zenlaro.android.actionframework.event;

import com.zenlaro.android.actionframework.model.metadata.UpdateHeaderBar;
import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Header bar text and colours the web content asks for.
 */
public class UpdateHeaderBarEvent extends EventBase {

    private UpdateHeaderBar updateHeaderBar;

    public UpdateHeaderBarEvent(UpdateHeaderBar updateHeaderBar) {
        this.updateHeaderBar = updateHeaderBar;
    }

    public UpdateHeaderBar getUpdateHeaderBar() {
        return updateHeaderBar;
    }
}
