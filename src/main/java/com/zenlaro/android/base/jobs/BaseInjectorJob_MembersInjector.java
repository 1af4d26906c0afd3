/*
 * Fills the dependency fields of a BaseInjectorJob from twenty-five javax.inject Providers, as
 * Dagger's MembersInjector contract requires. The constructor, or the static create factory that
 * calls it, only stores the providers, so nothing is resolved until injectMembers runs.
 * injectMembers then calls get() on each provider in a fixed order and passes the result to a
 * matching public static inject method, which writes one field of the job directly. Those static
 * methods can also be called on their own to set a single field without building this injector.
 */
package com.zenlaro.android.base.jobs;

import com.android.zcore.service.ServiceLocator;
import com.android.zcore.stringutil.DateDeserializer;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.base.cache.repository.interfaces.CacheRepository;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;
import com.zenlaro.android.base.interfaces.SecurityBroker;
import com.zenlaro.android.base.interfaces.SeededDataBroker;
import com.zenlaro.android.base.repository.interfaces.PaymentRepository;
import com.zenlaro.android.bills.interfaces.BillsBroker;
import com.zenlaro.android.camera.broker.ImageCaptureBroker;
import com.zenlaro.android.grpc.service.GrpcService;
import com.zenlaro.android.history.interfaces.HistoryBroker;
import com.zenlaro.android.home.interfaces.HomeBroker;
import com.zenlaro.android.inbox.broker.MessageBroker;
import com.zenlaro.android.information.interfaces.TermsAndConditionsBroker;
import com.zenlaro.android.merchant.interfaces.MerchantsBroker;
import com.zenlaro.android.paymentmethods.interfaces.CreditCardBroker;
import com.zenlaro.android.paymentmethods.interfaces.PaymentMethodsApiBroker;
import com.zenlaro.android.payments.interfaces.PaymentsBroker;
import com.zenlaro.android.transmog.interfaces.TransmogBrokerInterface;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state besides the providers, so one instance can inject any number of jobs. Each
 * injectMembers call asks every provider again rather than reusing values from an earlier job.
 */
public final class BaseInjectorJob_MembersInjector implements MembersInjector<BaseInjectorJob> {
  /**
   * Each field supplies one field of BaseInjectorJob and is named after that field, usually with
   * Provider appended. Values are routed by this naming and not by type, since several types
   * repeat.
   */
  private final Provider<EventBus> eventBusProvider;
  private final Provider<CreditCardBroker> creditCardBrokerProvider;
  private final Provider<MessageBroker> mMessageBrokerProvider;
  private final Provider<PaymentsBroker> paymentsBrokerProvider;
  /**
   * Supplies a TransmogBrokerInterface that ends up in the job's loadedCodeBroker field; the field
   * name, not the type name, decides where it goes.
   */
  private final Provider<TransmogBrokerInterface> loadedCodeBrokerProvider;
  private final Provider<ConfigurationBroker> configurationBrokerProvider;
  private final Provider<ServiceLocator> serviceLocatorProvider;
  private final Provider<JobQueue> mJobQueueProvider;
  private final Provider<PaymentRepository> paymentRepositoryProvider;
  private final Provider<CacheRepository> cacheRepositoryProvider;
  private final Provider<AccountBroker> mAccountBrokerProvider;
  private final Provider<TermsAndConditionsBroker> mTermsAndConditionsBrokerProvider;
  private final Provider<SecurityBroker> securityBrokerProvider;
  /**
   * Named exactly like the job field it fills, without the Provider suffix the other fields carry,
   * because the injected type is itself called SecurityValueProvider.
   */
  private final Provider<SecurityValueProvider> securityValueProvider;
  /**
   * One of two SeededDataBroker providers: this one feeds mSeededDataBroker and the one below
   * feeds seededDataBroker. They are separate objects and get() is called on each, so the two job
   * fields hold the same instance only if the bindings behind both providers return it.
   */
  private final Provider<SeededDataBroker> mSeededDataBrokerProvider;
  private final Provider<ImageCaptureBroker> mImageCaptureBrokerProvider;
  private final Provider<SeededDataBroker> seededDataBrokerProvider;
  private final Provider<DateDeserializer> dateDeserializerProvider;
  /**
   * HomeBroker is supplied twice, like SeededDataBroker: this provider fills campaignBroker and
   * homeBrokerProvider fills homeBroker, each through its own get() call.
   */
  private final Provider<HomeBroker> campaignBrokerProvider;
  private final Provider<BillsBroker> billsBrokerProvider;
  private final Provider<HistoryBroker> historyBrokerProvider;
  private final Provider<PaymentMethodsApiBroker> paymentMethodsApiBrokerProvider;
  private final Provider<HomeBroker> homeBrokerProvider;
  private final Provider<MerchantsBroker> merchantsBrokerProvider;
  /**
   * Provides the GrpcService stored in the job's activityFeedGrpcService field.
   */
  private final Provider<GrpcService> activityFeedGrpcServiceProvider;

