/*
 * Fills the twenty injected fields of a BaseFragment from twenty Dagger providers. The providers
 * are handed over once, through create or the constructor, and kept in final fields. Each
 * injectMembers call then asks every provider for a value with get() and passes it to the matching
 * static setter, which writes it straight into the fragment. Nothing is cached here, so calling
 * injectMembers twice on one fragment calls each get() twice and overwrites every field. The
 * static setters can also be called on their own to set one field without touching the rest.
 */
package com.zenlaro.android.base.views;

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

/**
 * Under Dagger's MembersInjector contract, injectMembers receives a fragment that is already
 * built, so this class never constructs a BaseFragment and only writes to its fields.
 */
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  /**
   * There is one provider per injected field. The field order, the constructor parameter order and
   * the call order in injectMembers all match, and a provider is read only inside injectMembers.
   */
  private final Provider<ZapperAnalyticsInterface> analyticsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<QrParserUtil> qrParserUtilProvider;

  private final Provider<AccountBroker> accountBrokerProvider;

  private final Provider<CameraManager> cameraManagerProvider;

  private final Provider<TermsAndConditionsBroker> termsAndConditionsBrokerProvider;

  private final Provider<ImageCaptureBroker> imageCaptureBrokerProvider;

  private final Provider<ConfigurationBroker> configurationBrokerProvider;

  private final Provider<SeededDataBroker> seededDataBrokerProvider;

  private final Provider<SecurityValueProvider> securityValueProvider;

  private final Provider<MessageBroker> messageBrokerProvider;

  private final Provider<SecurityBroker> securityBrokerProvider;

  private final Provider<JobQueue> jobQueueProvider;

  private final Provider<BroadcastRegistrationManager> broadcastRegistrationManagerProvider;

  private final Provider<DateDeserializer> dateDeserializerProvider;

  private final Provider<CreditCardBroker> creditCardBrokerProvider;

  private final Provider<PaymentMethodsApiBroker> paymentMethodsApiBrokerProvider;

  /**
   * This provider is paired with the fragment's reactManager field through injectReactManager, so
   * its name follows that field rather than the MerchantViewManager type.
   */
  private final Provider<MerchantViewManager> reactManagerProvider;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  /**
   * ViewModelProvider.Factory is the androidx interface that ViewModelProvider uses to build
   * ViewModels. Whatever factory this provider returns is the one the fragment holds after
   * injection.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Stores the providers without calling them and without null checks. A null provider is noticed
   * only as a NullPointerException when injectMembers reaches it, and by then the fields before it
   * have already been set.
   */
  public BaseFragment_MembersInjector(Provider<ZapperAnalyticsInterface> analyticsProvider,
      Provider<EventBus> eventBusProvider, Provider<QrParserUtil> qrParserUtilProvider,
      Provider<AccountBroker> accountBrokerProvider, Provider<CameraManager> cameraManagerProvider,
      Provider<TermsAndConditionsBroker> termsAndConditionsBrokerProvider,
      Provider<ImageCaptureBroker> imageCaptureBrokerProvider,
      Provider<ConfigurationBroker> configurationBrokerProvider,
      Provider<SeededDataBroker> seededDataBrokerProvider,
      Provider<SecurityValueProvider> securityValueProvider,
      Provider<MessageBroker> messageBrokerProvider,
      Provider<SecurityBroker> securityBrokerProvider, Provider<JobQueue> jobQueueProvider,
      Provider<BroadcastRegistrationManager> broadcastRegistrationManagerProvider,
      Provider<DateDeserializer> dateDeserializerProvider,
      Provider<CreditCardBroker> creditCardBrokerProvider,
      Provider<PaymentMethodsApiBroker> paymentMethodsApiBrokerProvider,
      Provider<MerchantViewManager> reactManagerProvider,
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.qrParserUtilProvider = qrParserUtilProvider;
    this.accountBrokerProvider = accountBrokerProvider;
    this.cameraManagerProvider = cameraManagerProvider;
    this.termsAndConditionsBrokerProvider = termsAndConditionsBrokerProvider;
    this.imageCaptureBrokerProvider = imageCaptureBrokerProvider;
    this.configurationBrokerProvider = configurationBrokerProvider;
    this.seededDataBrokerProvider = seededDataBrokerProvider;
    // The parameter has the same name as the field, so the this. prefix is what stops the argument
    // from being assigned to itself.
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
  }

  /**
   * Forwards its twenty providers unchanged and in the same order to the constructor. Every
   * Provider here has a different type argument, so putting two of them in the wrong position
   * fails to compile instead of crossing wires at run time.
   */
  public static MembersInjector<BaseFragment> create(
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
      Provider<SecurityBroker> securityBrokerProvider, Provider<JobQueue> jobQueueProvider,
      Provider<BroadcastRegistrationManager> broadcastRegistrationManagerProvider,
      Provider<DateDeserializer> dateDeserializerProvider,
      Provider<CreditCardBroker> creditCardBrokerProvider,
      Provider<PaymentMethodsApiBroker> paymentMethodsApiBrokerProvider,
      Provider<MerchantViewManager> reactManagerProvider,
      Provider<CacheRepository> cacheRepositoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BaseFragment_MembersInjector(analyticsProvider, eventBusProvider, qrParserUtilProvider, accountBrokerProvider, cameraManagerProvider, termsAndConditionsBrokerProvider, imageCaptureBrokerProvider, configurationBrokerProvider, seededDataBrokerProvider, securityValueProvider, messageBrokerProvider, securityBrokerProvider, jobQueueProvider, broadcastRegistrationManagerProvider, dateDeserializerProvider, creditCardBrokerProvider, paymentMethodsApiBrokerProvider, reactManagerProvider, cacheRepositoryProvider, viewModelFactoryProvider);
  }

  /**
   * Calls get() on each provider once per call, in the order listed, and writes each value before
   * asking the next provider. If one get() throws, the exception leaves injectMembers and the
   * later fields keep whatever value they had before, so the fragment is left partly injected.
   */
  @Override
  public void injectMembers(BaseFragment instance) {
    injectAnalytics(instance, analyticsProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectQrParserUtil(instance, qrParserUtilProvider.get());
    injectAccountBroker(instance, accountBrokerProvider.get());
    injectCameraManager(instance, cameraManagerProvider.get());
    injectTermsAndConditionsBroker(instance, termsAndConditionsBrokerProvider.get());
    injectImageCaptureBroker(instance, imageCaptureBrokerProvider.get());
    injectConfigurationBroker(instance, configurationBrokerProvider.get());
    injectSeededDataBroker(instance, seededDataBrokerProvider.get());
    injectSecurityValueProvider(instance, securityValueProvider.get());
    injectMessageBroker(instance, messageBrokerProvider.get());
    injectSecurityBroker(instance, securityBrokerProvider.get());
    injectJobQueue(instance, jobQueueProvider.get());
    injectBroadcastRegistrationManager(instance, broadcastRegistrationManagerProvider.get());
    injectDateDeserializer(instance, dateDeserializerProvider.get());
    injectCreditCardBroker(instance, creditCardBrokerProvider.get());
    injectPaymentMethodsApiBroker(instance, paymentMethodsApiBrokerProvider.get());
    injectReactManager(instance, reactManagerProvider.get());
    injectCacheRepository(instance, cacheRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, with no null check and no check of the previous value, so a null
   * analytics argument leaves the field null. Every static setter below works the same way. Each
   * one needs its BaseFragment field to stay reachable from this package, so making that field
   * private or renaming it breaks compilation here.
   */
  public static void injectAnalytics(BaseFragment instance,
      ZapperAnalyticsInterface analytics) {
    instance.analytics = analytics;
  }

  public static void injectEventBus(BaseFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectQrParserUtil(BaseFragment instance, QrParserUtil qrParserUtil) {
    instance.qrParserUtil = qrParserUtil;
  }

  public static void injectAccountBroker(BaseFragment instance, AccountBroker accountBroker) {
    instance.accountBroker = accountBroker;
  }

  public static void injectCameraManager(BaseFragment instance, CameraManager cameraManager) {
    instance.cameraManager = cameraManager;
  }

  public static void injectTermsAndConditionsBroker(BaseFragment instance,
      TermsAndConditionsBroker termsAndConditionsBroker) {
    instance.termsAndConditionsBroker = termsAndConditionsBroker;
  }

  public static void injectImageCaptureBroker(BaseFragment instance,
      ImageCaptureBroker imageCaptureBroker) {
    instance.imageCaptureBroker = imageCaptureBroker;
  }

  public static void injectConfigurationBroker(BaseFragment instance,
      ConfigurationBroker configurationBroker) {
    instance.configurationBroker = configurationBroker;
  }

  public static void injectSeededDataBroker(BaseFragment instance,
      SeededDataBroker seededDataBroker) {
    instance.seededDataBroker = seededDataBroker;
  }

  /**
   * The value that reaches the fragment is the SecurityValueProvider returned by the provider
   * field of the same name, not that Provider itself.
   */
  public static void injectSecurityValueProvider(BaseFragment instance,
      SecurityValueProvider securityValueProvider) {
    instance.securityValueProvider = securityValueProvider;
  }

  public static void injectMessageBroker(BaseFragment instance, MessageBroker messageBroker) {
    instance.messageBroker = messageBroker;
  }

  public static void injectSecurityBroker(BaseFragment instance, SecurityBroker securityBroker) {
    instance.securityBroker = securityBroker;
  }

  public static void injectJobQueue(BaseFragment instance, JobQueue jobQueue) {
    instance.jobQueue = jobQueue;
  }

  public static void injectBroadcastRegistrationManager(BaseFragment instance,
      BroadcastRegistrationManager broadcastRegistrationManager) {
    instance.broadcastRegistrationManager = broadcastRegistrationManager;
  }

  public static void injectDateDeserializer(BaseFragment instance,
      DateDeserializer dateDeserializer) {
    instance.dateDeserializer = dateDeserializer;
  }

  public static void injectCreditCardBroker(BaseFragment instance,
      CreditCardBroker creditCardBroker) {
    instance.creditCardBroker = creditCardBroker;
  }

  public static void injectPaymentMethodsApiBroker(BaseFragment instance,
      PaymentMethodsApiBroker paymentMethodsApiBroker) {
    instance.paymentMethodsApiBroker = paymentMethodsApiBroker;
  }

  /**
   * Takes a MerchantViewManager but writes BaseFragment.reactManager, so callers must use this
   * method name rather than one built from the type.
   */
  public static void injectReactManager(BaseFragment instance, MerchantViewManager reactManager) {
    instance.reactManager = reactManager;
  }

  public static void injectCacheRepository(BaseFragment instance,
      CacheRepository cacheRepository) {
    instance.cacheRepository = cacheRepository;
  }

  /**
   * Can be called alone, for example after injectMembers, to replace only the ViewModel factory
   * while the other nineteen fields stay as they are.
   */
  public static void injectViewModelFactory(BaseFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
