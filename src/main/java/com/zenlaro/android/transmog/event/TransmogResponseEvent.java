package com.zenlaro.android.transmog.event;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.transmog.model.EventSourceResponse;

/**
 * An event of the loaded code stream; posted sticky so a paused screen still gets it.
 */
public class TransmogResponseEvent extends EventBase {

    /**
     * The broker always sets this. It carries the event name and the joined data lines.
     */
    private EventSourceResponse eventSourceResponse;

    public TransmogResponseEvent(EventSourceResponse eventSourceResponse) {
        this.eventSourceResponse = eventSourceResponse;
    }

    public EventSourceResponse getEventSourceResponse() {
        return eventSourceResponse;
    }
}
