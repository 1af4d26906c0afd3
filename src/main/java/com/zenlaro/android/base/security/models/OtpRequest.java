/*
 * Gson request body carrying the user's first and last name, email, country ISO code and the
 * device language.
 */
package com.zenlaro.android.base.security.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class OtpRequest {
    @Expose
    @SerializedName("LanguageCulture")
    private String mLanguageCulture;

    @Expose
    @SerializedName("CountryIsoCode")
    private String mCountryIsoCode;

    @Expose
    @SerializedName("FirstName")
    private String mFirstName;

    @Expose
    @SerializedName("LastName")
    private String mLastName;

    @Expose
    @SerializedName("Email")
    private String mEmail;


    public OtpRequest(String countryISO, String firstName, String lastName, String email) {
        // Language code only, taken from the default locale at construction, for example "en" for
        // an English (US) locale, with no region part.
        mLanguageCulture = Locale.getDefault().getLanguage();
        mCountryIsoCode = countryISO;
        mFirstName = firstName;
        mLastName = lastName;
        mEmail = email;
    }

}
