/*
 * Gson model identifying a merchant and a site by long ids, plus a task type code.
 */
package com.android.zapperpayments.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MerchantDetails implements Serializable {
    @SerializedName("MerchantId")
    private long merchantId;

    @SerializedName("SiteId")
    private long siteId;

    @SerializedName("TaskType")
    private int taskType;

    public MerchantDetails(long merchantId, long siteId, int taskType) {
        this.merchantId = merchantId;
        this.siteId = siteId;
        this.taskType = taskType;
    }

    public long getMerchantId() {
        return merchantId;
    }

    /**
     * The parameter is int although the field is long. An id above the int range, such as
     * 3000000000, can only be set through the constructor.
     */
    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public long getSiteId() {
        return siteId;
    }

    /**
     * Same int-only limit as setMerchantId, so larger site ids must come through the constructor.
     */
    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }
}
