package com.zenlaro.android.camera.broker;

import com.zenlaro.android.camera.enums.CaptureImageJobEnum;

/**
 * Takes security images with the front camera, except while the scanner holds the camera.
 */
public interface ImageCaptureBroker {

    /**
     * Marks the scanner as holding or releasing the camera for tag.
     */
    void setScanning(String tag, boolean scanning);

    void captureImage(String metaData, CaptureImageJobEnum captureImageJobEnum);
}
