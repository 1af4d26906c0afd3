/*
 * Request body that sends one image string under the JSON key "Image", set only at construction.
 */
package com.zenlaro.android.base.security.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadProfilePictureRequest {

    @Expose
    @SerializedName("Image")
    private String image;

    public UploadProfilePictureRequest(String image) {
        this.image = image;
    }

}
