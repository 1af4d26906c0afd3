/*
 * Gson model of one store card type, with the id, name, image URL and list of BIN rules read from
 * the server's JSON keys of the same names.
 */
package com.zenlaro.android.paymentmethods.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A store card type the user can add; the footer entry is a local list row, not server data.
 */
public class RCSCardType implements Serializable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("imageUrl")
    private String imageUrl;

    @Expose
    @SerializedName("rules")
    private List<BinRules> rules;

    /**
     * Transient keeps this flag out of both Gson and Java serialization, so a parsed or
     * deserialized instance always has it false.
     */
    private transient boolean footerView;

    public RCSCardType(boolean footerView) {
        this.footerView = footerView;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<BinRules> getRules() {
        return rules;
    }

    public boolean isFooterView() {
        return footerView;
    }
}
