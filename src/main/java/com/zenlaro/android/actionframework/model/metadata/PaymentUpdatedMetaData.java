/*
 * Notice that a payment changed, giving its client order id and last-modified UTC date.
 */
package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentUpdatedMetaData extends ActionMetadata {

    @Expose
    @SerializedName("ClientOrderId")
    public String clientOrderId;

    @Expose
    @SerializedName("LastModifiedUTCDate")
    public String lastModifiedUTCDate;

}
