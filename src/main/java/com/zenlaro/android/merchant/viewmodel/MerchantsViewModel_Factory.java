/*
 * Builds MerchantsViewModel instances for Dagger. Each get() call pulls a fresh MerchantsRepo from
 * the provider and passes it to newInstance, so every call returns a new view model. create()
 * wraps a provider so the generated graph can hold the factory.
 */
package com.zenlaro.android.merchant.viewmodel;

import com.zenlaro.android.merchant.vouchers.domain.MerchantsRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MerchantsViewModel_Factory implements Factory<MerchantsViewModel> {
  private final Provider<MerchantsRepo> merchantsRepoProvider;

  public MerchantsViewModel_Factory(Provider<MerchantsRepo> merchantsRepoProvider) {
    this.merchantsRepoProvider = merchantsRepoProvider;
  }

  @Override
  public MerchantsViewModel get() {
    return newInstance(merchantsRepoProvider.get());
  }

  public static MerchantsViewModel_Factory create(
      Provider<MerchantsRepo> merchantsRepoProvider) {
    return new MerchantsViewModel_Factory(merchantsRepoProvider);
  }

  public static MerchantsViewModel newInstance(MerchantsRepo merchantsRepo) {
    return new MerchantsViewModel(merchantsRepo);
  }
}
