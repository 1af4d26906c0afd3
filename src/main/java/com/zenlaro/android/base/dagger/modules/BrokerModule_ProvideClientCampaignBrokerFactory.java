/*
 * Supplies a HomeBroker through BrokerModule.provideClientCampaignBroker, fed by a Context and a
 * ServiceLocator. get() resolves both providers when called, while the static
 * provideClientCampaignBroker takes the values directly. Both throw NullPointerException if the
 * module method returns null.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;

import com.android.zcore.service.ServiceLocator;
import com.zenlaro.android.home.interfaces.HomeBroker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrokerModule_ProvideClientCampaignBrokerFactory
    implements Factory<HomeBroker> {
  private final BrokerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ServiceLocator> serviceLocatorProvider;

  public BrokerModule_ProvideClientCampaignBrokerFactory(
      BrokerModule module,
      Provider<Context> contextProvider,
      Provider<ServiceLocator> serviceLocatorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serviceLocatorProvider = serviceLocatorProvider;
  }

  @Override
  public HomeBroker get() {
    // Context is resolved before ServiceLocator because Java evaluates arguments left to right; no
    // result is stored, so each call reaches the module method anew.
    return Preconditions.checkNotNullFromProvides(module.provideClientCampaignBroker(contextProvider.get(), serviceLocatorProvider.get()));
  }

  public static BrokerModule_ProvideClientCampaignBrokerFactory create(
      BrokerModule module,
      Provider<Context> contextProvider,
      Provider<ServiceLocator> serviceLocatorProvider) {
    return new BrokerModule_ProvideClientCampaignBrokerFactory(module, contextProvider, serviceLocatorProvider);
  }

  /**
   * For callers holding concrete values, this skips the providers but keeps the same non-null
   * check.
   */
  public static HomeBroker provideClientCampaignBroker(
      BrokerModule instance, Context context, ServiceLocator serviceLocator) {
    return Preconditions.checkNotNullFromProvides(instance.provideClientCampaignBroker(context, serviceLocator));
  }
}
