/*
 * Supplies a TermsAndConditionsRepository by resolving a Context and a RepositoryHelper from their
 * providers and passing both to RepositoryModule.provideTermsAndConditionsRepository. The
 * constructor and create do the same job, storing the module and providers unchanged for the
 * factory's lifetime.
 */
package com.zenlaro.android.base.repository;

import android.content.Context;

import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;
import com.zenlaro.android.base.repository.interfaces.TermsAndConditionsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideTermsAndConditionsRepositoryFactory implements Factory<TermsAndConditionsRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepositoryHelper> repositoryHelperProvider;

  public RepositoryModule_ProvideTermsAndConditionsRepositoryFactory(RepositoryModule module,
      Provider<Context> contextProvider, Provider<RepositoryHelper> repositoryHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  @Override
  public TermsAndConditionsRepository get() {
    // Nothing is memoised here, so every call re-resolves both providers and invokes the module
    // method again.
    return provideTermsAndConditionsRepository(module,contextProvider.get(),repositoryHelperProvider.get());
  }

  public static RepositoryModule_ProvideTermsAndConditionsRepositoryFactory create(
      RepositoryModule module, Provider<Context> contextProvider,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    return new RepositoryModule_ProvideTermsAndConditionsRepositoryFactory(module, contextProvider, repositoryHelperProvider);
  }

  public static TermsAndConditionsRepository provideTermsAndConditionsRepository(
      RepositoryModule instance, Context context, RepositoryHelper repositoryHelper) {
    // checkNotNullFromProvides rejects a null module result by throwing a NullPointerException
    // rather than returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideTermsAndConditionsRepository(context, repositoryHelper));
  }
}
