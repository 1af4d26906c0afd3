/*
 * Service contract for starting photo capture from an ImageCaptureModel and switching a scanning
 * flag with a reason.
 */
package com.zenlaro.android.base.services;

import com.android.zcore.service.Service;
import com.zenlaro.android.camera.models.ImageCaptureModel;

public interface CameraCaptureService extends Service {
    void startTakingPhotos(ImageCaptureModel forLocalSecurityImage);
    void setScanning(String reason, boolean isScanning);
}
