package com.zenlaro.android.camera.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Sticky while a security image is being captured with the front camera.
 */
public class CaptureImageInProgress extends EventBase {
}
