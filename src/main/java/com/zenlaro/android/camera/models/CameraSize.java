/*
 * Read-only holder pairing a camera frame width and height with the camera API code it belongs to,
 * all set once in the constructor.
 */
package com.zenlaro.android.camera.models;

public class CameraSize {
    private int height;
    private int width;
    private int camApi;

    public CameraSize(int width, int height, int camApi) {
        this.width = width;
        this.height = height;
        this.camApi = camApi;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getCamApi() {
        return camApi;
    }
}
