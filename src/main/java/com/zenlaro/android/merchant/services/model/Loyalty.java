/*
 * Gson-mapped loyalty card with its merchant, tier list, sharing details and display text.
 * @SerializedName keeps the server's PascalCase keys, except merchant, which is lowercase. Dates
 * arrive as raw strings, and only the user modified date has a parser, getDateTime.
 */
package com.zenlaro.android.merchant.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.base.util.MiscUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Loyalty implements Serializable {

    @SerializedName("Id")
    @Expose
    public long id;

    @SerializedName("CustomerLoyaltyCardId")
    @Expose
    public long customerLoyaltyCardId;

    @SerializedName("Assigned")
    @Expose
    public boolean assigned;

    /**
     * The Java field name is capitalised, unlike its siblings, so readers must refer to it as
     * ImageUrl.
     */
    @SerializedName("ImageUrl")
    @Expose
    public String ImageUrl;

    @SerializedName("BackgroundColour")
    @Expose
    public String backgroundColour;

    @SerializedName("EndDate")
    @Expose
    public String endDate;

    @SerializedName("Type")
    @Expose
    public int type;

    @SerializedName("MerchantWebLink")
    @Expose
    public String merchantWebLink;

    @SerializedName("MessageStatus")
    @Expose
    public int messageStatus;

    /**
     * Holds voucher links for each tier. currentTier, maxTier and remainingTier are separate
     * server values and are not derived from this list here.
     */
    @SerializedName("Tiers")
    @Expose
    public List<Tiers> tiers;

    @SerializedName("ThumbnailUrlLandscape")
    @Expose
    public String thumbnailUrlLandscape;

    @SerializedName("ShowInMerchantFinder")
    @Expose
    public boolean showInMerchantFinder;

    @SerializedName("CurrentTier")
    @Expose
    public int currentTier;

    @SerializedName("MerchantAppLink")
    @Expose
    public String merchantAppLink;

    @SerializedName("GetText")
    @Expose
    public String getText;

    @SerializedName("SpendText")
    @Expose
    public String spendText;

    @SerializedName("UserCreatedDate")
    @Expose
    public String userCreatedDate;

    @SerializedName("UserState")
    @Expose
    public int userState;

    @SerializedName("Share")
    @Expose
    public Share share;

    @SerializedName("MaxTier")
    @Expose
    public int maxTier;

    @SerializedName("UserModifiedDate")
    @Expose
    public String userModifiedDate;

    @SerializedName("RemainingTier")
    @Expose
    public int remainingTier;

    @SerializedName("ThumbnailUrl")
    @Expose
    public String thumbnailUrl;

    @SerializedName("Description")
    @Expose
    public String description;

    @SerializedName("ValidTillText")
    @Expose
    public String validTillText;

    @SerializedName("IsGroupLoyaltyCard")
    @Expose
    public boolean isGroupLoyaltyCard;

    @SerializedName("TermsConditions")
    @Expose
    public String termsConditions;

    @SerializedName("merchant")
    @Expose
    public Merchant merchant;

    @SerializedName("VoucherMessage")
    @Expose
    public String voucherMessage;

    /**
     * Returns null for a null userModifiedDate without calling the parser. Otherwise
     * MiscUtil.parseDate applies a fixed pattern in which Z is quoted literal text, not a zone
     * offset. Only strings of exactly that shape fit the pattern, with three millisecond digits
     * and a trailing Z.
     */
    public Date getDateTime() {

        return userModifiedDate == null ? null : MiscUtil.parseDate(userModifiedDate, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }
}
