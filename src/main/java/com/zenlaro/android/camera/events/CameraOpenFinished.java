package com.zenlaro.android.camera.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted once the scanner camera is open.
 */
public class CameraOpenFinished extends EventBase {
}
