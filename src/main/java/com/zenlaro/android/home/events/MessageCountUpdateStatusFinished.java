/*
 * Data-free event that BadgeCountUpdateStatusJob posts only when fixUnreadMessageCount returns
 * true.
 */
package com.zenlaro.android.home.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class MessageCountUpdateStatusFinished extends EventBase {
    public MessageCountUpdateStatusFinished() {
        //No content needed
    }
}
