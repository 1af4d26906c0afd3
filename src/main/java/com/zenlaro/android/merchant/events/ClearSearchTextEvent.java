/*
 * Event with no data; its type alone signals clearing search text.
 */
package com.zenlaro.android.merchant.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class ClearSearchTextEvent extends EventBase {

    public ClearSearchTextEvent() {
    }
}
