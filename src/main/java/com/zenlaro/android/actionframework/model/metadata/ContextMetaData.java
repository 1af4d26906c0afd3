package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * SDK metadata objects that are passed over the bridge. These are used for ActionFramework actions.
 */
public class ContextMetaData extends ActionMetadata
{
    /**
     * Gson key is all capitals "URL", unlike "Url" in other classes.
     */
    @Expose
    @SerializedName("URL")
    public String url;
}
