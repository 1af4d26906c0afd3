package com.zenlaro.android.base.security.models;

/**
 * Facebook profile data kept with the account: the profile version and its raw data.
 */
public class FacebookProfile {
    /**
     * A plain holder. Both fields are null until set, and neither is validated.
     */
    private String version;
    private String data;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
