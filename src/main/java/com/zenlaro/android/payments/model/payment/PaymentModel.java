/*
 * Persists one payment as an ORMLite row in the payments table, keeping the request, merchant
 * details and response as JSON strings. getPaymentRequestModel, getMerchantDetails and
 * getPaymentResponseModel each parse their string on first use and cache the result in a field
 * with no @DatabaseField, so the cache never reaches the database. Once an object is cached, later
 * calls return it even if the string is replaced through a setter. clientOrderId is unique per row
 * and can be replaced with a fresh GUID.
 */
package com.zenlaro.android.payments.model.payment;

import android.text.TextUtils;

import com.android.zapperpayments.Enum.PaymentStatusEnum;
import com.android.zapperpayments.Model.request.PaymentRequest;
import com.android.zapperpayments.Model.response.PaymentResponse;
import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zenlaro.android.base.util.UUIDManager;
import com.zenlaro.android.payments.model.merchant.responses.MerchantDetailResponse;

import java.io.Serializable;

@DatabaseTable(tableName = "payments")
public class PaymentModel implements Serializable {

    /**
     * ORMLite assigns this on insert; a model built in code reads 0 until it has been created in
     * the database.
     */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int id;
    /**
     * Unique column: storing a second row with an existing clientOrderId fails at the database.
     */
    @DatabaseField(columnName = FIELD_CLIENT_ORDER_ID, unique = true)
    private String clientOrderId;

    @DatabaseField(columnName = FIELD_PAYMENT_REQUEST)
    private String paymentRequest;
    private PaymentRequest paymentRequestModel = null;
    @DatabaseField(columnName = FIELD_PAYMENT_MERCHANT)
    private String paymentMerchant;
    private MerchantDetailResponse merchantDetailResponse = null;
    @DatabaseField(columnName = FIELD_LAST_MODIFIED_UTC_DATE)
    private String lastModifiedUTCDate;
    /**
     * ORMLite stores enums by name by default, so renaming a PaymentStatusEnum constant breaks
     * reading rows saved under the old name.
     */
    @DatabaseField(columnName = FIELD_PAYMENT_STATUS)
    private PaymentStatusEnum paymentStatus;
    @DatabaseField(columnName = FIELD_PAYMENT_RESPONSE)
    private String paymentResponse;
    private PaymentResponse paymentResponseModel = null;
    @DatabaseField(columnName = FIELD_PAYMENT_COMPLETED)
    private boolean completed;
    @DatabaseField(columnName = FIELD_PAYMENT_METHOD_ID)
    private int paymentMethodID;

    /**
     * Column names shared by the annotations above and available for queries; changing one renames
     * the column its field maps to.
     */
    public static final String FIELD_ID = "Id";
    public static final String FIELD_CLIENT_ORDER_ID = "clientOrderId";
    public static final String FIELD_PAYMENT_REQUEST = "paymentRequest";
    public static final String FIELD_PAYMENT_MERCHANT = "paymentMerchant";
    public static final String FIELD_LAST_MODIFIED_UTC_DATE = "lastModifiedUTCDate";
    public static final String FIELD_PAYMENT_STATUS = "paymentStatus";
    public static final String FIELD_PAYMENT_RESPONSE = "paymentResponse";
    public static final String FIELD_PAYMENT_COMPLETED = "completed";
    public static final String FIELD_PAYMENT_METHOD_ID = "paymentMethodID";

    /**
     * ORMLite needs a no-argument constructor to build objects from query results.
     */
    public PaymentModel() {

    }

    /**
     * Leaves id at 0 and lastModifiedUTCDate and paymentResponse null until they are stored or
     * set.
     */
    public PaymentModel(String clientOrderId, String paymentRequest, String paymentMerchant, PaymentStatusEnum paymentStatus, boolean completed, int paymentMethodID) {
        this.clientOrderId = clientOrderId;
        this.paymentRequest = paymentRequest;
        this.paymentMerchant = paymentMerchant;
        this.paymentStatus = paymentStatus;
        this.completed = completed;
        this.paymentMethodID = paymentMethodID;
    }

    public String getClientOrderId() {
        return clientOrderId;
    }

    public void setClientOrderId(String clientOrderId) {
        this.clientOrderId = clientOrderId;
    }

    public String getPaymentRequest() {
        return paymentRequest;
    }

    public String getPaymentMerchant() {
        return paymentMerchant;
    }

    public int getId() {
        return id;
    }

    /**
     * Serialises the request with Gson and stores the JSON through the String overload; the cached
     * paymentRequestModel is left unchanged.
     */
    public void setPaymentRequest(PaymentRequest request) {
        setPaymentRequest(new Gson().toJson(request));
    }

    /**
     * Returns null for a null or empty string; otherwise parses with Gson once and reuses that
     * object on later calls.
     */
    public PaymentRequest getPaymentRequestModel() {
        if (this.paymentRequest == null || TextUtils.isEmpty(paymentRequest)) {
            return null;
        }
        if (paymentRequestModel == null) {
            paymentRequestModel = new Gson().fromJson(getPaymentRequest(), PaymentRequest.class);
        }
        return paymentRequestModel;
    }

    public MerchantDetailResponse getMerchantDetails() {
        if (this.paymentMerchant == null || TextUtils.isEmpty(paymentMerchant)) {
            return null;
        }
        if (merchantDetailResponse == null) {
            merchantDetailResponse = new Gson().fromJson(getPaymentMerchant(), MerchantDetailResponse.class);
        }
        return merchantDetailResponse;
    }

    /**
     * Unlike the other two getters, parsing goes through PaymentResponse's String constructor
     * rather than Gson.
     */
    public PaymentResponse getPaymentResponseModel() {
        if (this.paymentResponse == null || TextUtils.isEmpty(paymentResponse)) {
            return null;
        }
        if (paymentResponseModel == null) {
            paymentResponseModel = new PaymentResponse(this.paymentResponse);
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
     * Replaces clientOrderId with a GUID from UUIDManager, overwriting any earlier value.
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
     * No setter exists here; the value is only filled when ORMLite loads a row.
     */
    public String getLastModifiedUTCDate() {
        return lastModifiedUTCDate;
    }

    public int getPaymentMethodID() {
        return paymentMethodID;
    }

}
