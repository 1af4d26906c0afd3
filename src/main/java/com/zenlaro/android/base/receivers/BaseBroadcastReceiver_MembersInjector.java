/*
 * Fills the two public @Inject fields of BaseBroadcastReceiver from Dagger providers. A component
 * obtains an instance through create and calls injectMembers for each receiver. That method calls
 * get() on both providers every time and assigns the results. The static inject methods each do
 * one plain field assignment, so a caller that already holds a value can skip the providers.
 */
package com.zenlaro.android.base.receivers;

import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseBroadcastReceiver_MembersInjector implements MembersInjector<BaseBroadcastReceiver> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<ConfigurationBroker> mConfigurationBrokerProvider;

  public BaseBroadcastReceiver_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<ConfigurationBroker> mConfigurationBrokerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.mConfigurationBrokerProvider = mConfigurationBrokerProvider;
  }

  public static MembersInjector<BaseBroadcastReceiver> create(Provider<EventBus> eventBusProvider,
      Provider<ConfigurationBroker> mConfigurationBrokerProvider) {
    return new BaseBroadcastReceiver_MembersInjector(eventBusProvider, mConfigurationBrokerProvider);
  }

  // The event bus is set before the configuration broker. Whether get() returns a shared or a new
  // object depends on each provider's scope.
  @Override
  public void injectMembers(BaseBroadcastReceiver instance) {
    injectEventBus(instance, eventBusProvider.get());
    injectMConfigurationBroker(instance, mConfigurationBrokerProvider.get());
  }

  public static void injectEventBus(BaseBroadcastReceiver instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectMConfigurationBroker(BaseBroadcastReceiver instance,
      ConfigurationBroker mConfigurationBroker) {
    instance.mConfigurationBroker = mConfigurationBroker;
  }
}
