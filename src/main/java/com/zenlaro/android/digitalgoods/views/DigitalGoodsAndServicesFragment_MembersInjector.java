/*
 * Dagger MembersInjector for DigitalGoodsAndServicesFragment: it holds one Provider for each
 * dependency and, in injectMembers, asks each provider for a value and writes it into an existing
 * fragment instance. The base fragment's twenty fields are filled first through
 * BaseFragment_MembersInjector, then the fragment's own cacheRepository field through
 * injectCacheRepository. Values are fetched at injection time, not when the injector is built, so
 * whether two injections share an object depends on each binding's scope. Injection has to finish
 * before onViewCreated, which reads configurationBroker, and before any card tap, which logs
 * through analytics.
 */
package com.zenlaro.android.digitalgoods.views;

import androidx.lifecycle.ViewModelProvider;

import com.android.zcore.interfaces.ZapperAnalyticsInterface;
import com.android.zcore.stringutil.DateDeserializer;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.base.cache.repository.interfaces.CacheRepository;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;
import com.zenlaro.android.base.interfaces.SecurityBroker;
import com.zenlaro.android.base.interfaces.SeededDataBroker;
import com.zenlaro.android.base.jobs.JobQueue;
import com.zenlaro.android.base.services.BroadcastRegistrationManager;
import com.zenlaro.android.base.views.BaseFragment_MembersInjector;
import com.zenlaro.android.camera.broker.ImageCaptureBroker;
import com.zenlaro.android.camera.interfaces.CameraManager;
import com.zenlaro.android.inbox.broker.MessageBroker;
import com.zenlaro.android.information.interfaces.TermsAndConditionsBroker;
import com.zenlaro.android.merchant.MerchantViewManager;
import com.zenlaro.android.paymentmethods.interfaces.CreditCardBroker;
import com.zenlaro.android.paymentmethods.interfaces.PaymentMethodsApiBroker;

import dagger.MembersInjector;

import javax.inject.Provider;

import la.droid.lib.zapper.util.QrParserUtil;

@SuppressWarnings({
        "unused",
        "cast",
        "deprecation"
})
public final class DigitalGoodsAndServicesFragment_MembersInjector implements MembersInjector<DigitalGoodsAndServicesFragment> {
    // Each field wraps its dependency in a Provider, so the value is fetched on every
    // injectMembers call rather than once when the injector is built.
    private final Provider<ZapperAnalyticsInterface> analyticsProvider;

    private final Provider<EventBus> eventBusProvider;

    private final Provider<QrParserUtil> qrParserUtilProvider;

    private final Provider<AccountBroker> accountBrokerProvider;

    private final Provider<CameraManager> cameraManagerProvider;

    private final Provider<TermsAndConditionsBroker> termsAndConditionsBrokerProvider;

    private final Provider<ImageCaptureBroker> imageCaptureBrokerProvider;

    private final Provider<ConfigurationBroker> configurationBrokerProvider;

    private final Provider<SeededDataBroker> seededDataBrokerProvider;

    // Its get() returns a SecurityValueProvider, which injectSecurityValueProvider hands to the
    // base fragment.
    private final Provider<SecurityValueProvider> securityValueProvider;

    private final Provider<MessageBroker> messageBrokerProvider;

    private final Provider<SecurityBroker> securityBrokerProvider;

    private final Provider<JobQueue> jobQueueProvider;

    private final Provider<BroadcastRegistrationManager> broadcastRegistrationManagerProvider;

    private final Provider<DateDeserializer> dateDeserializerProvider;

    private final Provider<CreditCardBroker> creditCardBrokerProvider;

    private final Provider<PaymentMethodsApiBroker> paymentMethodsApiBrokerProvider;

    // Supplies the MerchantViewManager that injectReactManager writes into the base fragment.
    private final Provider<MerchantViewManager> reactManagerProvider;

    // Source for the base fragment's CacheRepository field, set through
    // BaseFragment_MembersInjector.
    private final Provider<CacheRepository> cacheRepositoryProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    // Separate source for the subclass's own cacheRepository field; the two providers are queried
    // independently, so both fields hold the same object only if the binding returns one.
    private final Provider<CacheRepository> cacheRepositoryProvider2;

