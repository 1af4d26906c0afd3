/*
 * Request to show a URL in a web view, with an analytic key and an integer outcome code.
 */
package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DisplayWebview extends ActionMetadata
{
    @Expose
    @SerializedName("Url")
    public String url;

    @Expose
    @SerializedName("AnalyticKey")
    public String analyticKey;

    @Expose
    @SerializedName("CodeEnquiryOutcome")
    public int codeEnquiryOutcome;

}
