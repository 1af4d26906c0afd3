/*
 * Supplies an ImageCaptureBroker by calling BrokerModule.provideImageCaptureBroker with a Context,
 * a SecurityValueProvider, the app's SecurityManager model, a ServiceLocator and an EventBus. The
 * constructor and create only keep the providers; get() resolves all five on each call and passes
 * them on. The static provideImageCaptureBroker does the same for values already held. Both reject
 * a null result from the module with a NullPointerException.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;

import com.android.zcore.service.ServiceLocator;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.camera.broker.ImageCaptureBroker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrokerModule_ProvideImageCaptureBrokerFactory
    implements Factory<ImageCaptureBroker> {
  private final BrokerModule module;

  private final Provider<Context> contextProvider;

  /**
   * A Provider of SecurityValueProvider despite the name; get() unwraps it.
   */
  private final Provider<SecurityValueProvider> securityValueProvider;

  /**
   * Fully qualified to mean the com.zenlaro.android.base.model type rather than
   * java.lang.SecurityManager.
   */
  private final Provider<com.zenlaro.android.base.model.SecurityManager> securityManagerProvider;

  private final Provider<ServiceLocator> serviceLocatorProvider;

  private final Provider<EventBus> eventBusProvider;

  public BrokerModule_ProvideImageCaptureBrokerFactory(
      BrokerModule module,
      Provider<Context> contextProvider,
      Provider<SecurityValueProvider> securityValueProvider,
      Provider<com.zenlaro.android.base.model.SecurityManager> securityManagerProvider,
      Provider<ServiceLocator> serviceLocatorProvider,
      Provider<EventBus> eventBusProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.securityValueProvider = securityValueProvider;
    this.securityManagerProvider = securityManagerProvider;
    this.serviceLocatorProvider = serviceLocatorProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public ImageCaptureBroker get() {
    // Arguments are read in the module method's parameter order and the result is not stored, so a
    // signature change there must be copied here and in the static method.
    return Preconditions.checkNotNullFromProvides(module.provideImageCaptureBroker(contextProvider.get(), securityValueProvider.get(), securityManagerProvider.get(), serviceLocatorProvider.get(), eventBusProvider.get()));
  }

  /**
   * Static counterpart of the constructor with identical parameters.
   */
  public static BrokerModule_ProvideImageCaptureBrokerFactory create(
      BrokerModule module,
      Provider<Context> contextProvider,
      Provider<SecurityValueProvider> securityValueProvider,
      Provider<com.zenlaro.android.base.model.SecurityManager> securityManagerProvider,
      Provider<ServiceLocator> serviceLocatorProvider,
      Provider<EventBus> eventBusProvider) {
    return new BrokerModule_ProvideImageCaptureBrokerFactory(module, contextProvider, securityValueProvider, securityManagerProvider, serviceLocatorProvider, eventBusProvider);
  }

  /**
   * Bypasses the providers for callers that hold concrete values, keeping the non-null check.
   */
  public static ImageCaptureBroker provideImageCaptureBroker(
      BrokerModule instance, Context context, SecurityValueProvider securityValueProvider, com.zenlaro.android.base.model.SecurityManager securityManager, ServiceLocator serviceLocator, EventBus eventBus) {
    return Preconditions.checkNotNullFromProvides(instance.provideImageCaptureBroker(context, securityValueProvider, securityManager, serviceLocator, eventBus));
  }
}
