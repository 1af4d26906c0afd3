/*
 * ORMLite table row for a voucher rule, holding the same data as VoucherItemsModel but with the
 * category as its int id and the bill item ids as JSON text. Each of the two classes has a
 * constructor that builds it from the other.
 */
package com.zenlaro.android.merchant.model.dao;

import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zenlaro.android.merchant.model.VoucherItemsModel;

import java.io.Serializable;

@DatabaseTable(tableName = "voucherRuleDao")
public class VoucherRuleDao implements Serializable {

    /**
     * Generated by the database when the row is inserted.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    public int id;
    /**
     * Links the rule to its voucher; the column may not be null.
     */
    @DatabaseField(columnName = "voucherModel_id", canBeNull = false)
    public long voucherId;
    @DatabaseField(columnName = "category")
    public int category;
    @DatabaseField(columnName = "type")
    public int inventoryType;
    @DatabaseField(columnName = "billItemIds")
    public String billItemIds;
    @DatabaseField(columnName = "itemCount")
    public int itemCount;

    public VoucherRuleDao() {
    }

    public VoucherRuleDao(VoucherItemsModel voucherItemsModel) {
        this.id = voucherItemsModel.id;
        this.inventoryType = voucherItemsModel.inventoryType;
        this.voucherId = voucherItemsModel.voucherId;
        Gson gson = new Gson();
        // Writes the array as JSON text such as [3,5,9]; a null array is stored as the text null.
        this.billItemIds = gson.toJson(voucherItemsModel.billItemIds);
        this.itemCount = voucherItemsModel.itemCount;
        // The model's category must be non-null here, or this line throws.
        this.category = voucherItemsModel.category.getId();
    }
}
