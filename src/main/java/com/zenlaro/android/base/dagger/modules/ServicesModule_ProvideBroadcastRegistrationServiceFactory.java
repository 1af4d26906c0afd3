/*
 * Dagger factory that obtains a BroadcastRegistrationManager from ServicesModule by reading the
 * application Context from its provider on each request and delegating to the module.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;

import com.zenlaro.android.base.services.BroadcastRegistrationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Stores only the module and the Context provider. Each get() asks the module again, which builds
 * a new manager, so sharing depends on the component's scoping.
 */
public final class ServicesModule_ProvideBroadcastRegistrationServiceFactory implements Factory<BroadcastRegistrationManager> {
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  public ServicesModule_ProvideBroadcastRegistrationServiceFactory(ServicesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BroadcastRegistrationManager get() {
    // The Context is fetched from the provider at call time, not at construction.
    return provideBroadcastRegistrationService(module, contextProvider.get());
  }

  public static ServicesModule_ProvideBroadcastRegistrationServiceFactory create(
      ServicesModule module, Provider<Context> contextProvider) {
    return new ServicesModule_ProvideBroadcastRegistrationServiceFactory(module, contextProvider);
  }

  public static BroadcastRegistrationManager provideBroadcastRegistrationService(
      ServicesModule instance, Context context) {
    // A null result from the module fails here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideBroadcastRegistrationService(context));
  }
}
