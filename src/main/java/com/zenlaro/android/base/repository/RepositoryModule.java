/*
 * Supplies the app's repositories to Dagger, and all of them are built over one shared
 * RepositoryHelper obtained from provideRepositoryHelper. Each repository @Provides method
 * delegates to a private getter. The getter builds the object on first use and stores it in a
 * field of this module. Because of that, the single bindings and provideRepositoryCollection hand
 * out the same objects for as long as this module instance lives. The DateDeserializer is also
 * supplied here and passed to the configuration and account repositories. Later calls to a getter
 * ignore the arguments they receive, since the stored object was built with those of the first
 * call.
 */
package com.zenlaro.android.base.repository;

import android.content.Context;

import com.android.zcore.stringutil.DateDeserializer;
import com.zenlaro.android.base.cache.repository.DefaultCacheRepository;
import com.zenlaro.android.base.cache.repository.interfaces.CacheRepository;
import com.zenlaro.android.base.dagger.qualifiers.ForApplication;
import com.zenlaro.android.base.dagger.qualifiers.ForOrmLiteDatabase;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.repository.interfaces.AccountRepository;
import com.zenlaro.android.base.repository.interfaces.ConfigurationRepository;
import com.zenlaro.android.base.repository.interfaces.CountryRepository;
import com.zenlaro.android.base.repository.interfaces.CreditCardRepository;
import com.zenlaro.android.base.repository.interfaces.CurrencyRepository;
import com.zenlaro.android.base.repository.interfaces.PaymentRepository;
import com.zenlaro.android.base.repository.interfaces.PickerListsRepository;
import com.zenlaro.android.base.repository.interfaces.QuestionsRepository;
import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;
import com.zenlaro.android.base.repository.interfaces.TermsAndConditionsRepository;
import com.zenlaro.android.base.repository.interfaces.WebOtpBinRepository;
import com.zenlaro.android.inbox.repositories.ORMLiteMessageRepository;
import com.zenlaro.android.inbox.repositories.interfaces.MessageRepository;

import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

/**
 * Dagger module to provide instances of repositories
 */

@dagger.Module
public class RepositoryModule {

    /**
     * Lazily filled caches, one per repository. Each stays null until its getter first runs, and
     * nothing here resets it afterwards. Some fields are declared with concrete classes and some
     * with interfaces, but every getter returns the interface type.
     */
    private ORMLiteCreditCardRepository creditCardRepository;
    private ORMLiteQuestionsRepository questionsRepository;
    private ORMLitePickerListsRepository pickerListsRepository;
    private ORMLiteCountryRepository countryRepository;
    private ORMLiteCurrencyRepository currencyRepository;
    private ORMLiteMessageRepository messageRepository;
    private PaymentRepository paymentRepository;
    private CombinedConfigurationRepository configurationRepository;
    private ORMLiteTermsAndConditionsRepository termsAndConditionsRepository;
    private AccountRepository accountRepository;
    private ORMLiteWebOtpBinRepository webOtpBinRepository;
    private DefaultCacheRepository cacheRepository;


    /**
     * Qualified with ForOrmLiteDatabase, so every repository provider here, since each asks for
     * the qualified helper, receives what ZapperDatabaseHelperV2.getInstance returns for the
     * application context and event bus.
     */
    @Provides
    @Singleton
    @ForOrmLiteDatabase
    RepositoryHelper provideRepositoryHelper(@ForApplication Context context, EventBus eventBus) {
        return ZapperDatabaseHelperV2.getInstance(context, eventBus);
    }

    /**
     * Returns the same object as the credit card entry of provideRepositoryCollection, because
     * both go through getCreditCardRepository.
     */
    @Provides
    @Singleton
    CreditCardRepository provideCreditCardRepository(@ForApplication Context context,
                                                    @ForOrmLiteDatabase RepositoryHelper repositoryHelper) {
        return getCreditCardRepository(context, repositoryHelper);
    }

    /**
     * Must be the same instance of CreditCardRepository used through out the app
     *
     * @param context          Application context
     * @return Credit card repository
     */
    private CreditCardRepository getCreditCardRepository(Context context, RepositoryHelper repositoryHelper) {
        // First call constructs the repository and stores it. Later calls return the stored one,
        // whatever context or helper they pass.
        if (creditCardRepository == null) {
            creditCardRepository = new ORMLiteCreditCardRepository(context, repositoryHelper);
        }
        return creditCardRepository;
    }

    /**
     * Shares its object with the country entry of the collection through getCountryRepository.
     */
    @Provides
    @Singleton
    CountryRepository provideCountryRepository(@ForApplication Context context,
                                               @ForOrmLiteDatabase RepositoryHelper repositoryHelper) {
        return getCountryRepository(context, repositoryHelper);
    }

