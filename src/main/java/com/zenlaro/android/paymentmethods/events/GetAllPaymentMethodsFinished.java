/*
 * Bundles everything one load of payment methods produced: the online methods response, the types
 * response, the stored card models, the default method's identifier and a combined list.
 * requestedBy lets each subscriber keep only the replies to its own request.
 */
package com.zenlaro.android.paymentmethods.events;

import com.zenlaro.android.base.eventbus.event.EventBase;
import com.zenlaro.android.paymentmethods.model.CreditCardPaymentMethodModel;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodApiResponse;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodTypesResponse;

import java.util.List;

/**
 * All payment methods of the user, online and stored cards, for the screen that asked.
 */
public class GetAllPaymentMethodsFinished extends EventBase {

    private String requestedBy;
    private PaymentMethodApiResponse paymentMethodApiResponse;
    private PaymentMethodTypesResponse paymentMethodTypesResponse;
    private List<CreditCardPaymentMethodModel> creditCardPaymentMethodModels;
    /**
     * Only the identifier is carried; the default method's model itself is not part of this event.
     */
    private String defaultPaymentMethodIdentifier;
    /**
     * Typed as Object, so its elements can be of different model types and each must be checked
     * before use.
     */
    private List<Object> paymentMethodsList;

    /**
     * Stores each argument as given without copying, so a list the sender changes later also
     * changes what the getters return.
     */
    public GetAllPaymentMethodsFinished(String requestedBy, PaymentMethodApiResponse paymentMethodApiResponse, PaymentMethodTypesResponse paymentMethodTypesResponse, List<CreditCardPaymentMethodModel> creditCardPaymentMethodModels, String defaultPaymentMethodIdentifier, List<Object> paymentMethodsList) {
        this.requestedBy = requestedBy;
        this.paymentMethodApiResponse = paymentMethodApiResponse;
        this.paymentMethodTypesResponse = paymentMethodTypesResponse;
        this.creditCardPaymentMethodModels = creditCardPaymentMethodModels;
        this.defaultPaymentMethodIdentifier = defaultPaymentMethodIdentifier;
        this.paymentMethodsList = paymentMethodsList;
    }

    public String getRequestedBy() {
        return requestedBy;
    }

    public PaymentMethodApiResponse getPaymentMethodApiResponse() {
        return paymentMethodApiResponse;
    }

    public PaymentMethodTypesResponse getPaymentMethodTypesResponse() {
        return paymentMethodTypesResponse;
    }

    public List<CreditCardPaymentMethodModel> getCreditCardPaymentMethodModels() {
        return creditCardPaymentMethodModels;
    }

    public String getDefaultPaymentMethodIdentifier() {
        return defaultPaymentMethodIdentifier;
    }

    public List<Object> getPaymentMethodsList() {
        return paymentMethodsList;
    }
}
