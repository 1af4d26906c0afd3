package com.zenlaro.android.paymentmethods.model;

import com.android.zapperpayments.Model.AlternativePaymentMethod;
import com.android.zapperpayments.Model.ApmData;
import com.google.gson.Gson;

/**
 * Stored alternative payment method, built from the APM record. Its details come from a JSON
 * payload carried inside that record.
 */
public class AlternatePaymentMethodStoredModel extends StoredPaymentMethodBaseModel {

    private String paymentMethodId;
    private String mStoredToken;
    private String clientId;

    /**
     * getApmData holds a JSON string, and Gson parses it into ApmData. The parsed nonce becomes
     * the stored token and customerId becomes the client id. paymentMethodId is not set here.
     */
    public static AlternatePaymentMethodStoredModel from(AlternativePaymentMethod apmModel) {
        ApmData apmData = new Gson().fromJson(apmModel.getApmData(), ApmData.class);
        AlternatePaymentMethodStoredModel model = new AlternatePaymentMethodStoredModel();
        model.setPaymentMethodType(apmModel.getApmType());
        model.setPaymentMethodName(apmData.name);
        model.setStoredToken(apmData.nonce);
        model.setPaymentMethodIconUrl(apmData.iconUrl);
        model.setClientId(apmData.customerId);

        return model;
    }

    public String getPaymentMethodId() {
        return paymentMethodId;
    }

    public void setPaymentMethodId(String paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public String getStoredToken() {
        return mStoredToken;
    }

    public void setStoredToken(String mStoredToken) {
        this.mStoredToken = mStoredToken;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
