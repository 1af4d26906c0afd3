/*
 * Gson model pairing an alternative payment method type code with its data string, written as
 * "ApmType" and "ApmData". A third value, localAPMModel, is kept in memory only and goes out with
 * neither.
 */
package com.android.zapperpayments.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AlternativePaymentMethod implements Serializable {

    @SerializedName(value = "ApmData")
    private String apmData;

    @SerializedName(value = "ApmType")
    private int apmType;

    /**
     * Marked transient, so both Gson and Java serialization skip it, and it reads null on any
     * deserialized copy.
     */
    public transient String localAPMModel;

    public AlternativePaymentMethod( int apmType, String apmData, String localAPMModel) {
        this.apmType = apmType;
        this.apmData = apmData;
        this.localAPMModel = localAPMModel;
    }

    public int getApmType() {
        return apmType;
    }

    public void setApmType(int apmType) {
        this.apmType = apmType;
    }

    public String getApmData() {
        return apmData;
    }

    public void setApmData(String apmData) {
        this.apmData = apmData;
    }
}
