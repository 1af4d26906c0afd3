/*
 * Supplies the StoreCardsDatabase by forwarding a Context to
 * ZapperFeatureModule.provideStoreCardDatabase. get() resolves the context provider, and the
 * static helper runs the module's Room builder and rejects a null result. The class stores no
 * database, so repeated direct calls open new instances.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;

import com.zenlaro.store_card.room.StoreCardsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ZapperFeatureModule_ProvideStoreCardDatabaseFactory implements Factory<StoreCardsDatabase> {
  private final ZapperFeatureModule module;

  private final Provider<Context> contextProvider;

  public ZapperFeatureModule_ProvideStoreCardDatabaseFactory(ZapperFeatureModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public StoreCardsDatabase get() {
    // Each get() builds a new Room database through the module method, so a single shared database
    // depends on the caller scoping it.
    return provideStoreCardDatabase(module, contextProvider.get());
  }

  public static ZapperFeatureModule_ProvideStoreCardDatabaseFactory create(
      ZapperFeatureModule module, Provider<Context> contextProvider) {
    return new ZapperFeatureModule_ProvideStoreCardDatabaseFactory(module, contextProvider);
  }

  public static StoreCardsDatabase provideStoreCardDatabase(ZapperFeatureModule instance,
      Context context) {
    // A null database from the module triggers a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideStoreCardDatabase(context));
  }
}
