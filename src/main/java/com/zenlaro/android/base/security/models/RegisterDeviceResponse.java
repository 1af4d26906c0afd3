/*
 * Response type for device registration that adds no fields to its base.
 */
package com.zenlaro.android.base.security.models;

import com.android.zcore_network.retrofit.security.models.ZapperAppsBaseResponse;

public class RegisterDeviceResponse extends ZapperAppsBaseResponse {

}
