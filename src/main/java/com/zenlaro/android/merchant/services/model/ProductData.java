/*
 * Gson-mapped product listing with a name, a logo URL, optional custom-amount bounds and the
 * product list.
 */
package com.zenlaro.android.merchant.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductData implements Serializable {

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("logoUrl")
    @Expose
    public String logoUrl;

    @SerializedName("ownAmount")
    @Expose
    public OwnAmount ownAmount;

    /**
     * Gson runs the no-argument constructor, so this stays an empty list when the key is absent.
     * An explicit JSON null replaces it with null.
     */
    @SerializedName("products")
    @Expose
    public List<Product> products = new ArrayList<>();
}
