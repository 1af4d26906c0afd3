/*
 * Gson-mapped record of one transaction in the web history. It holds amounts, tip, discounts,
 * split-bill counts, loyalty, reward and voucher details, status flags and error text. Gson fills
 * each field from the JSON key named in its SerializedName. A key missing from the response leaves
 * an int or double at 0, a boolean at false, and a string, list or array at null. The class has
 * only getters, so a parsed instance can change only through the lists its getters return.
 */
package com.zenlaro.android.history.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * LoyaltyCardList, Rewards and RedeemedVouchers also implement Serializable, so those typed lists
 * can be serialized along with this object.
 */
public class WebHistory implements Serializable {

    /**
     * Image Url of the WebHistory.
     */
    @Expose
    @SerializedName("ImageUrl")
    private String imageUrl;

    /**
     * Order Id the WebHistory.
     */
    @Expose
    @SerializedName("OrderId")
    private int orderId;

    /**
     * Order Amount For Web History
     */
    @Expose
    @SerializedName("Amount")
    private double amount;


    /**
     * Payment Status
     */
    @Expose
    @SerializedName("PaymentStatus")
    private int paymentStatus;

    /**
     * ZapperId
     */
    @Expose
    @SerializedName("ZapperId")
    private String zapperId;

    /**
     * PayTo
     */
    @Expose
    @SerializedName("PayTo")
    private String payTo;

    /**
     * Invoice Amount
     */
    @Expose
    @SerializedName("InvoicedAmount")
    private double invoicedAmount;

    /**
     * Tip Amount
     */
    @Expose
    @SerializedName("Tip")
    private double tip;

    /**
     * Tip Percentage
     */
    @Expose
    @SerializedName("TipPercentage")
    private double tipPercentage;

    /**
     * Payment Method Name
     */
    @Expose
    @SerializedName("PaymentMethod")
    private String paymentMethod;

    /**
     * Transaction Date
     */
    @Expose
    @SerializedName("TransactionDate")
    private String transactionDate;

    /**
     * Zapper Discount Amount
     */
    @Expose
    @SerializedName("ZapperDiscount")
    private double zapperDiscount;

    /**
     * Currency Symbol
     */
    @Expose
    @SerializedName("CurrencySymbol")
    private String currencySymbol;

    /**
     * Customer loyality card Id
     */
    @Expose
    @SerializedName("CustomerLoyaltyCardId")
    private int customerLoyaltyCardId;

    /**
     * Voucher Amount.
     */
    @Expose
    @SerializedName("VoucherAmount")
    private double voucherAmount;

    /**
     * Voucher Count
     */
    @Expose
    @SerializedName("VoucherCount")
    private int voucherCount;

    /**
     * Loyality card List
     */
    @Expose
    @SerializedName("LoyaltyCardList")
    private List<LoyaltyCardList> loyaltyCardList;

    /**
     * MerchantDiscountsEarnedAmount
     */
    @Expose
    @SerializedName("MerchantDiscountsEarnedAmount")
    private double merchantDiscountsEarnedAmount;

    /**
     * Split Bill Type
     */
    @Expose
    @SerializedName("SplitType")
    private int splitType;

    /**
     * Split By Count
     */
    @Expose
    @SerializedName("SplitByCount")
    private int splitByCount;

    /**
     * Split for Count
     */
    @Expose
    @SerializedName("SplitForCount")
    private int splitForCount;

    /**
     * Split Bill Amount
     */
    @Expose
    @SerializedName("SplitBillAmount")
    private double splitBillAmount;

    /**
     * Has Bill RawData
     */
    @Expose
    @SerializedName("HasBillRawData")
    private boolean hasBillRawData;

    /**
     * Fee Amount
     */
    @Expose
    @SerializedName("FeeAmount")
    private double feeAmount;

    /**
     * AdditionalMessageList
     */
    @Expose
    @SerializedName("AdditionalMessageList")
    private List[] additionalMessageList;

    /**
     * Processed Currency Symbol
     */
    @Expose
    @SerializedName("ProcessedCurrencySymbol")
    private String processedCurrencySymbol;

    /**
     * Transaction Completed or not
     */
    @Expose
    @SerializedName("Completed")
    private boolean completed;

    /**
     * Merchant Id
     */
    @Expose
    @SerializedName("MerchantId")
    private int merchantId;

    /**
     * Original Bill Amount
     */
    @Expose
    @SerializedName("OriginalBillAmount")
    private double originalBillAmount;

