/*
 * Fronts payment-method storage and remote calls behind one broker. Payment method types and the
 * default method id are read and written through the configuration repository. The list of payment
 * methods is kept in the cache repository under the PAYMENT_METHOD key. Every remote call goes to
 * the service registered under PAYMENT_METHOD_API. The two fetch methods store a response that
 * carries data before returning it, so the getters then return that response until a later fetch
 * or setter replaces it.
 */
package com.zenlaro.android.paymentmethods;

import android.content.Context;

import com.android.zapperpayments.Transmog.TransmogEventSource;
import com.android.zapperpayments.Transmog.interfaces.EventSourceInterface;
import com.zenlaro.android.cache.enums.CacheEnum;
import com.zenlaro.android.cache.repository.interfaces.CacheRepository;
import com.zenlaro.android.eventbus.interfaces.EventBus;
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
import com.zenlaro.android.repository.interfaces.ConfigurationRepository;
import com.zenlaro.android.services.ServiceCategory;
import com.zenlaro.android.services.ServiceLocator;

import java.sql.SQLException;

public class DefaultPaymentMethodsApiBroker implements PaymentMethodsApiBroker {

    private EventBus eventBus;
    private Context context;
    private ServiceLocator serviceLocator;
    private final ConfigurationRepository configurationRepository;
    private final CacheRepository cacheRepository;

    public DefaultPaymentMethodsApiBroker(Context context,
                                          ServiceLocator serviceLocator,
                                          EventBus eventBus,
                                          ConfigurationRepository configurationRepository,
                                          CacheRepository cacheRepository) {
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

    /**
     * Returns whatever the cache holds under the PAYMENT_METHOD id, cast to the response type.
     * That value was last written by getPaymentMethods or by setPaymentMethodApiResponse.
     */
    @Override
    public PaymentMethodApiResponse getPaymentMethodApiResponse() {
        return (PaymentMethodApiResponse) cacheRepository.getCachedData(
                CacheEnum.PAYMENT_METHOD.getId(), PaymentMethodApiResponse.class);
    }

    @Override
    public void setPaymentMethodApiResponse(PaymentMethodApiResponse paymentMethodApiResponse) {
        // A SQLException from the cache write is printed and swallowed here. Callers are not told
        // that the write failed.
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
        // The service is looked up from the locator and cast to PaymentMethodsApiService on each
        // call rather than held in a field. Every remote call below uses the same lookup, so
        // whatever is registered under PAYMENT_METHOD_API at call time is what runs.
        return ((PaymentMethodsApiService) serviceLocator.getService(ServiceCategory.PAYMENT_METHOD_API)).verifyCard(verifyCardRequest);
    }

    @Override
    public PaymentMethodWebSocket getCardTokenizationWebSocket(PaymentMethodWebSocketInterface paymentMethodSocketInterface) {
        return ((PaymentMethodsApiService) serviceLocator.getService(ServiceCategory.PAYMENT_METHOD_API)).getCardTokenizationWebSocket(paymentMethodSocketInterface);
    }

    @Override
    public TransmogEventSource linkCardSubscribe(VerifyCardResponse verifyCardResponse, EventSourceInterface eventSourceInterface) {
        return ((PaymentMethodsApiService) serviceLocator.getService(ServiceCategory.PAYMENT_METHOD_API)).linkCardSubscribe(verifyCardResponse, eventSourceInterface);
    }

    @Override
    public StoreCardTypeResponse getStoreCardTypes() {
        return ((PaymentMethodsApiService) serviceLocator.getService(ServiceCategory.PAYMENT_METHOD_API)).getStoreCardTypes();
    }

    @Override
    public PaymentMethodApiResponse getPaymentMethods() {
        PaymentMethodApiResponse paymentMethodApiResponse = ((PaymentMethodsApiService) serviceLocator.getService(ServiceCategory.PAYMENT_METHOD_API)).getPaymentMethods();
        // Only a non-null response with non-null data replaces the cached list. A null result, or
        // one without data, is still returned to the caller but leaves the cache as it was, so
        // getPaymentMethodApiResponse keeps returning the earlier list.
        if(paymentMethodApiResponse != null && paymentMethodApiResponse.getData() != null) {
            setPaymentMethodApiResponse(paymentMethodApiResponse);
        }
        return paymentMethodApiResponse;
    }

    @Override
    public PaymentMethodTypesResponse getPaymentMethodTypes(String merchantId) {
        PaymentMethodTypesResponse paymentMethodTypesResponse = ((PaymentMethodsApiService) serviceLocator.getService(ServiceCategory.PAYMENT_METHOD_API)).getPaymentMethodTypes(merchantId);
        // This uses the same guard as getPaymentMethods. The stored types response is not keyed by
        // merchant id, so a successful fetch for merchant B overwrites the types stored from a
        // fetch for merchant A.
        if(paymentMethodTypesResponse != null && paymentMethodTypesResponse.getData() != null) {
            setPaymentMethodTypesResponse(paymentMethodTypesResponse);
        }
        return paymentMethodTypesResponse;
    }

    public PaymentMethodApiResponse createCard(PaymentMethodRequest paymentMethodRequest) {
        return ((PaymentMethodsApiService) serviceLocator.getService(ServiceCategory.PAYMENT_METHOD_API)).createCard(paymentMethodRequest);
    }

    @Override
    public PaymentMethodApiResponse createEft(PaymentMethodRequest paymentMethodRequest) {
        return ((PaymentMethodsApiService) serviceLocator.getService(ServiceCategory.PAYMENT_METHOD_API)).createEft(paymentMethodRequest);
    }

    @Override
    public OnboardApiResponse onBoard(PaymentMethodRequest paymentMethodRequest) {
        return ((PaymentMethodsApiService) serviceLocator.getService(ServiceCategory.PAYMENT_METHOD_API)).onBoard(paymentMethodRequest);
    }

    @Override
    public boolean deletePaymentMethod(String paymentMethodId) {
        // Returns the service's boolean as is. The cached payment method list is not touched here,
        // so it still includes the deleted method until the next successful getPaymentMethods.
        return ((PaymentMethodsApiService) serviceLocator.getService(ServiceCategory.PAYMENT_METHOD_API)).deletePaymentMethod(paymentMethodId);
    }
}
