/*
 * Supplies a PaymentMethodsApiBroker by handing a Context, a ServiceLocator, an EventBus, a
 * ConfigurationRepository and a CacheRepository to BrokerModule.providePaymentMethodsApiBroker.
 * The factory stores one provider per dependency and resolves them only when get() is called, once
 * per call, with no caching of the result. The static providePaymentMethodsApiBroker serves
 * callers that already have the values. Both paths throw NullPointerException if the module method
 * returns null.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;

import com.android.zcore.service.ServiceLocator;
import com.zenlaro.android.base.cache.repository.interfaces.CacheRepository;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.repository.interfaces.ConfigurationRepository;
import com.zenlaro.android.paymentmethods.interfaces.PaymentMethodsApiBroker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrokerModule_ProvidePaymentMethodsApiBrokerFactory
    implements Factory<PaymentMethodsApiBroker> {
  private final BrokerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ServiceLocator> serviceLocatorProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ConfigurationRepository> configurationRepositoryProvider;

  /**
   * Resolved on each get() alongside the others; this factory never holds the CacheRepository
   * itself.
   */
  private final Provider<CacheRepository> cacheRepositoryProvider;

  /**
   * Keeps references only; constructing the factory resolves no dependency.
   */
  public BrokerModule_ProvidePaymentMethodsApiBrokerFactory(
      BrokerModule module,
      Provider<Context> contextProvider,
      Provider<ServiceLocator> serviceLocatorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serviceLocatorProvider = serviceLocatorProvider;
    this.eventBusProvider = eventBusProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.cacheRepositoryProvider = cacheRepositoryProvider;
  }

  @Override
  public PaymentMethodsApiBroker get() {
    // Arguments are read left to right in the module method's parameter order; a signature change
    // there must be repeated here and in the static method.
    return Preconditions.checkNotNullFromProvides(module.providePaymentMethodsApiBroker(contextProvider.get(), serviceLocatorProvider.get(), eventBusProvider.get(), configurationRepositoryProvider.get(), cacheRepositoryProvider.get()));
  }

  /**
   * Static equivalent of the constructor, with the same parameters in the same order.
   */
  public static BrokerModule_ProvidePaymentMethodsApiBrokerFactory create(
      BrokerModule module,
      Provider<Context> contextProvider,
      Provider<ServiceLocator> serviceLocatorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<ConfigurationRepository> configurationRepositoryProvider,
      Provider<CacheRepository> cacheRepositoryProvider) {
    return new BrokerModule_ProvidePaymentMethodsApiBrokerFactory(module, contextProvider, serviceLocatorProvider, eventBusProvider, configurationRepositoryProvider, cacheRepositoryProvider);
  }

  /**
   * Same null check as get(), without going through the providers.
   */
  public static PaymentMethodsApiBroker providePaymentMethodsApiBroker(
      BrokerModule instance, Context context, ServiceLocator serviceLocator, EventBus eventBus, ConfigurationRepository configurationRepository, CacheRepository cacheRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providePaymentMethodsApiBroker(context, serviceLocator, eventBus, configurationRepository, cacheRepository));
  }
}
