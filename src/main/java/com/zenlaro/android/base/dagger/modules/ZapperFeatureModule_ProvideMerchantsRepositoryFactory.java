/*
 * Supplies MerchantsRepo by wrapping a MerchantFinderService. get() pulls the service from its
 * provider, and the static helper invokes ZapperFeatureModule.provideMerchantsRepository and
 * rejects null. Because nothing is stored in this class, a shared repository comes only from an
 * outer scope.
 */
package com.zenlaro.android.base.dagger.modules;

import com.zenlaro.android.merchant.services.interfaces.mvvm.MerchantFinderService;
import com.zenlaro.android.merchant.vouchers.domain.MerchantsRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ZapperFeatureModule_ProvideMerchantsRepositoryFactory implements Factory<MerchantsRepo> {
  private final ZapperFeatureModule module;

  private final Provider<MerchantFinderService> merchantFinderServiceProvider;

  public ZapperFeatureModule_ProvideMerchantsRepositoryFactory(ZapperFeatureModule module,
      Provider<MerchantFinderService> merchantFinderServiceProvider) {
    this.module = module;
    this.merchantFinderServiceProvider = merchantFinderServiceProvider;
  }

  @Override
  public MerchantsRepo get() {
    // Asking the provider may trigger creation of the merchant finder adapter if it has not been
    // built yet.
    return provideMerchantsRepository(module, merchantFinderServiceProvider.get());
  }

  public static ZapperFeatureModule_ProvideMerchantsRepositoryFactory create(
      ZapperFeatureModule module, Provider<MerchantFinderService> merchantFinderServiceProvider) {
    return new ZapperFeatureModule_ProvideMerchantsRepositoryFactory(module, merchantFinderServiceProvider);
  }

  public static MerchantsRepo provideMerchantsRepository(ZapperFeatureModule instance,
      MerchantFinderService merchantFinderService) {
    // This enforces non-null output from the module by throwing a NullPointerException on a null
    // return.
    return Preconditions.checkNotNullFromProvides(instance.provideMerchantsRepository(merchantFinderService));
  }
}
