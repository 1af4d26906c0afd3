/*
 * Delete request for a stored value by storage type and key.
 */
package com.zenlaro.android.actionframework.model.metadata;

import com.google.gson.annotations.SerializedName;

public class RemoveGenericData extends ActionMetadata {

    @SerializedName("StorageType")
    public int storageType;

    @SerializedName("Key")
    public int key;
}
