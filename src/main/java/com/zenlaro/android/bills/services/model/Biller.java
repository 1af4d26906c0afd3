/*
 * Gson model of one biller, with its ids, display text, logo URL and a nested Reference holding
 * its payment-reference details. It is Serializable, so it can go through Java serialization.
 */
package com.zenlaro.android.bills.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Biller implements Serializable {

    @SerializedName("Id")
    @Expose
    public int id;
    @SerializedName("Name")
    @Expose
    public String name;
    @SerializedName("Description")
    @Expose
    public String description;
    @SerializedName("LogoUrl")
    @Expose
    public String logoUrl;
    @SerializedName("BillerAggregatorId")
    @Expose
    public int billerAggregatorId;
    @SerializedName("Reference")
    @Expose
    public Reference reference;
    @SerializedName("CategoryId")
    @Expose
    public int categoryId;
}
