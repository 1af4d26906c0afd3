/*
 * Supplies the BuyVouchersRepo binding by passing through to
 * ZapperFeatureModule.provideBuyVoucherRepository. get() resolves the BuyVouchersService provider
 * and hands the result to the static helper, which calls the module and rejects null. The factory
 * caches nothing, so any single-instance behaviour comes from whatever wraps it.
 */
package com.zenlaro.android.base.dagger.modules;

import com.zenlaro.android.merchant.services.interfaces.mvvm.BuyVouchersService;
import com.zenlaro.android.merchant.vouchers.domain.BuyVouchersRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ZapperFeatureModule_ProvideBuyVoucherRepositoryFactory implements Factory<BuyVouchersRepo> {
  private final ZapperFeatureModule module;

  private final Provider<BuyVouchersService> buyVouchersServiceProvider;

  public ZapperFeatureModule_ProvideBuyVoucherRepositoryFactory(ZapperFeatureModule module,
      Provider<BuyVouchersService> buyVouchersServiceProvider) {
    this.module = module;
    this.buyVouchersServiceProvider = buyVouchersServiceProvider;
  }

  @Override
  public BuyVouchersRepo get() {
    // The service provider is asked on every call. A scoped provider therefore yields the shared
    // service, while an unscoped one builds a new one.
    return provideBuyVoucherRepository(module, buyVouchersServiceProvider.get());
  }

  public static ZapperFeatureModule_ProvideBuyVoucherRepositoryFactory create(
      ZapperFeatureModule module, Provider<BuyVouchersService> buyVouchersServiceProvider) {
    return new ZapperFeatureModule_ProvideBuyVoucherRepositoryFactory(module, buyVouchersServiceProvider);
  }

  public static BuyVouchersRepo provideBuyVoucherRepository(ZapperFeatureModule instance,
      BuyVouchersService buyVouchersService) {
    // A null from the module method surfaces here as a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.provideBuyVoucherRepository(buyVouchersService));
  }
}
