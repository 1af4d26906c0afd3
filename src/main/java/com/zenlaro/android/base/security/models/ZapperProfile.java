/*
 * Gson model for profile upload. Each field is written under the capitalised name in
 * @SerializedName, and @Expose includes it when Gson is set to serialize only exposed fields.
 * There are only setters, so instances are filled and then serialized.
 */
package com.zenlaro.android.base.security.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Profile details sent when the user's profile is uploaded.
 */
public class ZapperProfile {
    @Expose
    @SerializedName("FirstName")
    private String mFirstName;

    @Expose
    @SerializedName("LastName")
    private String mLastName;

    @Expose
    @SerializedName("Email")
    private String mEmail;

    /**
     * The date of birth is a plain String, so it is sent in whatever format the caller passes.
     */
    @Expose
    @SerializedName("DateOfBirth")
    private String mDateOfBirth;

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setDateOfBirth(String dateOfBirth) {
        mDateOfBirth = dateOfBirth;
    }
}
