/*
 * Fills the @Inject fields of a BaseZapperApplication from Dagger providers. The providers are
 * passed to create or to the constructor; injectMembers then asks each provider for a value and
 * passes it to a static setter that assigns the matching field directly. Because the setters write
 * the fields straight, the target fields cannot be private. Each static setter can also be called
 * on its own to set a single field.
 */
package com.zenlaro.android.base.application;

import com.android.zcore.interfaces.ZapperAnalyticsInterface;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.base.dagger.qualifiers.ForOrmLiteDatabase;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.eventbus.interfaces.EventHandler;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;
import com.zenlaro.android.base.interfaces.SecurityBroker;
import com.zenlaro.android.base.interfaces.SeededDataBroker;
import com.zenlaro.android.base.repository.interfaces.Repository;
import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;
import com.zenlaro.android.inbox.broker.MessageBroker;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

/**
 * Holds one final provider per injected field and no other state, so one injector can serve any
 * number of instances.
 */
public final class BaseZapperApplication_MembersInjector implements MembersInjector<BaseZapperApplication> {
  private final Provider<List<EventHandler>> eventHandlerListProvider;

  private final Provider<List<Repository>> repositoriesProvider;

  private final Provider<RepositoryHelper> repositoryHelperProvider;

  private final Provider<SecurityBroker> securityBrokerProvider;

  private final Provider<MessageBroker> messageBrokerProvider;

  private final Provider<ConfigurationBroker> mConfigurationBrokerProvider;

  private final Provider<AccountBroker> accountBrokerProvider;

  private final Provider<ZapperAnalyticsInterface> analyticsProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SecurityValueProvider> securityValueProvider;

  private final Provider<SeededDataBroker> seededDataBrokerProvider;

  /**
   * Only stores the providers and calls none of them; nothing is resolved until injectMembers
   * runs.
   */
  public BaseZapperApplication_MembersInjector(Provider<List<EventHandler>> eventHandlerListProvider, Provider<List<Repository>> repositoriesProvider, Provider<RepositoryHelper> repositoryHelperProvider, Provider<SecurityBroker> securityBrokerProvider, Provider<MessageBroker> messageBrokerProvider, Provider<ConfigurationBroker> mConfigurationBrokerProvider, Provider<AccountBroker> accountBrokerProvider, Provider<ZapperAnalyticsInterface> analyticsProvider, Provider<EventBus> eventBusProvider, Provider<SecurityValueProvider> securityValueProvider, Provider<SeededDataBroker> seededDataBrokerProvider) {
    this.eventHandlerListProvider = eventHandlerListProvider;
    this.repositoriesProvider = repositoriesProvider;
    this.repositoryHelperProvider = repositoryHelperProvider;
    this.securityBrokerProvider = securityBrokerProvider;
    this.messageBrokerProvider = messageBrokerProvider;
    this.mConfigurationBrokerProvider = mConfigurationBrokerProvider;
    this.accountBrokerProvider = accountBrokerProvider;
    this.analyticsProvider = analyticsProvider;
    this.eventBusProvider = eventBusProvider;
    this.securityValueProvider = securityValueProvider;
    this.seededDataBrokerProvider = seededDataBrokerProvider;
  }

  /**
   * Static factory that does the same as the constructor, with the parameters in the same order.
   */
  public static MembersInjector<BaseZapperApplication> create(
      Provider<List<EventHandler>> eventHandlerListProvider, Provider<List<Repository>> repositoriesProvider, Provider<RepositoryHelper> repositoryHelperProvider, Provider<SecurityBroker> securityBrokerProvider, Provider<MessageBroker> messageBrokerProvider, Provider<ConfigurationBroker> mConfigurationBrokerProvider, Provider<AccountBroker> accountBrokerProvider, Provider<ZapperAnalyticsInterface> analyticsProvider, Provider<EventBus> eventBusProvider, Provider<SecurityValueProvider> securityValueProvider, Provider<SeededDataBroker> seededDataBrokerProvider) {
    return new BaseZapperApplication_MembersInjector(eventHandlerListProvider, repositoriesProvider, repositoryHelperProvider, securityBrokerProvider, messageBrokerProvider, mConfigurationBrokerProvider, accountBrokerProvider, analyticsProvider, eventBusProvider, securityValueProvider, seededDataBrokerProvider);
  }

  @Override
  public void injectMembers(BaseZapperApplication instance) {
    // Each provider's get runs once per injectMembers call, in field order, so a provider that
    // builds new objects supplies a fresh one for every injection.
    injectEventHandlerList(instance, eventHandlerListProvider.get());
    injectRepositories(instance, repositoriesProvider.get());
    injectRepositoryHelper(instance, repositoryHelperProvider.get());
    injectSecurityBroker(instance, securityBrokerProvider.get());
    injectMessageBroker(instance, messageBrokerProvider.get());
    injectMConfigurationBroker(instance, mConfigurationBrokerProvider.get());
    injectAccountBroker(instance, accountBrokerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    // BaseZapperApplication.onCreate later overwrites this field with a provider backed by shared
    // preferences.
    injectSecurityValueProvider(instance, securityValueProvider.get());
    injectSeededDataBroker(instance, seededDataBrokerProvider.get());
  }

  /**
   * Each static setter assigns one field and does nothing else; a null value is stored as is.
   */
  public static void injectEventHandlerList(BaseZapperApplication instance,
      List<EventHandler> eventHandlerList) {
    instance.eventHandlerList = eventHandlerList;
  }

  public static void injectRepositories(BaseZapperApplication instance,
      List<Repository> repositories) {
    instance.repositories = repositories;
  }

  /**
   * Carries the same qualifier as the field, tying it to the qualified database helper binding.
   */
  @ForOrmLiteDatabase
  public static void injectRepositoryHelper(BaseZapperApplication instance,
      RepositoryHelper repositoryHelper) {
    instance.repositoryHelper = repositoryHelper;
  }

  public static void injectSecurityBroker(BaseZapperApplication instance,
      SecurityBroker securityBroker) {
    instance.securityBroker = securityBroker;
  }

  public static void injectMessageBroker(BaseZapperApplication instance,
      MessageBroker messageBroker) {
    instance.messageBroker = messageBroker;
  }

  public static void injectMConfigurationBroker(BaseZapperApplication instance,
      ConfigurationBroker mConfigurationBroker) {
    instance.mConfigurationBroker = mConfigurationBroker;
  }

  public static void injectAccountBroker(BaseZapperApplication instance,
      AccountBroker accountBroker) {
    instance.accountBroker = accountBroker;
  }

  public static void injectAnalytics(BaseZapperApplication instance,
      ZapperAnalyticsInterface analytics) {
    instance.analytics = analytics;
  }

  public static void injectEventBus(BaseZapperApplication instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectSecurityValueProvider(BaseZapperApplication instance,
      SecurityValueProvider securityValueProvider) {
    instance.securityValueProvider = securityValueProvider;
  }

  public static void injectSeededDataBroker(BaseZapperApplication instance,
      SeededDataBroker seededDataBroker) {
    instance.seededDataBroker = seededDataBroker;
  }
}
