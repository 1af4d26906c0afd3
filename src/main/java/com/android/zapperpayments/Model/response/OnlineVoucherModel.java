/*
 * Describes one voucher as Gson reads it from JSON, with every field public, marked @Expose and
 * bound to a capitalised key. The class does not implement Serializable. The no-argument
 * constructor lets Gson create an instance before filling its fields, while the full constructor
 * sets all thirteen fields.
 */
package com.android.zapperpayments.Model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

public class OnlineVoucherModel {

    @SerializedName("Id")
    @Expose
    public long voucherId;

    @SerializedName("DisabledMessage")
    @Expose
    public String disabledMessage;

    @SerializedName("Status")
    @Expose
    public int status;

    @SerializedName("ImageUrl")
    @Expose
    public String imageUrl;

    @SerializedName("AmountType")
    @Expose
    public int amountType;

    @SerializedName("Amount")
    @Expose
    public int amount;

    @SerializedName("CapAmount")
    @Expose
    public int capAmount;

    @SerializedName("MinAmount")
    @Expose
    public int minAmount;

    @SerializedName("IsRedeemMultiple")
    @Expose
    public boolean isRedeemMultiple;

    @SerializedName("OrderIndex")
    @Expose
    public int orderIndex;

    @SerializedName("DisplayType")
    @Expose
    public int displayType;

    @SerializedName("IsEligibleOnSplit")
    @Expose
    public boolean isEligibleOnSplit;

    @SerializedName("LandscapeImageUrl")
    @Expose
    @Nullable
    public String landscapeImageUrl;


    public OnlineVoucherModel(){};

    /**
     * The parameters put status before disabledMessage, the reverse of the field order, so
     * positional arguments must follow this list and not the field declarations.
     */
    public OnlineVoucherModel( long voucherId, int status, String disabledMessage,String imageUrl,
                               int amountType, int amount, int capAmount, int minAmount,
                               boolean isRedeemMultiple,
                               int orderIndex, int displayType, boolean isEligibleOnSplit, String landscapeImageUrl ){
        this.voucherId = voucherId;
        this.disabledMessage = disabledMessage;
        this.status = status;
        this.imageUrl = imageUrl;
        this.amountType = amountType;
        this.amount = amount;
        this.capAmount = capAmount;
        this.minAmount = minAmount;
        this.isRedeemMultiple = isRedeemMultiple;
        this.orderIndex = orderIndex;
        this.displayType = displayType;
        this.isEligibleOnSplit = isEligibleOnSplit;
        this.landscapeImageUrl = landscapeImageUrl;
    }
}
