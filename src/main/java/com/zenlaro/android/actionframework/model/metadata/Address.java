/*
 * Address result sent back to the view; from() copies a stored address object into these
 * serialised fields.
 */
package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.actionframework.model.response.ActionResult;

import la.droid.lib.model.AddressObject;

/**
 * Return address back to view
 */
public class Address extends ActionResult {

    @Expose
    @SerializedName("Id")
    public String id;

    @Expose
    @SerializedName("Line1")
    public String line1;

    @Expose
    @SerializedName("Line2")
    public String line2;

    @Expose
    @SerializedName("TownCity")
    public String city;

    @Expose
    @SerializedName("ZipCode")
    public String zip;

    @Expose
    @SerializedName("CountryIsoCode")
    public String countryIsoCode;

    @Expose
    @SerializedName("IsShipping")
    public boolean shippingAddress;

    @Expose
    @SerializedName("IsBilling")
    public boolean billingAddress;

    /**
     * The id goes through String.valueOf, so a numeric id 42 becomes "42".
     */
    public static Address from(AddressObject address) {
        Address result = new Address();
        result.id = String.valueOf(address.getId());
        result.line1 = address.getLine1();
        result.line2 = address.getLine2();
        result.city = address.getCity();
        result.zip = address.getZip();
        // A missing country leaves countryIsoCode null instead of throwing.
        result.countryIsoCode = address.getCountry() == null ? null : address.getCountry().getIsoCode();
        // The billing and shipping flags come from the source's default-billing and
        // default-shipping settings.
        result.billingAddress = address.isDefaultBilling();
        result.shippingAddress = address.isDefaultShipping();

        return result;
    }
}
