/*
 * Maps a voucher to a merchant as an OrmLite row. Because merchantId and voucherId form a unique
 * combination, each pair can be stored only once.
 */
package com.zenlaro.android.merchant.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Voucher to merchant mapping
 */
@DatabaseTable(tableName = "voucherMerchantModel")
public class VoucherMerchantModel implements Serializable {

    @DatabaseField(columnName = "id", generatedId = true)
    public int id;

    @DatabaseField(columnName = "merchantId", uniqueCombo = true)
    public Long merchantId;

    @DatabaseField(columnName = "voucherModel_id", uniqueCombo = true)
    public long voucherId;

    /**
     * This field is not a database column, so it is not saved with the row.
     */
    public VoucherModel voucherModel;
}
