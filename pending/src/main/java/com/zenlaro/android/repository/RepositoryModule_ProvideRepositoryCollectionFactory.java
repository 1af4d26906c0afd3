/*
 * Supplies the list of Repository objects to Dagger through
 * RepositoryModule.provideRepositoryCollection. It passes a Context, a RepositoryHelper and a
 * DateDeserializer, each drawn from its provider. The factory caches nothing: every get() builds a
 * fresh set of arguments and calls the module again. A null list from the module is rejected by
 * the Preconditions check.
 */
package com.zenlaro.android.repository;

import android.content.Context;

import com.zenlaro.android.repository.interfaces.Repository;
import com.zenlaro.android.repository.interfaces.RepositoryHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class RepositoryModule_ProvideRepositoryCollectionFactory implements Factory<List<Repository>> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepositoryHelper> repositoryHelperProvider;

  /**
   * Like the other two providers, this one is resolved on each get(), not at construction.
   */
  private final Provider<DateDeserializer> dateDeserializerProvider;

  public RepositoryModule_ProvideRepositoryCollectionFactory(
      RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<RepositoryHelper> repositoryHelperProvider,
      Provider<DateDeserializer> dateDeserializerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryHelperProvider = repositoryHelperProvider;
    this.dateDeserializerProvider = dateDeserializerProvider;
  }

  @Override
  public List<Repository> get() {
    return provideRepositoryCollection(module, contextProvider.get(), repositoryHelperProvider.get(), dateDeserializerProvider.get());
  }

  public static RepositoryModule_ProvideRepositoryCollectionFactory create(
      RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<RepositoryHelper> repositoryHelperProvider,
      Provider<DateDeserializer> dateDeserializerProvider) {
    return new RepositoryModule_ProvideRepositoryCollectionFactory(module, contextProvider, repositoryHelperProvider, dateDeserializerProvider);
  }

  /**
   * Usable without a factory instance. The same null check applies, so a null list from the module
   * throws here instead of reaching the caller.
   */
  public static List<Repository> provideRepositoryCollection(RepositoryModule instance,
      Context context, RepositoryHelper repositoryHelper, DateDeserializer dateDeserializer) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepositoryCollection(context, repositoryHelper, dateDeserializer));
  }
}
