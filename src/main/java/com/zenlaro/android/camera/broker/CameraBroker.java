/*
 * Wraps a QrCameraManager that is created on the first startScanner and reused afterwards. The
 * camera settings and the vision flag are read only then, so later configuration changes do not
 * reach an existing manager. Every other call is forwarded only once the manager exists; before
 * that the calls do nothing, and toggleFlash reports false.
 */
package com.zenlaro.android.camera.broker;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.android.zcore.interfaces.ZapperAnalyticsInterface;
import com.zenlaro.android.R;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.camera.camera.manager.QrCameraManager;
import com.zenlaro.android.camera.interfaces.CameraManager;

/**
 * The app's scanner camera. It shows the preview in the content_camera_surface frame of the
 * scanner screen and uses the camera size saved for the device; the ML Kit decoder is used unless
 * the DisableVision feature is on.
 */
public class CameraBroker implements CameraManager<View> {

    private final Context context;
    private final EventBus eventBus;
    private final ZapperAnalyticsInterface analytics;
    private final ConfigurationBroker configurationBroker;
    /**
     * Stays null until startScanner runs for the first time.
     */
    private QrCameraManager qrCameraManager;

    public CameraBroker(Context context, EventBus eventBus, ZapperAnalyticsInterface analytics, ConfigurationBroker configurationBroker) {
        this.context = context;
        this.eventBus = eventBus;
        this.analytics = analytics;
        this.configurationBroker = configurationBroker;
    }

    @Override
    public void startScanner(BaseFragment fragment, View cameraView, int deviceHeight, int deviceWidth) {
        if (qrCameraManager == null) {
            // When feature settings are absent, vision stays enabled.
            boolean disableVision = configurationBroker.getFeatureConfigurationSettings() != null
                    && configurationBroker.getFeatureConfigurationSettings().isDisableVision();
            qrCameraManager = new QrCameraManager(context, eventBus, analytics, configurationBroker.getCustomCameraSetting(), disableVision);
        }
        FrameLayout surface = cameraView.findViewById(R.id.content_camera_surface);
        // If cameraView has no content_camera_surface child, it must itself be a FrameLayout, or
        // the cast throws.
        qrCameraManager.startScanner(fragment, surface != null ? surface : (FrameLayout) cameraView, deviceHeight, deviceWidth);
    }

    @Override
    public void stopScanning() {
        // Safe to call before any scanner has started.
        if (qrCameraManager != null) qrCameraManager.stopScanning();
    }

    @Override
    public void pauseCamera() {
        if (qrCameraManager != null) qrCameraManager.pauseCamera();
    }

    @Override
    public void resumeCamera() {
        if (qrCameraManager != null) qrCameraManager.resumeCamera();
    }

    @Override
    public void cameraDetectionFinished() {
        if (qrCameraManager != null) qrCameraManager.cameraDetectionFinished();
    }

    @Override
    public void enableDecoding(boolean enable) {
        if (qrCameraManager != null) qrCameraManager.enableDecoding(enable);
    }

    @Override
    public void disableFlashMode() {
        if (qrCameraManager != null) qrCameraManager.disableFlashMode();
    }

    @Override
    public boolean toggleFlash() {
        // The short-circuit returns false without a manager; otherwise it returns whatever the
        // manager reports.
        return qrCameraManager != null && qrCameraManager.toggleFlash();
    }
}
