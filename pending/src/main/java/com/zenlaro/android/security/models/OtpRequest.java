package com.zenlaro.android.security.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/**
 * Request body sent as JSON by Gson; the private fields are read only through serialization.
 */
public class OtpRequest {

    @SerializedName("CountryIsoCode")
    @Expose
    private String mCountryIsoCode;

    @SerializedName("FirstName")
    @Expose
    private String mFirstName;

    @SerializedName("LastName")
    @Expose
    private String mLastName;

    @SerializedName("Email")
    @Expose
    private String mEmail;

    /**
     * Taken from the default locale when the object is built, for example "en", so a later change
     * of locale does not affect requests already made.
     */
    @SerializedName("LanguageCulture")
    @Expose
    private String mLanguageCulture = Locale.getDefault().getLanguage();

    public OtpRequest(final String countryCode, final String name, final String surname, final String email) {
        mCountryIsoCode = countryCode;
        mFirstName = name;
        mLastName = surname;
        mEmail = email;
    }
}
