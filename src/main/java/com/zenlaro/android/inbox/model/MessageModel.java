/*
 * An inbox message that is stored as an ORMLite row and read from and written to JSON through
 * Gson. Each FIELD_ constant serves as both the column name and the JSON key, so repository
 * queries and the wire format use the same strings. DefaultScreenSizeId, LastSyncDate and
 * UserMsisdn carry only a database annotation, with no Gson annotation. VoucherMetaData is not a
 * column and is filled from a separate table keyed by the same MessageId.
 */
package com.zenlaro.android.inbox.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "messagemodel")
public class MessageModel implements Comparable<MessageModel> {
    public static final String FIELD_ID = "MessageId";
    public static final String FIELD_MERCHANT_VOUCHER_ID = "MerchantVoucherId";
    public static final String FIELD_MESSAGE_ATTACHMENT_LOCAL_URI = "MessageAttachmentLocalUri";
    public static final String FIELD_SUBJECT = "Subject";
    public static final String FIELD_DESCRIPTION = "Description";
    public static final String FIELD_DETAIL = "Detail";
    public static final String FIELD_DEVICE_MESSAGE_CREATED_UTC_DATE = "DeviceMessageCreatedUTCDate";
    public static final String FIELD_START_UTC_DATE = "StartUTCDate";
    public static final String FIELD_END_UTC_DATE = "EndUTCDate";
    public static final String FIELD_USER_MSISDN = "UserMsisdn";
    public static final String FIELD_UPDATED_TO_SOURCE = "UpdatedToSource";
    public static final String FIELD_LAST_SYNC_DATE = "LastSyncDate";
    public static final String FIELD_DEFAULT_SCREEN_SIZE_ID = "DefaultScreenSizeId";
    public static final String FIELD_MESSAGE_STATUS = "MessageStatus";
    public static final String FIELD_CAMPAIGN_MESSAGE_ID = "CampaignMessageId";
    public static final String FIELD_CAMPAIGN_TYPE = "CampaignType";
    public static final String FIELD_CAMPAIGN_ID = "CampaignId";


    /**
     * Primary key supplied by the data itself rather than generated, so createOrUpdate inserts a
     * new row or overwrites the row with this id.
     */
    @Expose
    @SerializedName(FIELD_ID)
    @DatabaseField(columnName = FIELD_ID, id = true)
    public long MessageId;

    @Expose
    @SerializedName(FIELD_MERCHANT_VOUCHER_ID)
    @DatabaseField(columnName = FIELD_MERCHANT_VOUCHER_ID)
    public int MerchantVoucherId;

    @Expose
    @SerializedName(FIELD_MESSAGE_ATTACHMENT_LOCAL_URI)
    @DatabaseField(columnName = FIELD_MESSAGE_ATTACHMENT_LOCAL_URI)
    public String MessageAttachmentLocalUri;

    @Expose
    @SerializedName(FIELD_SUBJECT)
    @DatabaseField(columnName = FIELD_SUBJECT)
    public String Subject;

    @Expose
    @SerializedName(FIELD_DESCRIPTION)
    @DatabaseField(columnName = FIELD_DESCRIPTION)
    public String Description;

    @Expose
    @SerializedName(FIELD_DETAIL)
    @DatabaseField(columnName = FIELD_DETAIL)
    public String Detail;

    @Expose
    @SerializedName(FIELD_DEVICE_MESSAGE_CREATED_UTC_DATE)
    @DatabaseField(columnName = FIELD_DEVICE_MESSAGE_CREATED_UTC_DATE)
    public Date DeviceMessageCreatedUTCDate;

    @Expose
    @SerializedName(FIELD_START_UTC_DATE)
    @DatabaseField(columnName = FIELD_START_UTC_DATE)
    public Date StartUTCDate;

    @Expose
    @SerializedName(FIELD_END_UTC_DATE)
    @DatabaseField(columnName = FIELD_END_UTC_DATE)
    public Date EndUTCDate;

    /**
     * No Gson annotation, so only the database holds this column.
     */
    @DatabaseField(columnName = FIELD_DEFAULT_SCREEN_SIZE_ID)
    public int DefaultScreenSizeId;

    /**
     * The repository sets this to false on soft delete, and get(boolean) filters on it.
     */
    @Expose
    @SerializedName(FIELD_UPDATED_TO_SOURCE)
    @DatabaseField(columnName = FIELD_UPDATED_TO_SOURCE)
    public boolean UpdatedToSource;

    /**
     * Overwritten with the current time on every repository save, so it records the last local
     * write rather than a value from JSON.
     */
    @DatabaseField(columnName = FIELD_LAST_SYNC_DATE)
    public Date LastSyncDate;

    //Not in DTO but in inbox table
    @DatabaseField(columnName = FIELD_USER_MSISDN)
    public String UserMsisdn;

    /**
     * Holds a MessageStateEnum id; the repository treats the Deleted id as removed and the
     * Retrieved id as unread.
     */
    @Expose
    @SerializedName(FIELD_MESSAGE_STATUS)
    @DatabaseField(columnName = FIELD_MESSAGE_STATUS)
    public int MessageStatus;

    @Expose
    @SerializedName(FIELD_CAMPAIGN_MESSAGE_ID)
    @DatabaseField(columnName = FIELD_CAMPAIGN_MESSAGE_ID)
    public int CampaignMessageId;

    @Expose
    @SerializedName(FIELD_CAMPAIGN_TYPE)
    @DatabaseField(columnName = FIELD_CAMPAIGN_TYPE)
    public int CampaignType;

    @Expose
    @SerializedName(FIELD_CAMPAIGN_ID)
    @DatabaseField(columnName = FIELD_CAMPAIGN_ID)
    public int CampaignId;

    /**
     * No annotations, so this has no column of its own; the repository loads it from the meta data
     * table by MessageId.
     */
    public MessageVoucherMetaDataModel VoucherMetaData;

    /**
     * Orders messages by ascending MessageId; messages with the same MessageId compare as equal.
     */
    @Override
    public int compareTo(MessageModel another) {
        if (this.MessageId == another.MessageId) {
            return 0;
        } else {
            // Returns -1 or 1 instead of subtracting, because the difference of two longs cast to
            // int can overflow and flip the sign: 5 vs 3 gives 1, 3 vs 5 gives -1.
            return this.MessageId < another.MessageId ? -1 : 1;
        }
    }
}
