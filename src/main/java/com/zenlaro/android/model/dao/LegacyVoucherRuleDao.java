package com.zenlaro.android.model.dao;

import java.io.Serializable;

/**
 * Legacy stored voucher rule; the item ids are kept as a JSON array string.
 */
public class LegacyVoucherRuleDao implements Serializable {
    public int id;
    public long voucherId;
    /**
     * category holds a VoucherItemsCategory id: 1 match, 2 apply.
     */
    public int category;
    public int type;
    public String billItemIds;
    public int itemCount;
}
