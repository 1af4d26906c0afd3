/*
 * Supplies the List of EventHandler from EventBusModule.provideEventHandlerList. Its inputs are
 * the EventBus, JobQueue, analytics object, ConfigurationBroker, AccountBroker, SeededDataBroker
 * and SecurityBroker. The factory stores these seven providers unresolved. Each get() call
 * resolves them all and hands them to the static helper, which calls the module and throws on a
 * null result. Because building the list constructs every handler, one get() call pulls in all
 * four brokers at once.
 */
package com.zenlaro.android.base.dagger.modules;

import com.android.zcore.interfaces.ZapperAnalyticsInterface;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.eventbus.interfaces.EventHandler;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;
import com.zenlaro.android.base.interfaces.SecurityBroker;
import com.zenlaro.android.base.interfaces.SeededDataBroker;
import com.zenlaro.android.base.jobs.JobQueue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import javax.inject.Provider;

public final class EventBusModule_ProvideEventHandlerListFactory implements Factory<List<EventHandler>> {
    /**
     * Module whose provideEventHandlerList builds the list. It is the same reference for every
     * get() call.
     */
    private final EventBusModule module;
    /**
     * Bus provider that must yield the shared bus for the handlers to talk to each other. The
     * factory itself does not enforce that sharing.
     */
    private final Provider<EventBus> eventBusProvider;
    private final Provider<JobQueue> jobQueueProvider;
    private final Provider<ZapperAnalyticsInterface> analyticsProvider;
    private final Provider<ConfigurationBroker> configurationBrokerProvider;
    private final Provider<AccountBroker> accountBrokerProvider;
    private final Provider<SeededDataBroker> seededDataBrokerProvider;
    private final Provider<SecurityBroker> securityBrokerProvider;

    /**
     * Only assigns fields. No broker or handler is created until get().
     */
    public EventBusModule_ProvideEventHandlerListFactory(EventBusModule module, Provider<EventBus> eventBusProvider, Provider<JobQueue> jobQueueProvider, Provider<ZapperAnalyticsInterface> analyticsProvider, Provider<ConfigurationBroker> configurationBrokerProvider, Provider<AccountBroker> accountBrokerProvider, Provider<SeededDataBroker> seededDataBrokerProvider, Provider<SecurityBroker> securityBrokerProvider) {
        this.module = module;
        this.eventBusProvider = eventBusProvider;
        this.jobQueueProvider = jobQueueProvider;
        this.analyticsProvider = analyticsProvider;
        this.configurationBrokerProvider = configurationBrokerProvider;
        this.accountBrokerProvider = accountBrokerProvider;
        this.seededDataBrokerProvider = seededDataBrokerProvider;
        this.securityBrokerProvider = securityBrokerProvider;
    }

    @Override
    public List<EventHandler> get() {
        // Arguments are evaluated left to right: bus, job queue, analytics, configuration broker,
        // account broker, seeded-data broker, security broker. If any provider throws, no handler
        // is built.
        return provideEventHandlerList(module, eventBusProvider.get(), jobQueueProvider.get(), analyticsProvider.get(), configurationBrokerProvider.get(), accountBrokerProvider.get(), seededDataBrokerProvider.get(), securityBrokerProvider.get());
    }

    /**
     * Static equivalent of the constructor, taking the module and the seven providers in the same
     * order.
     */
    public static EventBusModule_ProvideEventHandlerListFactory create(EventBusModule module, Provider<EventBus> eventBusProvider, Provider<JobQueue> jobQueueProvider, Provider<ZapperAnalyticsInterface> analyticsProvider, Provider<ConfigurationBroker> configurationBrokerProvider, Provider<AccountBroker> accountBrokerProvider, Provider<SeededDataBroker> seededDataBrokerProvider, Provider<SecurityBroker> securityBrokerProvider) {
        return new EventBusModule_ProvideEventHandlerListFactory(module, eventBusProvider, jobQueueProvider, analyticsProvider, configurationBrokerProvider, accountBrokerProvider, seededDataBrokerProvider, securityBrokerProvider);
    }

    /**
     * Lets a caller with resolved values build the list directly. checkNotNullFromProvides throws
     * a NullPointerException if the module returns null.
     */
    public static List<EventHandler> provideEventHandlerList(EventBusModule instance, EventBus eventBus, JobQueue jobQueue, ZapperAnalyticsInterface analytics, ConfigurationBroker configurationBroker, AccountBroker accountBroker, SeededDataBroker seededDataBroker, SecurityBroker securityBroker) {
        return Preconditions.checkNotNullFromProvides(instance.provideEventHandlerList(eventBus, jobQueue, analytics, configurationBroker, accountBroker, seededDataBroker, securityBroker));
    }
}
