/*
 * Response for a profile picture upload, holding a profile id and an image location beside the
 * base fields, with no accessors.
 */
package com.zenlaro.android.base.security.models;

import com.android.zcore_network.retrofit.security.models.ZapperAppsBaseResponse;

public class UploadProfilePictureResponse extends ZapperAppsBaseResponse {

    private int UserProfileId;

    private String ImageLocation;

}
