/*
 * Declares the payment-method operations a Service offers: lookups that return response wrappers
 * for method types, saved methods and store card types, creation of card and EFT methods from one
 * PaymentMethodRequest, onboarding, deletion and two streaming channels. At the type level,
 * linking a card takes two steps: verifyCard returns a VerifyCardResponse, and linkCardSubscribe
 * needs that object to open a TransmogEventSource. Most results come back as return values, while
 * the web socket and event source calls are each handed an interface object.
 */
package com.zenlaro.android.paymentmethods.service.interfaces;

import com.android.zapperpayments.Transmog.TransmogEventSource;
import com.android.zapperpayments.Transmog.interfaces.EventSourceInterface;
import com.android.zcore.service.Service;
import com.zenlaro.android.paymentmethods.interfaces.PaymentMethodWebSocketInterface;
import com.zenlaro.android.paymentmethods.service.model.PaymentMethodRequest;
import com.zenlaro.android.paymentmethods.service.model.StoreCardTypeResponse;
import com.zenlaro.android.paymentmethods.service.model.VerifyCardRequest;
import com.zenlaro.android.paymentmethods.service.response.OnboardApiResponse;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodApiResponse;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodTypesResponse;
import com.zenlaro.android.paymentmethods.service.response.VerifyCardResponse;
import com.zenlaro.android.paymentmethods.websocket.PaymentMethodWebSocket;

public interface PaymentMethodsApiService extends Service {

    PaymentMethodTypesResponse getPaymentMethodTypes(String id);

    PaymentMethodApiResponse getPaymentMethods();

    OnboardApiResponse onBoard(PaymentMethodRequest paymentMethodRequest);

    PaymentMethodApiResponse createCard(PaymentMethodRequest paymentMethodRequest);

    PaymentMethodApiResponse createEft(PaymentMethodRequest paymentMethodRequest);

    /**
     * Reports the outcome only as a boolean, so a failed delete gives the caller no error code or
     * message, unlike the wrapper responses.
     */
    boolean deletePaymentMethod(String id);

    StoreCardTypeResponse getStoreCardTypes();

    PaymentMethodWebSocket getCardTokenizationWebSocket(PaymentMethodWebSocketInterface paymentMethodWebSocketInterface);

    TransmogEventSource linkCardSubscribe(VerifyCardResponse response, EventSourceInterface eventSourceInterface);

    VerifyCardResponse verifyCard(VerifyCardRequest verifyCardRequest);

}
