/*
 * Gson model of a banner. It holds an id, image URL, title and description, each read from a
 * capitalised JSON key, plus the Biller the banner points to.
 */
package com.zenlaro.android.bills.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Banners implements Serializable {
    @SerializedName("Id")
    @Expose
    public String id;
    @SerializedName("ImageUrl")
    @Expose
    public String imageUrl;
    @SerializedName("Title")
    @Expose
    public String title;
    @SerializedName("Description")
    @Expose
    public String description;
    @SerializedName("Biller")
    @Expose
    public Biller biller;
}
