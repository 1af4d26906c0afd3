/*
 * Gson-mapped voucher covering amounts, validity dates, sharing, image URLs, merchant links, state
 * flags and optional gift metadata. Dates stay raw strings, and only userModifiedDate is parsed,
 * by getDateTime. Most keys are PascalCase, but isTemplate, isUnread and merchant are not, so a
 * renamed key must match the server exactly.
 */
package com.zenlaro.android.merchant.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.base.util.MiscUtil;

import java.io.Serializable;
import java.util.Date;

import javax.annotation.Nullable;

public class Voucher implements Serializable {

    @SerializedName("Id")
    @Expose
    public long id;

    @SerializedName("CustomerVoucherId")
    @Expose
    public long customerVoucherId;

    @SerializedName("InitialAmount")
    @Expose
    public int initialAmount;

    @SerializedName("EndDate")
    @Expose
    public String endDate;

    @SerializedName("Amount")
    @Expose
    public int amount;

    @SerializedName("AmountType")
    @Expose
    public int amountType;

    @SerializedName("ShowInMerchantFinder")
    @Expose
    public boolean showInMerchantFinder;

    @SerializedName("UseVoucherAmountInImage")
    @Expose
    public boolean useVoucherAmountInImage;

    @SerializedName("ShareUrl")
    @Expose
    public String shareUrl;

    @SerializedName("isTemplate")
    @Expose
    public boolean isTemplate;

    @SerializedName("ShareTitle")
    @Expose
    public String shareTitle;

    @SerializedName("UserModifiedDate")
    @Expose
    public String userModifiedDate;

    @SerializedName("ThumbnailUrl")
    @Expose
    public String thumbnailUrl;

    @SerializedName("StartDate")
    @Expose
    public String startDate;

    @SerializedName("Description")
    @Expose
    public String description;

    @SerializedName("VoucherUrl")
    @Expose
    public String voucherUrl;

    @SerializedName("TermsConditions")
    @Expose
    public String termsConditions;

    @SerializedName("MerchantAppLink")
    @Expose
    public String merchantAppLink;

    @SerializedName("isUnread")
    @Expose
    public boolean isUnread;

    @SerializedName("ShareText")
    @Expose
    public String shareText;

    @SerializedName("UserState")
    @Expose
    public int userState;

    @SerializedName("merchant")
    @Expose
    public Merchant merchant;

    @SerializedName("MerchantWebLink")
    @Expose
    public String merchantWebLink;

    @SerializedName("VoucherType")
    @Expose
    public int voucherType;

    @SerializedName("MessageStatus")
    @Expose
    public int messageStatus;

    @SerializedName("IsShareable")
    @Expose
    public boolean isShareable;

    /**
     * There are three separate nullable URL fields, and none falls back to another here. Readers
     * must choose one and check it for null.
     */
    @SerializedName("LandscapeImageUrl")
    @Expose
    @Nullable
    public String landscapeImageUrl;

    @SerializedName("LandscapeUrl")
    @Expose
    @Nullable
    public String landscapeUrl;

    @SerializedName("DetailViewUrl")
    @Expose
    @Nullable
    public String detailViewUrl;

    @SerializedName("IsItemised")
    @Expose
    public boolean isItemised;

    @SerializedName("IsGroupVoucher")
    @Expose
    public boolean isGroupVoucher;

    @SerializedName("RedemptionType")
    @Expose
    @Nullable
    public int redemptionType;

    @SerializedName("VoucherCategory")
    @Expose
    @Nullable
    public int voucherCategory;

    @SerializedName("IsShared")
    @Expose
    @Nullable
    public boolean isShared;

    /**
     * Null when its key is absent, so check it before reading sender, receiver or message fields.
     */
    @SerializedName("VoucherMetadata")
    @Expose
    @Nullable
    public VoucherMetadata voucherMetadata;


    /**
     * Parses the same way as Loyalty.getDateTime. A null userModifiedDate returns null; otherwise
     * MiscUtil.parseDate applies the fixed millisecond pattern ending in a literal Z.
     */
    public Date getDateTime() {

        return userModifiedDate == null ? null : MiscUtil.parseDate(userModifiedDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }
}
