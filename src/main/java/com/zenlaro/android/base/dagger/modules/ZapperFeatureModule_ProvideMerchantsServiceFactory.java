/*
 * Produces the MerchantFinderService binding. get() resolves a RestAdapterFactory and routes it
 * through the static helper to ZapperFeatureModule.provideMerchantsService, which uses the
 * dedicated merchant finder adapter rather than the secure one. A null result is rejected, and no
 * instance is kept here.
 */
package com.zenlaro.android.base.dagger.modules;

import com.android.zcore_network.retrofit.RestAdapterFactory;
import com.zenlaro.android.merchant.services.interfaces.mvvm.MerchantFinderService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ZapperFeatureModule_ProvideMerchantsServiceFactory implements Factory<MerchantFinderService> {
  private final ZapperFeatureModule module;

  private final Provider<RestAdapterFactory> restAdapterFactoryProvider;

  public ZapperFeatureModule_ProvideMerchantsServiceFactory(ZapperFeatureModule module,
      Provider<RestAdapterFactory> restAdapterFactoryProvider) {
    this.module = module;
    this.restAdapterFactoryProvider = restAdapterFactoryProvider;
  }

  @Override
  public MerchantFinderService get() {
    // The module method runs on every call, so each call yields a new adapter and service unless
    // the result is cached outside.
    return provideMerchantsService(module, restAdapterFactoryProvider.get());
  }

  public static ZapperFeatureModule_ProvideMerchantsServiceFactory create(
      ZapperFeatureModule module, Provider<RestAdapterFactory> restAdapterFactoryProvider) {
    return new ZapperFeatureModule_ProvideMerchantsServiceFactory(module, restAdapterFactoryProvider);
  }

  public static MerchantFinderService provideMerchantsService(ZapperFeatureModule instance,
      RestAdapterFactory restAdapterFactory) {
    // A null service from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMerchantsService(restAdapterFactory));
  }
}
