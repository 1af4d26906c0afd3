/*
 * Gson model of a biller category with id, name and description, each read from a capitalised JSON
 * key.
 */
package com.zenlaro.android.bills.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable {
    @SerializedName("Id")
    @Expose
    public int id;
    @SerializedName("Name")
    @Expose
    public String name;
    @SerializedName("Description")
    @Expose
    public String description;

}
