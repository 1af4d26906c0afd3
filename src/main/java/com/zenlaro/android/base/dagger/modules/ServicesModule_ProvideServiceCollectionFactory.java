/*
 * Dagger factory for the category-to-services map. It collects six dependencies from their
 * providers and passes them to ServicesModule.provideServiceCollection, which builds and fills the
 * HashMap used by ServiceLocator.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;

import com.android.zcore.service.Service;
import com.android.zcore.service.ServiceCategory;
import com.android.zcore.stringutil.DateDeserializer;
import com.android.zcore_network.retrofit.RestAdapterFactory;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.model.SecurityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;
import java.util.List;

import javax.inject.Provider;

/**
 * Keeps the module instance so that every get() goes through the same module and its service
 * caches.
 */
public final class ServicesModule_ProvideServiceCollectionFactory implements Factory<HashMap<ServiceCategory, List<Service>>> {
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<RestAdapterFactory> restAdapterFactoryProvider;

  private final Provider<SecurityValueProvider> securityValueProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<DateDeserializer> dateDeserializerProvider;

  public ServicesModule_ProvideServiceCollectionFactory(ServicesModule module,
      Provider<Context> contextProvider, Provider<RestAdapterFactory> restAdapterFactoryProvider,
      Provider<SecurityValueProvider> securityValueProvider,
      Provider<SecurityManager> securityManagerProvider, Provider<EventBus> eventBusProvider,
      Provider<DateDeserializer> dateDeserializerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.restAdapterFactoryProvider = restAdapterFactoryProvider;
    this.securityValueProvider = securityValueProvider;
    this.securityManagerProvider = securityManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.dateDeserializerProvider = dateDeserializerProvider;
  }

  @Override
  public HashMap<ServiceCategory, List<Service>> get() {
    // All six providers are read on every call. Calling get() twice gives two different HashMaps,
    // but each list in them holds the module's cached service objects. For example, both maps'
    // HISTORY lists share one RetroFitHistoryService.
    return provideServiceCollection(module, contextProvider.get(), restAdapterFactoryProvider.get(), securityValueProvider.get(), securityManagerProvider.get(), eventBusProvider.get(), dateDeserializerProvider.get());
  }

  public static ServicesModule_ProvideServiceCollectionFactory create(ServicesModule module,
      Provider<Context> contextProvider, Provider<RestAdapterFactory> restAdapterFactoryProvider,
      Provider<SecurityValueProvider> securityValueProvider,
      Provider<SecurityManager> securityManagerProvider, Provider<EventBus> eventBusProvider,
      Provider<DateDeserializer> dateDeserializerProvider) {
    // Builds a factory around the given providers without reading any of them. Dependencies are
    // only resolved when get() runs.
    return new ServicesModule_ProvideServiceCollectionFactory(module, contextProvider, restAdapterFactoryProvider, securityValueProvider, securityManagerProvider, eventBusProvider, dateDeserializerProvider);
  }

  public static HashMap<ServiceCategory, List<Service>> provideServiceCollection(
      ServicesModule instance, Context context, RestAdapterFactory restAdapterFactory,
      SecurityValueProvider securityValueProvider, SecurityManager securityManager,
      EventBus eventBus, DateDeserializer dateDeserializer) {
    // The module always returns a new HashMap, and checkNotNullFromProvides throws
    // NullPointerException if that ever becomes null.
    return Preconditions.checkNotNullFromProvides(instance.provideServiceCollection(context, restAdapterFactory, securityValueProvider, securityManager, eventBus, dateDeserializer));
  }
}
