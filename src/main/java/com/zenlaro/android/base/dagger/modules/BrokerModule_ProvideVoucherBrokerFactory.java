/*
 * Supplies a MerchantsBroker by calling BrokerModule.provideVoucherBroker with a resolved Context
 * and ServiceLocator. get() resolves both providers on each call and passes them through the
 * static helper, which rejects a null result. This class caches nothing.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;
import com.android.zcore.service.ServiceLocator;
import com.zenlaro.android.merchant.interfaces.MerchantsBroker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrokerModule_ProvideVoucherBrokerFactory implements Factory<MerchantsBroker> {
    private final BrokerModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ServiceLocator> serviceLocatorProvider;

    /**
     * Only stores the module and the two providers. They are not called until get().
     */
    public BrokerModule_ProvideVoucherBrokerFactory(BrokerModule module, Provider<Context> contextProvider, Provider<ServiceLocator> serviceLocatorProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.serviceLocatorProvider = serviceLocatorProvider;
    }

    @Override
    public MerchantsBroker get() {
        // Context is resolved before the service locator because arguments are evaluated left to
        // right.
        return provideVoucherBroker(module, contextProvider.get(), serviceLocatorProvider.get());
    }

    public static BrokerModule_ProvideVoucherBrokerFactory create(BrokerModule module, Provider<Context> contextProvider, Provider<ServiceLocator> serviceLocatorProvider) {
        return new BrokerModule_ProvideVoucherBrokerFactory(module, contextProvider, serviceLocatorProvider);
    }

    /**
     * Throws a NullPointerException if the module returns null, so consumers always get a
     * MerchantsBroker.
     */
    public static MerchantsBroker provideVoucherBroker(BrokerModule instance, Context context, ServiceLocator serviceLocator) {
        return Preconditions.checkNotNullFromProvides(instance.provideVoucherBroker(context, serviceLocator));
    }
}
