package com.zenlaro.android.camera.enums;

/**
 * What the user was doing when a security image was taken.
 */
public enum CaptureImageJobEnum {
    /**
     * The name is sent as deviceActivity, so renaming it changes the reported value.
     */
    ADD_CARD
}
