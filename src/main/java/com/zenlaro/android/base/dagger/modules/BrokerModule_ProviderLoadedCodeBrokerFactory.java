/*
 * Supplies a TransmogBrokerInterface through BrokerModule.providerLoadedCodeBroker. It is built
 * from a SecurityValueProvider, the EventBus, a Context and the analytics object. The factory
 * holds the four providers unresolved and resolves them in that order on each get() call. It then
 * passes them to the static helper, which throws if the module returns null. No built instance is
 * stored, so each get() call reaches the module again.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;
import com.android.zcore.interfaces.ZapperAnalyticsInterface;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.transmog.interfaces.TransmogBrokerInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrokerModule_ProviderLoadedCodeBrokerFactory implements Factory<TransmogBrokerInterface> {
    private final BrokerModule module;
    /**
     * Unlike most factories in this package, the security values provider comes first and the
     * context third, matching the module method's parameter order.
     */
    private final Provider<SecurityValueProvider> securityValueProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ZapperAnalyticsInterface> analyticsProvider;

    /**
     * Only assigns fields. No dependency is built until get().
     */
    public BrokerModule_ProviderLoadedCodeBrokerFactory(BrokerModule module, Provider<SecurityValueProvider> securityValueProvider, Provider<EventBus> eventBusProvider, Provider<Context> contextProvider, Provider<ZapperAnalyticsInterface> analyticsProvider) {
        this.module = module;
        this.securityValueProvider = securityValueProvider;
        this.eventBusProvider = eventBusProvider;
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public TransmogBrokerInterface get() {
        // Resolution order follows the argument list: security values, bus, context, analytics.
        return providerLoadedCodeBroker(module, securityValueProvider.get(), eventBusProvider.get(), contextProvider.get(), analyticsProvider.get());
    }

    public static BrokerModule_ProviderLoadedCodeBrokerFactory create(BrokerModule module, Provider<SecurityValueProvider> securityValueProvider, Provider<EventBus> eventBusProvider, Provider<Context> contextProvider, Provider<ZapperAnalyticsInterface> analyticsProvider) {
        return new BrokerModule_ProviderLoadedCodeBrokerFactory(module, securityValueProvider, eventBusProvider, contextProvider, analyticsProvider);
    }

    /**
     * checkNotNullFromProvides converts a null from the module into a NullPointerException.
     */
    public static TransmogBrokerInterface providerLoadedCodeBroker(BrokerModule instance, SecurityValueProvider securityValueProvider, EventBus eventBus, Context context, ZapperAnalyticsInterface analytics) {
        return Preconditions.checkNotNullFromProvides(instance.providerLoadedCodeBroker(securityValueProvider, eventBus, context, analytics));
    }
}
