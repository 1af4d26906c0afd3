/*
 * Produces the StoreCardService binding. get() resolves a RestAdapterFactory and sends it through
 * the static helper to ZapperFeatureModule.provideLoyaltyCardService, which creates the interface
 * on a secure adapter configured by a resource id. A null result is rejected, and nothing is
 * cached in this class.
 */
package com.zenlaro.android.base.dagger.modules;

import com.android.zcore_network.retrofit.RestAdapterFactory;
import com.zenlaro.store_card.data.service.StoreCardService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ZapperFeatureModule_ProvideLoyaltyCardServiceFactory implements Factory<StoreCardService> {
  private final ZapperFeatureModule module;

  private final Provider<RestAdapterFactory> restAdapterFactoryProvider;

  public ZapperFeatureModule_ProvideLoyaltyCardServiceFactory(ZapperFeatureModule module,
      Provider<RestAdapterFactory> restAdapterFactoryProvider) {
    this.module = module;
    this.restAdapterFactoryProvider = restAdapterFactoryProvider;
  }

  @Override
  public StoreCardService get() {
    // Each invocation goes back to the module, so repeated calls create new service objects unless
    // the caller scopes them.
    return provideLoyaltyCardService(module, restAdapterFactoryProvider.get());
  }

  public static ZapperFeatureModule_ProvideLoyaltyCardServiceFactory create(
      ZapperFeatureModule module, Provider<RestAdapterFactory> restAdapterFactoryProvider) {
    return new ZapperFeatureModule_ProvideLoyaltyCardServiceFactory(module, restAdapterFactoryProvider);
  }

  public static StoreCardService provideLoyaltyCardService(ZapperFeatureModule instance,
      RestAdapterFactory restAdapterFactory) {
    // This throws a NullPointerException instead of handing a null service to the store card
    // repository.
    return Preconditions.checkNotNullFromProvides(instance.provideLoyaltyCardService(restAdapterFactory));
  }
}
