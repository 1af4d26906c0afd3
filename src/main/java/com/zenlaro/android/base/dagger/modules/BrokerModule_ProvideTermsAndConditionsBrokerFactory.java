/*
 * Supplies a TermsAndConditionsBroker. BrokerModule.provideTermsAndConditionsBroker builds it from
 * a Context, a TermsAndConditionsRepository and a RestAdapterFactory. The factory keeps these
 * three providers unresolved until get(), resolves them in that order, and passes them through the
 * static helper, which throws when the module returns null. Every get() call repeats the
 * resolution and the module call.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;
import com.android.zcore_network.retrofit.RestAdapterFactory;
import com.zenlaro.android.base.repository.interfaces.TermsAndConditionsRepository;
import com.zenlaro.android.information.interfaces.TermsAndConditionsBroker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrokerModule_ProvideTermsAndConditionsBrokerFactory implements Factory<TermsAndConditionsBroker> {
    private final BrokerModule module;
    private final Provider<Context> contextProvider;
    private final Provider<TermsAndConditionsRepository> termsAndConditionsRepositoryProvider;
    /**
     * Through this provider, get() depends on the RestAdapterFactory binding, so that binding must
     * be resolvable whenever this broker is requested.
     */
    private final Provider<RestAdapterFactory> restAdapterFactoryProvider;

    /**
     * Only assigns fields. Nothing is resolved until get().
     */
    public BrokerModule_ProvideTermsAndConditionsBrokerFactory(BrokerModule module, Provider<Context> contextProvider, Provider<TermsAndConditionsRepository> termsAndConditionsRepositoryProvider, Provider<RestAdapterFactory> restAdapterFactoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.termsAndConditionsRepositoryProvider = termsAndConditionsRepositoryProvider;
        this.restAdapterFactoryProvider = restAdapterFactoryProvider;
    }

    @Override
    public TermsAndConditionsBroker get() {
        // Arguments are resolved left to right: context, repository, then rest adapter factory.
        return provideTermsAndConditionsBroker(module, contextProvider.get(), termsAndConditionsRepositoryProvider.get(), restAdapterFactoryProvider.get());
    }

    public static BrokerModule_ProvideTermsAndConditionsBrokerFactory create(BrokerModule module, Provider<Context> contextProvider, Provider<TermsAndConditionsRepository> termsAndConditionsRepositoryProvider, Provider<RestAdapterFactory> restAdapterFactoryProvider) {
        return new BrokerModule_ProvideTermsAndConditionsBrokerFactory(module, contextProvider, termsAndConditionsRepositoryProvider, restAdapterFactoryProvider);
    }

    /**
     * Usable with already-resolved values. checkNotNullFromProvides throws a NullPointerException
     * if the module yields null.
     */
    public static TermsAndConditionsBroker provideTermsAndConditionsBroker(BrokerModule instance, Context context, TermsAndConditionsRepository termsAndConditionsRepository, RestAdapterFactory restAdapterFactory) {
        return Preconditions.checkNotNullFromProvides(instance.provideTermsAndConditionsBroker(context, termsAndConditionsRepository, restAdapterFactory));
    }
}
