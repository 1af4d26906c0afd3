/*
 * Dagger factory for the CameraManager binding. On each request it pulls the Context, event bus,
 * configuration broker and analytics object from their providers and passes them to
 * ServicesModule.provideCameraManager. The module then hands them on to CameraBroker in its own
 * argument order.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;

import com.android.zcore.interfaces.ZapperAnalyticsInterface;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;
import com.zenlaro.android.camera.interfaces.CameraManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds four providers plus the module. None is read until get() runs.
 */
public final class ServicesModule_ProvideCameraManagerFactory implements Factory<CameraManager> {
  private final ServicesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<ConfigurationBroker> configurationBrokerProvider;

  private final Provider<ZapperAnalyticsInterface> analyticProvider;

  public ServicesModule_ProvideCameraManagerFactory(ServicesModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<ConfigurationBroker> configurationBrokerProvider,
      Provider<ZapperAnalyticsInterface> analyticProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.eventBusProvider = eventBusProvider;
    this.configurationBrokerProvider = configurationBrokerProvider;
    this.analyticProvider = analyticProvider;
  }

  @Override
  public CameraManager get() {
    // Providers are queried in this order on every call. The module method constructs a new
    // CameraBroker each time, so any single-instance behaviour comes from the component's scoping.
    return provideCameraManager(module, contextProvider.get(), eventBusProvider.get(), configurationBrokerProvider.get(), analyticProvider.get());
  }

  public static ServicesModule_ProvideCameraManagerFactory create(ServicesModule module,
      Provider<Context> contextProvider, Provider<EventBus> eventBusProvider,
      Provider<ConfigurationBroker> configurationBrokerProvider,
      Provider<ZapperAnalyticsInterface> analyticProvider) {
    return new ServicesModule_ProvideCameraManagerFactory(module, contextProvider, eventBusProvider, configurationBrokerProvider, analyticProvider);
  }

  public static CameraManager provideCameraManager(ServicesModule instance, Context context,
      EventBus eventBus, ConfigurationBroker configurationBroker, ZapperAnalyticsInterface analytic) {
    // Null from the module is turned into a NullPointerException here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCameraManager(context, eventBus, configurationBroker, analytic));
  }
}
