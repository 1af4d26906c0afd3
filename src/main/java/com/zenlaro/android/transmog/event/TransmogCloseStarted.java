package com.zenlaro.android.transmog.event;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Asks to close the loaded code stream.
 */
public class TransmogCloseStarted extends EventBase {
}
