/*
 * Parking request data with an outcome code, a URL and an analytic key.
 */
package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketlessParking extends ActionMetadata {


    @Expose
    @SerializedName("CodeEnquiryOutcome")
    public String codeEnquiryOutcome;

    @Expose
    @SerializedName("Url")
    public String url;

    @Expose
    @SerializedName("AnalyticKey")
    public String analyticKey;

}
