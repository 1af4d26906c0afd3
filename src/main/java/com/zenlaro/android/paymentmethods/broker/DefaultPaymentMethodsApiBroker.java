/*
 * Fronts the payment-methods API and the local stores that keep its results. Each network method
 * looks up the PAYMENT_METHOD_API service from the ServiceLocator on every call and passes the
 * request through unchanged. The payment method list is cached in the CacheRepository under the
 * PAYMENT_METHOD id, while method types and the default payment method id live in the
 * ConfigurationRepository. getPaymentMethods and getPaymentMethodTypes write their response to
 * those stores only when it and its data are non-null, so readers see the last such fetch.
 */
package com.zenlaro.android.paymentmethods.broker;

import android.content.Context;

import com.android.zapperpayments.Transmog.TransmogEventSource;
import com.android.zapperpayments.Transmog.interfaces.EventSourceInterface;
import com.android.zcore.service.ServiceCategory;
import com.android.zcore.service.ServiceLocator;
import com.zenlaro.android.base.cache.enums.CacheEnum;
import com.zenlaro.android.base.cache.repository.interfaces.CacheRepository;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.repository.interfaces.ConfigurationRepository;
import com.zenlaro.android.paymentmethods.interfaces.PaymentMethodWebSocketInterface;
import com.zenlaro.android.paymentmethods.interfaces.PaymentMethodsApiBroker;
import com.zenlaro.android.paymentmethods.service.interfaces.PaymentMethodsApiService;
import com.zenlaro.android.paymentmethods.service.model.PaymentMethodRequest;
import com.zenlaro.android.paymentmethods.service.model.StoreCardTypeResponse;
import com.zenlaro.android.paymentmethods.service.model.VerifyCardRequest;
import com.zenlaro.android.paymentmethods.service.response.OnboardApiResponse;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodApiResponse;
import com.zenlaro.android.paymentmethods.service.response.PaymentMethodTypesResponse;
import com.zenlaro.android.paymentmethods.service.response.VerifyCardResponse;
import com.zenlaro.android.paymentmethods.websocket.PaymentMethodWebSocket;

import java.sql.SQLException;

public class DefaultPaymentMethodsApiBroker implements PaymentMethodsApiBroker {
    private Context context;
    private ServiceLocator serviceLocator;
    private EventBus eventBus;
    private final ConfigurationRepository configurationRepository;
    private final CacheRepository cacheRepository;


    public DefaultPaymentMethodsApiBroker(Context context, ServiceLocator serviceLocator
            , EventBus eventBus
            , ConfigurationRepository configurationRepository
            , CacheRepository cacheRepository) {
        this.context = context;
        this.serviceLocator = serviceLocator;
        this.eventBus = eventBus;
        this.configurationRepository = configurationRepository;
        this.cacheRepository = cacheRepository;
    }

    @Override
    public PaymentMethodTypesResponse getPaymentMethodTypesResponse() {
        return configurationRepository.getPaymentMethodTypesResponse();
    }

    @Override
    public void setPaymentMethodTypesResponse(PaymentMethodTypesResponse paymentMethodTypesResponse) {
        configurationRepository.setPaymentMethodTypesResponse(paymentMethodTypesResponse);
    }

    @Override
    public PaymentMethodApiResponse getPaymentMethodApiResponse() {
        // Reads whatever the last successful cache write stored under the PAYMENT_METHOD id,
        // deserialized as PaymentMethodApiResponse.
        return cacheRepository.getCachedData(CacheEnum.PAYMENT_METHOD.getId(), PaymentMethodApiResponse.class);
    }

