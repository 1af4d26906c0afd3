/*
 * Builds and holds the application's object graph. A builder collects eight module objects, fills
 * any the caller left unset with a default instance, and passes them to a private component that
 * turns each module method into a provider. Apart from the six view model providers, every
 * provider is wrapped in DoubleCheck, so the object it yields is created on the first get() and
 * then reused for as long as that component lives. The application, activities, fragments,
 * dialogs, receivers and jobs call one of the inject overloads, which reads values from these
 * providers and writes them into the instance through that class's members injector. The
 * constructor wires every provider before returning, so inject can be called as soon as build()
 * has returned.
 */
package com.zenlaro.android.base.interfaces;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.android.zcore.interfaces.ZapperAnalyticsInterface;
import com.android.zcore.service.Service;
import com.android.zcore.service.ServiceCategory;
import com.android.zcore.service.ServiceLocator;
import com.android.zcore.stringutil.DateDeserializer;
import com.android.zcore_network.retrofit.RestAdapterFactory;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.google.common.collect.ImmutableMap;
import com.zenlaro.android.account.domain.UserRepo;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.account.ui.viewmodel.AccountViewModel;
import com.zenlaro.android.account.ui.viewmodel.AccountViewModel_Factory;
import com.zenlaro.android.account.ui.viewmodel.UserViewModel;
import com.zenlaro.android.account.ui.viewmodel.UserViewModel_Factory;
import com.zenlaro.android.base.activities.BaseActivity;
import com.zenlaro.android.base.activities.BaseActivity_MembersInjector;
import com.zenlaro.android.base.application.BaseZapperApplication_MembersInjector;
import com.zenlaro.android.base.application.ZapperApplication;
import com.zenlaro.android.base.cache.repository.interfaces.CacheRepository;
import com.zenlaro.android.base.dagger.modules.AnalyticsModule;
import com.zenlaro.android.base.dagger.modules.AnalyticsModule_ProvideAnalyticsFactory;
import com.zenlaro.android.base.dagger.modules.AndroidModule;
import com.zenlaro.android.base.dagger.modules.AndroidModule_ProvideApplicationContextFactory;
import com.zenlaro.android.base.dagger.modules.BrokerModule;
import com.zenlaro.android.base.dagger.modules.BrokerModule_ProvideAccountBrokerFactory;
import com.zenlaro.android.base.dagger.modules.BrokerModule_ProvideBillsBrokerFactory;
import com.zenlaro.android.base.dagger.modules.BrokerModule_ProvideClientCampaignBrokerFactory;
import com.zenlaro.android.base.dagger.modules.BrokerModule_ProvideConfigurationBrokerFactory;
import com.zenlaro.android.base.dagger.modules.BrokerModule_ProvideCreditCardBrokerFactory;
import com.zenlaro.android.base.dagger.modules.BrokerModule_ProvideHistoryBrokerFactory;
import com.zenlaro.android.base.dagger.modules.BrokerModule_ProvideImageCaptureBrokerFactory;
import com.zenlaro.android.base.dagger.modules.BrokerModule_ProvideMessageBrokerFactory;
import com.zenlaro.android.base.dagger.modules.BrokerModule_ProvidePaymentMethodsApiBrokerFactory;
import com.zenlaro.android.base.dagger.modules.BrokerModule_ProvidePaymentsBrokerFactory;
import com.zenlaro.android.base.dagger.modules.BrokerModule_ProvideRestAdapterFactoryFactory;
import com.zenlaro.android.base.dagger.modules.BrokerModule_ProvideRetrofitSecurityBrokerFactory;
import com.zenlaro.android.base.dagger.modules.BrokerModule_ProvideSecurityManagerFactory;
import com.zenlaro.android.base.dagger.modules.BrokerModule_ProvideSecurityValueProviderFactory;
import com.zenlaro.android.base.dagger.modules.BrokerModule_ProvideTermsAndConditionsBrokerFactory;
import com.zenlaro.android.base.dagger.modules.BrokerModule_ProvideUpdateLocalStorageBrokerFactory;
import com.zenlaro.android.base.dagger.modules.BrokerModule_ProvideVoucherBrokerFactory;
import com.zenlaro.android.base.dagger.modules.BrokerModule_ProviderLoadedCodeBrokerFactory;
import com.zenlaro.android.base.dagger.modules.EventBusModule;
import com.zenlaro.android.base.dagger.modules.EventBusModule_ProvideEventBusFactory;
import com.zenlaro.android.base.dagger.modules.EventBusModule_ProvideEventHandlerListFactory;
import com.zenlaro.android.base.dagger.modules.EventBusModule_ProvideQRParseUtilFactory;
import com.zenlaro.android.base.dagger.modules.ReactModule;
import com.zenlaro.android.base.dagger.modules.ReactModule_ProvideReactManagerFactory;
import com.zenlaro.android.base.dagger.modules.ServicesModule;
import com.zenlaro.android.base.dagger.modules.ServicesModule_ProvideActivityFeedGrpcServiceFactory;
import com.zenlaro.android.base.dagger.modules.ServicesModule_ProvideBroadcastRegistrationServiceFactory;
import com.zenlaro.android.base.dagger.modules.ServicesModule_ProvideCameraManagerFactory;
import com.zenlaro.android.base.dagger.modules.ServicesModule_ProvideJobQueueFactory;
import com.zenlaro.android.base.dagger.modules.ServicesModule_ProvideServiceCollectionFactory;
import com.zenlaro.android.base.dagger.modules.ServicesModule_ProvideServiceLocatorFactory;
import com.zenlaro.android.base.dagger.modules.ZapperFeatureModule;
import com.zenlaro.android.base.dagger.modules.ZapperFeatureModule_ProvideBuyVoucherRepositoryFactory;
import com.zenlaro.android.base.dagger.modules.ZapperFeatureModule_ProvideBuyVouchersServiceFactory;
import com.zenlaro.android.base.dagger.modules.ZapperFeatureModule_ProvideHappyShopServiceFactory;
import com.zenlaro.android.base.dagger.modules.ZapperFeatureModule_ProvideHappyStoreRepoFactory;
import com.zenlaro.android.base.dagger.modules.ZapperFeatureModule_ProvideLoyaltyCardServiceFactory;
import com.zenlaro.android.base.dagger.modules.ZapperFeatureModule_ProvideLoyaltyRepoFactory;
import com.zenlaro.android.base.dagger.modules.ZapperFeatureModule_ProvideMerchantsRepositoryFactory;
import com.zenlaro.android.base.dagger.modules.ZapperFeatureModule_ProvideMerchantsServiceFactory;
import com.zenlaro.android.base.dagger.modules.ZapperFeatureModule_ProvideStoreCardDaoFactory;
import com.zenlaro.android.base.dagger.modules.ZapperFeatureModule_ProvideStoreCardDatabaseFactory;
import com.zenlaro.android.base.dagger.modules.ZapperFeatureModule_ProvideUserRepositoryFactory;
import com.zenlaro.android.base.dagger.modules.ZapperFeatureModule_ProvideUserServiceFactory;
import com.zenlaro.android.base.dialogs.BaseDialogFragment;
import com.zenlaro.android.base.dialogs.BaseDialogFragment_MembersInjector;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.eventbus.interfaces.EventHandler;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.jobs.BaseInjectorJob_MembersInjector;
import com.zenlaro.android.base.jobs.JobQueue;
import com.zenlaro.android.base.receivers.BaseBroadcastReceiver;
import com.zenlaro.android.base.receivers.BaseBroadcastReceiver_MembersInjector;
import com.zenlaro.android.base.repository.RepositoryModule;
import com.zenlaro.android.base.repository.RepositoryModule_ProvideAccountRepositoryFactory;
import com.zenlaro.android.base.repository.RepositoryModule_ProvideCacheRepositoryFactory;
import com.zenlaro.android.base.repository.RepositoryModule_ProvideConfigurationRepositoryFactory;
import com.zenlaro.android.base.repository.RepositoryModule_ProvideCountryRepositoryFactory;
import com.zenlaro.android.base.repository.RepositoryModule_ProvideCreditCardRepositoryFactory;
import com.zenlaro.android.base.repository.RepositoryModule_ProvideCurrencyRepositoryFactory;
import com.zenlaro.android.base.repository.RepositoryModule_ProvideDateDeserializerFactory;
import com.zenlaro.android.base.repository.RepositoryModule_ProvideMessageRepositoryFactory;
import com.zenlaro.android.base.repository.RepositoryModule_ProvidePaymentRepositoryFactory;
import com.zenlaro.android.base.repository.RepositoryModule_ProvidePickerListsRepositoryFactory;
import com.zenlaro.android.base.repository.RepositoryModule_ProvideQuestionRepositoryFactory;
import com.zenlaro.android.base.repository.RepositoryModule_ProvideRepositoryCollectionFactory;
import com.zenlaro.android.base.repository.RepositoryModule_ProvideRepositoryHelperFactory;
import com.zenlaro.android.base.repository.RepositoryModule_ProvideTermsAndConditionsRepositoryFactory;
import com.zenlaro.android.base.repository.RepositoryModule_ProvideWebOtpBinRepositoryFactory;
import com.zenlaro.android.base.repository.interfaces.AccountRepository;
import com.zenlaro.android.base.repository.interfaces.ConfigurationRepository;
import com.zenlaro.android.base.repository.interfaces.CountryRepository;
import com.zenlaro.android.base.repository.interfaces.CreditCardRepository;
import com.zenlaro.android.base.repository.interfaces.CurrencyRepository;
import com.zenlaro.android.base.repository.interfaces.PaymentRepository;
import com.zenlaro.android.base.repository.interfaces.PickerListsRepository;
import com.zenlaro.android.base.repository.interfaces.QuestionsRepository;
import com.zenlaro.android.base.repository.interfaces.Repository;
import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;
import com.zenlaro.android.base.repository.interfaces.TermsAndConditionsRepository;
import com.zenlaro.android.base.repository.interfaces.WebOtpBinRepository;
import com.zenlaro.android.base.services.BroadcastRegistrationManager;
import com.zenlaro.android.base.viewmodelfactory.ViewModelFactory;
import com.zenlaro.android.base.views.BaseBottomSheetDialogFragment;
import com.zenlaro.android.base.views.BaseBottomSheetDialogFragment_MembersInjector;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.base.views.BaseFragment_MembersInjector;
import com.zenlaro.android.base.views.BasePreferenceFragment;
import com.zenlaro.android.base.views.BasePreferenceFragment_MembersInjector;
import com.zenlaro.android.bills.interfaces.BillsBroker;
import com.zenlaro.android.camera.broker.ImageCaptureBroker;
import com.zenlaro.android.camera.interfaces.CameraManager;
import com.zenlaro.android.grpc.service.GrpcService;
import com.zenlaro.android.history.interfaces.HistoryBroker;
import com.zenlaro.android.home.interfaces.HomeBroker;
import com.zenlaro.android.inbox.broker.MessageBroker;
import com.zenlaro.android.inbox.repositories.interfaces.MessageRepository;
import com.zenlaro.android.information.interfaces.TermsAndConditionsBroker;
import com.zenlaro.android.merchant.MerchantViewManager;
import com.zenlaro.android.merchant.interfaces.MerchantsBroker;
import com.zenlaro.android.merchant.services.interfaces.mvvm.BuyVouchersService;
import com.zenlaro.android.merchant.services.interfaces.mvvm.MerchantFinderService;
import com.zenlaro.android.merchant.services.interfaces.mvvm.UserService;
import com.zenlaro.android.merchant.viewmodel.MerchantsViewModel;
import com.zenlaro.android.merchant.viewmodel.MerchantsViewModel_Factory;
import com.zenlaro.android.merchant.vouchers.domain.BuyVouchersRepo;
import com.zenlaro.android.merchant.vouchers.domain.MerchantsRepo;
import com.zenlaro.android.merchant.vouchers.ui.BuyVoucherViewModel;
import com.zenlaro.android.merchant.vouchers.ui.BuyVoucherViewModel_Factory;
import com.zenlaro.android.paymentmethods.interfaces.CreditCardBroker;
import com.zenlaro.android.paymentmethods.interfaces.PaymentMethodsApiBroker;
import com.zenlaro.android.payments.interfaces.PaymentsBroker;
import com.zenlaro.android.transmog.interfaces.TransmogBrokerInterface;
import com.zenlaro.store_card.data.service.StoreCardService;
import com.zenlaro.store_card.domain.interfaces.LoyaltyRepo;
import com.zenlaro.store_card.presentation.viewmodel.StoreCardsViewModel;
import com.zenlaro.store_card.presentation.viewmodel.StoreCardsViewModel_Factory;
import com.zenlaro.store_card.room.StoreCardDao;
import com.zenlaro.store_card.room.StoreCardsDatabase;
import com.zenlaro.zfeature_happy_shop.data.service.HappyShopService;
import com.zenlaro.zfeature_happy_shop.domain.interfaces.HappyShopInterface;
import com.zenlaro.zfeature_happy_shop.presentation.viewmodels.HappyShopViewModel;
import com.zenlaro.zfeature_happy_shop.presentation.viewmodels.HappyShopViewModel_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import la.droid.lib.zapper.util.QrParserUtil;