    // Stores the providers without calling them; create forwards its arguments in this same
    // positional order, and because the two CacheRepository providers share a type, swapping them
    // in one signature alone would still compile.
    public DigitalGoodsAndServicesFragment_MembersInjector(
            Provider<ZapperAnalyticsInterface> analyticsProvider,
            Provider<EventBus> eventBusProvider,
            Provider<QrParserUtil> qrParserUtilProvider,
            Provider<AccountBroker> accountBrokerProvider,
            Provider<CameraManager> cameraManagerProvider,
            Provider<TermsAndConditionsBroker> termsAndConditionsBrokerProvider,
            Provider<ImageCaptureBroker> imageCaptureBrokerProvider,
            Provider<ConfigurationBroker> configurationBrokerProvider,
            Provider<SeededDataBroker> seededDataBrokerProvider,
            Provider<SecurityValueProvider> securityValueProvider,
            Provider<MessageBroker> messageBrokerProvider,
            Provider<SecurityBroker> securityBrokerProvider,
            Provider<JobQueue> jobQueueProvider,
            Provider<BroadcastRegistrationManager> broadcastRegistrationManagerProvider,
            Provider<DateDeserializer> dateDeserializerProvider,
            Provider<CreditCardBroker> creditCardBrokerProvider,
            Provider<PaymentMethodsApiBroker> paymentMethodsApiBrokerProvider,
            Provider<MerchantViewManager> reactManagerProvider,
            Provider<CacheRepository> cacheRepositoryProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<CacheRepository> cacheRepositoryProvider2) {
        this.analyticsProvider = analyticsProvider;
        this.eventBusProvider = eventBusProvider;
        this.qrParserUtilProvider = qrParserUtilProvider;
        this.accountBrokerProvider = accountBrokerProvider;
        this.cameraManagerProvider = cameraManagerProvider;
        this.termsAndConditionsBrokerProvider = termsAndConditionsBrokerProvider;
        this.imageCaptureBrokerProvider = imageCaptureBrokerProvider;
        this.configurationBrokerProvider = configurationBrokerProvider;
        this.seededDataBrokerProvider = seededDataBrokerProvider;
        this.securityValueProvider = securityValueProvider;
        this.messageBrokerProvider = messageBrokerProvider;
        this.securityBrokerProvider = securityBrokerProvider;
        this.jobQueueProvider = jobQueueProvider;
        this.broadcastRegistrationManagerProvider = broadcastRegistrationManagerProvider;
        this.dateDeserializerProvider = dateDeserializerProvider;
        this.creditCardBrokerProvider = creditCardBrokerProvider;
        this.paymentMethodsApiBrokerProvider = paymentMethodsApiBrokerProvider;
        this.reactManagerProvider = reactManagerProvider;
        this.cacheRepositoryProvider = cacheRepositoryProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.cacheRepositoryProvider2 = cacheRepositoryProvider2;
    }

    // Static factory that only calls the constructor with every provider in the same order.
    public static MembersInjector<DigitalGoodsAndServicesFragment> create(
            Provider<ZapperAnalyticsInterface> analyticsProvider,
            Provider<EventBus> eventBusProvider,
            Provider<QrParserUtil> qrParserUtilProvider,
            Provider<AccountBroker> accountBrokerProvider,
            Provider<CameraManager> cameraManagerProvider,
            Provider<TermsAndConditionsBroker> termsAndConditionsBrokerProvider,
            Provider<ImageCaptureBroker> imageCaptureBrokerProvider,
            Provider<ConfigurationBroker> configurationBrokerProvider,
            Provider<SeededDataBroker> seededDataBrokerProvider,
            Provider<SecurityValueProvider> securityValueProvider,
            Provider<MessageBroker> messageBrokerProvider,
            Provider<SecurityBroker> securityBrokerProvider,
            Provider<JobQueue> jobQueueProvider,
            Provider<BroadcastRegistrationManager> broadcastRegistrationManagerProvider,
            Provider<DateDeserializer> dateDeserializerProvider,
            Provider<CreditCardBroker> creditCardBrokerProvider,
            Provider<PaymentMethodsApiBroker> paymentMethodsApiBrokerProvider,
            Provider<MerchantViewManager> reactManagerProvider,
            Provider<CacheRepository> cacheRepositoryProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<CacheRepository> cacheRepositoryProvider2) {
        return new DigitalGoodsAndServicesFragment_MembersInjector(analyticsProvider, eventBusProvider, qrParserUtilProvider, accountBrokerProvider, cameraManagerProvider, termsAndConditionsBrokerProvider, imageCaptureBrokerProvider, configurationBrokerProvider, seededDataBrokerProvider, securityValueProvider, messageBrokerProvider, securityBrokerProvider, jobQueueProvider, broadcastRegistrationManagerProvider, dateDeserializerProvider, creditCardBrokerProvider, paymentMethodsApiBrokerProvider, reactManagerProvider, cacheRepositoryProvider, viewModelFactoryProvider, cacheRepositoryProvider2);
    }

