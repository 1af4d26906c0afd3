/*
 * Gson-mapped length rule for one card BIN: it gives the minimum and maximum card number lengths
 * for numbers under that BIN, and it can be serialized.
 */
package com.zenlaro.android.paymentmethods.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BinRules implements Serializable {

    /**
     * Stored as a long, so a BIN is handled as a number and any leading zeros in it are not kept.
     */
    @SerializedName("bin")
    @Expose
    private long bin;
    @SerializedName("minLength")
    @Expose
    private int minLength;
    @SerializedName("maxLength")
    @Expose
    private int maxLength;

    public long getBin() {
        return bin;
    }

    public int getMinLength() {
        return minLength;
    }

    public int getMaxLength() {
        return maxLength;
    }
}
