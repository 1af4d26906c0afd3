package com.zenlaro.android.transmog.event;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted once the processing animation of a loaded code is showing.
 */
public class ProcessingLoadedEvent extends EventBase {
}
