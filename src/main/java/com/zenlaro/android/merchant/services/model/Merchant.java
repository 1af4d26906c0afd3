/*
 * Gson-mapped merchant record with contact details, location, images, search filter, pricing
 * hints, and the vouchers and loyalty cards attached to it. JSON keys mix camelCase and
 * PascalCase, so each @SerializedName must match the server exactly, or Gson leaves that field at
 * its default.
 */
package com.zenlaro.android.merchant.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Merchant implements Serializable {

    @SerializedName("address")
    @Expose
    public String address;

    @SerializedName("bookingNumber")
    @Expose
    public String bookingNumber;

    /**
     * Boxed Double array, so individual entries can be null. This class does not fix which entry
     * is latitude and which is longitude.
     */
    @SerializedName("coordinates")
    @Expose
    public Double[] coordinates;

    @SerializedName("description")
    @Expose
    public String description;

    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("id")
    @Expose
    public long id;

    @SerializedName("location")
    @Expose
    public String location;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("phone")
    @Expose
    public String phone;

    @SerializedName("shortDescription")
    @Expose
    public String shortDescription;

    @SerializedName("streetAddress")
    @Expose
    public String streetAddress;

    /**
     * Vouchers and loyalty cards carry their own merchant field, so a nested response can repeat
     * merchant data. Gson builds a separate object for each occurrence.
     */
    @SerializedName("Vouchers")
    @Expose
    public List<Voucher> vouchers;

    @SerializedName("LoyaltyCards")
    @Expose
    public List<Loyalty> loyaltyCards;

    @SerializedName("website")
    @Expose
    public String website;

    @SerializedName("images")
    @Expose
    public MerchantImages images;

    @SerializedName("mapLink")
    @Expose
    public String mapLink;

    /**
     * Primitive numeric fields stay zero when their key is absent, so a zero distance or amount
     * cannot be told apart from a missing one.
     */
    @SerializedName("Distance")
    @Expose
    public double distance;

    @SerializedName("Amount")
    @Expose
    public int amount;

    @SerializedName("AmountType")
    @Expose
    public int amountType;

    @SerializedName("ZapperMerchantId")
    @Expose
    public long zapperMerchantId;

    @SerializedName("SearchFilter")
    @Expose
    public SearchFilter searchFilter;

    @SerializedName("Units")
    @Expose
    public String[] units;

    @SerializedName("Currency")
    @Expose
    public String currency;

    @SerializedName("PriceListUrl")
    @Expose
    public String priceListUrl;

    @SerializedName("IsMerchantFinderMerchant")
    @Expose
    public boolean isMerchantFinderMerchant;

    @SerializedName("MerchantShareUrl")
    @Expose
    public String merchantShareUrl;
}
