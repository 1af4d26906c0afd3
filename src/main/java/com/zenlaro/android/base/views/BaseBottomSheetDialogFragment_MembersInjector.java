/*
 * Dagger members injector for BaseBottomSheetDialogFragment. It keeps one Provider for each
 * injected field. injectMembers asks each provider for a value and writes it straight into the
 * matching public field, in a fixed order. Whether two fragments get the same instance depends on
 * how each provider is scoped, not on this class.
 */
package com.zenlaro.android.base.views;

import com.android.zcore.interfaces.ZapperAnalyticsInterface;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;
import com.zenlaro.android.base.interfaces.SeededDataBroker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for BaseBottomSheetDialogFragment; it sets the public fields directly.
 */
public final class BaseBottomSheetDialogFragment_MembersInjector implements MembersInjector<BaseBottomSheetDialogFragment> {
  /**
   * Each provider is asked again on every injectMembers call; no value is cached here.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AccountBroker> accountBrokerProvider;

  private final Provider<SecurityValueProvider> securityValueProvider;

  private final Provider<SeededDataBroker> seededDataBrokerProvider;

  private final Provider<ConfigurationBroker> configurationBrokerProvider;

  private final Provider<ZapperAnalyticsInterface> analyticsProvider;

  /**
   * The constructor's parameter order must match the order in which the component passes the
   * providers, because all six are typed and passed by position.
   */
  public BaseBottomSheetDialogFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<AccountBroker> accountBrokerProvider,
      Provider<SecurityValueProvider> securityValueProvider,
      Provider<SeededDataBroker> seededDataBrokerProvider,
      Provider<ConfigurationBroker> configurationBrokerProvider,
      Provider<ZapperAnalyticsInterface> analyticsProvider) {
    this.eventBusProvider = eventBusProvider;
    this.accountBrokerProvider = accountBrokerProvider;
    this.securityValueProvider = securityValueProvider;
    this.seededDataBrokerProvider = seededDataBrokerProvider;
    this.configurationBrokerProvider = configurationBrokerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * A static factory, so the component can build the injector without calling the constructor
   * directly.
   */
  public static MembersInjector<BaseBottomSheetDialogFragment> create(Provider<EventBus> eventBusProvider,
      Provider<AccountBroker> accountBrokerProvider,
      Provider<SecurityValueProvider> securityValueProvider,
      Provider<SeededDataBroker> seededDataBrokerProvider,
      Provider<ConfigurationBroker> configurationBrokerProvider,
      Provider<ZapperAnalyticsInterface> analyticsProvider) {
    return new BaseBottomSheetDialogFragment_MembersInjector(eventBusProvider, accountBrokerProvider, securityValueProvider, seededDataBrokerProvider, configurationBrokerProvider, analyticsProvider);
  }

  /**
   * Sets the fields in a fixed order; because each is a plain assignment, the order only matters
   * if a provider has side effects.
   */
  @Override
  public void injectMembers(BaseBottomSheetDialogFragment instance) {
    // A provider that throws stops injection here, and the fields after it keep their earlier
    // values.
    injectEventBus(instance, eventBusProvider.get());
    injectAccountBroker(instance, accountBrokerProvider.get());
    injectSecurityValueProvider(instance, securityValueProvider.get());
    injectSeededDataBroker(instance, seededDataBrokerProvider.get());
    injectConfigurationBroker(instance, configurationBrokerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * The single-field setters are public and static, so they can be called without an injector
   * instance; each one only assigns the field.
   */
  public static void injectEventBus(BaseBottomSheetDialogFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectAccountBroker(BaseBottomSheetDialogFragment instance,
      AccountBroker accountBroker) {
    instance.accountBroker = accountBroker;
  }

  public static void injectSecurityValueProvider(BaseBottomSheetDialogFragment instance,
      SecurityValueProvider securityValueProvider) {
    instance.securityValueProvider = securityValueProvider;
  }

  public static void injectSeededDataBroker(BaseBottomSheetDialogFragment instance,
      SeededDataBroker seededDataBroker) {
    instance.seededDataBroker = seededDataBroker;
  }

  public static void injectConfigurationBroker(BaseBottomSheetDialogFragment instance,
      ConfigurationBroker configurationBroker) {
    instance.configurationBroker = configurationBroker;
  }

  public static void injectAnalytics(BaseBottomSheetDialogFragment instance,
      ZapperAnalyticsInterface analytics) {
    instance.analytics = analytics;
  }
}
