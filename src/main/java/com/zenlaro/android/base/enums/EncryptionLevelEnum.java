package com.zenlaro.android.base.enums;

/**
 * How a stored card field is encrypted: with the local key, the server key, or hashed locally.
 */
public enum EncryptionLevelEnum {
    /**
     * Declaration order fixes ordinal() and values(); reordering changes both.
     */
    LOCAL,
    SERVER,
    LOCAL_HASH
}
