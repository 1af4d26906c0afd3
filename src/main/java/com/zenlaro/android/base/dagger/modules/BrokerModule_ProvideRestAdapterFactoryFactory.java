/*
 * Supplies a RestAdapterFactory built by BrokerModule.provideRestAdapterFactory from a Context, a
 * DateDeserializer and a SecurityValueProvider. get() resolves those three providers on every call
 * and routes them through the static helper, which throws on a null result. No built instance is
 * stored here.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;
import com.android.zcore.stringutil.DateDeserializer;
import com.android.zcore_network.retrofit.RestAdapterFactory;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrokerModule_ProvideRestAdapterFactoryFactory implements Factory<RestAdapterFactory> {
    private final BrokerModule module;
    private final Provider<Context> contextProvider;
    private final Provider<DateDeserializer> dateDeserializerProvider;
    private final Provider<SecurityValueProvider> securityValueProvider;

    /**
     * Stores the providers without calling them, so no dependency is built until get().
     */
    public BrokerModule_ProvideRestAdapterFactoryFactory(BrokerModule module, Provider<Context> contextProvider, Provider<DateDeserializer> dateDeserializerProvider, Provider<SecurityValueProvider> securityValueProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.dateDeserializerProvider = dateDeserializerProvider;
        this.securityValueProvider = securityValueProvider;
    }

    @Override
    public RestAdapterFactory get() {
        // Providers are resolved in argument order: context, then date deserializer, then security
        // values. Whether those values are shared between calls depends on the providers, not on
        // this class.
        return provideRestAdapterFactory(module, contextProvider.get(), dateDeserializerProvider.get(), securityValueProvider.get());
    }

    public static BrokerModule_ProvideRestAdapterFactoryFactory create(BrokerModule module, Provider<Context> contextProvider, Provider<DateDeserializer> dateDeserializerProvider, Provider<SecurityValueProvider> securityValueProvider) {
        return new BrokerModule_ProvideRestAdapterFactoryFactory(module, contextProvider, dateDeserializerProvider, securityValueProvider);
    }

    /**
     * A null return from the module becomes a NullPointerException here, so consumers never
     * receive a null RestAdapterFactory.
     */
    public static RestAdapterFactory provideRestAdapterFactory(BrokerModule instance, Context context, DateDeserializer dateDeserializer, SecurityValueProvider securityValueProvider) {
        return Preconditions.checkNotNullFromProvides(instance.provideRestAdapterFactory(context, dateDeserializer, securityValueProvider));
    }
}
