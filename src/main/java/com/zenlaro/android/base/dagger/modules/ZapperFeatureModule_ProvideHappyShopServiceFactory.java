/*
 * Produces the HappyShopService binding. On get() the RestAdapterFactory provider is resolved and
 * passed to the static helper, which calls ZapperFeatureModule.provideHappyShopService to build an
 * adapter from a URL and an API-key resource. A null result is rejected, and nothing is cached
 * here.
 */
package com.zenlaro.android.base.dagger.modules;

import com.android.zcore_network.retrofit.RestAdapterFactory;
import com.zenlaro.zfeature_happy_shop.data.service.HappyShopService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ZapperFeatureModule_ProvideHappyShopServiceFactory implements Factory<HappyShopService> {
  private final ZapperFeatureModule module;

  private final Provider<RestAdapterFactory> restAdapterFactoryProvider;

  public ZapperFeatureModule_ProvideHappyShopServiceFactory(ZapperFeatureModule module,
      Provider<RestAdapterFactory> restAdapterFactoryProvider) {
    this.module = module;
    this.restAdapterFactoryProvider = restAdapterFactoryProvider;
  }

  @Override
  public HappyShopService get() {
    // The adapter factory is fetched fresh on each call, so a new service object results unless an
    // outer scope holds one.
    return provideHappyShopService(module, restAdapterFactoryProvider.get());
  }

  public static ZapperFeatureModule_ProvideHappyShopServiceFactory create(ZapperFeatureModule module,
      Provider<RestAdapterFactory> restAdapterFactoryProvider) {
    return new ZapperFeatureModule_ProvideHappyShopServiceFactory(module, restAdapterFactoryProvider);
  }

  public static HappyShopService provideHappyShopService(ZapperFeatureModule instance,
      RestAdapterFactory restAdapterFactory) {
    // A null returned by the module is turned into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideHappyShopService(restAdapterFactory));
  }
}
