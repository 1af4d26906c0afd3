/*
 * Supplies a CreditCardBroker by calling BrokerModule.provideCreditCardBroker with a Context, a
 * CreditCardRepository, the app's SecurityManager model, a ServiceLocator, an EventBus, an
 * AccountBroker and a SecurityValueProvider. The providers are held unresolved from construction
 * and read only when get() runs, once per call. Both get() and the static provideCreditCardBroker
 * pass the module's result through Preconditions, so a null return throws NullPointerException
 * instead of being injected.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;

import com.android.zcore.service.ServiceLocator;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.repository.interfaces.CreditCardRepository;
import com.zenlaro.android.paymentmethods.interfaces.CreditCardBroker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrokerModule_ProvideCreditCardBrokerFactory
    implements Factory<CreditCardBroker> {
  private final BrokerModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CreditCardRepository> creditCardRepositoryProvider;

  /**
   * The fully qualified name selects the type in com.zenlaro.android.base.model; an unqualified
   * SecurityManager with no import would resolve to java.lang.SecurityManager.
   */
  private final Provider<com.zenlaro.android.base.model.SecurityManager> securityManagerProvider;

  private final Provider<ServiceLocator> serviceLocatorProvider;

  private final Provider<EventBus> eventBusProvider;

  /**
   * Resolved on each get() like the others, so the AccountBroker handed over is whatever its
   * binding yields at that moment.
   */
  private final Provider<AccountBroker> accountBrokerProvider;

  /**
   * Holds a Provider of SecurityValueProvider, not the value itself; the name matches the
   * constructor parameter.
   */
  private final Provider<SecurityValueProvider> securityValueProvider;

  public BrokerModule_ProvideCreditCardBrokerFactory(
      BrokerModule module,
      Provider<Context> contextProvider,
      Provider<CreditCardRepository> creditCardRepositoryProvider,
      Provider<com.zenlaro.android.base.model.SecurityManager> securityManagerProvider,
      Provider<ServiceLocator> serviceLocatorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AccountBroker> accountBrokerProvider,
      Provider<SecurityValueProvider> securityValueProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.creditCardRepositoryProvider = creditCardRepositoryProvider;
    this.securityManagerProvider = securityManagerProvider;
    this.serviceLocatorProvider = serviceLocatorProvider;
    this.eventBusProvider = eventBusProvider;
    this.accountBrokerProvider = accountBrokerProvider;
    this.securityValueProvider = securityValueProvider;
  }

  @Override
  public CreditCardBroker get() {
    // Arguments follow the module method's parameter order, with accountBroker before
    // securityValueProvider. Nothing is cached, so every call reaches the module method again.
    return Preconditions.checkNotNullFromProvides(module.provideCreditCardBroker(contextProvider.get(), creditCardRepositoryProvider.get(), securityManagerProvider.get(), serviceLocatorProvider.get(), eventBusProvider.get(), accountBrokerProvider.get(), securityValueProvider.get()));
  }

  public static BrokerModule_ProvideCreditCardBrokerFactory create(
      BrokerModule module,
      Provider<Context> contextProvider,
      Provider<CreditCardRepository> creditCardRepositoryProvider,
      Provider<com.zenlaro.android.base.model.SecurityManager> securityManagerProvider,
      Provider<ServiceLocator> serviceLocatorProvider,
      Provider<EventBus> eventBusProvider,
      Provider<AccountBroker> accountBrokerProvider,
      Provider<SecurityValueProvider> securityValueProvider) {
    return new BrokerModule_ProvideCreditCardBrokerFactory(module, contextProvider, creditCardRepositoryProvider, securityManagerProvider, serviceLocatorProvider, eventBusProvider, accountBrokerProvider, securityValueProvider);
  }

  /**
   * Direct path for callers holding the seven values; it bypasses the providers but keeps the
   * non-null check.
   */
  public static CreditCardBroker provideCreditCardBroker(
      BrokerModule instance, Context context, CreditCardRepository creditCardRepository, com.zenlaro.android.base.model.SecurityManager securityManager, ServiceLocator serviceLocator, EventBus eventBus, AccountBroker accountBroker, SecurityValueProvider securityValueProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideCreditCardBroker(context, creditCardRepository, securityManager, serviceLocator, eventBus, accountBroker, securityValueProvider));
  }
}
