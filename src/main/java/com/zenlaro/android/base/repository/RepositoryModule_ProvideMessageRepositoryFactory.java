/*
 * Wraps RepositoryModule.provideMessageRepository as a Dagger Factory. It holds the module and
 * providers for the context and helper. Each get() resolves both and passes them, through the
 * static method, to the module. The module returns the same ORMLiteMessageRepository that appears
 * in the repository collection.
 */
package com.zenlaro.android.base.repository;

import android.content.Context;

import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;
import com.zenlaro.android.inbox.repositories.interfaces.MessageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideMessageRepositoryFactory implements Factory<MessageRepository> {
  /**
   * Holds the module whose getMessageRepository cache backs every get().
   */
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RepositoryHelper> repositoryHelperProvider;

  public RepositoryModule_ProvideMessageRepositoryFactory(
      RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.repositoryHelperProvider = repositoryHelperProvider;
  }

  /**
   * Queries both providers on each call before delegating to the static method.
   */
  @Override
  public MessageRepository get() {
    return provideMessageRepository(module, contextProvider.get(), repositoryHelperProvider.get());
  }

  public static RepositoryModule_ProvideMessageRepositoryFactory create(
      RepositoryModule module,
      Provider<Context> contextProvider,
      Provider<RepositoryHelper> repositoryHelperProvider) {
    return new RepositoryModule_ProvideMessageRepositoryFactory(module, contextProvider, repositoryHelperProvider);
  }

  /**
   * Calls the module without a factory instance and throws on a null result.
   */
  public static MessageRepository provideMessageRepository(RepositoryModule instance,
      Context context, RepositoryHelper repositoryHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideMessageRepository(context, repositoryHelper));
  }
}
