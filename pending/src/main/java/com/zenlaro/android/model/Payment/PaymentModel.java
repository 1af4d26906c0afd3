/*
 * Persists one payment as a row of the OrmLite-mapped "payments" table. The request, response and
 * merchant are kept as JSON text columns, beside the status, completion flag, payment method id
 * and a last-modified string. A caller stores the request either as a PaymentRequest, which Gson
 * serialises, or as raw JSON. Typed views are read back through lazy getters that parse the text
 * on first use and cache the result in fields that are not persisted. The client order id is
 * unique in the table and can be replaced with a newly generated GUID.
 */
package com.zenlaro.android.model.Payment;

import android.text.TextUtils;

import com.android.zapperpayments.Enum.PaymentStatusEnum;
import com.android.zapperpayments.Model.request.PaymentRequest;
import com.android.zapperpayments.Model.response.PaymentResponse;
import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zenlaro.android.model.merchant.responses.MerchantDetailResponse;

import java.io.Serializable;

import la.droid.lib.zapper.util.UUIDManager;

@DatabaseTable(tableName = "payments")
public class PaymentModel implements Serializable {

    /**
     * These constants name the columns in the annotations below, and are public so that code
     * outside this class can refer to the same column names.
     */
    public static final String FIELD_ID = "Id";
    public static final String FIELD_CLIENT_ORDER_ID = "clientOrderId";
    public static final String FIELD_PAYMENT_REQUEST = "paymentRequest";
    public static final String FIELD_PAYMENT_RESPONSE = "paymentResponse";
    public static final String FIELD_PAYMENT_MERCHANT = "paymentMerchant";
    public static final String FIELD_PAYMENT_STATUS = "paymentStatus";
    public static final String FIELD_PAYMENT_COMPLETED = "completed";
    public static final String FIELD_PAYMENT_METHOD_ID = "paymentMethodID";
    public static final String FIELD_LAST_MODIFIED_UTC_DATE = "lastModifiedUTCDate";

    /**
     * OrmLite assigns this value on insert, so it stays 0 on an object that has not been saved.
     */
    @DatabaseField(generatedId = true, columnName = FIELD_ID)
    private int id;
    /**
     * With unique set, the database rejects a second row that has the same order id.
     */
    @DatabaseField(columnName = FIELD_CLIENT_ORDER_ID, unique = true)
    private String clientOrderId;
    @DatabaseField(columnName = FIELD_PAYMENT_REQUEST)
    private String paymentRequest;
    @DatabaseField(columnName = FIELD_PAYMENT_RESPONSE)
    private String paymentResponse;
    @DatabaseField(columnName = FIELD_PAYMENT_MERCHANT)
    private String paymentMerchant;

    /**
     * Stored with OrmLite's default enum mapping, which uses the constant's name, so renaming an
     * enum constant affects rows that are already saved.
     */
    @DatabaseField(columnName = FIELD_PAYMENT_STATUS)
    private PaymentStatusEnum paymentStatus;
    @DatabaseField(columnName = FIELD_PAYMENT_COMPLETED)
    private boolean completed;
    @DatabaseField(columnName = FIELD_PAYMENT_METHOD_ID)
    private int paymentMethodID;
    @DatabaseField(columnName = FIELD_LAST_MODIFIED_UTC_DATE)
    private String lastModifiedUTCDate;

    // Lazily deserialized from the stored JSON columns
    private PaymentRequest paymentRequestModel = null;
    /**
     * None of the three caches carries a DatabaseField, so OrmLite never writes them. Once a cache
     * is filled it is returned as is, and setting new JSON through the setters does not reset it.
     */
    private MerchantDetailResponse merchantDetailResponse = null;
    private PaymentResponse paymentResponseModel = null;

    // Needed for OrmLite
    public PaymentModel() {
    }

    /**
     * The id is left for OrmLite to assign, while paymentResponse and lastModifiedUTCDate start as
     * null.
     */
    public PaymentModel(String orderID, String paymentRequest, String paymentMerchant, PaymentStatusEnum paymentStatus, boolean completed, int pmID) {
        this.clientOrderId = orderID;
        this.paymentRequest = paymentRequest;
        this.paymentMerchant = paymentMerchant;
        this.paymentStatus = paymentStatus;
        this.completed = completed;
        this.paymentMethodID = pmID;
    }

    public String getClientOrderId() {
        return clientOrderId;
    }

    public void setClientOrderId(String clientOrderId) {
        this.clientOrderId = clientOrderId;
    }

    public String getPaymentRequest() {
        return this.paymentRequest;
    }

    public String getPaymentMerchant() {
        return this.paymentMerchant;
    }

    public int getId() {
        return id;
    }

    /**
     * Serialises the request with a new Gson instance and passes the JSON to the String overload,
     * so both setters end up in the same column.
     */
    public void setPaymentRequest(PaymentRequest paymentRequest) {
        setPaymentRequest(new Gson().toJson(paymentRequest));
    }

    /**
     * Returns null when the stored JSON is null or empty. Otherwise it parses the JSON once with
     * Gson and returns that same object on later calls.
     */
    public PaymentRequest getPaymentRequestModel() {
        if (this.paymentRequest == null || TextUtils.isEmpty(this.paymentRequest))
            return null;
        if (paymentRequestModel == null) {
            paymentRequestModel = new Gson().fromJson(this.getPaymentRequest(), PaymentRequest.class);
        }
        return paymentRequestModel;
    }

    /**
     * Follows the same lazy pattern as getPaymentRequestModel, turning the merchant JSON into a
     * MerchantDetailResponse.
     */
    public MerchantDetailResponse getMerchantDetails() {
        if (this.paymentMerchant == null || TextUtils.isEmpty(this.paymentMerchant))
            return null;
        if (merchantDetailResponse == null) {
            merchantDetailResponse = new Gson().fromJson(this.getPaymentMerchant(), MerchantDetailResponse.class);
        }
        return merchantDetailResponse;
    }

    /**
     * Unlike the other two lazy getters, this one hands the raw string to a PaymentResponse
     * constructor instead of using Gson.
     */
    public PaymentResponse getPaymentResponseModel() {
        if (paymentResponse == null || TextUtils.isEmpty(paymentResponse))
            return null;
        if (paymentResponseModel == null) {
            paymentResponseModel = new PaymentResponse(paymentResponse);
        }
        return paymentResponseModel;
    }

    public void setPaymentRequest(String paymentRequest) {
        this.paymentRequest = paymentRequest;
    }

    public PaymentStatusEnum getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(PaymentStatusEnum paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    /**
     * Because the order id column is unique, a row saved again with a reused id is rejected; this
     * replaces the id with a new value from UUIDManager.
     */
    public void generateNewClientOrderID() {
        this.clientOrderId = UUIDManager.generateGuid();
    }


    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public String getPaymentResponse() {
        return paymentResponse;
    }

    public void setPaymentResponse(String paymentResponse) {
        this.paymentResponse = paymentResponse;
    }

    /**
     * Only a getter exists: neither the constructor nor any setter assigns this value, so it comes
     * only from the database row.
     */
    public String getLastModifiedUTCDate() {
        return lastModifiedUTCDate;
    }

    public int getPaymentMethodID() {
        return paymentMethodID;
    }

}
