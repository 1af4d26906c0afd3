/*
 * Supplies a HistoryBroker by passing a Context and a ServiceLocator to
 * BrokerModule.provideHistoryBroker. The stored providers are resolved only inside get(), on every
 * call. The static provideHistoryBroker offers the same call for values already in hand, and both
 * throw NullPointerException if the module returns null.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;

import com.android.zcore.service.ServiceLocator;
import com.zenlaro.android.history.interfaces.HistoryBroker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrokerModule_ProvideHistoryBrokerFactory
    implements Factory<HistoryBroker> {
  private final BrokerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ServiceLocator> serviceLocatorProvider;

  public BrokerModule_ProvideHistoryBrokerFactory(
      BrokerModule module,
      Provider<Context> contextProvider,
      Provider<ServiceLocator> serviceLocatorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serviceLocatorProvider = serviceLocatorProvider;
  }

  @Override
  public HistoryBroker get() {
    // Nothing is cached here, so two get() calls invoke the module method twice.
    return Preconditions.checkNotNullFromProvides(module.provideHistoryBroker(contextProvider.get(), serviceLocatorProvider.get()));
  }

  public static BrokerModule_ProvideHistoryBrokerFactory create(
      BrokerModule module,
      Provider<Context> contextProvider,
      Provider<ServiceLocator> serviceLocatorProvider) {
    return new BrokerModule_ProvideHistoryBrokerFactory(module, contextProvider, serviceLocatorProvider);
  }

  /**
   * Same null check as get(), without the providers.
   */
  public static HistoryBroker provideHistoryBroker(
      BrokerModule instance, Context context, ServiceLocator serviceLocator) {
    return Preconditions.checkNotNullFromProvides(instance.provideHistoryBroker(context, serviceLocator));
  }
}
