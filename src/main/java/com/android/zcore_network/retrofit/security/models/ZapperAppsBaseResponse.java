/*
 * Shared fields of ApiKeyResponse, CheckVersionResponse and SymmetricKeyResponse.
 */
package com.android.zcore_network.retrofit.security.models;

import com.google.gson.annotations.Expose;

public class ZapperAppsBaseResponse {

    /**
     * Raw code for BaseResponseAction.fromInt; Status below feeds BaseResponseStatus.fromInt.
     */
    @Expose
    public int Action;

    @Expose
    public boolean IsSuccess;

    @Expose
    public String Message;

    @Expose
    public int Status;

}
