/*
 * Wraps RepositoryModule.provideCountryRepository as a Dagger Factory. It stores the module with
 * providers for the context and helper. Each get() fetches both and calls the static method. That
 * method invokes the module, which returns its cached country repository, and rejects null.
 */
package com.zenlaro.android.base.repository;

import android.content.Context;

import com.zenlaro.android.base.repository.interfaces.CountryRepository;
import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideCountryRepositoryFactory implements Factory<CountryRepository> {
  /**
   * Holds the module whose getCountryRepository cache backs every get().
   */
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepositoryHelper> repositoryHelperProvider;

  public RepositoryModule_ProvideCountryRepositoryFactory(
      RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  /**
   * Queries both providers on each call before delegating.
   */
  @Override
  public CountryRepository get() {
    return provideCountryRepository(module , contextProvider.get(), repositoryHelperProvider.get());
  }

  public static RepositoryModule_ProvideCountryRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    return new RepositoryModule_ProvideCountryRepositoryFactory(module, contextProvider, repositoryHelperProvider);
  }

  /**
   * Throws if the module returns null. Otherwise it returns the module's shared country
   * repository.
   */
  public static CountryRepository provideCountryRepository(RepositoryModule instance, Context context,
      RepositoryHelper repositoryHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideCountryRepository(context, repositoryHelper));
  }
}
