/*
 * Pairs network calls with getter and setter pairs for cached copies of the last payment method
 * list, type list and default id. Some jobs read a cached copy when asked for cached data and fall
 * back to the network call; jobs clear the default by setting an empty string after a deletion or
 * when a card becomes the default.
 */
package com.zenlaro.android.paymentmethods.interfaces;

import com.android.zapperpayments.Transmog.TransmogEventSource;
import com.android.zapperpayments.Transmog.interfaces.EventSourceInterface;
import com.zenlaro.android.paymentmethods.service.model.PaymentMethodRequest;
import com.zenlaro.android.paymentmethods.service.model.StoreCardTypeResponse;
import com.zenlaro.android.paymentmethods.service.model.VerifyCardRequest;
import com.zenlaro.android.paymentmethods.service.response.OnboardApiResponse;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodApiResponse;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodTypesResponse;
import com.zenlaro.android.paymentmethods.service.response.VerifyCardResponse;
import com.zenlaro.android.paymentmethods.websocket.PaymentMethodWebSocket;

/**
 * Online payment methods: network calls plus the cached copies of the last lists fetched.
 */
public interface PaymentMethodsApiBroker {

    PaymentMethodTypesResponse getPaymentMethodTypesResponse();

    void setPaymentMethodTypesResponse(PaymentMethodTypesResponse paymentMethodTypesResponse);

    PaymentMethodApiResponse getPaymentMethodApiResponse();

    void setPaymentMethodApiResponse(PaymentMethodApiResponse paymentMethodApiResponse);

    String getDefaultPaymentMethodId();

    void setDefaultPaymentMethodId(String defaultPaymentMethodId);

    VerifyCardResponse verifyCard(VerifyCardRequest verifyCardRequest);

    PaymentMethodWebSocket getCardTokenizationWebSocket(PaymentMethodWebSocketInterface paymentMethodWebSocketInterface);

    TransmogEventSource linkCardSubscribe(VerifyCardResponse verifyCardResponse, EventSourceInterface eventSourceInterface);

    StoreCardTypeResponse getStoreCardTypes();

    PaymentMethodApiResponse getPaymentMethods();

    /**
     * Takes the merchant id; GetPaymentMethodTypesJob tags its sticky reply with the same id.
     */
    PaymentMethodTypesResponse getPaymentMethodTypes(String merchantId);

    PaymentMethodApiResponse createEft(PaymentMethodRequest eftRequest);

    OnboardApiResponse onBoard(PaymentMethodRequest eftRequest);

    /**
     * Returns whether the delete worked; DeletePaymentMethodJob clears the default only on true,
     * while DeleteAllOnlinePaymentMethodsJob ignores the result.
     */
    boolean deletePaymentMethod(String paymentMethodId);
}
