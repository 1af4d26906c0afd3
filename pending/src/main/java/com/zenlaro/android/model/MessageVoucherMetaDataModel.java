/*
 * Stores the voucher details attached to a message as an ORMLite row in
 * messagevouchermetadatamodel. Amounts and the discount are held as integers and read through
 * public fields.
 */
package com.zenlaro.android.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "messagevouchermetadatamodel")
public class MessageVoucherMetaDataModel extends BaseMetaDataModel {

    public static final String FIELD_ID = "MessageId";
    public static final String FIELD_TITLE = "Title";
    public static final String FIELD_MIN_AMOUNT = "MinAmount";
    public static final String FIELD_MAX_AMOUNT = "MaxAmount";
    public static final String FIELD_IS_SHAREABLE = "IsShareable";
    public static final String FIELD_DISCOUNT_AMOUNT_TYPE = "DiscountAmountType";
    public static final String FIELD_DISCOUNT_VALUE = "DiscountValue";
    public static final String FIELD_TEXT = "Text";
    public static final String FIELD_EXPIRY_DATE = "ExpiryDate";
    public static final String FIELD_URL = "Url";
    public static final String FIELD_SHAREABLE_TYPE = "ShareableType";
    public static final String FIELD_CAMPAIGN_ID = "CampaignId";
    public static final String FIELD_MERCHANT_NAME = "MerchantName";

    /**
     * Keyed by a non-generated MessageId under the same column name as MessageModel's key, so each
     * message id has at most one metadata row.
     */
    @DatabaseField(columnName = FIELD_ID, id = true)
    public long MessageId;

    @DatabaseField(columnName = FIELD_TITLE)
    public String Title;

    @DatabaseField(columnName = FIELD_MIN_AMOUNT)
    public int MinAmount;

    @DatabaseField(columnName = FIELD_MAX_AMOUNT)
    public int MaxAmount;

    @DatabaseField(columnName = FIELD_IS_SHAREABLE)
    public boolean IsShareable;

    @DatabaseField(columnName = FIELD_DISCOUNT_AMOUNT_TYPE)
    public int DiscountAmountType;

    /**
     * DiscountValue is held in hundredths, as getDiscountAmount shows.
     */
    @DatabaseField(columnName = FIELD_DISCOUNT_VALUE)
    public int DiscountValue;

    @DatabaseField(columnName = FIELD_TEXT)
    public String Text;

    @DatabaseField(columnName = FIELD_EXPIRY_DATE)
    public Date ExpiryDate;

    @DatabaseField(columnName = FIELD_URL)
    public String Url;

    @DatabaseField(columnName = FIELD_SHAREABLE_TYPE)
    public int ShareableType;

    @DatabaseField(columnName = FIELD_CAMPAIGN_ID)
    public int CampaignId;

    @DatabaseField(columnName = FIELD_MERCHANT_NAME)
    public String MerchantName;

    // region Properties
    public double getDiscountAmount(){
        // Dividing by 100.0 instead of 100 keeps the fraction: a DiscountValue of 1250 gives 12.5,
        // where integer division would give 12.
        return DiscountValue / 100.0;
    }

    // end region
}
