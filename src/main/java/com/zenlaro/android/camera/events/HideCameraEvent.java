package com.zenlaro.android.camera.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Asks the screen showing the scanner to close it.
 */
public class HideCameraEvent extends EventBase {
}
