/*
 * Supplies a ServiceLocator to the Dagger graph by passing through to
 * ServicesModule.provideServiceLocator. Each get() takes a Context and the category-to-services
 * map from its two providers and hands them to the static helper, which calls the module and
 * rejects a null result. The factory keeps no instance of its own, so repeated get() calls reach
 * the module method each time.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;

import com.android.zcore.service.Service;
import com.android.zcore.service.ServiceCategory;
import com.android.zcore.service.ServiceLocator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Provider;

public final class ServicesModule_ProvideServiceLocatorFactory implements Factory<ServiceLocator> {
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<HashMap<ServiceCategory, List<Service>>> serviceListProvider;

  public ServicesModule_ProvideServiceLocatorFactory(ServicesModule module,
      Provider<Context> contextProvider,
      Provider<HashMap<ServiceCategory, List<Service>>> serviceListProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.serviceListProvider = serviceListProvider;
  }

  @Override
  public ServiceLocator get() {
    // Java evaluates the arguments left to right, so the Context provider is resolved before the
    // service map on every call.
    return provideServiceLocator(module, contextProvider.get(), serviceListProvider.get());
  }

  public static ServicesModule_ProvideServiceLocatorFactory create(ServicesModule module,
      Provider<Context> contextProvider,
      Provider<HashMap<ServiceCategory, List<Service>>> serviceListProvider) {
    return new ServicesModule_ProvideServiceLocatorFactory(module, contextProvider, serviceListProvider);
  }

  public static ServiceLocator provideServiceLocator(ServicesModule instance, Context context,
      HashMap<ServiceCategory, List<Service>> serviceList) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null locator is never injected.
    return Preconditions.checkNotNullFromProvides(instance.provideServiceLocator(context, serviceList));
  }
}
