/*
 * Fills the six injected fields of a BasePreferenceFragment from six Dagger providers, one per
 * field. The providers are stored once, and each injectMembers call reads every provider through
 * get() and hands the value to a static setter that assigns the field directly. The six match the
 * @Inject fields declared in BasePreferenceFragment, so a field added there needs a provider, a
 * constructor and create parameter, a get() call and a setter here.
 */
package com.zenlaro.android.base.views;

import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.interfaces.ConfigurationBroker;
import com.zenlaro.android.base.interfaces.SeededDataBroker;
import com.zenlaro.android.information.interfaces.TermsAndConditionsBroker;

import dagger.MembersInjector;

import javax.inject.Provider;

import la.droid.lib.zapper.util.QrParserUtil;

/**
 * Unlike the BaseFragment injector, this one holds no camera, payment, cache or ViewModel
 * providers, only the services the preference base class declares.
 */
public final class BasePreferenceFragment_MembersInjector
    implements MembersInjector<BasePreferenceFragment> {
  private final Provider<EventBus> eventBusProvider;

  private final Provider<QrParserUtil> qrParserUtilProvider;

  private final Provider<AccountBroker> accountBrokerProvider;

  private final Provider<TermsAndConditionsBroker> termsAndConditionsBrokerProvider;

  private final Provider<ConfigurationBroker> configurationBrokerProvider;

  private final Provider<SeededDataBroker> seededDataBrokerProvider;

  /**
   * Keeps the providers unchecked and uncalled. A null one surfaces as a NullPointerException only
   * when injectMembers reaches it.
   */
  public BasePreferenceFragment_MembersInjector(Provider<EventBus> eventBusProvider,
      Provider<QrParserUtil> qrParserUtilProvider,
      Provider<AccountBroker> accountBrokerProvider,
      Provider<TermsAndConditionsBroker> termsAndConditionsBrokerProvider,
      Provider<ConfigurationBroker> configurationBrokerProvider,
      Provider<SeededDataBroker> seededDataBrokerProvider) {
    this.eventBusProvider = eventBusProvider;
    this.qrParserUtilProvider = qrParserUtilProvider;
    this.accountBrokerProvider = accountBrokerProvider;
    this.termsAndConditionsBrokerProvider = termsAndConditionsBrokerProvider;
    this.configurationBrokerProvider = configurationBrokerProvider;
    this.seededDataBrokerProvider = seededDataBrokerProvider;
  }

  public static MembersInjector<BasePreferenceFragment> create(
      Provider<EventBus> eventBusProvider,
      Provider<QrParserUtil> qrParserUtilProvider,
      Provider<AccountBroker> accountBrokerProvider,
      Provider<TermsAndConditionsBroker> termsAndConditionsBrokerProvider,
      Provider<ConfigurationBroker> configurationBrokerProvider,
      Provider<SeededDataBroker> seededDataBrokerProvider) {
    return new BasePreferenceFragment_MembersInjector(eventBusProvider, qrParserUtilProvider, accountBrokerProvider, termsAndConditionsBrokerProvider, configurationBrokerProvider, seededDataBrokerProvider);
  }

  /**
   * Makes one get() call per provider per call, in field order, and writes each value before
   * requesting the next. An exception from any get() stops the remaining steps and leaves the
   * later fields as they were.
   */
  @Override
  public void injectMembers(BasePreferenceFragment instance) {
    injectEventBus(instance, eventBusProvider.get());
    injectQrParserUtil(instance, qrParserUtilProvider.get());
    injectAccountBroker(instance, accountBrokerProvider.get());
    injectTermsAndConditionsBroker(instance, termsAndConditionsBrokerProvider.get());
    injectConfigurationBroker(instance, configurationBrokerProvider.get());
    injectSeededDataBroker(instance, seededDataBrokerProvider.get());
  }

  /**
   * Assigns directly with no checks and can be called alone to swap one service. It needs the
   * field to stay visible to this package.
   */
  public static void injectEventBus(BasePreferenceFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectQrParserUtil(BasePreferenceFragment instance,
      QrParserUtil qrParserUtil) {
    instance.qrParserUtil = qrParserUtil;
  }

  public static void injectAccountBroker(BasePreferenceFragment instance,
      AccountBroker accountBroker) {
    instance.accountBroker = accountBroker;
  }

  public static void injectTermsAndConditionsBroker(BasePreferenceFragment instance,
      TermsAndConditionsBroker termsAndConditionsBroker) {
    instance.termsAndConditionsBroker = termsAndConditionsBroker;
  }

  public static void injectConfigurationBroker(BasePreferenceFragment instance,
      ConfigurationBroker configurationBroker) {
    instance.configurationBroker = configurationBroker;
  }

  public static void injectSeededDataBroker(BasePreferenceFragment instance,
      SeededDataBroker seededDataBroker) {
    instance.seededDataBroker = seededDataBroker;
  }
}
