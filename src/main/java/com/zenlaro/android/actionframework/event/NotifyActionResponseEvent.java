package com.zenlaro.android.actionframework.event;

import com.zenlaro.android.actionframework.model.response.ActionResponse;
import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * A reply to hand back to the web content that asked for an action.
 */
public class NotifyActionResponseEvent extends EventBase {

    private ActionResponse actionResponse;

    /**
     * Holds the response as given; it may be null.
     */
    public NotifyActionResponseEvent(ActionResponse actionResponse) {
        this.actionResponse = actionResponse;
    }

    public ActionResponse getActionResponse() {
        return actionResponse;
    }
}
