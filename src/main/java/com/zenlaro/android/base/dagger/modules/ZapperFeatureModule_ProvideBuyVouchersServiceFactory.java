/*
 * Produces the BuyVouchersService binding. get() takes a RestAdapterFactory from its provider and
 * routes it through the static helper into ZapperFeatureModule.provideBuyVouchersService, which
 * builds a secure adapter and creates the interface. A null result is rejected, and no instance is
 * cached in this class.
 */
package com.zenlaro.android.base.dagger.modules;

import com.android.zcore_network.retrofit.RestAdapterFactory;
import com.zenlaro.android.merchant.services.interfaces.mvvm.BuyVouchersService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ZapperFeatureModule_ProvideBuyVouchersServiceFactory implements Factory<BuyVouchersService> {
  private final ZapperFeatureModule module;

  private final Provider<RestAdapterFactory> restAdapterFactoryProvider;

  public ZapperFeatureModule_ProvideBuyVouchersServiceFactory(ZapperFeatureModule module,
      Provider<RestAdapterFactory> restAdapterFactoryProvider) {
    this.module = module;
    this.restAdapterFactoryProvider = restAdapterFactoryProvider;
  }

  @Override
  public BuyVouchersService get() {
    // Each call builds a new adapter and service through the module unless the caller caches the
    // result.
    return provideBuyVouchersService(module, restAdapterFactoryProvider.get());
  }

  public static ZapperFeatureModule_ProvideBuyVouchersServiceFactory create(
      ZapperFeatureModule module, Provider<RestAdapterFactory> restAdapterFactoryProvider) {
    return new ZapperFeatureModule_ProvideBuyVouchersServiceFactory(module, restAdapterFactoryProvider);
  }

  public static BuyVouchersService provideBuyVouchersService(ZapperFeatureModule instance,
      RestAdapterFactory restAdapterFactory) {
    // This throws a NullPointerException if the module returns null, so consumers can rely on a
    // non-null service.
    return Preconditions.checkNotNullFromProvides(instance.provideBuyVouchersService(restAdapterFactory));
  }
}
