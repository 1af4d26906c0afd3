/*
 * Voucher rule naming the bill items a voucher applies to, with a category, an inventory type and
 * a match count; only the three annotated fields carry JSON names. It can be rebuilt from its
 * VoucherRuleDao row, whose item ids are stored as a JSON string. The two contains methods answer
 * whether given item ids fall in billItemIds.
 */
package com.zenlaro.android.merchant.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.merchant.model.dao.VoucherRuleDao;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class VoucherItemsModel implements Serializable {
    public int id;
    public long voucherId;

    public VoucherItemsCategory category;
    @SerializedName("InventoryType")
    @Expose
    public int inventoryType;
    @SerializedName("MerchantInventoryIds")
    @Expose
    public int[] billItemIds;
    @SerializedName("MatchCount")
    @Expose
    public int itemCount;

    public VoucherItemsModel() {
    }

    public VoucherItemsModel(VoucherRuleDao voucherRuleDao){
        this.id = voucherRuleDao.id;
        this.voucherId = voucherRuleDao.voucherId;
        // The stored int is turned back into a category through VoucherItemsCategory.get.
        this.category = VoucherItemsCategory.get(voucherRuleDao.category);
        this.inventoryType = voucherRuleDao.inventoryType;
        Gson gson = new Gson();
        // The column holds a JSON array such as [3,5,9]; a null column gives a null array, which
        // both contains methods treat as no match.
        this.billItemIds = gson.fromJson(voucherRuleDao.billItemIds, int[].class);
        this.itemCount = voucherRuleDao.itemCount;
    }

    /**
     * Returns true on the first id that is found; a null or empty list on either side gives false.
     */
    public boolean contains(List<Integer> itemIds) {
        if(itemIds == null) {
            return false;
        }
        if (itemIds.size() == 0) {
            return false;
        }
        if (this.billItemIds == null || this.billItemIds.length == 0) {
            return false;
        }
        // binarySearch needs sorted input, so the field itself is sorted in place first; for
        // example [9,3,5] becomes [3,5,9], and searching 5 then finds index 1.
        Arrays.sort(billItemIds);
        for (int id : itemIds) {
            int idx = Arrays.binarySearch(this.billItemIds, id);
            if (idx >= 0) {
                return true;
            }
        }
        return false;
    }

    public boolean contains(int itemId) {
        if (this.billItemIds == null || this.billItemIds.length == 0) {
            return false;
        }
        // Same in-place sort as above, so the array stays sorted across later calls.
        Arrays.sort(billItemIds);
        int idx = Arrays.binarySearch(this.billItemIds, itemId);
        if (idx < 0) {
            return false;
        }
        return true;
    }
}
