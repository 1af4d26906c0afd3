/*
 * Gson request body that wraps a list of Contact entries under the JSON key Contacts.
 */
package com.zenlaro.android.merchant.services.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CustomerContactRequest implements Serializable {

    /**
     * Keeps the caller's list reference as is, so later changes to that list show up in the
     * serialized body.
     */
    public CustomerContactRequest(List<Contact> contactList) {
        contacts = contactList;
    }

    @Expose
    @SerializedName("Contacts")
    public final List<Contact> contacts;
}