    /**
     * Lazy getter used by both provideMessageRepository and provideRepositoryCollection, so both
     * see one ORMLiteMessageRepository.
     */
    private MessageRepository getMessageRepository(Context context, RepositoryHelper repositoryHelper) {
        if (messageRepository == null) {
            messageRepository = new ORMLiteMessageRepository(context, repositoryHelper);
        }
        return messageRepository;
    }

    /**
     * Same lazy pattern: a null field means not yet built, and only the first caller's context and
     * helper are used.
     */
    private CountryRepository getCountryRepository(Context context, RepositoryHelper repositoryHelper) {
        if (countryRepository == null) {
            countryRepository = new ORMLiteCountryRepository(context, repositoryHelper);
        }
        return countryRepository;
    }

    /**
     * Delegates to getQuestionsRepository so this binding and the questions entry of the
     * collection share one object.
     */
    @Provides
    @Singleton
    QuestionsRepository provideQuestionRepository(@ForApplication Context context,
                                                  @ForOrmLiteDatabase RepositoryHelper repositoryHelper) {

        return getQuestionsRepository(context, repositoryHelper);
    }

    /**
     * Builds the questions repository once. Later calls return the stored object and ignore their
     * arguments.
     */
    private QuestionsRepository getQuestionsRepository(Context context, RepositoryHelper repositoryHelper) {
        if (questionsRepository == null) {
            questionsRepository = new ORMLiteQuestionsRepository(context, repositoryHelper);
        }
        return questionsRepository;
    }

    /**
     * Shares its object with the picker lists entry of the collection.
     */
    @Provides
    @Singleton
    PickerListsRepository providePickerListsRepository(@ForApplication Context context,
                                                       @ForOrmLiteDatabase RepositoryHelper repositoryHelper) {

        return getPickerListsRepository(context, repositoryHelper);
    }

    /**
     * Builds the picker lists repository once on first call, then keeps returning it.
     */
    private PickerListsRepository getPickerListsRepository(Context context, RepositoryHelper repositoryHelper) {
        if (pickerListsRepository == null) {
            pickerListsRepository = new ORMLitePickerListsRepository(context, repositoryHelper);
        }
        return pickerListsRepository;
    }

    /**
     * The currency repository is reached only through this binding, because
     * provideRepositoryCollection does not add it.
     */
    @Provides
    @Singleton
    CurrencyRepository provideCurrencyRepository(@ForApplication Context context,
                                                 @ForOrmLiteDatabase RepositoryHelper repositoryHelper) {
        return getCurrencyRepository(context, repositoryHelper);
    }

    /**
     * Lazy getter whose only caller here is provideCurrencyRepository.
     */
    private CurrencyRepository getCurrencyRepository(Context context, RepositoryHelper repositoryHelper) {
        if (currencyRepository == null) {
            currencyRepository = new ORMLiteCurrencyRepository(context, repositoryHelper);
        }
        return currencyRepository;
    }

    /**
     * Shares its object with the message entry of the collection through getMessageRepository.
     */
    @Provides
    @Singleton
    MessageRepository provideMessageRepository(@ForApplication Context context,
                                               @ForOrmLiteDatabase RepositoryHelper repositoryHelper) {
        return getMessageRepository(context, repositoryHelper);
    }

    /**
     * Shares its object with the payment entry of the collection through getPaymentRepository.
     */
    @Provides
    @Singleton
    PaymentRepository providePaymentRepository(@ForApplication Context context,
                                               @ForOrmLiteDatabase RepositoryHelper repositoryHelper) {
        return getPaymentRepository(context, repositoryHelper);
    }

    /**
     * The field is typed as the PaymentRepository interface, but the object stored in it is an
     * ORMLitePaymentRepository.
     */
    private PaymentRepository getPaymentRepository(Context context, RepositoryHelper repositoryHelper) {
        if (paymentRepository == null) {
            paymentRepository = new ORMLitePaymentRepository(context, repositoryHelper);
        }
        return paymentRepository;
    }

    /**
     * Builds a new list of ten repositories in a fixed order: credit card, country, message,
     * payment, configuration, terms and conditions, questions, picker lists, WebOtpBin, cache.
     * Each element comes from the same lazy getter the single bindings use, so each entry is the
     * very object injected elsewhere. The currency and account repositories are not in the list.
     * The DateDeserializer parameter is needed only for the configuration repository's
     * constructor.
     */
    @Provides
    @Singleton
    List<com.zenlaro.android.base.repository.interfaces.Repository> provideRepositoryCollection(@ForApplication Context context,
                                                 @ForOrmLiteDatabase RepositoryHelper repositoryHelper,
                                                 DateDeserializer dateDeserializer) {

        List<com.zenlaro.android.base.repository.interfaces.Repository> list = new ArrayList<>();
        list.add(getCreditCardRepository(context, repositoryHelper));
        list.add(getCountryRepository(context, repositoryHelper));
        list.add(getMessageRepository(context, repositoryHelper));
        list.add(getPaymentRepository(context, repositoryHelper));
        list.add(getConfigurationRepository(context, repositoryHelper, dateDeserializer));
        list.add(getTermsAndConditionsRepository(context, repositoryHelper));
        list.add(getQuestionsRepository(context, repositoryHelper));
        list.add(getPickerListsRepository(context, repositoryHelper));
        list.add(getWebOtpBinRepository(context, repositoryHelper));
        // Can construct the cache repository before provideCacheRepository ever runs, because
        // whichever caller reaches getCacheRepository first builds it.
        list.add(getCacheRepository(context, repositoryHelper));
        return list;
    }


