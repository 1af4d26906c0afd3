/*
 * Dagger factory for the account broker. get resolves the context, the account repository, the
 * event bus and the service locator from their providers, in that order, on each call. It then
 * hands them to the module method through the static helper, which throws NullPointerException if
 * the module returns null. Holding providers rather than values defers building the dependencies
 * until get runs. This class does not cache, so repeated get calls each construct a new
 * DefaultAccountBroker.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;

import com.android.zcore.service.ServiceLocator;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.repository.interfaces.AccountRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrokerModule_ProvideAccountBrokerFactory implements Factory<AccountBroker> {
    private final BrokerModule module;
    private final Provider<Context> contextProvider;
    private final Provider<AccountRepository> accountRepositoryProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<ServiceLocator> serviceLocatorProvider;

    public BrokerModule_ProvideAccountBrokerFactory(BrokerModule module, Provider<Context> contextProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<EventBus> eventBusProvider, Provider<ServiceLocator> serviceLocatorProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
        this.eventBusProvider = eventBusProvider;
        this.serviceLocatorProvider = serviceLocatorProvider;
    }

    @Override
    public AccountBroker get() {
        return provideAccountBroker(module, contextProvider.get(), accountRepositoryProvider.get(), eventBusProvider.get(), serviceLocatorProvider.get());
    }

    public static BrokerModule_ProvideAccountBrokerFactory create(BrokerModule module, Provider<Context> contextProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<EventBus> eventBusProvider, Provider<ServiceLocator> serviceLocatorProvider) {
        return new BrokerModule_ProvideAccountBrokerFactory(module, contextProvider, accountRepositoryProvider, eventBusProvider, serviceLocatorProvider);
    }

    /**
     * Static form usable when the arguments are already in hand; its null check makes a module
     * method that returns null fail here rather than in the class that receives the broker.
     */
    public static AccountBroker provideAccountBroker(BrokerModule instance, Context context, AccountRepository accountRepository, EventBus eventBus, ServiceLocator serviceLocator) {
        return Preconditions.checkNotNullFromProvides(instance.provideAccountBroker(context, accountRepository, eventBus, serviceLocator));
    }
}
