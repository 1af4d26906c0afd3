/*
 * Supplies a PickerListsRepository on demand by resolving a Context and a RepositoryHelper from
 * their providers and handing them to RepositoryModule.providePickerListsRepository. The module
 * and providers never change after construction, whether through the constructor or create.
 */
package com.zenlaro.android.base.repository;

import android.content.Context;

import com.zenlaro.android.base.repository.interfaces.PickerListsRepository;
import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidePickerListsRepositoryFactory implements Factory<PickerListsRepository> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepositoryHelper> repositoryHelperProvider;

  public RepositoryModule_ProvidePickerListsRepositoryFactory(RepositoryModule module,
      Provider<Context> contextProvider, Provider<RepositoryHelper> repositoryHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  @Override
  public PickerListsRepository get() {
    // Each call pulls fresh values from both providers and calls the module again, so this class
    // keeps no single shared instance.
    return providePickerListsRepository(module,contextProvider.get(),repositoryHelperProvider.get());
  }

  public static RepositoryModule_ProvidePickerListsRepositoryFactory create(RepositoryModule module,
      Provider<Context> contextProvider, Provider<RepositoryHelper> repositoryHelperProvider) {
    return new RepositoryModule_ProvidePickerListsRepositoryFactory(module, contextProvider, repositoryHelperProvider);
  }

  public static PickerListsRepository providePickerListsRepository(RepositoryModule instance,
      Context context, RepositoryHelper repositoryHelper) {
    // A null result from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providePickerListsRepository(context, repositoryHelper));
  }
}
