/*
 * Wraps RepositoryModule.provideConfigurationRepository as a Dagger Factory. It keeps the module
 * and three providers: the context, the shared helper and the date deserializer. Each get()
 * resolves all three and calls the static method, which forwards them to the module and throws if
 * the result is null. Since the module caches its repository, repeated get() calls on one module
 * return the same object.
 */
package com.zenlaro.android.base.repository;

import android.content.Context;

import com.android.zcore.stringutil.DateDeserializer;
import com.zenlaro.android.base.repository.interfaces.ConfigurationRepository;
import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideConfigurationRepositoryFactory implements Factory<ConfigurationRepository> {
  /**
   * Holds the module whose configuration repository field is filled on the first call.
   */
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepositoryHelper> repositoryHelperProvider;

  /**
   * Supplies the DateDeserializer, which matters only when the module builds the configuration
   * repository for the first time.
   */
  private final Provider<DateDeserializer> dateDeserializerProvider;

  public RepositoryModule_ProvideConfigurationRepositoryFactory(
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
   * Resolves each dependency at call time and delegates to the static method below.
   */
  @Override
  public ConfigurationRepository get() {
    return provideConfigurationRepository(module, contextProvider.get(), repositoryHelperProvider.get(), dateDeserializerProvider.get());
  }

  public static RepositoryModule_ProvideConfigurationRepositoryFactory create(
      RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<RepositoryHelper> repositoryHelperProvider,
      Provider<DateDeserializer> dateDeserializerProvider) {
    return new RepositoryModule_ProvideConfigurationRepositoryFactory(module, contextProvider, repositoryHelperProvider, dateDeserializerProvider);
  }

  /**
   * Throws through Preconditions.checkNotNullFromProvides when the module yields null. Otherwise
   * it returns the module's object.
   */
  public static ConfigurationRepository provideConfigurationRepository(
      RepositoryModule instance,
      Context context,
      RepositoryHelper repositoryHelper,
      DateDeserializer dateDeserializer) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigurationRepository(context, repositoryHelper, dateDeserializer));
  }
}
