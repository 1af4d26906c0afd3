/*
 * Supplies a SecurityValueProvider built by BrokerModule.provideSecurityValueProvider from a
 * resolved Context. get() resolves the context each time and routes it through the static helper,
 * which rejects a null result. No instance is cached by this class.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrokerModule_ProvideSecurityValueProviderFactory implements Factory<SecurityValueProvider> {
    private final BrokerModule module;
    private final Provider<Context> contextProvider;

    /**
     * Stores the module and context provider only. The context is not fetched until get().
     */
    public BrokerModule_ProvideSecurityValueProviderFactory(BrokerModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SecurityValueProvider get() {
        return provideSecurityValueProvider(module, contextProvider.get());
    }

    public static BrokerModule_ProvideSecurityValueProviderFactory create(BrokerModule module, Provider<Context> contextProvider) {
        return new BrokerModule_ProvideSecurityValueProviderFactory(module, contextProvider);
    }

    public static SecurityValueProvider provideSecurityValueProvider(BrokerModule instance, Context context) {
        // A null from the module becomes a NullPointerException, so callers can rely on a non-null
        // SecurityValueProvider.
        return Preconditions.checkNotNullFromProvides(instance.provideSecurityValueProvider(context));
    }
}
