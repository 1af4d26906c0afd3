/*
 * Supplies the QrParserUtil by calling EventBusModule.provideQRParseUtil. Its inputs are a
 * Context, the EventBus, the AccountBroker, the SeededDataBroker, the ConfigurationBroker and a
 * SecurityValueProvider. The factory keeps these six providers unresolved until get(), then
 * resolves them in that order and routes them through the static helper, which rejects a null
 * result. No parser instance is stored here, so each get() call builds through the module.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;
import com.zenlaro.android.base.interfaces.SeededDataBroker;
import la.droid.lib.zapper.util.QrParserUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EventBusModule_ProvideQRParseUtilFactory implements Factory<QrParserUtil> {
    /**
     * Module whose provideQRParseUtil performs the construction.
     */
    private final EventBusModule module;
    private final Provider<Context> contextProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<AccountBroker> accountBrokerProvider;
    private final Provider<SeededDataBroker> seededDataBrokerProvider;
    private final Provider<ConfigurationBroker> configurationBrokerProvider;
    /**
     * Last of the six providers, matching the last parameter of the module method.
     */
    private final Provider<SecurityValueProvider> securityValueProvider;

    /**
     * Only stores references. Nothing is resolved when the factory is built.
     */
    public EventBusModule_ProvideQRParseUtilFactory(EventBusModule module, Provider<Context> contextProvider, Provider<EventBus> eventBusProvider, Provider<AccountBroker> accountBrokerProvider, Provider<SeededDataBroker> seededDataBrokerProvider, Provider<ConfigurationBroker> configurationBrokerProvider, Provider<SecurityValueProvider> securityValueProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.eventBusProvider = eventBusProvider;
        this.accountBrokerProvider = accountBrokerProvider;
        this.seededDataBrokerProvider = seededDataBrokerProvider;
        this.configurationBrokerProvider = configurationBrokerProvider;
        this.securityValueProvider = securityValueProvider;
    }

    @Override
    public QrParserUtil get() {
        // Resolution order follows the argument list: context, bus, account broker, seeded-data
        // broker, configuration broker, security values. A throwing provider stops the call before
        // the module runs.
        return provideQRParseUtil(module, contextProvider.get(), eventBusProvider.get(), accountBrokerProvider.get(), seededDataBrokerProvider.get(), configurationBrokerProvider.get(), securityValueProvider.get());
    }

    /**
     * Static equivalent of the constructor, taking the module and six providers in the same order.
     */
    public static EventBusModule_ProvideQRParseUtilFactory create(EventBusModule module, Provider<Context> contextProvider, Provider<EventBus> eventBusProvider, Provider<AccountBroker> accountBrokerProvider, Provider<SeededDataBroker> seededDataBrokerProvider, Provider<ConfigurationBroker> configurationBrokerProvider, Provider<SecurityValueProvider> securityValueProvider) {
        return new EventBusModule_ProvideQRParseUtilFactory(module, contextProvider, eventBusProvider, accountBrokerProvider, seededDataBrokerProvider, configurationBrokerProvider, securityValueProvider);
    }

    /**
     * Usable with already-resolved values. checkNotNullFromProvides throws a NullPointerException
     * if the module returns null, so consumers never get a null parser.
     */
    public static QrParserUtil provideQRParseUtil(EventBusModule instance, Context context, EventBus eventBus, AccountBroker accountBroker, SeededDataBroker seededDataBroker, ConfigurationBroker configurationBroker, SecurityValueProvider securityValueProvider) {
        return Preconditions.checkNotNullFromProvides(instance.provideQRParseUtil(context, eventBus, accountBroker, seededDataBroker, configurationBroker, securityValueProvider));
    }
}