    @Override
    public void setPaymentMethodApiResponse(PaymentMethodApiResponse paymentMethodApiResponse) {
        // A SQLException is printed and swallowed. A caller of getPaymentMethods still receives
        // the fetched response even when the cache write fails.
        try {
            cacheRepository.cacheData(CacheEnum.PAYMENT_METHOD.getId(), paymentMethodApiResponse);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getDefaultPaymentMethodId() {
        return configurationRepository.getDefaultPaymentMethodId();
    }

    @Override
    public void setDefaultPaymentMethodId(String defaultPaymentMethodId) {
        configurationRepository.setDefaultPaymentMethodId(defaultPaymentMethodId);
    }

    @Override
    public VerifyCardResponse verifyCard(VerifyCardRequest verifyCardRequest) {
        // The service is resolved through the locator on each call rather than held in a field, so
        // whatever the locator returns at call time is used.
        PaymentMethodsApiService service = (PaymentMethodsApiService) serviceLocator.getService(ServiceCategory.PAYMENT_METHOD_API);
        return service.verifyCard(verifyCardRequest);
    }

    @Override
    public PaymentMethodWebSocket getCardTokenizationWebSocket(PaymentMethodWebSocketInterface paymentMethodWebSocketInterface) {
        PaymentMethodsApiService service = (PaymentMethodsApiService) serviceLocator.getService(ServiceCategory.PAYMENT_METHOD_API);
        return service.getCardTokenizationWebSocket(paymentMethodWebSocketInterface);
    }

    @Override
    public TransmogEventSource linkCardSubscribe(VerifyCardResponse verifyCardResponse, EventSourceInterface linkCardEventSourceInterface) {
        PaymentMethodsApiService service = (PaymentMethodsApiService) serviceLocator.getService(ServiceCategory.PAYMENT_METHOD_API);
        return service.linkCardSubscribe(verifyCardResponse, linkCardEventSourceInterface);
    }

    @Override
    public StoreCardTypeResponse getStoreCardTypes() {
        PaymentMethodsApiService service = (PaymentMethodsApiService) serviceLocator.getService(ServiceCategory.PAYMENT_METHOD_API);
        return service.getStoreCardTypes();
    }

    @Override
    public PaymentMethodApiResponse getPaymentMethods() {
        PaymentMethodsApiService service = (PaymentMethodsApiService) serviceLocator.getService(ServiceCategory.PAYMENT_METHOD_API);
        PaymentMethodApiResponse paymentMethodApiResponse = service.getPaymentMethods();
        // A null response, or one with null data, leaves the previous cache untouched and is
        // returned as is, so callers must handle null themselves.
        if (paymentMethodApiResponse != null) {
            if (paymentMethodApiResponse.getData() != null) {
                setPaymentMethodApiResponse(paymentMethodApiResponse);
            }
        }

        return paymentMethodApiResponse;
    }

    @Override
    public PaymentMethodTypesResponse getPaymentMethodTypes(String merchantId) {
        PaymentMethodsApiService service = (PaymentMethodsApiService) serviceLocator.getService(ServiceCategory.PAYMENT_METHOD_API);
        PaymentMethodTypesResponse paymentMethodTypesResponse = service.getPaymentMethodTypes(merchantId);

        // The cached types are stored without the merchantId. A successful fetch for one merchant
        // therefore replaces the types cached for any other.
        if (paymentMethodTypesResponse != null) {
            if (paymentMethodTypesResponse.getData() != null) {
                setPaymentMethodTypesResponse(paymentMethodTypesResponse);
            }
        }

        return paymentMethodTypesResponse;
    }

    public PaymentMethodApiResponse createCard(PaymentMethodRequest cardRequest) {
        PaymentMethodsApiService service = (PaymentMethodsApiService) serviceLocator.getService(ServiceCategory.PAYMENT_METHOD_API);
        // The result is not cached; the cached payment method list changes only when
        // getPaymentMethods runs again.
        return service.createCard(cardRequest);
    }

    @Override
    public PaymentMethodApiResponse createEft(PaymentMethodRequest eftRequest) {
        PaymentMethodsApiService service = (PaymentMethodsApiService) serviceLocator.getService(ServiceCategory.PAYMENT_METHOD_API);
        return service.createEft(eftRequest);
    }

    @Override
    public OnboardApiResponse onBoard(PaymentMethodRequest eftRequest) {
        PaymentMethodsApiService service = (PaymentMethodsApiService) serviceLocator.getService(ServiceCategory.PAYMENT_METHOD_API);
        // Takes the same PaymentMethodRequest type as card and EFT creation and returns an
        // OnboardApiResponse straight from the service.
        return service.onBoard(eftRequest);

    }

    @Override
    public boolean deletePaymentMethod(String paymentMethodId) {
        PaymentMethodsApiService service = (PaymentMethodsApiService) serviceLocator.getService(ServiceCategory.PAYMENT_METHOD_API);
        // Only the remote call is made. The cached payment method list and the stored default
        // payment method id are left as they were.
        return service.deletePaymentMethod(paymentMethodId);
    }
}
