package com.zenlaro.android.camera.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.camera.enums.CaptureImageJobEnum;

/**
 * Asks for a security image with the front camera, tagged with what the user is doing.
 */
public class CaptureImageStarted extends EventBase {

    private String metaData;
    private CaptureImageJobEnum captureImageJobEnum;

    /**
     * metaData travels unchanged through CaptureImageJob into ImageCaptureModel.metaData.
     */
    public CaptureImageStarted(String metaData, CaptureImageJobEnum captureImageJobEnum) {
        this.metaData = metaData;
        this.captureImageJobEnum = captureImageJobEnum;
    }

    public String getMetaData() {
        return metaData;
    }

    public CaptureImageJobEnum getCaptureImageJobEnum() {
        return captureImageJobEnum;
    }
}
