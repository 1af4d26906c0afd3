/*
 * Supplies a PaymentsBroker to the dependency graph. It does this by resolving seven dependencies
 * and passing them to BrokerModule.providePaymentsBroker. The constructor or create() stores the
 * module and the unresolved providers. Each get() call then resolves every provider, calls the
 * module through the static providePaymentsBroker, and rejects a null result. This class keeps no
 * built instance, so every get() call makes the module run again.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;
import com.android.zcore.interfaces.ZapperAnalyticsInterface;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.jobs.JobQueue;
import com.zenlaro.android.base.repository.interfaces.PaymentRepository;
import com.zenlaro.android.payments.interfaces.PaymentsBroker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrokerModule_ProvidePaymentsBrokerFactory implements Factory<PaymentsBroker> {
    /**
     * Object whose providePaymentsBroker method does the real construction. The same module
     * reference serves every get() call.
     */
    private final BrokerModule module;
    /**
     * Providers are held unresolved. Nothing is fetched until get() runs, so creating this factory
     * builds none of its dependencies.
     */
    private final Provider<PaymentRepository> paymentRepositoryProvider;
    private final Provider<SecurityValueProvider> securityValueProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<JobQueue> jobQueueProvider;
    private final Provider<AccountBroker> accountBrokerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ZapperAnalyticsInterface> analyticsProvider;

    /**
     * Only stores the module and the seven providers. No provider is called here, which keeps
     * factory creation cheap and free of dependency cycles at wiring time.
     */
    public BrokerModule_ProvidePaymentsBrokerFactory(BrokerModule module, Provider<PaymentRepository> paymentRepositoryProvider, Provider<SecurityValueProvider> securityValueProvider, Provider<EventBus> eventBusProvider, Provider<JobQueue> jobQueueProvider, Provider<AccountBroker> accountBrokerProvider, Provider<Context> contextProvider, Provider<ZapperAnalyticsInterface> analyticsProvider) {
        this.module = module;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
        this.securityValueProvider = securityValueProvider;
        this.eventBusProvider = eventBusProvider;
        this.jobQueueProvider = jobQueueProvider;
        this.accountBrokerProvider = accountBrokerProvider;
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Java evaluates arguments left to right. So the repository, security values, bus, job queue,
     * account broker, context and analytics are requested in that order before the module method
     * runs.
     */
    @Override
    public PaymentsBroker get() {
        return providePaymentsBroker(module, paymentRepositoryProvider.get(), securityValueProvider.get(), eventBusProvider.get(), jobQueueProvider.get(), accountBrokerProvider.get(), contextProvider.get(), analyticsProvider.get());
    }

    /**
     * Static equivalent of the constructor. It takes the module plus the same seven providers in
     * the same order.
     */
    public static BrokerModule_ProvidePaymentsBrokerFactory create(BrokerModule module, Provider<PaymentRepository> paymentRepositoryProvider, Provider<SecurityValueProvider> securityValueProvider, Provider<EventBus> eventBusProvider, Provider<JobQueue> jobQueueProvider, Provider<AccountBroker> accountBrokerProvider, Provider<Context> contextProvider, Provider<ZapperAnalyticsInterface> analyticsProvider) {
        return new BrokerModule_ProvidePaymentsBrokerFactory(module, paymentRepositoryProvider, securityValueProvider, eventBusProvider, jobQueueProvider, accountBrokerProvider, contextProvider, analyticsProvider);
    }

    /**
     * Usable when the caller already holds the resolved values. If the module method returns null,
     * checkNotNullFromProvides throws a NullPointerException instead of letting null reach a
     * consumer.
     */
    public static PaymentsBroker providePaymentsBroker(BrokerModule instance, PaymentRepository paymentRepository, SecurityValueProvider securityValueProvider, EventBus eventBus, JobQueue jobQueue, AccountBroker accountBroker, Context context, ZapperAnalyticsInterface analytics) {
        return Preconditions.checkNotNullFromProvides(instance.providePaymentsBroker(paymentRepository, securityValueProvider, eventBus, jobQueue, accountBroker, context, analytics));
    }
}
