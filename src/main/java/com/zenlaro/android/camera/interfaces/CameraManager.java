package com.zenlaro.android.camera.interfaces;

import com.zenlaro.android.base.views.BaseFragment;

/**
 * Scanner camera shown inside a view of the given type; results are posted on the event bus.
 */
public interface CameraManager<T> {

    /**
     * Height comes before width, and both are ints, so swapping them still compiles.
     */
    void startScanner(BaseFragment fragment, T cameraView, int deviceHeight, int deviceWidth);

    void stopScanning();

    void pauseCamera();

    void resumeCamera();

    void cameraDetectionFinished();

    void enableDecoding(boolean enable);

    void disableFlashMode();

    boolean toggleFlash();
}
