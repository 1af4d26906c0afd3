/*
 * Clipboard request holding the string to copy.
 */
package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CopyClipBoardData extends ActionMetadata
{

    @Expose
    @SerializedName("Data")
    public String data;

}
