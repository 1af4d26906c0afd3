package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * SDK metadata objects that are passed over the bridge. These are used for ActionFramework actions.
 */

public class ActivityFeed {

    /**
     * Does not extend ActionMetadata, so it cannot be passed where the base type is expected.
     */
    @Expose
    @SerializedName("CodeEnquiryOutcome")
    public String codeEnquiryOutcome;

    /**
     * Gson leaves any field whose key is missing at null.
     */
    @Expose
    @SerializedName("Url")
    public String url;

    @Expose
    @SerializedName("Text")
    public String text;

    @Expose
    @SerializedName("AnalyticKey")
    public String analyticKey;
}
