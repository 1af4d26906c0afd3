/*
 * Dagger factory that produces the GrpcService from ServicesModule.provideActivityFeedGrpcService,
 * pulling the application Context and the SecurityValueProvider from their providers at each
 * request.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;

import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.zenlaro.android.grpc.service.GrpcService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Keeps no result. Each get() call reaches the module method, which builds a new GrpcService, so
 * single-instance behaviour depends on the component's scoping around this factory.
 */
public final class ServicesModule_ProvideActivityFeedGrpcServiceFactory implements Factory<GrpcService> {
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SecurityValueProvider> securityValueProvider;

  public ServicesModule_ProvideActivityFeedGrpcServiceFactory(ServicesModule module,
      Provider<Context> contextProvider, Provider<SecurityValueProvider> securityValueProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.securityValueProvider = securityValueProvider;
  }

  @Override
  public GrpcService get() {
    // Both providers are queried on every call, in Context-then-security order.
    return provideActivityFeedGrpcService(module, contextProvider.get(), securityValueProvider.get());
  }

  public static ServicesModule_ProvideActivityFeedGrpcServiceFactory create(ServicesModule module,
      Provider<Context> contextProvider, Provider<SecurityValueProvider> securityValueProvider) {
    return new ServicesModule_ProvideActivityFeedGrpcServiceFactory(module, contextProvider, securityValueProvider);
  }

  public static GrpcService provideActivityFeedGrpcService(ServicesModule instance,
      Context context, SecurityValueProvider securityValueProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityFeedGrpcService(context, securityValueProvider));
  }
}
