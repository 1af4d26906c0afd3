/*
 * Builds a WebOtpBinRepository by handing a Context and a RepositoryHelper, each drawn from its
 * provider, to RepositoryModule.provideWebOtpBinRepository. The module and providers are fixed at
 * construction, whether the factory is made through the constructor or create.
 */
package com.zenlaro.android.base.repository;

import android.content.Context;

import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;
import com.zenlaro.android.base.repository.interfaces.WebOtpBinRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideWebOtpBinRepositoryFactory implements Factory<WebOtpBinRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepositoryHelper> repositoryHelperProvider;

  public RepositoryModule_ProvideWebOtpBinRepositoryFactory(RepositoryModule module,
      Provider<Context> contextProvider, Provider<RepositoryHelper> repositoryHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  @Override
  public WebOtpBinRepository get() {
    // Each call draws new values from both providers and asks the module again; no instance is
    // held between calls.
    return provideWebOtpBinRepository(module,contextProvider.get(),repositoryHelperProvider.get());
  }

  public static RepositoryModule_ProvideWebOtpBinRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider, Provider<RepositoryHelper> repositoryHelperProvider) {
    return new RepositoryModule_ProvideWebOtpBinRepositoryFactory(module, contextProvider, repositoryHelperProvider);
  }

  public static WebOtpBinRepository provideWebOtpBinRepository(RepositoryModule instance,
      Context context, RepositoryHelper repositoryHelper) {
    // If the module returns null, this throws a NullPointerException instead of passing the null
    // on.
    return Preconditions.checkNotNullFromProvides(instance.provideWebOtpBinRepository(context, repositoryHelper));
  }
}
