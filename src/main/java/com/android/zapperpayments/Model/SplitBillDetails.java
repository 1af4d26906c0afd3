/*
 * Pairs a numeric split type with a SplitMetaData object holding the split's figures, both bound
 * to JSON keys for Gson and serialisable with Java serialisation.
 */
package com.android.zapperpayments.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SplitBillDetails implements Serializable {

    /**
     * Raw int code; nothing here checks it or maps it to a name.
     */
    @SerializedName("SplitType")
    private int splitType;

    @SerializedName("SplitMetaData")
    private SplitMetaData splitMetaData;

    public SplitBillDetails(int splitType, SplitMetaData splitMetaData) {
        this.splitType = splitType;
        this.splitMetaData = splitMetaData;
    }

    public int getSplitType() {
        return splitType;
    }

    public void setSplitType(int splitType) {
        this.splitType = splitType;
    }

    public SplitMetaData getSplitMetaData() {
        return splitMetaData;
    }

    public void setSplitMetaData(SplitMetaData splitMetaData) {
        this.splitMetaData = splitMetaData;
    }
}
