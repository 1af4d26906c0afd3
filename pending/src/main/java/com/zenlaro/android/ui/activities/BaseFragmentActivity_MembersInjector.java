/*
 * Dagger members injector that fills BaseFragmentActivity's event bus and configuration broker
 * fields. It holds one Provider for each field. injectMembers asks each provider for a value and
 * writes it straight into the instance, first the event bus and then the broker. The static inject
 * methods let callers set one field with a value they already hold.
 */
package com.zenlaro.android.ui.activities;

import com.zenlaro.android.broker.interfaces.ConfigurationBroker;
import com.zenlaro.android.eventbus.interfaces.EventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragmentActivity_MembersInjector implements MembersInjector<BaseFragmentActivity> {
  private final Provider<EventBus> mEventBusProvider;

  private final Provider<ConfigurationBroker> mConfigurationBrokerProvider;

  public BaseFragmentActivity_MembersInjector(Provider<EventBus> mEventBusProvider,
      Provider<ConfigurationBroker> mConfigurationBrokerProvider) {
    this.mEventBusProvider = mEventBusProvider;
    this.mConfigurationBrokerProvider = mConfigurationBrokerProvider;
  }

  /**
   * Factory that wraps the two providers in a new injector.
   */
  public static MembersInjector<BaseFragmentActivity> create(Provider<EventBus> mEventBusProvider,
      Provider<ConfigurationBroker> mConfigurationBrokerProvider) {
    return new BaseFragmentActivity_MembersInjector(mEventBusProvider, mConfigurationBrokerProvider);
  }

  @Override
  public void injectMembers(BaseFragmentActivity instance) {
    // Each call to injectMembers calls get() again, so whether instances are shared depends on how
    // the providers are scoped.
    injectMEventBus(instance, mEventBusProvider.get());
    injectMConfigurationBroker(instance, mConfigurationBrokerProvider.get());
  }

  public static void injectMEventBus(BaseFragmentActivity instance, EventBus mEventBus) {
    instance.mEventBus = mEventBus;
  }

  public static void injectMConfigurationBroker(BaseFragmentActivity instance,
      ConfigurationBroker mConfigurationBroker) {
    instance.mConfigurationBroker = mConfigurationBroker;
  }
}
