/*
 * Dagger members injector that fills the public fields of a BaseActivity from thirteen providers.
 * The constructor and create only store the providers. injectMembers then asks each provider once
 * per call and writes the result through a static inject method for each field. The static setters
 * are public, so code holding an instance and a value can set one field without building the
 * injector.
 */
package com.zenlaro.android.base.activities;

import androidx.lifecycle.ViewModelProvider;

import com.android.zcore.interfaces.ZapperAnalyticsInterface;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.base.cache.repository.interfaces.CacheRepository;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.eventbus.interfaces.EventHandler;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;
import com.zenlaro.android.base.interfaces.SecurityBroker;
import com.zenlaro.android.base.interfaces.SeededDataBroker;
import com.zenlaro.android.grpc.service.GrpcService;
import com.zenlaro.android.merchant.MerchantViewManager;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

import la.droid.lib.zapper.util.QrParserUtil;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Provides the whole handler list; each injectMembers call takes the list from it once.
   */
  private final Provider<List<EventHandler>> eventHandlersProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ConfigurationBroker> configurationBrokerProvider;

  private final Provider<AccountBroker> accountBrokerProvider;

  private final Provider<SeededDataBroker> seededDataBrokerProvider;

  private final Provider<SecurityBroker> securityBrokerProvider;

  /**
   * Named without the Provider suffix, unlike the others, but it still holds a Provider; the field
   * and the constructor parameter share the name.
   */
  private final Provider<SecurityValueProvider> securityValueProvider;

  private final Provider<MerchantViewManager> merchantViewManagerProvider;

  /**
   * Provider of the analytics interface, not the provider object that Analytics.setAnalytics
   * accepts.
   */
  private final Provider<ZapperAnalyticsInterface> analyticsProvider;

  private final Provider<QrParserUtil> qrParserUtilProvider;

  private final Provider<GrpcService> activityFeedGrpcServiceProvider;

  private final Provider<CacheRepository> cacheRepositoryProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Each parameter has a distinct Provider type, so a swapped pair fails to compile rather than
   * injecting the wrong object.
   */
  public BaseActivity_MembersInjector(Provider<List<EventHandler>> eventHandlersProvider, Provider<EventBus> eventBusProvider, Provider<ConfigurationBroker> configurationBrokerProvider, Provider<AccountBroker> accountBrokerProvider, Provider<SeededDataBroker> seededDataBrokerProvider, Provider<SecurityBroker> securityBrokerProvider, Provider<SecurityValueProvider> securityValueProvider, Provider<MerchantViewManager> merchantViewManagerProvider, Provider<ZapperAnalyticsInterface> analyticsProvider, Provider<QrParserUtil> qrParserUtilProvider, Provider<GrpcService> activityFeedGrpcServiceProvider, Provider<CacheRepository> cacheRepositoryProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.eventHandlersProvider = eventHandlersProvider;
    this.eventBusProvider = eventBusProvider;
    this.configurationBrokerProvider = configurationBrokerProvider;
    this.accountBrokerProvider = accountBrokerProvider;
    this.seededDataBrokerProvider = seededDataBrokerProvider;
    this.securityBrokerProvider = securityBrokerProvider;
    this.securityValueProvider = securityValueProvider;
    this.merchantViewManagerProvider = merchantViewManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.qrParserUtilProvider = qrParserUtilProvider;
    this.activityFeedGrpcServiceProvider = activityFeedGrpcServiceProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Only calls the constructor and caches nothing, so each call builds a separate injector.
   */
  public static MembersInjector<BaseActivity> create(Provider<List<EventHandler>> eventHandlersProvider, Provider<EventBus> eventBusProvider, Provider<ConfigurationBroker> configurationBrokerProvider, Provider<AccountBroker> accountBrokerProvider, Provider<SeededDataBroker> seededDataBrokerProvider, Provider<SecurityBroker> securityBrokerProvider, Provider<SecurityValueProvider> securityValueProvider, Provider<MerchantViewManager> merchantViewManagerProvider, Provider<ZapperAnalyticsInterface> analyticsProvider, Provider<QrParserUtil> qrParserUtilProvider, Provider<GrpcService> activityFeedGrpcServiceProvider, Provider<CacheRepository> cacheRepositoryProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new BaseActivity_MembersInjector(eventHandlersProvider, eventBusProvider, configurationBrokerProvider, accountBrokerProvider, seededDataBrokerProvider, securityBrokerProvider, securityValueProvider, merchantViewManagerProvider, analyticsProvider, qrParserUtilProvider, activityFeedGrpcServiceProvider, cacheRepositoryProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Fields are written in declaration order, eventHandlers first and viewModelFactory last; a
    // provider that throws leaves every later field unset on the instance.
    injectEventHandlers(instance, eventHandlersProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectConfigurationBroker(instance, configurationBrokerProvider.get());
    injectAccountBroker(instance, accountBrokerProvider.get());
    injectSeededDataBroker(instance, seededDataBrokerProvider.get());
    injectSecurityBroker(instance, securityBrokerProvider.get());
    injectSecurityValueProvider(instance, securityValueProvider.get());
    injectMerchantViewManager(instance, merchantViewManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectQrParserUtil(instance, qrParserUtilProvider.get());
    injectActivityFeedGrpcService(instance, activityFeedGrpcServiceProvider.get());
    injectCacheRepository(instance, cacheRepositoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Stores the list reference itself, so the activity sees any later change made to that same
   * list.
   */
  public static void injectEventHandlers(BaseActivity instance, List<EventHandler> eventHandlers) {
    instance.eventHandlers = eventHandlers;
  }

  public static void injectEventBus(BaseActivity instance, EventBus eventBus) {
    // BaseActivity's register and unregister both read this field, so setting a different bus
    // between onCreate and onDestroy would unregister from the new bus rather than the one
    // registered with.
    instance.eventBus = eventBus;
  }

  public static void injectConfigurationBroker(BaseActivity instance, ConfigurationBroker configurationBroker) {
    instance.configurationBroker = configurationBroker;
  }

  public static void injectAccountBroker(BaseActivity instance, AccountBroker accountBroker) {
    instance.accountBroker = accountBroker;
  }

  public static void injectSeededDataBroker(BaseActivity instance, SeededDataBroker seededDataBroker) {
    instance.seededDataBroker = seededDataBroker;
  }

  public static void injectSecurityBroker(BaseActivity instance, SecurityBroker securityBroker) {
    instance.securityBroker = securityBroker;
  }

  public static void injectSecurityValueProvider(BaseActivity instance, SecurityValueProvider securityValueProvider) {
    instance.securityValueProvider = securityValueProvider;
  }

  public static void injectMerchantViewManager(BaseActivity instance, MerchantViewManager merchantViewManager) {
    instance.merchantViewManager = merchantViewManager;
  }

  public static void injectAnalytics(BaseActivity instance, ZapperAnalyticsInterface analytics) {
    // Sets the analytics interface field only; nothing here calls setAnalytics on it.
    instance.analytics = analytics;
  }

  public static void injectQrParserUtil(BaseActivity instance, QrParserUtil qrParserUtil) {
    instance.qrParserUtil = qrParserUtil;
  }

  public static void injectActivityFeedGrpcService(BaseActivity instance, GrpcService activityFeedGrpcService) {
    instance.activityFeedGrpcService = activityFeedGrpcService;
  }

  public static void injectCacheRepository(BaseActivity instance, CacheRepository cacheRepository) {
    instance.cacheRepository = cacheRepository;
  }

  public static void injectViewModelFactory(BaseActivity instance, ViewModelProvider.Factory viewModelFactory) {
    // Written last by injectMembers, so it stays unset if any earlier provider throws.
    instance.viewModelFactory = viewModelFactory;
  }
}
