/*
 * Flag telling the add-new flows whether to return to the screen they started from.
 */
package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddNew extends ActionMetadata {
    @Expose
    @SerializedName("ReturnToOrigin")
    public boolean returnToOrigin;
}