  /**
   * Takes the providers in the same order as the fields. SeededDataBroker and HomeBroker each
   * appear twice, so swapping two arguments of the same type would still compile but would send
   * instances to the wrong job fields.
   */
  public BaseInjectorJob_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<CreditCardBroker> creditCardBrokerProvider,
      Provider<MessageBroker> mMessageBrokerProvider,
      Provider<PaymentsBroker> paymentsBrokerProvider,
      Provider<TransmogBrokerInterface> loadedCodeBrokerProvider,
      Provider<ConfigurationBroker> configurationBrokerProvider,
      Provider<ServiceLocator> serviceLocatorProvider,
      Provider<JobQueue> mJobQueueProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<AccountBroker> mAccountBrokerProvider,
      Provider<TermsAndConditionsBroker> mTermsAndConditionsBrokerProvider,
      Provider<SecurityBroker> securityBrokerProvider,
      Provider<SecurityValueProvider> securityValueProvider,
      Provider<SeededDataBroker> mSeededDataBrokerProvider,
      Provider<ImageCaptureBroker> mImageCaptureBrokerProvider,
      Provider<SeededDataBroker> seededDataBrokerProvider,
      Provider<DateDeserializer> dateDeserializerProvider,
      Provider<HomeBroker> campaignBrokerProvider,
      Provider<BillsBroker> billsBrokerProvider,
      Provider<HistoryBroker> historyBrokerProvider,
      Provider<PaymentMethodsApiBroker> paymentMethodsApiBrokerProvider,
      Provider<HomeBroker> homeBrokerProvider,
      Provider<MerchantsBroker> merchantsBrokerProvider,
      Provider<GrpcService> activityFeedGrpcServiceProvider) {
    // Only stores references and calls no provider here, so a binding that cannot yet be satisfied
    // does not fail until injectMembers.
    this.eventBusProvider = eventBusProvider;
    this.creditCardBrokerProvider = creditCardBrokerProvider;
    this.mMessageBrokerProvider = mMessageBrokerProvider;
    this.paymentsBrokerProvider = paymentsBrokerProvider;
    this.loadedCodeBrokerProvider = loadedCodeBrokerProvider;
    this.configurationBrokerProvider = configurationBrokerProvider;
    this.serviceLocatorProvider = serviceLocatorProvider;
    this.mJobQueueProvider = mJobQueueProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.mAccountBrokerProvider = mAccountBrokerProvider;
    this.mTermsAndConditionsBrokerProvider = mTermsAndConditionsBrokerProvider;
    this.securityBrokerProvider = securityBrokerProvider;
    this.securityValueProvider = securityValueProvider;
    this.mSeededDataBrokerProvider = mSeededDataBrokerProvider;
    this.mImageCaptureBrokerProvider = mImageCaptureBrokerProvider;
    this.seededDataBrokerProvider = seededDataBrokerProvider;
    this.dateDeserializerProvider = dateDeserializerProvider;
    this.campaignBrokerProvider = campaignBrokerProvider;
    this.billsBrokerProvider = billsBrokerProvider;
    this.historyBrokerProvider = historyBrokerProvider;
    this.paymentMethodsApiBrokerProvider = paymentMethodsApiBrokerProvider;
    this.homeBrokerProvider = homeBrokerProvider;
    this.merchantsBrokerProvider = merchantsBrokerProvider;
    this.activityFeedGrpcServiceProvider = activityFeedGrpcServiceProvider;
  }

  /**
   * Forwards every argument unchanged and in the same order to the constructor, with no checks or
   * caching, so each call returns a new injector.
   */
  public static MembersInjector<BaseInjectorJob> create(Provider<EventBus> eventBusProvider,
      Provider<CreditCardBroker> creditCardBrokerProvider,
      Provider<MessageBroker> mMessageBrokerProvider,
      Provider<PaymentsBroker> paymentsBrokerProvider,
      Provider<TransmogBrokerInterface> loadedCodeBrokerProvider,
      Provider<ConfigurationBroker> configurationBrokerProvider,
      Provider<ServiceLocator> serviceLocatorProvider,
      Provider<JobQueue> mJobQueueProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<AccountBroker> mAccountBrokerProvider,
      Provider<TermsAndConditionsBroker> mTermsAndConditionsBrokerProvider,
      Provider<SecurityBroker> securityBrokerProvider,
      Provider<SecurityValueProvider> securityValueProvider,
      Provider<SeededDataBroker> mSeededDataBrokerProvider,
      Provider<ImageCaptureBroker> mImageCaptureBrokerProvider,
      Provider<SeededDataBroker> seededDataBrokerProvider,
      Provider<DateDeserializer> dateDeserializerProvider,
      Provider<HomeBroker> campaignBrokerProvider,
      Provider<BillsBroker> billsBrokerProvider,
      Provider<HistoryBroker> historyBrokerProvider,
      Provider<PaymentMethodsApiBroker> paymentMethodsApiBrokerProvider,
      Provider<HomeBroker> homeBrokerProvider,
      Provider<MerchantsBroker> merchantsBrokerProvider,
      Provider<GrpcService> activityFeedGrpcServiceProvider) {
    return new BaseInjectorJob_MembersInjector(eventBusProvider, creditCardBrokerProvider,
        mMessageBrokerProvider, paymentsBrokerProvider, loadedCodeBrokerProvider,
        configurationBrokerProvider, serviceLocatorProvider, mJobQueueProvider,
        paymentRepositoryProvider, cacheRepositoryProvider, mAccountBrokerProvider,
        mTermsAndConditionsBrokerProvider, securityBrokerProvider, securityValueProvider,
        mSeededDataBrokerProvider, mImageCaptureBrokerProvider, seededDataBrokerProvider,
        dateDeserializerProvider, campaignBrokerProvider, billsBrokerProvider,
        historyBrokerProvider, paymentMethodsApiBrokerProvider, homeBrokerProvider,
        merchantsBrokerProvider, activityFeedGrpcServiceProvider);
  }

  /**
   * Sets all twenty-five fields of the given job. A null instance throws NullPointerException at
   * the first field write, after eventBusProvider.get() has already run. If any get() throws,
   * fields written by earlier lines stay set and later ones stay untouched, leaving the job partly
   * injected.
   */
  @Override
  public void injectMembers(BaseInjectorJob instance) {
    // Providers are asked one at a time from top to bottom, and each value is written before the
    // next provider is called; the order matters only for side effects of get().
    injectEventBus(instance, eventBusProvider.get());
    injectCreditCardBroker(instance, creditCardBrokerProvider.get());
    injectMMessageBroker(instance, mMessageBrokerProvider.get());
    injectPaymentsBroker(instance, paymentsBrokerProvider.get());
    injectLoadedCodeBroker(instance, loadedCodeBrokerProvider.get());
    injectConfigurationBroker(instance, configurationBrokerProvider.get());
    injectServiceLocator(instance, serviceLocatorProvider.get());
    injectMJobQueue(instance, mJobQueueProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectCacheRepository(instance, cacheRepositoryProvider.get());
    injectMAccountBroker(instance, mAccountBrokerProvider.get());
    injectMTermsAndConditionsBroker(instance, mTermsAndConditionsBrokerProvider.get());
    injectSecurityBroker(instance, securityBrokerProvider.get());
    injectSecurityValueProvider(instance, securityValueProvider.get());
    injectMSeededDataBroker(instance, mSeededDataBrokerProvider.get());
    injectMImageCaptureBroker(instance, mImageCaptureBrokerProvider.get());
    // Second SeededDataBroker write; see the note on the matching providers about shared or
    // distinct instances.
    injectSeededDataBroker(instance, seededDataBrokerProvider.get());
    injectDateDeserializer(instance, dateDeserializerProvider.get());
    injectCampaignBroker(instance, campaignBrokerProvider.get());
    injectBillsBroker(instance, billsBrokerProvider.get());
    injectHistoryBroker(instance, historyBrokerProvider.get());
    injectPaymentMethodsApiBroker(instance, paymentMethodsApiBrokerProvider.get());
    injectHomeBroker(instance, homeBrokerProvider.get());
    injectMerchantsBroker(instance, merchantsBrokerProvider.get());
    injectActivityFeedGrpcService(instance, activityFeedGrpcServiceProvider.get());
  }

  /**
   * Each static inject method assigns one field straight into the job with no null check, so
   * passing null clears that dependency. The fields only need to be visible from this package,
   * since BaseInjectorJob is referenced here without an import.
   */
  public static void injectEventBus(BaseInjectorJob instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectCreditCardBroker(BaseInjectorJob instance,
      CreditCardBroker creditCardBroker) {
    instance.creditCardBroker = creditCardBroker;
  }

  public static void injectMMessageBroker(BaseInjectorJob instance,
      MessageBroker mMessageBroker) {
    instance.mMessageBroker = mMessageBroker;
  }

  public static void injectPaymentsBroker(BaseInjectorJob instance,
      PaymentsBroker paymentsBroker) {
    instance.paymentsBroker = paymentsBroker;
  }

  public static void injectLoadedCodeBroker(BaseInjectorJob instance,
      TransmogBrokerInterface loadedCodeBroker) {
    instance.loadedCodeBroker = loadedCodeBroker;
  }

  public static void injectConfigurationBroker(BaseInjectorJob instance,
      ConfigurationBroker configurationBroker) {
    instance.configurationBroker = configurationBroker;
  }

  public static void injectServiceLocator(BaseInjectorJob instance,
      ServiceLocator serviceLocator) {
    instance.serviceLocator = serviceLocator;
  }

  /**
   * Gives the job the JobQueue interface declared in this package, through which jobs can be
   * added, cancelled or looked up by tag.
   */
  public static void injectMJobQueue(BaseInjectorJob instance, JobQueue mJobQueue) {
    instance.mJobQueue = mJobQueue;
  }

  public static void injectPaymentRepository(BaseInjectorJob instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectCacheRepository(BaseInjectorJob instance,
      CacheRepository cacheRepository) {
    instance.cacheRepository = cacheRepository;
  }

  public static void injectMAccountBroker(BaseInjectorJob instance,
      AccountBroker mAccountBroker) {
    instance.mAccountBroker = mAccountBroker;
  }

  public static void injectMTermsAndConditionsBroker(BaseInjectorJob instance,
      TermsAndConditionsBroker mTermsAndConditionsBroker) {
    instance.mTermsAndConditionsBroker = mTermsAndConditionsBroker;
  }

  public static void injectSecurityBroker(BaseInjectorJob instance,
      SecurityBroker securityBroker) {
    instance.securityBroker = securityBroker;
  }

  /**
   * Stores the object returned by securityValueProvider.get(); the parameter shares its name with
   * the injector field but has the SecurityValueProvider type, not a Provider wrapper.
   */
  public static void injectSecurityValueProvider(BaseInjectorJob instance,
      SecurityValueProvider securityValueProvider) {
    instance.securityValueProvider = securityValueProvider;
  }

  public static void injectMSeededDataBroker(BaseInjectorJob instance,
      SeededDataBroker mSeededDataBroker) {
    instance.mSeededDataBroker = mSeededDataBroker;
  }

  public static void injectMImageCaptureBroker(BaseInjectorJob instance,
      ImageCaptureBroker mImageCaptureBroker) {
    instance.mImageCaptureBroker = mImageCaptureBroker;
  }

  public static void injectSeededDataBroker(BaseInjectorJob instance,
      SeededDataBroker seededDataBroker) {
    instance.seededDataBroker = seededDataBroker;
  }

  public static void injectDateDeserializer(BaseInjectorJob instance,
      DateDeserializer dateDeserializer) {
    instance.dateDeserializer = dateDeserializer;
  }

  /**
   * Fills campaignBroker with a HomeBroker. The type is shared with homeBroker below, and only
   * this method's name ties the value to the campaign field.
   */
  public static void injectCampaignBroker(BaseInjectorJob instance,
      HomeBroker campaignBroker) {
    instance.campaignBroker = campaignBroker;
  }

  public static void injectBillsBroker(BaseInjectorJob instance, BillsBroker billsBroker) {
    instance.billsBroker = billsBroker;
  }

  public static void injectHistoryBroker(BaseInjectorJob instance, HistoryBroker historyBroker) {
    instance.historyBroker = historyBroker;
  }

  public static void injectPaymentMethodsApiBroker(BaseInjectorJob instance,
      PaymentMethodsApiBroker paymentMethodsApiBroker) {
    instance.paymentMethodsApiBroker = paymentMethodsApiBroker;
  }

  public static void injectHomeBroker(BaseInjectorJob instance, HomeBroker homeBroker) {
    instance.homeBroker = homeBroker;
  }

  public static void injectMerchantsBroker(BaseInjectorJob instance,
      MerchantsBroker merchantsBroker) {
    instance.merchantsBroker = merchantsBroker;
  }

  public static void injectActivityFeedGrpcService(BaseInjectorJob instance,
      GrpcService activityFeedGrpcService) {
    // Last write in injectMembers. When it returns, the job holds every dependency the jobs here
    // read, such as eventBus, configurationBroker, securityBroker and serviceLocator.
    instance.activityFeedGrpcService = activityFeedGrpcService;
  }
}
