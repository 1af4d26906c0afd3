/*
 * Contract pairing an attach call that takes an EventBus with a matching detach call.
 */
package com.zenlaro.android.base.interfaces;

import com.zenlaro.android.base.eventbus.interfaces.EventBus;

public interface AttachEventBus {
    void attach(EventBus eventBus);

    void detachEventBus();
}
