/*
 * Gson-bound contact block for the payment body. The constructor sets all five fields and there
 * are no getters; Gson reads the fields directly when it writes the JSON keys.
 */
package com.android.zapperpayments.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Customer implements Serializable {
    @SerializedName("PhoneNumber")
    private String phoneNumber;

    /**
     * Plain text; nothing here checks that it is an ISO code.
     */
    @SerializedName("IsoCountryCode")
    private String isoCountryCode;

    @SerializedName("Email")
    private String email;

    @SerializedName("FirstName")
    private String firstName;

    @SerializedName("LastName")
    private String lastName;

    public Customer(String phoneNumber, String isoCountryCode, String email, String firstName, String lastName) {
        this.phoneNumber = phoneNumber;
        this.isoCountryCode = isoCountryCode;
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
    }
}