/**
 * Exposes only static entry points; the private constructor below keeps it from ever being
 * instantiated, and all state lives in the component that build() returns.
 */
public final class DaggerApplicationComponent {
  private DaggerApplicationComponent() {
  }

  /**
   * Returns a new, empty builder, for callers that need to supply one or more module instances
   * instead of the defaults.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build(): all eight modules are default-constructed, so the result
   * matches a builder on which no setter was called.
   */
  public static ApplicationComponent create() {
    return new Builder().build();
  }

  /**
   * Collects module instances before the component is built; a builder is single-threaded scratch
   * state and is not needed once build() has returned.
   */
  public static final class Builder {
    /**
     * Each module field stays null until its setter runs, and build() reads null as the signal to
     * construct that module with its no-argument constructor.
     */
    private AnalyticsModule analyticsModule;

    private AndroidModule androidModule;

    private BrokerModule brokerModule;

    private EventBusModule eventBusModule;

    private ReactModule reactModule;

    private RepositoryModule repositoryModule;

    private ServicesModule servicesModule;

    private ZapperFeatureModule zapperFeatureModule;

    private Builder() {
    }

    /**
     * Like every setter in this builder, it rejects null at once through
     * Preconditions.checkNotNull, which throws NullPointerException, so a null module can never
     * reach build(); calling the same setter twice keeps only the last module.
     */
    public Builder androidModule(AndroidModule androidModule) {
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }

    /**
     * Returns the builder itself so calls chain, for example
     * builder().androidModule(a).eventBusModule(e).build(), with the six other modules left to
     * their defaults.
     */
    public Builder eventBusModule(EventBusModule eventBusModule) {
      this.eventBusModule = Preconditions.checkNotNull(eventBusModule);
      return this;
    }

    public Builder brokerModule(BrokerModule brokerModule) {
      this.brokerModule = Preconditions.checkNotNull(brokerModule);
      return this;
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder zapperFeatureModule(ZapperFeatureModule zapperFeatureModule) {
      this.zapperFeatureModule = Preconditions.checkNotNull(zapperFeatureModule);
      return this;
    }

    public Builder servicesModule(ServicesModule servicesModule) {
      this.servicesModule = Preconditions.checkNotNull(servicesModule);
      return this;
    }

    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Preconditions.checkNotNull(analyticsModule);
      return this;
    }

    public Builder reactModule(ReactModule reactModule) {
      this.reactModule = Preconditions.checkNotNull(reactModule);
      return this;
    }

    /**
     * Fills each unset module with a default instance and then builds the component. The defaults
     * are written back into the builder's fields, so a second build() on the same builder passes
     * the very same module objects again; the two components still get their own DoubleCheck
     * wrappers and therefore their own singletons, and share no bound objects.
     */
    public ApplicationComponent build() {
      if (androidModule == null) {
        this.androidModule = new AndroidModule();
      }
      if (eventBusModule == null) {
        this.eventBusModule = new EventBusModule();
      }
      if (brokerModule == null) {
        this.brokerModule = new BrokerModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (zapperFeatureModule == null) {
        this.zapperFeatureModule = new ZapperFeatureModule();
      }
      if (servicesModule == null) {
        this.servicesModule = new ServicesModule();
      }
      if (analyticsModule == null) {
        this.analyticsModule = new AnalyticsModule();
      }
      if (reactModule == null) {
        this.reactModule = new ReactModule();
      }
      // The argument order matches the constructor's parameters (android, event bus, broker,
      // repository, feature, services, analytics, react); every type differs, so swapping two
      // arguments would not compile.
      return new ApplicationComponentImpl(androidModule, eventBusModule, brokerModule, repositoryModule, zapperFeatureModule, servicesModule, analyticsModule, reactModule);
    }
  }

  /**
   * Owns one provider per binding. initialize() fills the fields once, after which they are only
   * read, by the inject methods and by the view model map; the singleton wrappers belong to this
   * instance, so each component built keeps its own set of objects.
   */
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * Analytics is an input to the event handler list, the camera manager, the payments and
     * loaded-code brokers, and the store card and happy shop view models, so all of those must be
     * assigned after it.
     */
    private Provider<ZapperAnalyticsInterface> provideAnalyticsProvider;

    /**
     * Built from seven providers in initialize(): context, rest adapter factory, security value
     * provider, retrofit security broker, configuration repository, service locator and event bus.
     * Analytics depends on it, so it has to be assigned first.
     */
    private Provider<ConfigurationBroker> provideConfigurationBrokerProvider;

    /**
     * Consumed by most brokers and by the job injection; it is built only from the context and the
     * service collection.
     */
    private Provider<ServiceLocator> provideServiceLocatorProvider;

    /**
     * Root of the graph. Every module method that takes a Context reads it through this provider,
     * which is why initialize() assigns it before anything else.
     */
    private Provider<Context> provideApplicationContextProvider;

    /**
     * Map from ServiceCategory to a list of Service objects; only the service locator provider
     * reads it.
     */
    private Provider<HashMap<ServiceCategory, List<Service>>> provideServiceCollectionProvider;

    private Provider<DateDeserializer> provideDateDeserializerProvider;

    /**
     * Shared by the rest adapter factory, the service collection, analytics, several brokers, the
     * QR parser and the grpc service; it depends only on the context.
     */
    private Provider<SecurityValueProvider> provideSecurityValueProvider;

    /**
     * Shared by the service collection, the configuration and terms brokers, and all five feature
     * services (merchants, user, buy vouchers, loyalty card, happy shop).
     */
    private Provider<RestAdapterFactory> provideRestAdapterFactoryProvider;

    /**
     * Needs the event bus. Every repository provider from the repository module except the date
     * deserializer takes this helper.
     */
    private Provider<RepositoryHelper> provideRepositoryHelperProvider;

    private Provider<AccountRepository> provideAccountRepositoryProvider;

    /**
     * Written fully qualified because java.lang is imported implicitly and its SecurityManager
     * would otherwise win for the simple name.
     */
    private Provider<com.zenlaro.android.base.model.SecurityManager> provideSecurityManagerProvider;

    private Provider<AccountBroker> provideAccountBrokerProvider;

    private Provider<SecurityBroker> provideRetrofitSecurityBrokerProvider;

    private Provider<ConfigurationRepository> provideConfigurationRepositoryProvider;

    private Provider<CacheRepository> provideCacheRepositoryProvider;

    private Provider<PaymentMethodsApiBroker> providePaymentMethodsApiBrokerProvider;

    private Provider<CountryRepository> provideCountryRepositoryProvider;

    private Provider<CurrencyRepository> provideCurrencyRepositoryProvider;

    private Provider<QuestionsRepository> provideQuestionRepositoryProvider;

    private Provider<PickerListsRepository> providePickerListsRepositoryProvider;

    private Provider<WebOtpBinRepository> provideWebOtpBinRepositoryProvider;

    /**
     * Field named after the update-local-storage module method but typed SeededDataBroker. It
     * draws on the service locator and six repositories: configuration, country, currency,
     * question, picker lists and web otp bin.
     */
    private Provider<SeededDataBroker> provideUpdateLocalStorageBrokerProvider;

    /**
     * Handed to both the application and each BaseActivity; because it is a DoubleCheck singleton,
     * they all receive the same list object.
     */
    private Provider<List<EventHandler>> provideEventHandlerListProvider;

    /**
     * List of repositories handed to the application during injection; built from the context, the
     * repository helper and the date deserializer.
     */
    private Provider<List<Repository>> provideRepositoryCollectionProvider;

    private Provider<MessageRepository> provideMessageRepositoryProvider;

    private Provider<MessageBroker> provideMessageBrokerProvider;

    /**
     * Comes from the event bus module, yet it draws on the account, seeded data and configuration
     * brokers as well as the security value provider.
     */
    private Provider<QrParserUtil> provideQRParseUtilProvider;

    private Provider<CameraManager> provideCameraManagerProvider;

    private Provider<TermsAndConditionsRepository> provideTermsAndConditionsRepositoryProvider;

    private Provider<TermsAndConditionsBroker> provideTermsAndConditionsBrokerProvider;

    private Provider<ImageCaptureBroker> provideImageCaptureBrokerProvider;

    private Provider<BroadcastRegistrationManager> provideBroadcastRegistrationServiceProvider;

    private Provider<CreditCardRepository> provideCreditCardRepositoryProvider;

    private Provider<CreditCardBroker> provideCreditCardBrokerProvider;

