/*
 * Immutable once built: the six values are set only in the constructor and exposed through
 * getters, with no checks, so nulls pass through to whoever receives the event.
 */
package com.zenlaro.android.account.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * Asks to verify the SMS code for a number, sending the user's name and email with it.
 */
public class OtpVerifyStarted extends EventBase {

    private String msisdn;
    private String otp;
    private String countryIsoCode;
    private String firstName;
    private String lastName;
    private String email;

    /**
     * Every parameter is a String, so swapping msisdn, otp or country code still compiles but
     * carries the wrong values.
     */
    public OtpVerifyStarted(String msisdn, String otp, String countryIsoCode, String firstName, String lastName, String email) {
        this.msisdn = msisdn;
        this.otp = otp;
        this.countryIsoCode = countryIsoCode;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getOtp() {
        return otp;
    }

    public String getCountryIsoCode() {
        return countryIsoCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }
}
