/*
 * Builds a PaymentRepository by passing a Context and a RepositoryHelper, each taken from its
 * provider, to RepositoryModule.providePaymentRepository. The module and both providers are fixed
 * when the factory is made, through either the constructor or create.
 */
package com.zenlaro.android.base.repository;

import android.content.Context;

import com.zenlaro.android.base.repository.interfaces.PaymentRepository;
import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidePaymentRepositoryFactory implements Factory<PaymentRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepositoryHelper> repositoryHelperProvider;

  public RepositoryModule_ProvidePaymentRepositoryFactory(RepositoryModule module,
      Provider<Context> contextProvider, Provider<RepositoryHelper> repositoryHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  @Override
  public PaymentRepository get() {
    // Nothing is cached here, so each call resolves both providers again and runs the module
    // method anew.
    return providePaymentRepository(module,contextProvider.get(),repositoryHelperProvider.get());
  }

  public static RepositoryModule_ProvidePaymentRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider, Provider<RepositoryHelper> repositoryHelperProvider) {
    return new RepositoryModule_ProvidePaymentRepositoryFactory(module, contextProvider, repositoryHelperProvider);
  }

  public static PaymentRepository providePaymentRepository(RepositoryModule instance,
      Context context, RepositoryHelper repositoryHelper) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so the
    // failure surfaces here.
    return Preconditions.checkNotNullFromProvides(instance.providePaymentRepository(context, repositoryHelper));
  }
}
