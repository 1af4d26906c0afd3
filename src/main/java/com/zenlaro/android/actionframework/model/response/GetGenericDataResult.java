/*
 * Result for a generic data read: the key, the stored text value and the storage type, serialized
 * under the Key, Value and StorageType names.
 */
package com.zenlaro.android.actionframework.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A value the web content stored earlier under a key.
 */
public class GetGenericDataResult extends ActionResult {

    @Expose
    @SerializedName("Key")
    public int key;

    @Expose
    @SerializedName("Value")
    public String value;

    @Expose
    @SerializedName("StorageType")
    public int storageType;

    /**
     * Values are stored exactly as passed; a null value is allowed and stays null.
     */
    public GetGenericDataResult(int key, String value, int storageType) {
        this.key = key;
        this.value = value;
        this.storageType = storageType;
    }
}
