/*
 * Supplies LoyaltyRepo by combining a remote StoreCardService with a local StoreCardDao. get()
 * resolves both providers and the static helper passes them to
 * ZapperFeatureModule.provideLoyaltyRepo, rejecting a null result. No repository is cached here,
 * so sharing one instance relies on an outer scope.
 */
package com.zenlaro.android.base.dagger.modules;

import com.zenlaro.store_card.data.service.StoreCardService;
import com.zenlaro.store_card.domain.interfaces.LoyaltyRepo;
import com.zenlaro.store_card.room.StoreCardDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ZapperFeatureModule_ProvideLoyaltyRepoFactory implements Factory<LoyaltyRepo> {
  private final ZapperFeatureModule module;

  private final Provider<StoreCardService> serviceProvider;

  private final Provider<StoreCardDao> storeCardDaoProvider;

  public ZapperFeatureModule_ProvideLoyaltyRepoFactory(ZapperFeatureModule module,
      Provider<StoreCardService> serviceProvider, Provider<StoreCardDao> storeCardDaoProvider) {
    this.module = module;
    this.serviceProvider = serviceProvider;
    this.storeCardDaoProvider = storeCardDaoProvider;
  }

  @Override
  public LoyaltyRepo get() {
    // The service is resolved before the DAO. Resolving the DAO may in turn open the Room database
    // through its own provider chain.
    return provideLoyaltyRepo(module, serviceProvider.get(), storeCardDaoProvider.get());
  }

  public static ZapperFeatureModule_ProvideLoyaltyRepoFactory create(ZapperFeatureModule module,
      Provider<StoreCardService> serviceProvider, Provider<StoreCardDao> storeCardDaoProvider) {
    return new ZapperFeatureModule_ProvideLoyaltyRepoFactory(module, serviceProvider, storeCardDaoProvider);
  }

  public static LoyaltyRepo provideLoyaltyRepo(ZapperFeatureModule instance,
      StoreCardService service, StoreCardDao storeCardDao) {
    // A null repository from the module becomes a NullPointerException here rather than a failure
    // later at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideLoyaltyRepo(service, storeCardDao));
  }
}
