/*
 * Wraps RepositoryModule.provideCacheRepository as a Dagger Factory. The constructor and create
 * store the module with providers for the context and helper. Each get() fetches both and passes
 * them on. The static method calls the module directly and rejects a null result.
 */
package com.zenlaro.android.base.repository;

import android.content.Context;

import com.zenlaro.android.base.cache.repository.interfaces.CacheRepository;
import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideCacheRepositoryFactory implements Factory<CacheRepository> {
  /**
   * Holds the module whose cached DefaultCacheRepository get() ends up returning.
   */
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepositoryHelper> repositoryHelperProvider;

  public RepositoryModule_ProvideCacheRepositoryFactory(RepositoryModule module,
      Provider<Context> contextProvider, Provider<RepositoryHelper> repositoryHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  /**
   * Both providers are queried on every call, even when the module already holds a built cache
   * repository.
   */
  @Override
  public CacheRepository get() {
    return provideCacheRepository(module, contextProvider.get(), repositoryHelperProvider.get());
  }

  public static RepositoryModule_ProvideCacheRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider, Provider<RepositoryHelper> repositoryHelperProvider) {
    return new RepositoryModule_ProvideCacheRepositoryFactory(module, contextProvider, repositoryHelperProvider);
  }

  /**
   * Usable without a factory instance. It throws through Preconditions.checkNotNullFromProvides if
   * the module returns null.
   */
  public static CacheRepository provideCacheRepository(RepositoryModule instance, Context context,
      RepositoryHelper repositoryHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideCacheRepository(context, repositoryHelper));
  }
}
