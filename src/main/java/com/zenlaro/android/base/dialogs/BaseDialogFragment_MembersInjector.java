/*
 * Dagger members injector for BaseDialogFragment. It holds one Provider for each of the six
 * fields. injectMembers pulls a value from each provider in field declaration order and passes it
 * to a static setter, which assigns the public field directly. Because values go into fields
 * instead of a constructor, the fragment keeps the no-argument constructor that Android uses to
 * recreate fragments.
 */
package com.zenlaro.android.base.dialogs;

import com.android.zcore.interfaces.ZapperAnalyticsInterface;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;
import com.zenlaro.android.base.interfaces.SeededDataBroker;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for BaseDialogFragment; it sets the public fields directly.
 */
public final class BaseDialogFragment_MembersInjector implements MembersInjector<BaseDialogFragment> {
  /**
   * These are Providers rather than values, so each injectMembers call asks for fresh objects; the
   * binding's scope decides whether the same instance comes back each time.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<AccountBroker> mAccountBrokerProvider;

  private final Provider<SecurityValueProvider> securityValueProvider;

  private final Provider<SeededDataBroker> seededDataBrokerProvider;

  private final Provider<ConfigurationBroker> configurationBrokerProvider;

  private final Provider<ZapperAnalyticsInterface> analyticsProvider;

  /**
   * The providers are stored unchanged. The argument order must stay aligned with create() and
   * with the component code that calls it.
   */
  public BaseDialogFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<AccountBroker> mAccountBrokerProvider,
      Provider<SecurityValueProvider> securityValueProvider,
      Provider<SeededDataBroker> seededDataBrokerProvider,
      Provider<ConfigurationBroker> configurationBrokerProvider,
      Provider<ZapperAnalyticsInterface> analyticsProvider) {
    this.eventBusProvider = eventBusProvider;
    this.mAccountBrokerProvider = mAccountBrokerProvider;
    this.securityValueProvider = securityValueProvider;
    this.seededDataBrokerProvider = seededDataBrokerProvider;
    this.configurationBrokerProvider = configurationBrokerProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static factory that only forwards its six providers, in the same order, to the constructor.
   */
  public static MembersInjector<BaseDialogFragment> create(Provider<EventBus> eventBusProvider,
      Provider<AccountBroker> mAccountBrokerProvider,
      Provider<SecurityValueProvider> securityValueProvider,
      Provider<SeededDataBroker> seededDataBrokerProvider,
      Provider<ConfigurationBroker> configurationBrokerProvider,
      Provider<ZapperAnalyticsInterface> analyticsProvider) {
    return new BaseDialogFragment_MembersInjector(eventBusProvider, mAccountBrokerProvider, securityValueProvider, seededDataBrokerProvider, configurationBrokerProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment instance) {
    // Each get() runs just before its assignment. If one provider throws, the fields set earlier
    // stay set and the later ones stay null.
    injectEventBus(instance, eventBusProvider.get());
    injectMAccountBroker(instance, mAccountBrokerProvider.get());
    injectSecurityValueProvider(instance, securityValueProvider.get());
    injectSeededDataBroker(instance, seededDataBrokerProvider.get());
    injectConfigurationBroker(instance, configurationBrokerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * The setter writes the field with no null check, so a null from a provider leaves the field
   * null.
   */
  public static void injectEventBus(BaseDialogFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectMAccountBroker(BaseDialogFragment instance,
      AccountBroker mAccountBroker) {
    instance.mAccountBroker = mAccountBroker;
  }

  public static void injectSecurityValueProvider(BaseDialogFragment instance,
      SecurityValueProvider securityValueProvider) {
    instance.securityValueProvider = securityValueProvider;
  }

  public static void injectSeededDataBroker(BaseDialogFragment instance,
      SeededDataBroker seededDataBroker) {
    instance.seededDataBroker = seededDataBroker;
  }

  public static void injectConfigurationBroker(BaseDialogFragment instance,
      ConfigurationBroker configurationBroker) {
    instance.configurationBroker = configurationBroker;
  }

  public static void injectAnalytics(BaseDialogFragment instance,
      ZapperAnalyticsInterface analytics) {
    instance.analytics = analytics;
  }
}
