/*
 * Wraps RepositoryModule.provideDateDeserializer as a Dagger Factory. It needs only the module and
 * a context provider. Unlike the repository bindings, the module builds a new DateDeserializer on
 * each call, so each get() on this factory yields a fresh one.
 */
package com.zenlaro.android.base.repository;

import android.content.Context;

import com.android.zcore.stringutil.DateDeserializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideDateDeserializerFactory implements Factory<DateDeserializer> {
  private final RepositoryModule module;

  /**
   * Supplies the application context that each new DateDeserializer is built from.
   */
  private final Provider<Context> contextProvider;

  public RepositoryModule_ProvideDateDeserializerFactory(RepositoryModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DateDeserializer get() {
    return provideDateDeserializer(module, contextProvider.get());
  }

  public static RepositoryModule_ProvideDateDeserializerFactory create(RepositoryModule module,
      Provider<Context> contextProvider) {
    return new RepositoryModule_ProvideDateDeserializerFactory(module, contextProvider);
  }

  /**
   * Throws through Preconditions.checkNotNullFromProvides if the module returns null.
   */
  public static DateDeserializer provideDateDeserializer(RepositoryModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDateDeserializer(context));
  }
}
