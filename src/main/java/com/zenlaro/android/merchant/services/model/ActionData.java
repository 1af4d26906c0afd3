/*
 * Gson-mapped holder for an action's QR string, payment metadata and numeric action id. @Expose
 * lets each field take part in both serialization and deserialization.
 */
package com.zenlaro.android.merchant.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.actionframework.model.metadata.Payment;

import java.io.Serializable;

public class ActionData implements Serializable {

    @SerializedName("Qr")
    @Expose
    public String qr;

    @SerializedName("MetaData")
    @Expose
    public Payment paymentMetadata;

    @SerializedName("ActionId")
    @Expose
    public int actionId;
}
