package com.zenlaro.android.model.Payment;

import java.io.Serializable;

/**
 * One line of an itemised bill, as matched against itemised voucher rules.
 */
public class BillItem implements Serializable {
    public int merchantInventoryId;
    /**
     * Not initialised here, so it is null unless set.
     */
    public int[] groupMerchantInventoryIds;
    public int quantity;
    public int unitPrice;
}
