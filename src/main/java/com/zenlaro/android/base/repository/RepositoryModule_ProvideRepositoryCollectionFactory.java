/*
 * Builds the list of Repository objects by giving RepositoryModule.provideRepositoryCollection a
 * Context, a RepositoryHelper and a DateDeserializer, each resolved from its own provider. Unlike
 * the single-repository factories beside it, this one needs the DateDeserializer too. The module
 * and all three providers are fixed at construction.
 */
package com.zenlaro.android.base.repository;

import android.content.Context;

import com.android.zcore.stringutil.DateDeserializer;
import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class RepositoryModule_ProvideRepositoryCollectionFactory implements Factory<List<com.zenlaro.android.base.repository.interfaces.Repository>> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepositoryHelper> repositoryHelperProvider;

  private final Provider<DateDeserializer> dateDeserializerProvider;

  public RepositoryModule_ProvideRepositoryCollectionFactory(RepositoryModule module,
      Provider<Context> contextProvider, Provider<RepositoryHelper> repositoryHelperProvider,
      Provider<DateDeserializer> dateDeserializerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryHelperProvider = repositoryHelperProvider;
    this.dateDeserializerProvider = dateDeserializerProvider;
  }

  @Override
  public List<com.zenlaro.android.base.repository.interfaces.Repository> get() {
    // All three providers are resolved in argument order on each call, and the module builds a new
    // list every time, since nothing is kept between calls.
    return provideRepositoryCollection(module,contextProvider.get(),repositoryHelperProvider.get(),dateDeserializerProvider.get());
  }

  public static RepositoryModule_ProvideRepositoryCollectionFactory create(RepositoryModule module,
      Provider<Context> contextProvider, Provider<RepositoryHelper> repositoryHelperProvider,
      Provider<DateDeserializer> dateDeserializerProvider) {
    return new RepositoryModule_ProvideRepositoryCollectionFactory(module, contextProvider, repositoryHelperProvider, dateDeserializerProvider);
  }

  public static List<com.zenlaro.android.base.repository.interfaces.Repository> provideRepositoryCollection(RepositoryModule instance,
      Context context, RepositoryHelper repositoryHelper, DateDeserializer dateDeserializer) {
    // The null check covers only the list reference itself, so an empty list, or a list that holds
    // null elements, is passed through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideRepositoryCollection(context, repositoryHelper, dateDeserializer));
  }
}
