/*
 * Builds a capture model for each security image request and passes it to the front camera capture
 * service, which it looks up through the service locator. Scanning on and off is forwarded to that
 * same service. The service is fetched again on every call rather than held, so the broker keeps
 * only the locator.
 */
package com.zenlaro.android.camera.broker;

import android.content.Context;

import com.android.zcore.service.ServiceCategory;
import com.android.zcore.service.ServiceLocator;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.model.SecurityManager;
import com.zenlaro.android.base.services.CameraCaptureService;
import com.zenlaro.android.camera.enums.CaptureImageJobEnum;
import com.zenlaro.android.camera.models.ImageCaptureModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Hands capture requests to the front camera capture service, which takes, seals and uploads the
 * image.
 */
public class DefaultImageCaptureBroker implements ImageCaptureBroker {

    private final ServiceLocator serviceLocator;

    public DefaultImageCaptureBroker(Context context, SecurityValueProvider securityValueProvider, SecurityManager securityManager,
                                     ServiceLocator serviceLocator, EventBus eventBus) {
        this.serviceLocator = serviceLocator;
    }

    @Override
    public void setScanning(String tag, boolean scanning) {
        getService().setScanning(tag, scanning);
    }

    @Override
    public void captureImage(String metaData, CaptureImageJobEnum captureImageJobEnum) {
        ImageCaptureModel model = new ImageCaptureModel();
        model.metaData = metaData;
        // The job type is stored by its constant name, so ADD_CARD becomes the string "ADD_CARD".
        model.deviceActivity = captureImageJobEnum.name();
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads. Locale.US keeps the digits ASCII, and with the UTC zone the literal Z in the
        // pattern is true.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        model.clientDataCaptureUtcDate = utc.format(new Date());
        getService().startTakingPhotos(model);
    }

    private CameraCaptureService getService() {
        // The cast requires the locator to register a CameraCaptureService under
        // FRONT_CAMERA_CAPTURE. Any other type throws ClassCastException here.
        return (CameraCaptureService) serviceLocator.getService(ServiceCategory.FRONT_CAMERA_CAPTURE);
    }
}
