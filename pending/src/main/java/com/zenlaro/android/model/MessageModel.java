/*
 * Describes one message both as an ORMLite row in messagemodel and as a Gson-mapped object, with
 * public fields accessed directly instead of through accessors. Each field with @Expose also
 * carries a @SerializedName equal to its column constant, so JSON keys and column names match.
 * Messages sort by MessageId through compareTo.
 */
package com.zenlaro.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = "messagemodel")
public class MessageModel implements Comparable<MessageModel> {

    public static final String FIELD_ID = "MessageId";
    public static final String FIELD_USER_MSISDN = "UserMsisdn";
    public static final String FIELD_MERCHANT_VOUCHER_ID = "MerchantVoucherId";
    public static final String FIELD_MESSAGE_STATUS = "MessageStatus";
    public static final String FIELD_CAMPAIGN_TYPE = "CampaignType";
    public static final String FIELD_CAMPAIGN_ID = "CampaignId";
    public static final String FIELD_CAMPAIGN_MESSAGE_ID = "CampaignMessageId";
    public static final String FIELD_SUBJECT = "Subject";
    public static final String FIELD_DETAIL = "Detail";
    public static final String FIELD_START_UTC_DATE = "StartUTCDate";
    public static final String FIELD_END_UTC_DATE = "EndUTCDate";
    public static final String FIELD_DEFAULT_SCREEN_SIZE_ID = "DefaultScreenSizeId";
    public static final String FIELD_LAST_SYNC_DATE = "LastSyncDate";
    public static final String FIELD_MESSAGE_ATTACHMENT_LOCAL_URI = "MessageAttachmentLocalUri";
    public static final String FIELD_DESCRIPTION = "Description";
    public static final String FIELD_DEVICE_MESSAGE_CREATED_UTC_DATE = "DeviceMessageCreatedUTCDate";
    public static final String FIELD_UPDATED_TO_SOURCE = "UpdatedToSource";

    /**
     * MessageId is the primary key and is not generated, so the value comes from the caller or
     * from the JSON. ORMLite rejects creating a second row with the same id, while createOrUpdate
     * replaces the existing row.
     */
    @DatabaseField(columnName = FIELD_ID, id = true)
    @SerializedName(FIELD_ID)
    @Expose
    public long MessageId;

    @DatabaseField(columnName = FIELD_USER_MSISDN)
    public String UserMsisdn;

    @DatabaseField(columnName = FIELD_MERCHANT_VOUCHER_ID)
    @SerializedName(FIELD_MERCHANT_VOUCHER_ID)
    @Expose
    public int MerchantVoucherId;

    @DatabaseField(columnName = FIELD_MESSAGE_STATUS)
    @SerializedName(FIELD_MESSAGE_STATUS)
    @Expose
    public int MessageStatus;

    @DatabaseField(columnName = FIELD_CAMPAIGN_TYPE)
    @SerializedName(FIELD_CAMPAIGN_TYPE)
    @Expose
    public int CampaignType;

    @DatabaseField(columnName = FIELD_CAMPAIGN_ID)
    @SerializedName(FIELD_CAMPAIGN_ID)
    @Expose
    public int CampaignId;

    @DatabaseField(columnName = FIELD_CAMPAIGN_MESSAGE_ID)
    @SerializedName(FIELD_CAMPAIGN_MESSAGE_ID)
    @Expose
    public int CampaignMessageId;

    @DatabaseField(columnName = FIELD_SUBJECT)
    @SerializedName(FIELD_SUBJECT)
    @Expose
    public String Subject;

    @DatabaseField(columnName = FIELD_DETAIL)
    @SerializedName(FIELD_DETAIL)
    @Expose
    public String Detail;

    @DatabaseField(columnName = FIELD_START_UTC_DATE)
    @SerializedName(FIELD_START_UTC_DATE)
    @Expose
    public Date StartUTCDate;

    @DatabaseField(columnName = FIELD_END_UTC_DATE)
    @SerializedName(FIELD_END_UTC_DATE)
    @Expose
    public Date EndUTCDate;

    @DatabaseField(columnName = FIELD_DEFAULT_SCREEN_SIZE_ID)
    public int DefaultScreenSizeId;

    @DatabaseField(columnName = FIELD_DESCRIPTION)
    @SerializedName(FIELD_DESCRIPTION)
    @Expose
    public String Description;

    @DatabaseField(columnName = FIELD_DEVICE_MESSAGE_CREATED_UTC_DATE)
    @SerializedName(FIELD_DEVICE_MESSAGE_CREATED_UTC_DATE)
    @Expose
    public Date DeviceMessageCreatedUTCDate;

    @DatabaseField(columnName = FIELD_LAST_SYNC_DATE)
    public Date LastSyncDate;

    @DatabaseField(columnName = FIELD_MESSAGE_ATTACHMENT_LOCAL_URI)
    @SerializedName(FIELD_MESSAGE_ATTACHMENT_LOCAL_URI)
    @Expose
    public String MessageAttachmentLocalUri;

    @DatabaseField(columnName = FIELD_UPDATED_TO_SOURCE)
    @SerializedName(FIELD_UPDATED_TO_SOURCE)
    @Expose
    public boolean UpdatedToSource;

    public MessageVoucherMetaDataModel VoucherMetaData;

    /**
     * Orders messages by ascending MessageId; messages with the same MessageId compare as equal.
     */
    @Override
    public int compareTo(MessageModel another) {
        if (this.MessageId == another.MessageId) {
            return 0;
        } else {
            // Comparing instead of subtracting keeps the sign correct for any two long ids. For
            // ids 5 and 9 this returns -1, so message 5 sorts first.
            return this.MessageId < another.MessageId ? -1 : 1;
        }
    }
}
