/*
 * Supplies a SeededDataBroker through BrokerModule.provideUpdateLocalStorageBroker. It is built
 * from a Context, a ServiceLocator and six repositories: configuration, country, currency,
 * questions, picker lists and web OTP bin. The factory stores the module and these eight providers
 * without touching them. Each get() call resolves all eight in declaration order and passes them
 * to the static helper. The helper calls the module and throws if the result is null. No instance
 * is kept here, so repeated get() calls rebuild through the module.
 */
package com.zenlaro.android.base.dagger.modules;

import android.content.Context;
import com.android.zcore.service.ServiceLocator;
import com.zenlaro.android.base.interfaces.SeededDataBroker;
import com.zenlaro.android.base.repository.interfaces.ConfigurationRepository;
import com.zenlaro.android.base.repository.interfaces.CountryRepository;
import com.zenlaro.android.base.repository.interfaces.CurrencyRepository;
import com.zenlaro.android.base.repository.interfaces.PickerListsRepository;
import com.zenlaro.android.base.repository.interfaces.QuestionsRepository;
import com.zenlaro.android.base.repository.interfaces.WebOtpBinRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BrokerModule_ProvideUpdateLocalStorageBrokerFactory implements Factory<SeededDataBroker> {
    /**
     * Module whose provideUpdateLocalStorageBroker performs construction. The same reference is
     * used for every get() call.
     */
    private final BrokerModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ServiceLocator> serviceLocatorProvider;
    /**
     * The six repository providers follow the context and service locator, in the same order as
     * the module method's parameters. Swapping two of the same generic Provider type here would
     * still compile only if their types matched, and these all differ.
     */
    private final Provider<ConfigurationRepository> configurationRepositoryProvider;
    private final Provider<CountryRepository> countryRepositoryProvider;
    private final Provider<CurrencyRepository> currencyRepositoryProvider;
    private final Provider<QuestionsRepository> questionsRepositoryProvider;
    private final Provider<PickerListsRepository> pickerListsRepositoryProvider;
    private final Provider<WebOtpBinRepository> webOtpBinRepositoryProvider;

    /**
     * Only stores the module and eight providers. No repository is created when the factory is
     * built, so construction costs nothing until a SeededDataBroker is requested.
     */
    public BrokerModule_ProvideUpdateLocalStorageBrokerFactory(BrokerModule module, Provider<Context> contextProvider, Provider<ServiceLocator> serviceLocatorProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<CountryRepository> countryRepositoryProvider, Provider<CurrencyRepository> currencyRepositoryProvider, Provider<QuestionsRepository> questionsRepositoryProvider, Provider<PickerListsRepository> pickerListsRepositoryProvider, Provider<WebOtpBinRepository> webOtpBinRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.serviceLocatorProvider = serviceLocatorProvider;
        this.configurationRepositoryProvider = configurationRepositoryProvider;
        this.countryRepositoryProvider = countryRepositoryProvider;
        this.currencyRepositoryProvider = currencyRepositoryProvider;
        this.questionsRepositoryProvider = questionsRepositoryProvider;
        this.pickerListsRepositoryProvider = pickerListsRepositoryProvider;
        this.webOtpBinRepositoryProvider = webOtpBinRepositoryProvider;
    }

    @Override
    public SeededDataBroker get() {
        // Java evaluates the arguments left to right, so the resolution order is: context, service
        // locator, configuration, country, currency, questions, picker lists, web OTP bin. If any
        // provider throws, the later ones are never asked and the module is not called.
        return provideUpdateLocalStorageBroker(module, contextProvider.get(), serviceLocatorProvider.get(), configurationRepositoryProvider.get(), countryRepositoryProvider.get(), currencyRepositoryProvider.get(), questionsRepositoryProvider.get(), pickerListsRepositoryProvider.get(), webOtpBinRepositoryProvider.get());
    }

    /**
     * Static equivalent of the constructor, taking the module and the eight providers in the same
     * order.
     */
    public static BrokerModule_ProvideUpdateLocalStorageBrokerFactory create(BrokerModule module, Provider<Context> contextProvider, Provider<ServiceLocator> serviceLocatorProvider, Provider<ConfigurationRepository> configurationRepositoryProvider, Provider<CountryRepository> countryRepositoryProvider, Provider<CurrencyRepository> currencyRepositoryProvider, Provider<QuestionsRepository> questionsRepositoryProvider, Provider<PickerListsRepository> pickerListsRepositoryProvider, Provider<WebOtpBinRepository> webOtpBinRepositoryProvider) {
        return new BrokerModule_ProvideUpdateLocalStorageBrokerFactory(module, contextProvider, serviceLocatorProvider, configurationRepositoryProvider, countryRepositoryProvider, currencyRepositoryProvider, questionsRepositoryProvider, pickerListsRepositoryProvider, webOtpBinRepositoryProvider);
    }

    /**
     * Lets a caller that already holds all eight values skip the providers.
     * checkNotNullFromProvides throws a NullPointerException if the module returns null, so a null
     * SeededDataBroker never reaches consumers.
     */
    public static SeededDataBroker provideUpdateLocalStorageBroker(BrokerModule instance, Context context, ServiceLocator serviceLocator, ConfigurationRepository configurationRepository, CountryRepository countryRepository, CurrencyRepository currencyRepository, QuestionsRepository questionsRepository, PickerListsRepository pickerListsRepository, WebOtpBinRepository webOtpBinRepository) {
        return Preconditions.checkNotNullFromProvides(instance.provideUpdateLocalStorageBroker(context, serviceLocator, configurationRepository, countryRepository, currencyRepository, questionsRepository, pickerListsRepository, webOtpBinRepository));
    }
}
