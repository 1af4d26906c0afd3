/*
 * Serializable record of a detected camera configuration: preview width and height, camera API
 * code, flash availability, an optional camera id, and the app and OS versions stored with it.
 * runDetection compares those stored versions with the current ones, so callers can tell from a
 * saved record whether to detect again.
 */
package com.zenlaro.android.camera.models;

import java.io.Serializable;

public class CustomCameraSettings implements Serializable {
    public static final int CAMERA_SETTING_CAMERA = 1;
    public static final int CAMERA_SETTING_CAMERA2 = 2;

    private int width;
    private int height;
    private boolean cameraFlash;
    private int cameraApi;
    private String appVersion;
    private String osVersion;
    private String cameraId;

    /**
     * Delegates to the five-argument constructor, then sets the id; records built with the other
     * constructor keep cameraId null.
     */
    public CustomCameraSettings(String id, int width, int height, int cameraApi, String appVersion, String osVersion) {
        this(width, height, cameraApi, appVersion, osVersion);
        cameraId = id;
    }

    public CustomCameraSettings(int width, int height, int cameraApi, String appVersion, String osVersion) {
        this.width = width;
        this.height = height;
        this.cameraApi = cameraApi;
        this.appVersion = appVersion;
        this.osVersion = osVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public boolean isCameraFlashAvailable() {
        return cameraFlash;
    }

    /**
     * Flash stays false until this is called, because neither constructor sets it.
     */
    public void setHasCameraFlash(boolean hasCameraFlash) {
        this.cameraFlash = hasCameraFlash;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getCameraApi() {
        return cameraApi;
    }

    /**
     * Returns true only when both arguments are non-null and at least one differs from its stored
     * value. A null argument gives false, while a stored null against a non-null argument gives
     * true because equals(null) is false.
     */
    public boolean runDetection(String appVersion, String osVersion) {
        if (appVersion != null && osVersion != null) {
            return !appVersion.equals(this.appVersion) || !osVersion.equals(this.osVersion);
        } else {
            return false;
        }
    }

    public String getCameraId() {
        return cameraId;
    }
}
