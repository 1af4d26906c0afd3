/*
 * Supplies a ConfigurationBroker built by BrokerModule.provideConfigurationBroker from seven
 * dependencies: a Context, a RestAdapterFactory, a SecurityValueProvider, a SecurityBroker, a
 * ConfigurationRepository, a ServiceLocator and an EventBus. The constructor only stores the
 * module and the providers, and none is resolved until get() runs. get() and the static
 * provideConfigurationBroker both route the module method's result through Dagger's Preconditions,
 * which throws NullPointerException on null.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;

import com.android.zcore.service.ServiceLocator;
import com.android.zcore_network.retrofit.RestAdapterFactory;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;
import com.zenlaro.android.base.interfaces.SecurityBroker;
import com.zenlaro.android.base.repository.interfaces.ConfigurationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrokerModule_ProvideConfigurationBrokerFactory
    implements Factory<ConfigurationBroker> {
  private final BrokerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RestAdapterFactory> restAdapterFactoryProvider;

  /**
   * Despite its name, this field is the Provider wrapping the SecurityValueProvider; get() unwraps
   * it before the module call.
   */
  private final Provider<SecurityValueProvider> securityValueProvider;

  private final Provider<SecurityBroker> securityBrokerProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  private final Provider<ServiceLocator> serviceLocatorProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Stores references only, so building this factory constructs none of the dependencies; any
   * failure inside a provider surfaces on the first get().
   */
  public BrokerModule_ProvideConfigurationBrokerFactory(
      BrokerModule module,
      Provider<Context> contextProvider,
      Provider<RestAdapterFactory> restAdapterFactoryProvider,
      Provider<SecurityValueProvider> securityValueProvider,
      Provider<SecurityBroker> securityBrokerProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ServiceLocator> serviceLocatorProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.restAdapterFactoryProvider = restAdapterFactoryProvider;
    this.securityValueProvider = securityValueProvider;
    this.securityBrokerProvider = securityBrokerProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.serviceLocatorProvider = serviceLocatorProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ConfigurationBroker get() {
    // Each provider is asked for its value on every call, in the module method's parameter order,
    // and the result is not kept; a change to that method's signature must be mirrored here and in
    // the static method below.
    return Preconditions.checkNotNullFromProvides(module.provideConfigurationBroker(contextProvider.get(), restAdapterFactoryProvider.get(), securityValueProvider.get(), securityBrokerProvider.get(), configurationRepositoryProvider.get(), serviceLocatorProvider.get(), eventBusProvider.get()));
  }

  /**
   * Static equivalent of the constructor, taking the same arguments in the same order.
   */
  public static BrokerModule_ProvideConfigurationBrokerFactory create(
      BrokerModule module,
      Provider<Context> contextProvider,
      Provider<RestAdapterFactory> restAdapterFactoryProvider,
      Provider<SecurityValueProvider> securityValueProvider,
      Provider<SecurityBroker> securityBrokerProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<ServiceLocator> serviceLocatorProvider,
      Provider<EventBus> eventBusProvider) {
    return new BrokerModule_ProvideConfigurationBrokerFactory(module, contextProvider, restAdapterFactoryProvider, securityValueProvider, securityBrokerProvider, configurationRepositoryProvider, serviceLocatorProvider, eventBusProvider);
  }

  /**
   * Lets a caller that already holds all seven values build the broker directly, with the same
   * null check as get().
   */
  public static ConfigurationBroker provideConfigurationBroker(
      BrokerModule instance, Context context, RestAdapterFactory restAdapterFactory, SecurityValueProvider securityValueProvider, SecurityBroker securityBroker, ConfigurationRepository configurationRepository, ServiceLocator serviceLocator, EventBus eventBus) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigurationBroker(context, restAdapterFactory, securityValueProvider, securityBroker, configurationRepository, serviceLocator, eventBus));
  }
}
