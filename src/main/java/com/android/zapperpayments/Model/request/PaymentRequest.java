/*
 * Gson-bound payment body that nests Customer, PaymentMethod and PaymentData objects beside the
 * order, date, dynamic-data and code strings. The constructor sets every field, and paymentMethod
 * alone has a setter, so the method is the only part that can change on a built request. Java
 * serialization of the request works only if the nested objects' own classes are serializable too.
 */
package com.android.zapperpayments.Model.request;

import com.android.zapperpayments.Model.Customer;
import com.android.zapperpayments.Model.PaymentData;
import com.android.zapperpayments.Model.PaymentMethod;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of POST /api/v1/payments/pay. zapperCode is the scanned code, Base64 encoded.
 */
public class PaymentRequest implements Serializable {
    @SerializedName("ClientOrderId")
    private String clientOrderId;

    @SerializedName("PaymentMethod")
    private PaymentMethod paymentMethod;

    @SerializedName("Customer")
    private Customer customer;

    @SerializedName("PaymentData")
    private PaymentData paymentData;

    /**
     * Carried as opaque text; nothing here parses it.
     */
    @SerializedName("DynamicPaymentData")
    private String dynamicPaymentData;

    /**
     * Already formatted text, so the Date deserializer registered on Gson does not touch it.
     */
    @SerializedName("TransactionUTCDate")
    private String transactionUTCDate;

    @SerializedName("ZapperCode")
    private String zapperCode;

    public PaymentRequest(String clientOrderId, PaymentMethod paymentMethod, Customer customer, PaymentData paymentData,
                          String dynamicPaymentData, String transactionUTCDate, String zapperCode) {
        this.clientOrderId = clientOrderId;
        this.paymentMethod = paymentMethod;
        this.customer = customer;
        this.paymentData = paymentData;
        this.dynamicPaymentData = dynamicPaymentData;
        this.transactionUTCDate = transactionUTCDate;
        this.zapperCode = zapperCode;
    }

    public String getClientOrderId() {
        return clientOrderId;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    /**
     * Replaces the method in place while ClientOrderId and the other fields stay as built, so the
     * same order id goes out with the new method.
     */
    public void setPaymentMethod(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public Customer getCustomer() {
        return customer;
    }

    public PaymentData getPaymentData() {
        return paymentData;
    }

    public String getDynamicPaymentData() {
        return dynamicPaymentData;
    }

    public String getTransactionUTCDate() {
        return transactionUTCDate;
    }

    public String getZapperCode() {
        return zapperCode;
    }
}
