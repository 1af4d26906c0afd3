/*
 * Supplies HappyShopInterface by wrapping a HappyShopService in the module's repository. get()
 * resolves the service provider, and the static helper calls
 * ZapperFeatureModule.provideHappyStoreRepo and rejects null. Because this class caches nothing,
 * one shared repository depends on an outer scope.
 */
package com.zenlaro.android.base.dagger.modules;

import com.zenlaro.zfeature_happy_shop.data.service.HappyShopService;
import com.zenlaro.zfeature_happy_shop.domain.interfaces.HappyShopInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ZapperFeatureModule_ProvideHappyStoreRepoFactory implements Factory<HappyShopInterface> {
  private final ZapperFeatureModule module;

  private final Provider<HappyShopService> serviceProvider;

  public ZapperFeatureModule_ProvideHappyStoreRepoFactory(ZapperFeatureModule module,
      Provider<HappyShopService> serviceProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public HappyShopInterface get() {
    // Resolving the service here may build its adapter first, if the service provider has not done
    // so already.
    return provideHappyStoreRepo(module, serviceProvider.get());
  }

  public static ZapperFeatureModule_ProvideHappyStoreRepoFactory create(ZapperFeatureModule module,
      Provider<HappyShopService> serviceProvider) {
    return new ZapperFeatureModule_ProvideHappyStoreRepoFactory(module, serviceProvider);
  }

  public static HappyShopInterface provideHappyStoreRepo(ZapperFeatureModule instance,
      HappyShopService service) {
    // The null check turns a null repository from the module into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideHappyStoreRepo(service));
  }
}
