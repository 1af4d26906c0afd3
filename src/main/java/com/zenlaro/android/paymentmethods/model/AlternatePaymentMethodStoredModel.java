/*
 * Builds stored-payment-method entries from two sources and puts them into the shared fields of
 * StoredPaymentMethodBaseModel. The first source is an alternative payment method whose data comes
 * as a JSON string, which is parsed into ApmData. The second source is a service-side
 * PaymentMethods record, which becomes an online entry of type 10. Beyond the base fields, this
 * class adds an id, a stored token and a client id, and each factory fills only some of them.
 */
package com.zenlaro.android.paymentmethods.model;

import com.android.zapperpayments.Model.AlternativePaymentMethod;
import com.android.zapperpayments.Model.ApmData;
import com.google.gson.Gson;
import com.zenlaro.android.paymentmethods.service.model.PaymentMethods;

public class AlternatePaymentMethodStoredModel extends StoredPaymentMethodBaseModel {

    private String paymentMethodId;
    private String mStoredToken;
    private String clientId;

    /**
     * The apmData string must hold JSON that Gson can map to ApmData, because the fields are read
     * straight from the parsed object. This path sets no payment method id and does not mark the
     * entry as online.
     */
    public static AlternatePaymentMethodStoredModel from(AlternativePaymentMethod apmModel) {
        ApmData apmData = new Gson().fromJson(apmModel.getApmData(), ApmData.class);
        AlternatePaymentMethodStoredModel model = new AlternatePaymentMethodStoredModel();
        model.setPaymentMethodType(apmModel.getApmType());
        model.setPaymentMethodName(apmData.name);
        // The nonce from the parsed data is kept as the stored token, and the customerId becomes
        // the client id.
        model.setStoredToken(apmData.nonce);
        model.setPaymentMethodIconUrl(apmData.iconUrl);
        model.setClientId(apmData.customerId);

        return model;
    }

    /**
     * Builds a selectable entry from an online payment method (type 10).
     */
    public static AlternatePaymentMethodStoredModel from(PaymentMethods paymentMethod) {
        AlternatePaymentMethodStoredModel model = new AlternatePaymentMethodStoredModel();
        model.setPaymentMethodId(paymentMethod.getId());
        // The type is always the literal 10 here, whatever the record says; the record's own type
        // string is kept separately in the next call.
        model.setPaymentMethodType(10);
        model.setPaymentMethodTypeString(paymentMethod.getPaymentMethodType());
        model.setOnlinePaymentMethod(true);
        // When there is no provider, the provider id and name are simply left unset instead of
        // failing.
        if (paymentMethod.getProvider() != null) {
            model.setProviderId(paymentMethod.getProvider().getId());
            model.setProvider(paymentMethod.getProvider().getName());
        }
        // The alias is used only when it is non-null and non-empty. For example, an alias of ""
        // falls back to the title.
        model.setPaymentMethodName(paymentMethod.getAlias() != null && !paymentMethod.getAlias().isEmpty() ? paymentMethod.getAlias() : paymentMethod.getTitle());
        model.setPaymentMethodNumber(paymentMethod.getDescription());
        model.setPaymentMethodIconUrl(paymentMethod.getImageUrl());
        model.setState(paymentMethod.getState());
        model.setDefaultCard(paymentMethod.isDefaultPaymentMethod());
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