    /**
     * Built from the react module alone, with no other providers; activities and fragments share
     * the one instance.
     */
    private Provider<MerchantViewManager> provideReactManagerProvider;

    private Provider<MerchantFinderService> provideMerchantsServiceProvider;

    private Provider<MerchantsRepo> provideMerchantsRepositoryProvider;

    /**
     * One of six view model providers that are not wrapped in DoubleCheck; only the repository it
     * receives is cached.
     */
    private Provider<MerchantsViewModel> merchantsViewModelProvider;

    private Provider<UserService> provideUserServiceProvider;

    private Provider<UserRepo> provideUserRepositoryProvider;

    private Provider<UserViewModel> userViewModelProvider;

    private Provider<BuyVouchersService> provideBuyVouchersServiceProvider;

    private Provider<BuyVouchersRepo> provideBuyVoucherRepositoryProvider;

    private Provider<BuyVoucherViewModel> buyVoucherViewModelProvider;

    private Provider<StoreCardService> provideLoyaltyCardServiceProvider;

    private Provider<StoreCardsDatabase> provideStoreCardDatabaseProvider;

    private Provider<StoreCardDao> provideStoreCardDaoProvider;

    private Provider<LoyaltyRepo> provideLoyaltyRepoProvider;

    private Provider<StoreCardsViewModel> storeCardsViewModelProvider;

    private Provider<HappyShopService> provideHappyShopServiceProvider;

    private Provider<HappyShopInterface> provideHappyStoreRepoProvider;

    private Provider<HappyShopViewModel> happyShopViewModelProvider;

    private Provider<AccountViewModel> accountViewModelProvider;

    /**
     * Declared late among the fields but assigned second in initialize(), since the repository
     * helper and many brokers take it.
     */
    private Provider<EventBus> provideEventBusProvider;

    private Provider<PaymentRepository> providePaymentRepositoryProvider;

    private Provider<PaymentsBroker> providePaymentsBrokerProvider;

    /**
     * Field named after the ProviderLoadedCode factory but typed TransmogBrokerInterface; only job
     * injection reads it.
     */
    private Provider<TransmogBrokerInterface> providerLoadedCodeBrokerProvider;

    /**
     * Field named after the client campaign method but typed HomeBroker; job injection writes this
     * same instance into two different members.
     */
    private Provider<HomeBroker> provideClientCampaignBrokerProvider;

    private Provider<BillsBroker> provideBillsBrokerProvider;

    private Provider<HistoryBroker> provideHistoryBrokerProvider;

    private Provider<MerchantsBroker> provideVoucherBrokerProvider;

    /**
     * Used by the message and payments brokers, the event handler list, fragments and jobs; it
     * depends only on the context.
     */
    private Provider<JobQueue> provideJobQueueProvider;

    /**
     * Built from the context and the security value provider; activities and jobs receive the same
     * instance.
     */
    private Provider<GrpcService> provideActivityFeedGrpcServiceProvider;

    /**
     * All work is handed to initialize(). Once the constructor returns every provider field is
     * set, but no bound object exists yet, because each DoubleCheck wrapper calls its factory only
     * on the first get().
     */
    private ApplicationComponentImpl(AndroidModule androidModuleParam,
        EventBusModule eventBusModuleParam, BrokerModule brokerModuleParam,
        RepositoryModule repositoryModuleParam, ZapperFeatureModule zapperFeatureModuleParam,
        ServicesModule servicesModuleParam, AnalyticsModule analyticsModuleParam,
        ReactModule reactModuleParam) {

      initialize(androidModuleParam, eventBusModuleParam, brokerModuleParam, repositoryModuleParam, zapperFeatureModuleParam, servicesModuleParam, analyticsModuleParam, reactModuleParam);

    }

