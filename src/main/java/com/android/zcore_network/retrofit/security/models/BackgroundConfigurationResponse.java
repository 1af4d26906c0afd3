/*
 * Unannotated fields, so Gson's default naming uses From, To and ImageUrl as keys.
 */
package com.android.zcore_network.retrofit.security.models;

public class BackgroundConfigurationResponse {
    public String From;
    public String To;
    public String ImageUrl;
}
