/*
 * Produces a QuestionsRepository by feeding a Context and a RepositoryHelper, each taken from its
 * provider, into RepositoryModule.provideQuestionRepository. The constructor and create are
 * equivalent, and both store the module and the two providers for the factory's whole life.
 */
package com.zenlaro.android.base.repository;

import android.content.Context;

import com.zenlaro.android.base.repository.interfaces.QuestionsRepository;
import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideQuestionRepositoryFactory implements Factory<QuestionsRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepositoryHelper> repositoryHelperProvider;

  public RepositoryModule_ProvideQuestionRepositoryFactory(RepositoryModule module,
      Provider<Context> contextProvider, Provider<RepositoryHelper> repositoryHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  @Override
  public QuestionsRepository get() {
    // Every call resolves both providers and calls the module method again; this class holds no
    // result between calls.
    return provideQuestionRepository(module,contextProvider.get(),repositoryHelperProvider.get());
  }

  public static RepositoryModule_ProvideQuestionRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider, Provider<RepositoryHelper> repositoryHelperProvider) {
    return new RepositoryModule_ProvideQuestionRepositoryFactory(module, contextProvider, repositoryHelperProvider);
  }

  public static QuestionsRepository provideQuestionRepository(RepositoryModule instance,
      Context context, RepositoryHelper repositoryHelper) {
    // If the module returns null, checkNotNullFromProvides throws instead of passing the null on.
    return Preconditions.checkNotNullFromProvides(instance.provideQuestionRepository(context, repositoryHelper));
  }
}