    /**
     * Builds a new immutable map from view model class to provider on every call; these six
     * entries are the only view models the factory can supply. The raw (Provider) casts turn
     * Provider<AccountViewModel> and the like into Provider<ViewModel>, a conversion Java generics
     * will not make directly. builderWithExpectedSize(6) only presizes the map: a seventh put
     * still works, but a duplicate class key makes build() throw IllegalArgumentException.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(6).put(AccountViewModel.class, ((Provider) accountViewModelProvider)).put(MerchantsViewModel.class, ((Provider) merchantsViewModelProvider)).put(UserViewModel.class, ((Provider) userViewModelProvider)).put(BuyVoucherViewModel.class, ((Provider) buyVoucherViewModelProvider)).put(StoreCardsViewModel.class, ((Provider) storeCardsViewModelProvider)).put(HappyShopViewModel.class, ((Provider) happyShopViewModelProvider)).build();
    }

    /**
     * Returns a new ViewModelFactory on each call. Every injected activity or fragment therefore
     * gets its own factory object, yet all of them wrap the same component-wide providers.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Assigns every provider in dependency order. Each create(...) call receives the current value
     * of the provider fields it needs, not a reference to the field, so a field must be assigned
     * on an earlier line than any line that passes it. For example, putting the event bus line
     * below the repository helper line would hand null to the helper's factory. No module method
     * runs here; each factory is only stored until its wrapper is first asked for a value.
     */
    private void initialize(final AndroidModule androidModuleParam,
        final EventBusModule eventBusModuleParam, final BrokerModule brokerModuleParam,
        final RepositoryModule repositoryModuleParam,
        final ZapperFeatureModule zapperFeatureModuleParam,
        final ServicesModule servicesModuleParam, final AnalyticsModule analyticsModuleParam,
        final ReactModule reactModuleParam) {
      // Comes first because the next four providers take only their module and this context.
      this.provideApplicationContextProvider = DoubleCheck.provider(AndroidModule_ProvideApplicationContextFactory.create(androidModuleParam));
      // The event bus, job queue, date deserializer and security value provider each depend on the
      // context alone, so their relative order is free.
      this.provideEventBusProvider = DoubleCheck.provider(EventBusModule_ProvideEventBusFactory.create(eventBusModuleParam, provideApplicationContextProvider));
      this.provideJobQueueProvider = DoubleCheck.provider(ServicesModule_ProvideJobQueueFactory.create(servicesModuleParam, provideApplicationContextProvider));
      this.provideDateDeserializerProvider = DoubleCheck.provider(RepositoryModule_ProvideDateDeserializerFactory.create(repositoryModuleParam, provideApplicationContextProvider));
      this.provideSecurityValueProvider = DoubleCheck.provider(BrokerModule_ProvideSecurityValueProviderFactory.create(brokerModuleParam, provideApplicationContextProvider));
      // Needs the date deserializer and the security value provider, which is why both are
      // assigned on the lines just above.
      this.provideRestAdapterFactoryProvider = DoubleCheck.provider(BrokerModule_ProvideRestAdapterFactoryFactory.create(brokerModuleParam, provideApplicationContextProvider, provideDateDeserializerProvider, provideSecurityValueProvider));
      // Needs the event bus, assigned earlier; every repository created below takes this helper.
      this.provideRepositoryHelperProvider = DoubleCheck.provider(RepositoryModule_ProvideRepositoryHelperFactory.create(repositoryModuleParam, provideApplicationContextProvider, provideEventBusProvider));
      this.provideAccountRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideAccountRepositoryFactory.create(repositoryModuleParam, provideApplicationContextProvider, provideRepositoryHelperProvider, provideDateDeserializerProvider));
      // Depends only on the context, but it has to come before the service collection on the next
      // line, which takes it.
      this.provideSecurityManagerProvider = DoubleCheck.provider(BrokerModule_ProvideSecurityManagerFactory.create(brokerModuleParam, provideApplicationContextProvider));
      // Gathers six providers (context, rest adapter factory, security value provider, security
      // manager, event bus, date deserializer); all of them are assigned above.
      this.provideServiceCollectionProvider = DoubleCheck.provider(ServicesModule_ProvideServiceCollectionFactory.create(servicesModuleParam, provideApplicationContextProvider, provideRestAdapterFactoryProvider, provideSecurityValueProvider, provideSecurityManagerProvider, provideEventBusProvider, provideDateDeserializerProvider));
      // Many brokers below take the service locator, so it precedes them, and it follows the
      // service collection it wraps.
      this.provideServiceLocatorProvider = DoubleCheck.provider(ServicesModule_ProvideServiceLocatorFactory.create(servicesModuleParam, provideApplicationContextProvider, provideServiceCollectionProvider));
      // Takes the account repository, the event bus and the service locator, all assigned on
      // earlier lines.
      this.provideAccountBrokerProvider = DoubleCheck.provider(BrokerModule_ProvideAccountBrokerFactory.create(brokerModuleParam, provideApplicationContextProvider, provideAccountRepositoryProvider, provideEventBusProvider, provideServiceLocatorProvider));
      // Takes the account broker and the service locator, so it must follow both; the
      // configuration broker in turn needs this broker.
      this.provideRetrofitSecurityBrokerProvider = DoubleCheck.provider(BrokerModule_ProvideRetrofitSecurityBrokerFactory.create(brokerModuleParam, provideApplicationContextProvider, provideSecurityValueProvider, provideEventBusProvider, provideAccountBrokerProvider, provideServiceLocatorProvider));
      this.provideConfigurationRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideConfigurationRepositoryFactory.create(repositoryModuleParam, provideApplicationContextProvider, provideRepositoryHelperProvider, provideDateDeserializerProvider));
      // Needs the retrofit security broker and the configuration repository from the two lines
      // above, plus earlier providers.
      this.provideConfigurationBrokerProvider = DoubleCheck.provider(BrokerModule_ProvideConfigurationBrokerFactory.create(brokerModuleParam, provideApplicationContextProvider, provideRestAdapterFactoryProvider, provideSecurityValueProvider, provideRetrofitSecurityBrokerProvider, provideConfigurationRepositoryProvider, provideServiceLocatorProvider, provideEventBusProvider));
      // The first analytics get() can cascade through the configuration broker, retrofit security
      // broker, account broker, service locator and service collection before analytics itself is
      // built; every later get() returns the cached object.
      this.provideAnalyticsProvider = DoubleCheck.provider(AnalyticsModule_ProvideAnalyticsFactory.create(analyticsModuleParam, provideApplicationContextProvider, provideConfigurationBrokerProvider, provideSecurityValueProvider));
      // The country, currency, question, picker lists and web otp bin repositories each take only
      // the context and the repository helper.
      this.provideCountryRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideCountryRepositoryFactory.create(repositoryModuleParam, provideApplicationContextProvider, provideRepositoryHelperProvider));
      this.provideCurrencyRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideCurrencyRepositoryFactory.create(repositoryModuleParam, provideApplicationContextProvider, provideRepositoryHelperProvider));
      this.provideQuestionRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideQuestionRepositoryFactory.create(repositoryModuleParam, provideApplicationContextProvider, provideRepositoryHelperProvider));
      this.providePickerListsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidePickerListsRepositoryFactory.create(repositoryModuleParam, provideApplicationContextProvider, provideRepositoryHelperProvider));
      this.provideWebOtpBinRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideWebOtpBinRepositoryFactory.create(repositoryModuleParam, provideApplicationContextProvider, provideRepositoryHelperProvider));
      // Takes all five repositories from the lines above plus the configuration repository and the
      // service locator, so it must come after each of them.
      this.provideUpdateLocalStorageBrokerProvider = DoubleCheck.provider(BrokerModule_ProvideUpdateLocalStorageBrokerFactory.create(brokerModuleParam, provideApplicationContextProvider, provideServiceLocatorProvider, provideConfigurationRepositoryProvider, provideCountryRepositoryProvider, provideCurrencyRepositoryProvider, provideQuestionRepositoryProvider, providePickerListsRepositoryProvider, provideWebOtpBinRepositoryProvider));
      // Takes seven providers, including analytics, the seeded data broker and the retrofit
      // security broker, so it is placed after all of them.
      this.provideEventHandlerListProvider = DoubleCheck.provider(EventBusModule_ProvideEventHandlerListFactory.create(eventBusModuleParam, provideEventBusProvider, provideJobQueueProvider, provideAnalyticsProvider, provideConfigurationBrokerProvider, provideAccountBrokerProvider, provideUpdateLocalStorageBrokerProvider, provideRetrofitSecurityBrokerProvider));
      // Built from the context, helper and date deserializer; only application injection reads it.
      this.provideRepositoryCollectionProvider = DoubleCheck.provider(RepositoryModule_ProvideRepositoryCollectionFactory.create(repositoryModuleParam, provideApplicationContextProvider, provideRepositoryHelperProvider, provideDateDeserializerProvider));
      this.provideMessageRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideMessageRepositoryFactory.create(repositoryModuleParam, provideApplicationContextProvider, provideRepositoryHelperProvider));
      // Needs the message repository from the previous line, the retrofit security broker, the job
      // queue and the service locator.
      this.provideMessageBrokerProvider = DoubleCheck.provider(BrokerModule_ProvideMessageBrokerFactory.create(brokerModuleParam, provideApplicationContextProvider, provideMessageRepositoryProvider, provideRetrofitSecurityBrokerProvider, provideEventBusProvider, provideJobQueueProvider, provideServiceLocatorProvider));
      // Assigned after the seeded data broker and the configuration broker, both of which it
      // takes.
      this.provideQRParseUtilProvider = DoubleCheck.provider(EventBusModule_ProvideQRParseUtilFactory.create(eventBusModuleParam, provideApplicationContextProvider, provideEventBusProvider, provideAccountBrokerProvider, provideUpdateLocalStorageBrokerProvider, provideConfigurationBrokerProvider, provideSecurityValueProvider));
      // Takes the configuration broker and analytics, so it follows both.
      this.provideCameraManagerProvider = DoubleCheck.provider(ServicesModule_ProvideCameraManagerFactory.create(servicesModuleParam, provideApplicationContextProvider, provideEventBusProvider, provideConfigurationBrokerProvider, provideAnalyticsProvider));
      this.provideTermsAndConditionsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideTermsAndConditionsRepositoryFactory.create(repositoryModuleParam, provideApplicationContextProvider, provideRepositoryHelperProvider));
      // The terms broker takes the repository on the line above and the shared rest adapter
      // factory.
      this.provideTermsAndConditionsBrokerProvider = DoubleCheck.provider(BrokerModule_ProvideTermsAndConditionsBrokerFactory.create(brokerModuleParam, provideApplicationContextProvider, provideTermsAndConditionsRepositoryProvider, provideRestAdapterFactoryProvider));
      // Takes the security value provider, security manager, service locator and event bus.
      this.provideImageCaptureBrokerProvider = DoubleCheck.provider(BrokerModule_ProvideImageCaptureBrokerFactory.create(brokerModuleParam, provideApplicationContextProvider, provideSecurityValueProvider, provideSecurityManagerProvider, provideServiceLocatorProvider, provideEventBusProvider));
      // Depends on the context alone; only fragments receive it.
      this.provideBroadcastRegistrationServiceProvider = DoubleCheck.provider(ServicesModule_ProvideBroadcastRegistrationServiceFactory.create(servicesModuleParam, provideApplicationContextProvider));
      this.provideCreditCardRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideCreditCardRepositoryFactory.create(repositoryModuleParam, provideApplicationContextProvider, provideRepositoryHelperProvider));
      // Takes seven providers, among them the credit card repository from the line above and the
      // account broker.
      this.provideCreditCardBrokerProvider = DoubleCheck.provider(BrokerModule_ProvideCreditCardBrokerFactory.create(brokerModuleParam, provideApplicationContextProvider, provideCreditCardRepositoryProvider, provideSecurityManagerProvider, provideServiceLocatorProvider, provideEventBusProvider, provideAccountBrokerProvider, provideSecurityValueProvider));
      this.provideCacheRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideCacheRepositoryFactory.create(repositoryModuleParam, provideApplicationContextProvider, provideRepositoryHelperProvider));
      // Needs the cache repository from the line above as well as the configuration repository,
      // service locator and event bus.
      this.providePaymentMethodsApiBrokerProvider = DoubleCheck.provider(BrokerModule_ProvidePaymentMethodsApiBrokerFactory.create(brokerModuleParam, provideApplicationContextProvider, provideServiceLocatorProvider, provideEventBusProvider, provideConfigurationRepositoryProvider, provideCacheRepositoryProvider));
      // Takes only its module, so its position is free.
      this.provideReactManagerProvider = DoubleCheck.provider(ReactModule_ProvideReactManagerFactory.create(reactModuleParam));
      // Not wrapped: each get() goes straight to AccountViewModel_Factory, while the account
      // repository it receives is still the shared singleton.
      this.accountViewModelProvider = AccountViewModel_Factory.create(provideAccountRepositoryProvider);
      // Merchants chain: service from the rest adapter factory, repository from the service, view
      // model from the repository, in that order.
      this.provideMerchantsServiceProvider = DoubleCheck.provider(ZapperFeatureModule_ProvideMerchantsServiceFactory.create(zapperFeatureModuleParam, provideRestAdapterFactoryProvider));
      this.provideMerchantsRepositoryProvider = DoubleCheck.provider(ZapperFeatureModule_ProvideMerchantsRepositoryFactory.create(zapperFeatureModuleParam, provideMerchantsServiceProvider));
      this.merchantsViewModelProvider = MerchantsViewModel_Factory.create(provideMerchantsRepositoryProvider);
      // User chain follows the same service, repository, view model order as the merchants chain.
      this.provideUserServiceProvider = DoubleCheck.provider(ZapperFeatureModule_ProvideUserServiceFactory.create(zapperFeatureModuleParam, provideRestAdapterFactoryProvider));
      this.provideUserRepositoryProvider = DoubleCheck.provider(ZapperFeatureModule_ProvideUserRepositoryFactory.create(zapperFeatureModuleParam, provideUserServiceProvider));
      this.userViewModelProvider = UserViewModel_Factory.create(provideUserRepositoryProvider);
      // Buy voucher chain follows the same service, repository, view model order.
      this.provideBuyVouchersServiceProvider = DoubleCheck.provider(ZapperFeatureModule_ProvideBuyVouchersServiceFactory.create(zapperFeatureModuleParam, provideRestAdapterFactoryProvider));
      this.provideBuyVoucherRepositoryProvider = DoubleCheck.provider(ZapperFeatureModule_ProvideBuyVoucherRepositoryFactory.create(zapperFeatureModuleParam, provideBuyVouchersServiceProvider));
      this.buyVoucherViewModelProvider = BuyVoucherViewModel_Factory.create(provideBuyVoucherRepositoryProvider);
      // The loyalty chain has two branches: a card service from the rest adapter factory, and a
      // database, then its dao, from the context. The loyalty repository takes both branches.
      this.provideLoyaltyCardServiceProvider = DoubleCheck.provider(ZapperFeatureModule_ProvideLoyaltyCardServiceFactory.create(zapperFeatureModuleParam, provideRestAdapterFactoryProvider));
      this.provideStoreCardDatabaseProvider = DoubleCheck.provider(ZapperFeatureModule_ProvideStoreCardDatabaseFactory.create(zapperFeatureModuleParam, provideApplicationContextProvider));
      this.provideStoreCardDaoProvider = DoubleCheck.provider(ZapperFeatureModule_ProvideStoreCardDaoFactory.create(zapperFeatureModuleParam, provideStoreCardDatabaseProvider));
      this.provideLoyaltyRepoProvider = DoubleCheck.provider(ZapperFeatureModule_ProvideLoyaltyRepoFactory.create(zapperFeatureModuleParam, provideLoyaltyCardServiceProvider, provideStoreCardDaoProvider));
      // The store card view model also takes analytics, which was assigned much earlier.
      this.storeCardsViewModelProvider = StoreCardsViewModel_Factory.create(provideLoyaltyRepoProvider, provideAnalyticsProvider);
      // Happy shop chain: service, then the repository typed HappyShopInterface, then a view model
      // that also takes analytics.
      this.provideHappyShopServiceProvider = DoubleCheck.provider(ZapperFeatureModule_ProvideHappyShopServiceFactory.create(zapperFeatureModuleParam, provideRestAdapterFactoryProvider));
      this.provideHappyStoreRepoProvider = DoubleCheck.provider(ZapperFeatureModule_ProvideHappyStoreRepoFactory.create(zapperFeatureModuleParam, provideHappyShopServiceProvider));
      this.happyShopViewModelProvider = HappyShopViewModel_Factory.create(provideHappyStoreRepoProvider, provideAnalyticsProvider);
      // The payment repository takes the context and the helper; the payments broker on the next
      // line needs it.
      this.providePaymentRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidePaymentRepositoryFactory.create(repositoryModuleParam, provideApplicationContextProvider, provideRepositoryHelperProvider));
      // The argument order follows the factory's create signature, which lists the context after
      // several brokers; the providers themselves are all assigned earlier.
      this.providePaymentsBrokerProvider = DoubleCheck.provider(BrokerModule_ProvidePaymentsBrokerFactory.create(brokerModuleParam, providePaymentRepositoryProvider, provideSecurityValueProvider, provideEventBusProvider, provideJobQueueProvider, provideAccountBrokerProvider, provideApplicationContextProvider, provideAnalyticsProvider));
      // Takes the security value provider, event bus, context and analytics, but not the service
      // locator.
      this.providerLoadedCodeBrokerProvider = DoubleCheck.provider(BrokerModule_ProviderLoadedCodeBrokerFactory.create(brokerModuleParam, provideSecurityValueProvider, provideEventBusProvider, provideApplicationContextProvider, provideAnalyticsProvider));
      // The campaign, bills, history and voucher brokers each take only the context and the
      // service locator.
      this.provideClientCampaignBrokerProvider = DoubleCheck.provider(BrokerModule_ProvideClientCampaignBrokerFactory.create(brokerModuleParam, provideApplicationContextProvider, provideServiceLocatorProvider));
      this.provideBillsBrokerProvider = DoubleCheck.provider(BrokerModule_ProvideBillsBrokerFactory.create(brokerModuleParam, provideApplicationContextProvider, provideServiceLocatorProvider));
      this.provideHistoryBrokerProvider = DoubleCheck.provider(BrokerModule_ProvideHistoryBrokerFactory.create(brokerModuleParam, provideApplicationContextProvider, provideServiceLocatorProvider));
      this.provideVoucherBrokerProvider = DoubleCheck.provider(BrokerModule_ProvideVoucherBrokerFactory.create(brokerModuleParam, provideApplicationContextProvider, provideServiceLocatorProvider));
      // Last because nothing takes it; it needs only the context and the security value provider.
      this.provideActivityFeedGrpcServiceProvider = DoubleCheck.provider(ServicesModule_ProvideActivityFeedGrpcServiceFactory.create(servicesModuleParam, provideApplicationContextProvider, provideSecurityValueProvider));
    }

    /**
     * Each overload only delegates. The overload is picked by the static type at the call site, so
     * an object passed as BaseActivity gets only BaseActivity's members.
     */
    @Override
    public void inject(ZapperApplication zapperApplication) {
      injectZapperApplication(zapperApplication);
    }

    @Override
    public void inject(BaseActivity baseActivity) {
      injectBaseActivity(baseActivity);
    }

    @Override
    public void inject(BaseBottomSheetDialogFragment baseBottomSheetDialogFragment) {
      injectBaseBottomSheetDialogFragment(baseBottomSheetDialogFragment);
    }

    /**
     * The parameter is named bootReceiver, but any BaseBroadcastReceiver is accepted and receives
     * the same two members.
     */
    @Override
    public void inject(BaseBroadcastReceiver bootReceiver) {
      injectBaseBroadcastReceiver(bootReceiver);
    }

    @Override
    public void inject(BaseFragment baseFragment) {
      injectBaseFragment(baseFragment);
    }

    @Override
    public void inject(BaseInjectorJob baseInjectorJob) {
      injectBaseInjectorJob(baseInjectorJob);
    }

    @Override
    public void inject(BasePreferenceFragment basePreferenceFragment) {
      injectBasePreferenceFragment(basePreferenceFragment);
    }

    @Override
    public void inject(BaseDialogFragment baseDialogFragment) {
      injectBaseDialogFragment(baseDialogFragment);
    }

    /**
     * Calls get() on eleven providers. Since the application is usually injected first, this is
     * where most shared singletons come into being; the event handler list alone forces the event
     * bus, job queue, analytics, and the configuration, account, seeded data and security brokers.
     * It uses the BaseZapperApplication members injector, so only the members that injector sets
     * are filled.
     */
    private ZapperApplication injectZapperApplication(ZapperApplication instance) {
      BaseZapperApplication_MembersInjector.injectEventHandlerList(instance, provideEventHandlerListProvider.get());
      BaseZapperApplication_MembersInjector.injectRepositories(instance, provideRepositoryCollectionProvider.get());
      BaseZapperApplication_MembersInjector.injectRepositoryHelper(instance, provideRepositoryHelperProvider.get());
      BaseZapperApplication_MembersInjector.injectSecurityBroker(instance, provideRetrofitSecurityBrokerProvider.get());
      BaseZapperApplication_MembersInjector.injectMessageBroker(instance, provideMessageBrokerProvider.get());
      BaseZapperApplication_MembersInjector.injectMConfigurationBroker(instance, provideConfigurationBrokerProvider.get());
      BaseZapperApplication_MembersInjector.injectAccountBroker(instance, provideAccountBrokerProvider.get());
      BaseZapperApplication_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      BaseZapperApplication_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      BaseZapperApplication_MembersInjector.injectSecurityValueProvider(instance, provideSecurityValueProvider.get());
      BaseZapperApplication_MembersInjector.injectSeededDataBroker(instance, provideUpdateLocalStorageBrokerProvider.get());
      return instance;
    }

    /**
     * Sets thirteen members. All are DoubleCheck singletons except the view model factory, so two
     * activities share every broker and repository object.
     */
    private BaseActivity injectBaseActivity(BaseActivity instance) {
      BaseActivity_MembersInjector.injectEventHandlers(instance, provideEventHandlerListProvider.get());
      BaseActivity_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      BaseActivity_MembersInjector.injectConfigurationBroker(instance, provideConfigurationBrokerProvider.get());
      BaseActivity_MembersInjector.injectAccountBroker(instance, provideAccountBrokerProvider.get());
      BaseActivity_MembersInjector.injectSeededDataBroker(instance, provideUpdateLocalStorageBrokerProvider.get());
      BaseActivity_MembersInjector.injectSecurityBroker(instance, provideRetrofitSecurityBrokerProvider.get());
      BaseActivity_MembersInjector.injectSecurityValueProvider(instance, provideSecurityValueProvider.get());
      BaseActivity_MembersInjector.injectMerchantViewManager(instance, provideReactManagerProvider.get());
      BaseActivity_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      BaseActivity_MembersInjector.injectQrParserUtil(instance, provideQRParseUtilProvider.get());
      BaseActivity_MembersInjector.injectActivityFeedGrpcService(instance, provideActivityFeedGrpcServiceProvider.get());
      BaseActivity_MembersInjector.injectCacheRepository(instance, provideCacheRepositoryProvider.get());
      // Calls viewModelFactory() instead of a provider, so each activity gets a fresh factory over
      // the same six view model providers.
      BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Sets six members, all component-wide singletons, in the same way as the dialog fragment.
     */
    private BaseBottomSheetDialogFragment injectBaseBottomSheetDialogFragment(
        BaseBottomSheetDialogFragment instance) {
      BaseBottomSheetDialogFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      BaseBottomSheetDialogFragment_MembersInjector.injectAccountBroker(instance, provideAccountBrokerProvider.get());
      BaseBottomSheetDialogFragment_MembersInjector.injectConfigurationBroker(instance, provideConfigurationBrokerProvider.get());
      BaseBottomSheetDialogFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      BaseBottomSheetDialogFragment_MembersInjector.injectSeededDataBroker(instance, provideUpdateLocalStorageBrokerProvider.get());
      BaseBottomSheetDialogFragment_MembersInjector.injectSecurityValueProvider(instance, provideSecurityValueProvider.get());
      return instance;
    }

    /**
     * Receivers get only the event bus and the configuration broker, the smallest set here.
     */
    private BaseBroadcastReceiver injectBaseBroadcastReceiver(BaseBroadcastReceiver instance) {
      BaseBroadcastReceiver_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      BaseBroadcastReceiver_MembersInjector.injectMConfigurationBroker(instance, provideConfigurationBrokerProvider.get());
      return instance;
    }

    /**
     * Sets twenty members, the widest view layer set; all are singletons except the view model
     * factory on the last call.
     */
    private BaseFragment injectBaseFragment(BaseFragment instance) {
      BaseFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      BaseFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      BaseFragment_MembersInjector.injectQrParserUtil(instance, provideQRParseUtilProvider.get());
      BaseFragment_MembersInjector.injectAccountBroker(instance, provideAccountBrokerProvider.get());
      BaseFragment_MembersInjector.injectCameraManager(instance, provideCameraManagerProvider.get());
      BaseFragment_MembersInjector.injectTermsAndConditionsBroker(instance, provideTermsAndConditionsBrokerProvider.get());
      BaseFragment_MembersInjector.injectImageCaptureBroker(instance, provideImageCaptureBrokerProvider.get());
      BaseFragment_MembersInjector.injectConfigurationBroker(instance, provideConfigurationBrokerProvider.get());
      BaseFragment_MembersInjector.injectSeededDataBroker(instance, provideUpdateLocalStorageBrokerProvider.get());
      BaseFragment_MembersInjector.injectSecurityValueProvider(instance, provideSecurityValueProvider.get());
      BaseFragment_MembersInjector.injectMessageBroker(instance, provideMessageBrokerProvider.get());
      BaseFragment_MembersInjector.injectSecurityBroker(instance, provideRetrofitSecurityBrokerProvider.get());
      BaseFragment_MembersInjector.injectJobQueue(instance, provideJobQueueProvider.get());
      BaseFragment_MembersInjector.injectBroadcastRegistrationManager(instance, provideBroadcastRegistrationServiceProvider.get());
      BaseFragment_MembersInjector.injectDateDeserializer(instance, provideDateDeserializerProvider.get());
      BaseFragment_MembersInjector.injectCreditCardBroker(instance, provideCreditCardBrokerProvider.get());
      BaseFragment_MembersInjector.injectPaymentMethodsApiBroker(instance, providePaymentMethodsApiBrokerProvider.get());
      BaseFragment_MembersInjector.injectReactManager(instance, provideReactManagerProvider.get());
      BaseFragment_MembersInjector.injectCacheRepository(instance, provideCacheRepositoryProvider.get());
      // A new factory per fragment, built exactly as for activities.
      BaseFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory());
      return instance;
    }

    /**
     * Sets twenty-five members. Two pairs receive the same object: the seeded data broker fills
     * both the MSeededDataBroker and SeededDataBroker members, and the HomeBroker from the client
     * campaign provider fills both the campaign and home members, because a DoubleCheck provider
     * returns its one cached instance every time.
     */
    private BaseInjectorJob injectBaseInjectorJob(BaseInjectorJob instance) {
      BaseInjectorJob_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      BaseInjectorJob_MembersInjector.injectCreditCardBroker(instance, provideCreditCardBrokerProvider.get());
      BaseInjectorJob_MembersInjector.injectMMessageBroker(instance, provideMessageBrokerProvider.get());
      BaseInjectorJob_MembersInjector.injectPaymentsBroker(instance, providePaymentsBrokerProvider.get());
      BaseInjectorJob_MembersInjector.injectLoadedCodeBroker(instance, providerLoadedCodeBrokerProvider.get());
      BaseInjectorJob_MembersInjector.injectConfigurationBroker(instance, provideConfigurationBrokerProvider.get());
      BaseInjectorJob_MembersInjector.injectServiceLocator(instance, provideServiceLocatorProvider.get());
      BaseInjectorJob_MembersInjector.injectMJobQueue(instance, provideJobQueueProvider.get());
      BaseInjectorJob_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
      BaseInjectorJob_MembersInjector.injectCacheRepository(instance, provideCacheRepositoryProvider.get());
      BaseInjectorJob_MembersInjector.injectMAccountBroker(instance, provideAccountBrokerProvider.get());
      BaseInjectorJob_MembersInjector.injectMTermsAndConditionsBroker(instance, provideTermsAndConditionsBrokerProvider.get());
      BaseInjectorJob_MembersInjector.injectSecurityBroker(instance, provideRetrofitSecurityBrokerProvider.get());
      BaseInjectorJob_MembersInjector.injectSecurityValueProvider(instance, provideSecurityValueProvider.get());
      BaseInjectorJob_MembersInjector.injectMSeededDataBroker(instance, provideUpdateLocalStorageBrokerProvider.get());
      BaseInjectorJob_MembersInjector.injectMImageCaptureBroker(instance, provideImageCaptureBrokerProvider.get());
      // Same provider as two lines above, so this member and MSeededDataBroker hold one identical
      // object.
      BaseInjectorJob_MembersInjector.injectSeededDataBroker(instance, provideUpdateLocalStorageBrokerProvider.get());
      BaseInjectorJob_MembersInjector.injectDateDeserializer(instance, provideDateDeserializerProvider.get());
      BaseInjectorJob_MembersInjector.injectCampaignBroker(instance, provideClientCampaignBrokerProvider.get());
      BaseInjectorJob_MembersInjector.injectBillsBroker(instance, provideBillsBrokerProvider.get());
      BaseInjectorJob_MembersInjector.injectHistoryBroker(instance, provideHistoryBrokerProvider.get());
      BaseInjectorJob_MembersInjector.injectPaymentMethodsApiBroker(instance, providePaymentMethodsApiBrokerProvider.get());
      // Same provider as the campaign broker call above, so both members refer to one HomeBroker.
      BaseInjectorJob_MembersInjector.injectHomeBroker(instance, provideClientCampaignBrokerProvider.get());
      BaseInjectorJob_MembersInjector.injectMerchantsBroker(instance, provideVoucherBrokerProvider.get());
      BaseInjectorJob_MembersInjector.injectActivityFeedGrpcService(instance, provideActivityFeedGrpcServiceProvider.get());
      return instance;
    }

    /**
     * Sets six members; unlike BaseFragment, there is no view model factory, analytics or camera
     * manager.
     */
    private BasePreferenceFragment injectBasePreferenceFragment(BasePreferenceFragment instance) {
      BasePreferenceFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      BasePreferenceFragment_MembersInjector.injectQrParserUtil(instance, provideQRParseUtilProvider.get());
      BasePreferenceFragment_MembersInjector.injectAccountBroker(instance, provideAccountBrokerProvider.get());
      BasePreferenceFragment_MembersInjector.injectTermsAndConditionsBroker(instance, provideTermsAndConditionsBrokerProvider.get());
      BasePreferenceFragment_MembersInjector.injectConfigurationBroker(instance, provideConfigurationBrokerProvider.get());
      BasePreferenceFragment_MembersInjector.injectSeededDataBroker(instance, provideUpdateLocalStorageBrokerProvider.get());
      return instance;
    }

    /**
     * Sets six members, all singletons, including analytics and the security value provider.
     */
    private BaseDialogFragment injectBaseDialogFragment(BaseDialogFragment instance) {
      BaseDialogFragment_MembersInjector.injectEventBus(instance, provideEventBusProvider.get());
      BaseDialogFragment_MembersInjector.injectMAccountBroker(instance, provideAccountBrokerProvider.get());
      BaseDialogFragment_MembersInjector.injectSecurityValueProvider(instance, provideSecurityValueProvider.get());
      BaseDialogFragment_MembersInjector.injectSeededDataBroker(instance, provideUpdateLocalStorageBrokerProvider.get());
      BaseDialogFragment_MembersInjector.injectConfigurationBroker(instance, provideConfigurationBrokerProvider.get());
      BaseDialogFragment_MembersInjector.injectAnalytics(instance, provideAnalyticsProvider.get());
      return instance;
    }
  }
}
