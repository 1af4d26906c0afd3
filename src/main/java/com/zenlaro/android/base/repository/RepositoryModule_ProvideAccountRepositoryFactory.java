/*
 * Adapts RepositoryModule.provideAccountRepository to Dagger's Factory interface. It holds the
 * module plus providers for the context, helper and date deserializer. Each get() pulls all three
 * from their providers and hands them to the module, whose own field cache decides whether a new
 * repository is built. The static method runs the same binding without a factory object.
 */
package com.zenlaro.android.base.repository;

import android.content.Context;

import com.android.zcore.stringutil.DateDeserializer;
import com.zenlaro.android.base.repository.interfaces.AccountRepository;
import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideAccountRepositoryFactory implements Factory<AccountRepository> {
  /**
   * The module whose provideAccountRepository is called, so its cached account repository is the
   * one returned.
   */
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepositoryHelper> repositoryHelperProvider;

  private final Provider<DateDeserializer> dateDeserializerProvider;

  public RepositoryModule_ProvideAccountRepositoryFactory(
      RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<RepositoryHelper> repositoryHelperProvider,
      Provider<DateDeserializer> dateDeserializerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryHelperProvider = repositoryHelperProvider;
    this.dateDeserializerProvider = dateDeserializerProvider;
  }

  /**
   * Asks each provider for a value at call time, then delegates to the static method.
   */
  @Override
  public AccountRepository get() {
    return provideAccountRepository(module , contextProvider.get(), repositoryHelperProvider.get(), dateDeserializerProvider.get());
  }

  public static RepositoryModule_ProvideAccountRepositoryFactory create(
      RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<RepositoryHelper> repositoryHelperProvider,
      Provider<DateDeserializer> dateDeserializerProvider) {
    return new RepositoryModule_ProvideAccountRepositoryFactory(module, contextProvider, repositoryHelperProvider, dateDeserializerProvider);
  }

  /**
   * Throws if the module returns null, through Preconditions.checkNotNullFromProvides. Otherwise
   * it returns the module's result unchanged.
   */
  public static AccountRepository provideAccountRepository(
      RepositoryModule instance,
      Context context,
      RepositoryHelper repositoryHelper,
      DateDeserializer dateDeserializer) {
    return Preconditions.checkNotNullFromProvides(instance.provideAccountRepository(context, repositoryHelper, dateDeserializer));
  }
}
