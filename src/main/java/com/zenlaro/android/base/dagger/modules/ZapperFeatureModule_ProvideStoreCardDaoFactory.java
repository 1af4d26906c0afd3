/*
 * Supplies StoreCardDao by asking the Room database for it. get() resolves the database provider,
 * and the static helper calls ZapperFeatureModule.provideStoreCardDao and rejects null. The DAO
 * belongs to whichever database instance the provider returns.
 */
package com.zenlaro.android.base.dagger.modules;

import com.zenlaro.store_card.room.StoreCardDao;
import com.zenlaro.store_card.room.StoreCardsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ZapperFeatureModule_ProvideStoreCardDaoFactory implements Factory<StoreCardDao> {
  private final ZapperFeatureModule module;

  private final Provider<StoreCardsDatabase> databaseProvider;

  public ZapperFeatureModule_ProvideStoreCardDaoFactory(ZapperFeatureModule module,
      Provider<StoreCardsDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public StoreCardDao get() {
    // Requesting the database may open it, if its provider has not created one yet.
    return provideStoreCardDao(module, databaseProvider.get());
  }

  public static ZapperFeatureModule_ProvideStoreCardDaoFactory create(ZapperFeatureModule module,
      Provider<StoreCardsDatabase> databaseProvider) {
    return new ZapperFeatureModule_ProvideStoreCardDaoFactory(module, databaseProvider);
  }

  public static StoreCardDao provideStoreCardDao(ZapperFeatureModule instance,
      StoreCardsDatabase database) {
    // If the database returns a null DAO, this throws a NullPointerException instead of injecting
    // it.
    return Preconditions.checkNotNullFromProvides(instance.provideStoreCardDao(database));
  }
}
