package com.zenlaro.android.base.enums;

/**
 * The Zapper back ends whose connectivity can be pinged.
 */
public enum CheckZapperService {
    /**
     * Declaration order fixes ordinal() and values(); reordering changes both.
     */
    ZAPPER_APPS,
    ZAPPER_PAYMENTS,
    ZAPPER_TECH
}
