/*
 * Supplies BillsBroker instances by passing a Context and a ServiceLocator to
 * BrokerModule.provideBillsBroker. The instance path, get(), resolves both providers at call time
 * and rejects a null result. The static provideBillsBroker does the same for callers that already
 * hold the arguments.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;

import com.android.zcore.service.ServiceLocator;
import com.zenlaro.android.bills.interfaces.BillsBroker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrokerModule_ProvideBillsBrokerFactory
    implements Factory<BillsBroker> {
  private final BrokerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ServiceLocator> serviceLocatorProvider;

  public BrokerModule_ProvideBillsBrokerFactory(
      BrokerModule module,
      Provider<Context> contextProvider,
      Provider<ServiceLocator> serviceLocatorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serviceLocatorProvider = serviceLocatorProvider;
  }

  @Override
  public BillsBroker get() {
    // The providers are read on every call and nothing is cached here, so repeated get() calls
    // invoke the module method again each time.
    return Preconditions.checkNotNullFromProvides(module.provideBillsBroker(contextProvider.get(), serviceLocatorProvider.get()));
  }

  public static BrokerModule_ProvideBillsBrokerFactory create(
      BrokerModule module,
      Provider<Context> contextProvider,
      Provider<ServiceLocator> serviceLocatorProvider) {
    return new BrokerModule_ProvideBillsBrokerFactory(module, contextProvider, serviceLocatorProvider);
  }

  public static BillsBroker provideBillsBroker(
      BrokerModule instance, Context context, ServiceLocator serviceLocator) {
    return Preconditions.checkNotNullFromProvides(instance.provideBillsBroker(context, serviceLocator));
  }
}
