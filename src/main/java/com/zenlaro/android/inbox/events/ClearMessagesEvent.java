/*
 * An event with no fields; subscribers react to its type alone.
 */
package com.zenlaro.android.inbox.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

public class ClearMessagesEvent extends EventBase {

    public ClearMessagesEvent(){

    }
}
