/*
 * Wraps RepositoryModule.provideCurrencyRepository as a Dagger Factory. It stores the module with
 * providers for the context and helper. Each get() fetches both and calls the static method, which
 * forwards to the module and rejects null. The module builds its currency repository on the first
 * call and returns that object afterwards.
 */
package com.zenlaro.android.base.repository;

import android.content.Context;

import com.zenlaro.android.base.repository.interfaces.CurrencyRepository;
import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideCurrencyRepositoryFactory implements Factory<CurrencyRepository> {
  /**
   * Holds the module whose cached currency repository get() returns.
   */
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepositoryHelper> repositoryHelperProvider;

  public RepositoryModule_ProvideCurrencyRepositoryFactory(
      RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  /**
   * Resolves both providers on each call, even after the repository already exists.
   */
  @Override
  public CurrencyRepository get() {
    return provideCurrencyRepository(module, contextProvider.get(), repositoryHelperProvider.get());
  }

  public static RepositoryModule_ProvideCurrencyRepositoryFactory create(
      RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    return new RepositoryModule_ProvideCurrencyRepositoryFactory(module, contextProvider, repositoryHelperProvider);
  }

  /**
   * Throws if the module returns null. Otherwise it passes the module's object straight back.
   */
  public static CurrencyRepository provideCurrencyRepository(RepositoryModule instance,
      Context context, RepositoryHelper repositoryHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideCurrencyRepository(context, repositoryHelper));
  }
}
