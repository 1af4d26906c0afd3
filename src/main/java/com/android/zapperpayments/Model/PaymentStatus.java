/*
 * Holds the state of one payment as Gson reads it from JSON, with each field bound to a
 * capitalised key by @SerializedName and exposed through plain getters and setters. Besides the
 * raw data, isFinalised turns the numeric status id into a yes or no answer by comparing it with
 * the SUCCESS and FAIL ids of PaymentStatusEnum. Implementing Serializable lets the whole object
 * be written with Java serialisation, provided the nested lists and objects it holds are
 * serialisable too.
 */
package com.android.zapperpayments.Model;

import com.android.zapperpayments.Enum.PaymentStatusEnum;
import com.android.zapperpayments.Model.response.Instruction;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PaymentStatus implements Serializable {
    /**
     * The constructor does not set this field, so an object built in code keeps it null until Gson
     * fills it from the PaymentRequestResult key; it has a getter but no setter.
     */
    @SerializedName("PaymentRequestResult")
    private PaymentRequestResult paymentRequestResult;
    public PaymentRequestResult getPaymentRequestResult() {
        return paymentRequestResult;
    }

    @SerializedName("ClientOrderId")
    private String clientOrderId;

    @SerializedName("ZapperId")
    private String zapperId;

    /**
     * Raw status number that isFinalised compares with PaymentStatusEnum ids; a JSON without this
     * key leaves it at 0.
     */
    @SerializedName("PaymentStatusId")
    private int paymentStatusId;

    /**
     * Lists are kept as parsed, in JSON order, and stay null when their key is absent, so callers
     * must check before iterating.
     */
    @SerializedName("AdditionalMessages")
    private List<String> additionalMessages;

    @SerializedName("ActionTiles")
    private List<ActionTiles> actionTiles;

    @SerializedName("Instructions")
    private List<Instruction> instructions;

    /**
     * Gson leaves missing primitive fields at their Java default, so a response without ErrorId
     * gives 0 here while errorDescription stays null.
     */
    @SerializedName("ErrorId")
    private int errorId;

    @SerializedName("ErrorDescription")
    private String errorDescription;

    /**
     * Nested objects are built by Gson from their own JSON objects and stay null when the key is
     * missing.
     */
    @SerializedName("OfflineConfirmation")
    private OfflinePaymentConfirmationResult offlineConfirmation;

    @SerializedName("PaymentMethod")
    private PaymentMethod paymentMethod;

    /**
     * Kept as a whole number next to currencyIsoCode; no scaling or rounding happens in this
     * class.
     */
    @SerializedName("Amount")
    private int amount;

    @SerializedName("CurrencyIsoCode")
    private String currencyIsoCode;

    /**
     * Stored as the raw text from the JSON; nothing here parses it into a date, so any format
     * check is up to the caller.
     */
    @SerializedName("LastModifiedUTCDate")
    private String lastModifiedUTCDate;

    /**
     * Read through isCompleted() and written through setCompleted(); this flag is separate from
     * isFinalised, which looks only at paymentStatusId.
     */
    @SerializedName("IsCompleted")
    private boolean isCompleted;

    @SerializedName("TotalVoucherCapAmount")
    private int totalVoucherCapAmount;

    /**
     * Sets every field except paymentRequestResult; lists and objects are stored by reference, so
     * later changes the caller makes to them show through this object.
     */
    public PaymentStatus(String clientOrderId, String zapperId, int paymentStatusId, List<String> additionalMessages,
                         List<ActionTiles> actionTiles, List<Instruction> instructions, int errorId,
                         String errorDescription, OfflinePaymentConfirmationResult offlineConfirmation,
                         PaymentMethod paymentMethod, int amount, String currencyIsoCode, String lastModifiedUTCDate,
                         boolean isCompleted, int totalVoucherCapAmount) {
        this.clientOrderId = clientOrderId;
        this.zapperId = zapperId;
        this.paymentStatusId = paymentStatusId;
        this.additionalMessages = additionalMessages;
        this.actionTiles = actionTiles;
        this.instructions = instructions;
        this.errorId = errorId;
        this.errorDescription = errorDescription;
        this.offlineConfirmation = offlineConfirmation;
        this.paymentMethod = paymentMethod;
        this.amount = amount;
        this.currencyIsoCode = currencyIsoCode;
        this.lastModifiedUTCDate = lastModifiedUTCDate;
        this.isCompleted = isCompleted;
        this.totalVoucherCapAmount = totalVoucherCapAmount;
    }

    public String getClientOrderId() {
        return clientOrderId;
    }

    public void setClientOrderId(String clientOrderId) {
        this.clientOrderId = clientOrderId;
    }

    public String getZapperId() { return zapperId; }

    public void setZapperId(String zapperId) { this.zapperId = zapperId; }

    public int getPaymentStatusId() { return paymentStatusId; }

    public void setPaymentStatusId(int paymentStatusId) { this.paymentStatusId = paymentStatusId; }

    public List<String> getAdditionalMessages() { return additionalMessages; }

    public void setAdditionalMessages(List<String> additionalMessages) {
        this.additionalMessages = additionalMessages;
    }

    public List<ActionTiles> getActionTiles() { return actionTiles; }

    public void setActionTiles(List<ActionTiles> actionTiles) { this.actionTiles = actionTiles; }

    public List<Instruction> getInstructions() { return instructions; }

    public void setInstructions(List<Instruction> instructions) { this.instructions = instructions; }

    public int getErrorId() { return errorId; }

    public void setErrorId(int errorId) { this.errorId = errorId; }

    public String getErrorDescription() { return errorDescription; }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public OfflinePaymentConfirmationResult getOfflineConfirmation() { return offlineConfirmation; }

    public void setOfflineConfirmation(OfflinePaymentConfirmationResult offlineConfirmation) {
        this.offlineConfirmation = offlineConfirmation;
    }

    public PaymentMethod getPaymentMethod() { return paymentMethod; }

    public void setPaymentMethod(PaymentMethod paymentMethod) { this.paymentMethod = paymentMethod; }

    public int getAmount() { return amount; }

    public void setAmount(int amount) { this.amount = amount; }

    public String getCurrencyIsoCode() { return currencyIsoCode; }

    public void setCurrencyIsoCode(String currencyIsoCode) {
        this.currencyIsoCode = currencyIsoCode;
    }

    public String getLastModifiedUTCDate() { return lastModifiedUTCDate; }

    public void setLastModifiedUTCDate(String lastModifiedUTCDate) {
        this.lastModifiedUTCDate = lastModifiedUTCDate;
    }

    public boolean isCompleted() { return isCompleted; }

    public void setCompleted(boolean completed) { isCompleted = completed; }

    /**
     * True only when paymentStatusId equals the id of PaymentStatusEnum.SUCCESS or of
     * PaymentStatusEnum.FAIL; every other id gives false, and isCompleted plays no part in the
     * answer.
     */
    public boolean isFinalised(){
        return getPaymentStatusId() == PaymentStatusEnum.SUCCESS.getId() ||
                getPaymentStatusId() == PaymentStatusEnum.FAIL.getId();
    }

    public int getTotalVoucherCapAmount() {
        return totalVoucherCapAmount;
    }

    public void setTotalVoucherCapAmount(int totalVoucherCapAmount) {
        this.totalVoucherCapAmount = totalVoucherCapAmount;
    }
}
