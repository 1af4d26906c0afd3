/*
 * Dagger factory for the analytics binding. get pulls the context, the configuration broker and
 * the security value provider from their providers, in that order, and then calls the module
 * method through the static helper. The helper rejects a null result from the module, so a module
 * method that returns null fails at injection and not later.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;

import com.android.zcore.interfaces.ZapperAnalyticsInterface;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalyticsFactory implements Factory<ZapperAnalyticsInterface> {
    /**
     * Providers are resolved on each get call rather than at construction, and the module builds a
     * new Analytics every time, so each get returns a fresh instance.
     */
    private final AnalyticsModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ConfigurationBroker> configurationBrokerProvider;
    private final Provider<SecurityValueProvider> securityValueProvider;

    public AnalyticsModule_ProvideAnalyticsFactory(AnalyticsModule module, Provider<Context> contextProvider, Provider<ConfigurationBroker> configurationBrokerProvider, Provider<SecurityValueProvider> securityValueProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configurationBrokerProvider = configurationBrokerProvider;
        this.securityValueProvider = securityValueProvider;
    }

    @Override
    public ZapperAnalyticsInterface get() {
        return provideAnalytics(module, contextProvider.get(),configurationBrokerProvider.get(),securityValueProvider.get());
    }

    public static AnalyticsModule_ProvideAnalyticsFactory create(AnalyticsModule module, Provider<Context> contextProvider, Provider<ConfigurationBroker> configurationBrokerProvider, Provider<SecurityValueProvider> securityValueProvider) {
        return new AnalyticsModule_ProvideAnalyticsFactory(module, contextProvider,configurationBrokerProvider,securityValueProvider);
    }

    /**
     * Can be called without a factory instance, so callers that already hold the arguments can
     * build the value directly.
     */
    public static ZapperAnalyticsInterface provideAnalytics(AnalyticsModule instance, Context context, ConfigurationBroker configurationBroker, SecurityValueProvider securityValueProvider) {
        return Preconditions.checkNotNullFromProvides(instance.provideAnalytics(context, configurationBroker,securityValueProvider));
    }
}
