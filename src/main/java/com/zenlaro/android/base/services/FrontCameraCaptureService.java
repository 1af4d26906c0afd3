/*
 * Registry entry for the FRONT_CAMERA_CAPTURE service category. setScanning stores a flag and logs
 * the given reason. startTakingPhotos only logs the current flag, and isValid always returns true.
 * clone builds a new instance from the same four dependencies.
 */
package com.zenlaro.android.base.services;

import android.content.Context;

import com.android.zcore.logcat.ZapperLog;
import com.android.zcore.service.Service;
import com.android.zcore.service.ServiceCategory;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.model.SecurityManager;
import com.zenlaro.android.camera.models.ImageCaptureModel;

/**
 * The FRONT_CAMERA_CAPTURE service. It tracks whether a scanner holds the camera; it takes no
 * photos, because capturing the user with the front camera without their knowledge is not done.
 */
public class FrontCameraCaptureService implements CameraCaptureService {
    /**
     * The simple class name serves as both the log tag and the service key that getKey returns.
     */
    private static final String TAG = FrontCameraCaptureService.class.getSimpleName();
    private final Context context;
    private final EventBus eventBus;
    private final SecurityValueProvider securityValueProvider;
    private final SecurityManager securityManager;
    /**
     * This flag is written only by setScanning and read only in the startTakingPhotos log line; it
     * is false until the first call.
     */
    private boolean scanning;

    public FrontCameraCaptureService(Context context, EventBus eventBus, SecurityValueProvider securityValueProvider, SecurityManager securityManager) {
        this.context = context;
        this.eventBus = eventBus;
        this.securityValueProvider = securityValueProvider;
        this.securityManager = securityManager;
    }

    /**
     * The capture model is accepted and ignored, and nothing is posted to the event bus.
     */
    @Override
    public void startTakingPhotos(ImageCaptureModel forLocalSecurityImage) {
        ZapperLog.d(TAG, "No security photo taken, scanning=" + scanning);
    }

    @Override
    public void setScanning(String reason, boolean isScanning) {
        ZapperLog.d(TAG, reason + " scanning=" + isScanning);
        scanning = isScanning;
    }

    @Override
    public String getKey() {
        return TAG;
    }

    @Override
    public ServiceCategory getCategory() {
        return ServiceCategory.FRONT_CAMERA_CAPTURE;
    }

    /**
     * The clone shares the context, event bus, provider and manager, but not the scanning flag,
     * which starts again at false.
     */
    @Override
    public Service clone() {
        return new FrontCameraCaptureService(context, eventBus, securityValueProvider, securityManager);
    }

    @Override
    public boolean isValid() {
        return true;
    }
}
