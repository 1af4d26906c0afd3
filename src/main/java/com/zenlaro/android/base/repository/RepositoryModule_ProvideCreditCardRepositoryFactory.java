/*
 * Wraps RepositoryModule.provideCreditCardRepository as a Dagger Factory. It holds the module and
 * providers for the context and helper. Each get() resolves both and passes them through the
 * static method to the module. The module returns the one credit card repository also placed in
 * the repository collection.
 */
package com.zenlaro.android.base.repository;

import android.content.Context;

import com.zenlaro.android.base.repository.interfaces.CreditCardRepository;
import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideCreditCardRepositoryFactory implements Factory<CreditCardRepository> {
  /**
   * Holds the module whose field cache makes repeated get() calls return one object.
   */
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepositoryHelper> repositoryHelperProvider;

  public RepositoryModule_ProvideCreditCardRepositoryFactory(
      RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  /**
   * Resolves the context and helper on each call, then delegates to the static method.
   */
  @Override
  public CreditCardRepository get() {
    return provideCreditCardRepository(module, contextProvider.get(), repositoryHelperProvider.get());
  }

  public static RepositoryModule_ProvideCreditCardRepositoryFactory create(
      RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    return new RepositoryModule_ProvideCreditCardRepositoryFactory(module, contextProvider, repositoryHelperProvider);
  }

  /**
   * Calls the module without a factory instance and throws through
   * Preconditions.checkNotNullFromProvides on a null result.
   */
  public static CreditCardRepository provideCreditCardRepository(RepositoryModule instance,
      Context context, RepositoryHelper repositoryHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideCreditCardRepository(context, repositoryHelper));
  }
}
