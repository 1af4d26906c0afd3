/*
 * Dagger factory that yields the JobQueue by giving the application Context to
 * ServicesModule.provideJobQueue, which returns a PathJobQueue.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;

import com.zenlaro.android.base.jobs.JobQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Does not cache, so each get() builds a new PathJobQueue unless the component's scoping wraps it.
 */
public final class ServicesModule_ProvideJobQueueFactory implements Factory<JobQueue> {
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  public ServicesModule_ProvideJobQueueFactory(ServicesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public JobQueue get() {
    return provideJobQueue(module, contextProvider.get());
  }

  public static ServicesModule_ProvideJobQueueFactory create(ServicesModule module,
      Provider<Context> contextProvider) {
    return new ServicesModule_ProvideJobQueueFactory(module, contextProvider);
  }

  public static JobQueue provideJobQueue(ServicesModule instance, Context context) {
    // A null queue from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideJobQueue(context));
  }
}
