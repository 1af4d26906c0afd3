/*
 * Produces the RepositoryHelper that the repository factories in this package take as input, by
 * passing a Context and an EventBus from their providers to
 * RepositoryModule.provideRepositoryHelper. The module and both providers are set once, through
 * either the constructor or create.
 */
package com.zenlaro.android.base.repository;

import android.content.Context;

import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideRepositoryHelperFactory implements Factory<RepositoryHelper> {
  private final RepositoryModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  public RepositoryModule_ProvideRepositoryHelperFactory(RepositoryModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public RepositoryHelper get() {
    // Each call resolves the Context and EventBus again and asks the module for a new helper,
    // because this class caches nothing.
    return provideRepositoryHelper(module,contextProvider.get(),eventBusProvider.get());
  }

  public static RepositoryModule_ProvideRepositoryHelperFactory create(RepositoryModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider) {
    return new RepositoryModule_ProvideRepositoryHelperFactory(module, contextProvider, eventBusProvider);
  }

  public static RepositoryHelper provideRepositoryHelper(RepositoryModule instance, Context context,
      EventBus eventBus) {
    // A null helper from the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRepositoryHelper(context, eventBus));
  }
}
