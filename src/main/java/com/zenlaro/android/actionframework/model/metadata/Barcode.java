/*
 * Barcode request carrying the text to encode and its format name.
 */
package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Barcode extends ActionMetadata {
    @Expose
    @SerializedName("Text")
    public String text;

    @Expose
    @SerializedName("Format")
    public String format;
}
