/*
 * Gson-mapped voucher provider with display details, integer min and max amounts, gifting and
 * product flags, locations and walkthrough entries.
 */
package com.zenlaro.android.merchant.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VoucherProvider implements Serializable {

    @SerializedName("id")
    @Expose
    public int id;

    @SerializedName("image")
    @Expose
    public String image;

    @SerializedName("state")
    @Expose
    public String state;

    @SerializedName("title")
    @Expose
    public String title;

    /**
     * Unlike OwnAmount and Product, which keep min and max as strings, these bounds are ints and
     * read as 0 when missing.
     */
    @SerializedName("min")
    @Expose
    public int min;

    @SerializedName("max")
    @Expose
    public int max;

    @SerializedName("canGift")
    @Expose
    public boolean canGift;

    @SerializedName("hasProducts")
    @Expose
    public boolean hasProducts;

    @SerializedName("locations")
    @Expose
    public VoucherLocations locations;

    /**
     * Declared as ArrayList with no initializer, so it is null when its key is absent.
     */
    @SerializedName("walkthrough")
    @Expose
    public ArrayList<Walkthrough> walkthrough;



}