    /**
     * Unlike OrderId, the client order id is kept as a string, so whatever format the server sends
     * is preserved.
     */
    @Expose
    @SerializedName("ClientOrderId")
    private String clientOrderId;

    /**
     * The JSON key repeats the word Error. The SerializedName must match the server key exactly,
     * or Gson leaves this field null.
     */
    @Expose
    @SerializedName("ErrorErrorDescriptionId")
    private String errorErrorDescriptionId;

    @Expose
    @SerializedName("ErrorDescription")
    private String errorDescription;

    /**
     * Reads false both when the server sends false and when the key is missing.
     */
    @Expose
    @SerializedName("CustomerPaysFee")
    private boolean customerPaysFee;


    /**
     * Free-text reference, null when the response omits it.
     */
    @Expose
    @SerializedName("Reference")
    private String reference;

    /**
     * Rewards List.
     */
    @Expose
    @SerializedName("Rewards")
    private List<Rewards> rewards;

    /**
     * List Of redeemedVouchers.
     */
    @Expose
    @SerializedName("RedeemedVouchers")
    private List<RedeemedVouchers> redeemedVouchers;

    /**
     * Gets the Image of the history
     * @return
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Get the Order Id of the History
     * @return
     */
    public int getOrderId() {
        return orderId;
    }

    /**
     * Get the Order Amount For Web History
     * @return
     */
    public double getAmount() {
        return amount;
    }

    /**
     * Get the Payment Status
     * @return
     */
    public int getPaymentStatus() {
        return paymentStatus;
    }

    /**
     * Get the Zapper Id
     *
     * @return
     */
    public String getZapperId() {
        return zapperId;
    }

    /**
     * Get the PayTo
     *
     * @return
     */
    public String getPayTo() {
        return payTo;
    }

    /**
     * Invoiced, tip, discount, voucher and fee amounts are kept separately. Nothing here adds them
     * up or checks them against Amount or OriginalBillAmount.
     */
    public double getInvoicedAmount() {
        return invoicedAmount;
    }

    public double getTip() {
        return tip;
    }

    public double getTipPercentage() {
        return tipPercentage;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public double getZapperDiscount() {
        return zapperDiscount;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public int getCustomerLoyaltyCardId() {
        return customerLoyaltyCardId;
    }

    public double getVoucherAmount() {
        return voucherAmount;
    }

    public int getVoucherCount() {
        return voucherCount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller alter this record;
     * null when the response has no LoyaltyCardList.
     */
    public List<LoyaltyCardList> getLoyaltyCardList() {
        return loyaltyCardList;
    }

    public double getMerchantDiscountsEarnedAmount() {
        return merchantDiscountsEarnedAmount;
    }

    /**
     * The split getters only pass on the server values. No link between split type, the two counts
     * and SplitBillAmount is checked here.
     */
    public int getSplitByCount() {
        return splitByCount;
    }

    public int getSplitType() {
        return splitType;
    }

    public int getSplitForCount() {
        return splitForCount;
    }

    public double getSplitBillAmount() {
        return splitBillAmount;
    }

    /**
     * Named in the bean style for a boolean field called hasBillRawData, which gives the doubled
     * "isHas" prefix.
     */
    public boolean isHasBillRawData() {
        return hasBillRawData;
    }

    public double getFeeAmount() {
        return feeAmount;
    }

    /**
     * A raw List array. Gson fills each element from a nested JSON array with untyped values:
     * numbers become Double and objects become maps.
     */
    public List[] getAdditionalMessageList() {
        return additionalMessageList;
    }

    public String getProcessedCurrencySymbol() {
        return processedCurrencySymbol;
    }

    public boolean isCompleted() {
        return completed;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public double getOriginalBillAmount() {
        return originalBillAmount;
    }

    public String getClientOrderId() {
        return clientOrderId;
    }

    public String getErrorErrorDescriptionId() {
        return errorErrorDescriptionId;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    /**
     * A boolean getter with a get prefix, unlike isCompleted and isHasBillRawData, so tools that
     * expect the is-prefix for booleans will not find it.
     */
    public boolean getCustomerPaysFee() {
        return customerPaysFee;
    }

    public String getReference() {
        return reference;
    }

    /**
     * Get the List Of Rewards.
     *
     * @return
     */
    public List<Rewards> getRewards() {
        // Same list instance as the one stored; null when the Rewards key is missing.
        return rewards;
    }

    /**
     * Get the List Of Vouchers used.
     *
     * @return
     */
    public List<RedeemedVouchers> getRedeemedVouchers() {
        // Same list instance as the one stored; null when the RedeemedVouchers key is missing.
        return redeemedVouchers;
    }

}
