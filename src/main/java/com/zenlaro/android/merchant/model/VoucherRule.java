/*
 * Holds one voucher rule: a set of merchant inventory ids and the number of items needed. It is
 * filled either from JSON or from a legacy DAO record whose ids are stored as JSON text. Both
 * contains methods sort billItemIds in place before a binary search, so the array's order changes
 * after the first check.
 */
package com.zenlaro.android.merchant.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.model.dao.LegacyVoucherRuleDao;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Zapper Voucher Rule
 * Both apply and match rules use the same object, told apart by category
 */
public class VoucherRule implements Serializable {

    /**
     * These two values are the allowed contents of type: match on item ids or on group ids.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_GROUP = 1;

    public long voucherId;
    public VoucherItemsCategory category;
    public int id;

    @SerializedName("InventoryType")
    @Expose
    public int type;

    @SerializedName("MerchantInventoryIds")
    @Expose
    public int[] billItemIds;

    @SerializedName("MatchCount")
    @Expose
    public int itemCount;

    public VoucherRule() { }

    public VoucherRule(long voucherId, VoucherItemsCategory category) {
        this.voucherId = voucherId;
        this.category = category;
    }

    /** Built from a legacy DAO record */
    public VoucherRule(LegacyVoucherRuleDao ormLiteObject) {
        this.id = ormLiteObject.id;
        this.voucherId = ormLiteObject.voucherId;
        this.category = VoucherItemsCategory.get(ormLiteObject.category);
        this.type = ormLiteObject.type;

        // Parse the json back to object field
        Gson gson = new Gson();
        // The record keeps the ids as JSON array text, which is decoded here into an int array.
        this.billItemIds = gson.fromJson(ormLiteObject.billItemIds, int[].class);

        this.itemCount = ormLiteObject.itemCount;
    }

    /**
     * Does any of these inventoryIds match this rule
     */
    public boolean contains(List<Integer> inventoryIds) {
        // A null or empty input list, or a rule with no ids, gives false rather than a match.
        if (inventoryIds == null || inventoryIds.size() == 0 || billItemIds == null || billItemIds.length == 0) {
            return false;
        }
        // binarySearch needs sorted input. Sorting changes the shared array, for example {7, 3}
        // becomes {3, 7}.
        Arrays.sort(billItemIds);
        for (int id : inventoryIds) {
            // The method returns at the first hit. For example, ids [5, 9] checked against {3, 9}
            // return true at 9.
            if (Arrays.binarySearch(billItemIds, id) >= 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does this inventoryId match this rule
     */
    public boolean contains(int inventoryId) {
        if (billItemIds == null || billItemIds.length == 0) {
            return false;
        }

        // The array is sorted again on each call so that the binary search stays valid.
        Arrays.sort(billItemIds);
        if (Arrays.binarySearch(billItemIds, inventoryId) >= 0) {
            return true;
        }

        return false;
    }
}