    /**
     * Shares its object with the configuration entry of the collection. On first build, the
     * DateDeserializer from provideDateDeserializer goes into its constructor.
     */
    @Provides
    @Singleton
    ConfigurationRepository provideConfigurationRepository(@ForApplication Context context,
                                                           @ForOrmLiteDatabase RepositoryHelper repositoryHelper,
                                                           DateDeserializer dateDeserializer) {
        return getConfigurationRepository(context, repositoryHelper, dateDeserializer);
    }

    /**
     * Public, unlike the other providers here. It shares its DefaultCacheRepository with the last
     * entry of the collection.
     */
    @SuppressWarnings("WeakerAccess")
    @Provides
    @Singleton
    public CacheRepository provideCacheRepository(@ForApplication Context context,
                                                           @ForOrmLiteDatabase RepositoryHelper repositoryHelper) {
        return getCacheRepository(context, repositoryHelper);
    }



    /**
     * Builds a DefaultCacheRepository once over the shared helper, then keeps returning it.
     */
    private CacheRepository getCacheRepository(Context context, RepositoryHelper repositoryHelper) {
        if (cacheRepository == null) {
            cacheRepository = new DefaultCacheRepository(context, repositoryHelper);
        }
        return cacheRepository;
    }

    /**
     * The field holds a CombinedConfigurationRepository built from the first caller's context,
     * helper and date deserializer.
     */
    private ConfigurationRepository getConfigurationRepository(Context context,
                                                               RepositoryHelper repositoryHelper,
                                                               DateDeserializer dateDeserializer) {
        if (configurationRepository == null) {
            configurationRepository = new CombinedConfigurationRepository(context, repositoryHelper, dateDeserializer);
        }
        return configurationRepository;
    }

    /**
     * Shares its object with the terms and conditions entry of the collection.
     */
    @Provides
    @Singleton
    TermsAndConditionsRepository provideTermsAndConditionsRepository(@ForApplication Context context,
                                                                     @ForOrmLiteDatabase RepositoryHelper repositoryHelper) {
        return getTermsAndConditionsRepository(context, repositoryHelper);
    }

    /**
     * Lazy getter: a null field triggers construction, otherwise the stored object is returned
     * unchanged.
     */
    private TermsAndConditionsRepository getTermsAndConditionsRepository(Context context, RepositoryHelper repositoryHelper) {

        if (termsAndConditionsRepository == null) {
            termsAndConditionsRepository = new ORMLiteTermsAndConditionsRepository(context, repositoryHelper);
        }

        return termsAndConditionsRepository;
    }


    /**
     * Builds a new DateDeserializer from the application context on every call. The Singleton
     * scope is what keeps one per component.
     */
    @Provides
    @Singleton
    DateDeserializer provideDateDeserializer(@ForApplication Context context) {
        return new DateDeserializer(context);
    }

    /**
     * Reached only through this binding, since the collection does not include the account
     * repository.
     */
    @Provides
    @Singleton
    AccountRepository provideAccountRepository(@ForApplication Context context,
                                               @ForOrmLiteDatabase RepositoryHelper repositoryHelper,
                                               DateDeserializer dateDeserializer) {
        return getAccountRepository(context, repositoryHelper, dateDeserializer);
    }

    /**
     * Builds a SharedPreferencesAccountRepository once, passing it the shared helper and the date
     * deserializer.
     */
    private AccountRepository getAccountRepository(Context context,
                                                   RepositoryHelper repositoryHelper,
                                                   DateDeserializer dateDeserializer) {
        if (accountRepository == null) {
            accountRepository = new SharedPreferencesAccountRepository(context, repositoryHelper, dateDeserializer);
        }
        return accountRepository;
    }

    /**
     * Shares its object with the WebOtpBin entry of the collection.
     */
    @Provides
    @Singleton
    WebOtpBinRepository provideWebOtpBinRepository(@ForApplication Context context,
                                                   @ForOrmLiteDatabase RepositoryHelper repositoryHelper) {
        return getWebOtpBinRepository(context, repositoryHelper);
    }

    /**
     * Builds the ORMLiteWebOtpBinRepository once on first call, then keeps returning it.
     */
    private WebOtpBinRepository getWebOtpBinRepository(Context context, RepositoryHelper repositoryHelper) {
        if (webOtpBinRepository == null) {
            webOtpBinRepository = new ORMLiteWebOtpBinRepository(context, repositoryHelper);
        }
        return webOtpBinRepository;
    }
}
