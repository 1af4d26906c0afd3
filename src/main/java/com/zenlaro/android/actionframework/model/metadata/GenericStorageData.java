/*
 * Storage entry made of an integer storage type, an integer key and a string value.
 */
package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenericStorageData extends ActionMetadata {

    @Expose
    @SerializedName("StorageType")
    public int storageType;

    @Expose
    @SerializedName("Key")
    public int key;

    @Expose
    @SerializedName("Value")
    public String value;
}
