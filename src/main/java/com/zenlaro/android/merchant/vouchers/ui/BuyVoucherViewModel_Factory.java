/*
 * Lets Dagger build BuyVoucherViewModel. get asks the repository provider for an instance on every
 * call and passes it to newInstance, so each get yields a new view model. create only wraps a
 * provider, and newInstance builds one from a repository already at hand.
 */
package com.zenlaro.android.merchant.vouchers.ui;

import com.zenlaro.android.merchant.vouchers.domain.BuyVouchersRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BuyVoucherViewModel_Factory implements Factory<BuyVoucherViewModel> {
  private final Provider<BuyVouchersRepo> buyVouchersRepoProvider;

  public BuyVoucherViewModel_Factory(Provider<BuyVouchersRepo> buyVouchersRepoProvider) {
    this.buyVouchersRepoProvider = buyVouchersRepoProvider;
  }

  @Override
  public BuyVoucherViewModel get() {
    return newInstance(buyVouchersRepoProvider.get());
  }

  public static BuyVoucherViewModel_Factory create(Provider<BuyVouchersRepo> buyVouchersRepoProvider) {
    return new BuyVoucherViewModel_Factory(buyVouchersRepoProvider);
  }

  public static BuyVoucherViewModel newInstance(BuyVouchersRepo buyVouchersRepo) {
    return new BuyVoucherViewModel(buyVouchersRepo);
  }
}
