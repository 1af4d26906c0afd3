/*
 * Supplies the SecurityBroker built by BrokerModule.provideRetrofitSecurityBroker. Its inputs are
 * a Context, a SecurityValueProvider, the EventBus, the AccountBroker and a ServiceLocator. The
 * factory stores the module and these five providers, resolves them all on each get() call, and
 * hands them to the static helper. The helper calls the module and throws if it returns null.
 * Nothing is cached here, so each get() call asks the module for a new result.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;
import com.android.zcore.service.ServiceLocator;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.interfaces.SecurityBroker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrokerModule_ProvideRetrofitSecurityBrokerFactory implements Factory<SecurityBroker> {
    /**
     * Module instance that performs the construction. Every get() call goes through it.
     */
    private final BrokerModule module;
    private final Provider<Context> contextProvider;
    private final Provider<SecurityValueProvider> securityValueProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<AccountBroker> accountBrokerProvider;
    /**
     * Resolved last in get(), matching the final parameter of the module method.
     */
    private final Provider<ServiceLocator> serviceLocatorProvider;

    /**
     * Only assigns fields. Providers stay unresolved so that building the factory triggers no
     * construction.
     */
    public BrokerModule_ProvideRetrofitSecurityBrokerFactory(BrokerModule module, Provider<Context> contextProvider, Provider<SecurityValueProvider> securityValueProvider, Provider<EventBus> eventBusProvider, Provider<AccountBroker> accountBrokerProvider, Provider<ServiceLocator> serviceLocatorProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.securityValueProvider = securityValueProvider;
        this.eventBusProvider = eventBusProvider;
        this.accountBrokerProvider = accountBrokerProvider;
        this.serviceLocatorProvider = serviceLocatorProvider;
    }

    @Override
    public SecurityBroker get() {
        // Arguments are evaluated left to right: context, security values, bus, account broker,
        // then service locator. A provider that throws stops the call before the module runs.
        return provideRetrofitSecurityBroker(module, contextProvider.get(), securityValueProvider.get(), eventBusProvider.get(), accountBrokerProvider.get(), serviceLocatorProvider.get());
    }

    public static BrokerModule_ProvideRetrofitSecurityBrokerFactory create(BrokerModule module, Provider<Context> contextProvider, Provider<SecurityValueProvider> securityValueProvider, Provider<EventBus> eventBusProvider, Provider<AccountBroker> accountBrokerProvider, Provider<ServiceLocator> serviceLocatorProvider) {
        return new BrokerModule_ProvideRetrofitSecurityBrokerFactory(module, contextProvider, securityValueProvider, eventBusProvider, accountBrokerProvider, serviceLocatorProvider);
    }

    /**
     * checkNotNullFromProvides turns a null from the module into a NullPointerException, keeping
     * null out of the graph.
     */
    public static SecurityBroker provideRetrofitSecurityBroker(BrokerModule instance, Context context, SecurityValueProvider securityValueProvider, EventBus eventBus, AccountBroker accountBroker, ServiceLocator serviceLocator) {
        return Preconditions.checkNotNullFromProvides(instance.provideRetrofitSecurityBroker(context, securityValueProvider, eventBus, accountBroker, serviceLocator));
    }
}