    // Calls get() on every provider in turn, so unscoped bindings may create new objects on each
    // injection; an exception from any provider stops injection and leaves the remaining fields
    // unset.
    @Override
    public void injectMembers(DigitalGoodsAndServicesFragment instance) {
        // Base-class fields are set first, in the providers' declaration order; the fragment's
        // logEvent relies on the analytics value set here.
        BaseFragment_MembersInjector.injectAnalytics(instance, analyticsProvider.get());
        BaseFragment_MembersInjector.injectEventBus(instance, eventBusProvider.get());
        BaseFragment_MembersInjector.injectQrParserUtil(instance, qrParserUtilProvider.get());
        BaseFragment_MembersInjector.injectAccountBroker(instance, accountBrokerProvider.get());
        BaseFragment_MembersInjector.injectCameraManager(instance, cameraManagerProvider.get());
        BaseFragment_MembersInjector.injectTermsAndConditionsBroker(instance, termsAndConditionsBrokerProvider.get());
        BaseFragment_MembersInjector.injectImageCaptureBroker(instance, imageCaptureBrokerProvider.get());
        // The fragment's onViewCreated reads configurationBroker to decide whether to add the
        // vehicle licence renewal row.
        BaseFragment_MembersInjector.injectConfigurationBroker(instance, configurationBrokerProvider.get());
        BaseFragment_MembersInjector.injectSeededDataBroker(instance, seededDataBrokerProvider.get());
        BaseFragment_MembersInjector.injectSecurityValueProvider(instance, securityValueProvider.get());
        BaseFragment_MembersInjector.injectMessageBroker(instance, messageBrokerProvider.get());
        BaseFragment_MembersInjector.injectSecurityBroker(instance, securityBrokerProvider.get());
        BaseFragment_MembersInjector.injectJobQueue(instance, jobQueueProvider.get());
        BaseFragment_MembersInjector.injectBroadcastRegistrationManager(instance, broadcastRegistrationManagerProvider.get());
        BaseFragment_MembersInjector.injectDateDeserializer(instance, dateDeserializerProvider.get());
        BaseFragment_MembersInjector.injectCreditCardBroker(instance, creditCardBrokerProvider.get());
        BaseFragment_MembersInjector.injectPaymentMethodsApiBroker(instance, paymentMethodsApiBrokerProvider.get());
        BaseFragment_MembersInjector.injectReactManager(instance, reactManagerProvider.get());
        // Fills the base fragment's cache repository from the first CacheRepository provider.
        BaseFragment_MembersInjector.injectCacheRepository(instance, cacheRepositoryProvider.get());
        BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
        // The subclass field is set last, from the second CacheRepository provider, through the
        // static helper below.
        injectCacheRepository(instance, cacheRepositoryProvider2.get());
    }

    // Writes the package-visible cacheRepository field directly, which works because this class
    // shares the fragment's package; being static, it can be called without an injector instance.
    public static void injectCacheRepository(DigitalGoodsAndServicesFragment instance, CacheRepository cacheRepository) {
        instance.cacheRepository = cacheRepository;
    }
}
