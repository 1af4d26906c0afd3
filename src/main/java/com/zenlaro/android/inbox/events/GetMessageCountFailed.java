/*
 * Posted by GetMessageCountJob when it is cancelled. It carries no data.
 */
package com.zenlaro.android.inbox.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class GetMessageCountFailed extends EventBase {

    public GetMessageCountFailed(){
    }
}
