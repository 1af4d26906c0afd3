package com.zenlaro.android.camera.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Posted once the camera settings of the device are known.
 */
public class DetectCameraSettingsFinished extends EventBase {
}
