/*
 * Supplies CacheRepository instances to Dagger by calling RepositoryModule.provideCacheRepository
 * with a Context and a RepositoryHelper taken from their providers. Each get() call asks the
 * providers and the module again, so this factory holds no instance of its own. A null result from
 * the module fails the Preconditions check instead of being returned.
 */
package com.zenlaro.android.repository;

import android.content.Context;

import com.zenlaro.android.cache.repository.interfaces.CacheRepository;
import com.zenlaro.android.repository.interfaces.RepositoryHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideCacheRepositoryFactory implements Factory<CacheRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepositoryHelper> repositoryHelperProvider;

  public RepositoryModule_ProvideCacheRepositoryFactory(
      RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  @Override
  public CacheRepository get() {
    return provideCacheRepository(module, contextProvider.get(), repositoryHelperProvider.get());
  }

  public static RepositoryModule_ProvideCacheRepositoryFactory create(
      RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    return new RepositoryModule_ProvideCacheRepositoryFactory(module, contextProvider, repositoryHelperProvider);
  }

  /**
   * Callable without a factory instance. checkNotNullFromProvides throws if the module method
   * returns null.
   */
  public static CacheRepository provideCacheRepository(RepositoryModule instance,
      Context context, RepositoryHelper repositoryHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideCacheRepository(context, repositoryHelper));
  }
}
