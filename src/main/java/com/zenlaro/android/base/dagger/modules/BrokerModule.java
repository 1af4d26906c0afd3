/*
 * Dagger module that builds the app's brokers and a few shared services, each a singleton within
 * its component. Dagger picks a method by its return type and qualifier, not by its name, and
 * fills each parameter from other bindings, so these providers feed one another. The security
 * broker needs the account broker, and the configuration broker needs both the security broker and
 * the rest adapter factory. Every Context parameter carries the ForApplication qualifier, so each
 * one receives the application context rather than any other Context binding.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;

import com.android.zcore.interfaces.ZapperAnalyticsInterface;
import com.android.zcore.service.ServiceLocator;
import com.android.zcore.stringutil.DateDeserializer;
import com.android.zcore_network.retrofit.RestAdapterFactory;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.zenlaro.android.account.broker.DefaultAccountBroker;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.base.broker.DefaultConfigurationBroker;
import com.zenlaro.android.base.broker.DefaultSeededDataBroker;
import com.zenlaro.android.base.broker.RetrofitSecurityBroker;
import com.zenlaro.android.base.cache.repository.interfaces.CacheRepository;
import com.zenlaro.android.base.dagger.qualifiers.ForApplication;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;
import com.zenlaro.android.base.interfaces.SecurityBroker;
import com.zenlaro.android.base.interfaces.SeededDataBroker;
import com.zenlaro.android.base.jobs.JobQueue;
import com.zenlaro.android.base.model.SecurityManager;
import com.zenlaro.android.base.repository.interfaces.AccountRepository;
import com.zenlaro.android.base.repository.interfaces.ConfigurationRepository;
import com.zenlaro.android.base.repository.interfaces.CountryRepository;
import com.zenlaro.android.base.repository.interfaces.CreditCardRepository;
import com.zenlaro.android.base.repository.interfaces.CurrencyRepository;
import com.zenlaro.android.base.repository.interfaces.PaymentRepository;
import com.zenlaro.android.base.repository.interfaces.PickerListsRepository;
import com.zenlaro.android.base.repository.interfaces.QuestionsRepository;
import com.zenlaro.android.base.repository.interfaces.TermsAndConditionsRepository;
import com.zenlaro.android.base.repository.interfaces.WebOtpBinRepository;
import com.zenlaro.android.base.security.data.SharedPreferencesSecurityValueProvider;
import com.zenlaro.android.bills.DefaultBillsBroker;
import com.zenlaro.android.bills.interfaces.BillsBroker;
import com.zenlaro.android.camera.broker.DefaultImageCaptureBroker;
import com.zenlaro.android.camera.broker.ImageCaptureBroker;
import com.zenlaro.android.history.DefaultHistoryBroker;
import com.zenlaro.android.history.interfaces.HistoryBroker;
import com.zenlaro.android.home.broker.DefaultHomeBroker;
import com.zenlaro.android.home.interfaces.HomeBroker;
import com.zenlaro.android.inbox.broker.MessageBroker;
import com.zenlaro.android.inbox.broker.RetrofitMessageBroker;
import com.zenlaro.android.inbox.repositories.interfaces.MessageRepository;
import com.zenlaro.android.information.broker.RetrofitTermsAndConditionsBroker;
import com.zenlaro.android.information.interfaces.TermsAndConditionsBroker;
import com.zenlaro.android.merchant.DefaultMerchantsBroker;
import com.zenlaro.android.merchant.interfaces.MerchantsBroker;
import com.zenlaro.android.paymentmethods.broker.DefaultCreditCardBroker;
import com.zenlaro.android.paymentmethods.broker.DefaultPaymentMethodsApiBroker;
import com.zenlaro.android.paymentmethods.interfaces.CreditCardBroker;
import com.zenlaro.android.paymentmethods.interfaces.PaymentMethodsApiBroker;
import com.zenlaro.android.payments.broker.DefaultPaymentsBroker;
import com.zenlaro.android.payments.interfaces.PaymentsBroker;
import com.zenlaro.android.transmog.broker.TransmogBroker;
import com.zenlaro.android.transmog.interfaces.TransmogBrokerInterface;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class BrokerModule {

    /**
     * Builds the payments broker, which shares the account broker singleton below and the
     * analytics binding from AnalyticsModule.
     */
    @Provides
    @Singleton
    PaymentsBroker providePaymentsBroker(PaymentRepository paymentRepository, SecurityValueProvider securityValueProvider, EventBus eventBus, JobQueue jobQueue, AccountBroker accountBroker, @ForApplication Context context, ZapperAnalyticsInterface analytics){
        return new DefaultPaymentsBroker(paymentRepository, securityValueProvider, eventBus, jobQueue, accountBroker, context, analytics);
    }

    /**
     * Binds the interface to TransmogBroker, which takes no repository, only the security value
     * provider, event bus, context and analytics.
     */
    @Provides
    @Singleton
    TransmogBrokerInterface providerLoadedCodeBroker(SecurityValueProvider securityValueProvider, EventBus eventBus, @ForApplication Context context, ZapperAnalyticsInterface analytics){
        return new TransmogBroker(securityValueProvider, eventBus, context, analytics);
    }

    /**
     * The credit card broker draws on both SecurityManager and SecurityValueProvider, each built
     * once by the providers below.
     */
    @Provides
    @Singleton
    CreditCardBroker provideCreditCardBroker(@ForApplication Context context, CreditCardRepository creditCardRepository, SecurityManager securityManager, ServiceLocator serviceLocator, EventBus eventBus, AccountBroker accountBroker, SecurityValueProvider securityValueProvider){
        return new DefaultCreditCardBroker(context, creditCardRepository, securityManager, serviceLocator, eventBus, accountBroker, securityValueProvider);
    }

    /**
     * The message broker takes the security broker itself rather than the raw security value
     * provider, so building it also builds the security broker and the account broker.
     */
    @Provides
    @Singleton
    MessageBroker provideMessageBroker(@ForApplication Context context, MessageRepository repository, SecurityBroker securityBroker, EventBus eventBus, JobQueue jobQueue, ServiceLocator serviceLocator){
        return new RetrofitMessageBroker(context, repository, securityBroker, eventBus, jobQueue, serviceLocator);
    }


    /**
     * Returns the merchants binding, which needs only the context and the service locator.
     */
    @Provides
    @Singleton
    MerchantsBroker provideVoucherBroker(@ForApplication Context context, ServiceLocator serviceLocator){
        return new DefaultMerchantsBroker(context, serviceLocator);
    }

    /**
     * The security broker depends on the account broker, so Dagger creates the account broker
     * before this one.
     */
    @Provides
    @Singleton
    public SecurityBroker provideRetrofitSecurityBroker(@ForApplication Context context, SecurityValueProvider securityValueProvider, EventBus eventBus, AccountBroker accountBroker, ServiceLocator serviceLocator) {
        return new RetrofitSecurityBroker(context, securityValueProvider, eventBus, accountBroker, serviceLocator);
    }

    /**
     * Every consumer of SecurityValueProvider in the component, including the analytics module and
     * the rest adapter factory, receives this one preferences-backed instance.
     */
    @Provides
    @Singleton
    SecurityValueProvider provideSecurityValueProvider(@ForApplication Context context) {
        return new SharedPreferencesSecurityValueProvider(context);
    }

    /**
     * SecurityManager is built from the application context alone and is shared by the credit card
     * and image capture brokers.
     */
    @Provides
    @Singleton
    SecurityManager provideSecurityManager(@ForApplication Context context){
        return new SecurityManager(context);
    }

    /**
     * The rest adapter factory combines the date deserializer with the security value provider and
     * is shared by the configuration and terms brokers.
     */
    @Provides
    @Singleton
    RestAdapterFactory provideRestAdapterFactory(@ForApplication Context context, DateDeserializer dateDeserializer, SecurityValueProvider securityValueProvider) {
        return new RestAdapterFactory(context, dateDeserializer, securityValueProvider);
    }

    /**
     * The configuration broker sits deepest in this module's graph. Requesting it first builds the
     * rest adapter factory, the security value provider, the security broker and, through that,
     * the account broker. Because the analytics binding also takes this broker, creating analytics
     * triggers the same chain.
     */
    @Provides
    @Singleton
    public ConfigurationBroker provideConfigurationBroker(@ForApplication Context context,
                                                          RestAdapterFactory restAdapterFactory,
                                                          SecurityValueProvider securityValueProvider,
                                                          SecurityBroker securityBroker,
                                                          ConfigurationRepository configurationRepository,
                                                          ServiceLocator serviceLocator, EventBus eventBus) {

        return new DefaultConfigurationBroker(
                context,
                restAdapterFactory,
                securityValueProvider,
                securityBroker,
                configurationRepository,
                serviceLocator,
                eventBus);
    }

    /**
     * The terms broker reads through its repository and the shared rest adapter factory.
     */
    @Provides
    @Singleton
    TermsAndConditionsBroker provideTermsAndConditionsBroker(@ForApplication Context context, TermsAndConditionsRepository termsAndConditionsRepository, RestAdapterFactory restAdapterFactory){
        return new RetrofitTermsAndConditionsBroker(context, termsAndConditionsRepository, restAdapterFactory);
    }

    /**
     * The account broker has no broker dependencies, so the security, payments, credit card and
     * message brokers can depend on it directly or indirectly without a cycle.
     */
    @Provides
    @Singleton
    public AccountBroker provideAccountBroker(@ForApplication Context context, AccountRepository accountRepository, EventBus eventBus, ServiceLocator serviceLocator) {
        return new DefaultAccountBroker(context, accountRepository, eventBus, serviceLocator);
    }

    /**
     * The seeded data broker gathers the configuration, country, currency, questions, picker list
     * and WebOtpBinRepository repositories into one object and takes no security binding.
     */
    @Provides
    @Singleton
    SeededDataBroker provideUpdateLocalStorageBroker(@ForApplication Context context,
                                                     ServiceLocator serviceLocator,
                                                     ConfigurationRepository configurationRepository,
                                                     CountryRepository countryRepository,
                                                     CurrencyRepository currencyRepository,
                                                     QuestionsRepository questionsRepository,
                                                     PickerListsRepository pickerListsRepository,
                                                     WebOtpBinRepository webOtpBinRepository) {
        return new DefaultSeededDataBroker(
                context,
                serviceLocator,
                configurationRepository,
                countryRepository,
                currencyRepository,
                questionsRepository,
                pickerListsRepository,
                webOtpBinRepository);
    }

    /**
     * The image capture broker combines the security value provider and SecurityManager with the
     * event bus.
     */
    @Provides
    @Singleton
    ImageCaptureBroker provideImageCaptureBroker(@ForApplication Context context, SecurityValueProvider securityValueProvider, SecurityManager securityManager, ServiceLocator serviceLocator, EventBus eventBus){
        return new DefaultImageCaptureBroker(context, securityValueProvider, securityManager, serviceLocator, eventBus);
    }

    /**
     * The home, bills and history brokers each need only the context and the service locator.
     */
    @Provides
    @Singleton
    HomeBroker provideClientCampaignBroker(@ForApplication Context context, ServiceLocator serviceLocator) {
        return new DefaultHomeBroker(context, serviceLocator);
    }

    @Provides
    @Singleton
    BillsBroker provideBillsBroker(@ForApplication Context context, ServiceLocator serviceLocator) {
        return new DefaultBillsBroker(context, serviceLocator);
    }

    @Provides
    @Singleton
    HistoryBroker provideHistoryBroker(@ForApplication Context context, ServiceLocator serviceLocator){
        return new DefaultHistoryBroker(context, serviceLocator);
    }

    /**
     * The payment methods broker is the only provider here that takes the CacheRepository,
     * together with the configuration repository and the event bus.
     */
    @Provides
    @Singleton
    PaymentMethodsApiBroker providePaymentMethodsApiBroker(@ForApplication Context context, ServiceLocator serviceLocator, EventBus eventBus, ConfigurationRepository configurationRepository, CacheRepository cacheRepository){
        return new DefaultPaymentMethodsApiBroker(context, serviceLocator, eventBus, configurationRepository, cacheRepository);
    }
}
