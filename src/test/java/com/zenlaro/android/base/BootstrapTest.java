/*
 * Boots the app against a StandInServer, starting either from the splash screen or from posted bus
 * events, and checks what bootstrap leaves behind: the device registered on the server, feature
 * flags, settings, tip picker values and terms stored, and the next screen chosen. Each test fills
 * the server's account data before the events that read it. It records bus events with
 * TestApp.Events and waits for each finish event in turn. The helpers reach state the app keeps:
 * the application object, and its injected brokers, obtained by injecting a throwaway job.
 */
package com.zenlaro.android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.birbit.android.jobqueue.Params;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.account.views.PersonalDetailsOnboardingFragment;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.BaseZapperApplication;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.base.enums.CheckZapperService;
import com.zenlaro.android.base.enums.ValidationContextEnum;
import com.zenlaro.android.base.events.CheckVersionFinished;
import com.zenlaro.android.base.events.CheckZapperServicesConnectivityFinished;
import com.zenlaro.android.base.events.CheckZapperServicesConnectivityStarted;
import com.zenlaro.android.base.events.DeviceRegistrationFinished;
import com.zenlaro.android.base.events.DeviceRegistrationStarted;
import com.zenlaro.android.base.events.RequestApiKeyFinished;
import com.zenlaro.android.base.events.SyncPickerListsFinished;
import com.zenlaro.android.base.events.SyncTermsAndConditionsFinished;
import com.zenlaro.android.base.events.SyncTermsAndConditionsStarted;
import com.zenlaro.android.base.jobs.BaseInjectorJob;
import com.zenlaro.android.base.model.FeatureConfiguration;
import com.zenlaro.android.base.security.data.SharedPreferencesSecurityValueProvider;
import com.zenlaro.android.ui.SplashScreenActivity;
import com.zenlaro.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Device bootstrap from the launcher against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BootstrapTest {
    private StandInServer server;

    @After
    public void stop() throws Exception {
        // The null check covers failedApiKeyAllowsRetry, which posts its first request before any
        // server is started.
        if (server != null) {
            server.shutdown();
        }
    }

    /**
     * Fills the server's terms with fixed privacy and terms-of-use texts. The date becomes
     * LastModified, so 2030-01-01 counts as newer than what the app holds and 2000-01-01 as older.
     */
    private void terms(String date, String text) {
        server.accounts.terms.put("TermsConditions", text);
        server.accounts.terms.put("Privacy", "<p>privacy</p>");
        server.accounts.terms.put("TermsUse", "<p>use</p>");
        server.accounts.terms.put("LastModified", date);
    }

    @Test
    public void launchRegistersDeviceAndLoadsConfiguration() throws Exception {
        server = StandInServer.start();
        // every flag is on unless the server turns it off
        server.accounts.features.addProperty("OrderAheadMenu", false);
        // 4500 is the value getPaymentPollingInterval must return below.
        server.accounts.settings.put(1, "4500");
        // The server gives "15" before "10", yet the app's tip list is expected to hold both with
        // "10" first.
        server.accounts.pickerList(10, "15", "10");
        terms("2030-01-01", "<p>new terms</p>");
        TestApp.Events events = new TestApp.Events();
        // Setting up the splash activity starts the bootstrap. Each await returns as soon as its
        // event has been recorded, so the awaits pass whatever order the events arrived in.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        events.await(DeviceRegistrationFinished.class);
        events.await(CheckVersionFinished.class);
        events.await(SyncPickerListsFinished.class);
        // Polls the broker until both tip entries are readable, rather than relying on the finish
        // event alone.
        TestApp.waitFor(() -> graph().seededDataBroker.getTipPercentageList().size() == 2);
        events.await(SyncTermsAndConditionsFinished.class);

        // the server read the device hash, which the app encrypted with the server's key
        SharedPreferencesSecurityValueProvider values = new SharedPreferencesSecurityValueProvider(app());
        // A second provider over the same application reads the persisted device id and hash; the
        // server's map from device id to hash must hold that same hash.
        assertEquals(values.getDeviceHash().getValue(), server.accounts.devices.get(values.getDeviceId()));
        assertTrue(app().securityBroker.deviceIsRegistered());

        FeatureConfiguration features = app().mConfigurationBroker.getFeatureConfigurationSettings();
        // One assertion covers three flags: the two left on by default and the one turned off
        // above.
        assertTrue(features.isBuyVouchers() && features.isLoyaltyCardsEnabled() && !features.isOrderAheadMenu());
        assertEquals(4500, app().mConfigurationBroker.getPaymentPollingInterval());
        assertEquals("10", graph().seededDataBroker.getTipPercentageList().get(0).pickerValue);
        // Polled until the stored terms text contains the text of the 2030 version.
        TestApp.waitFor(() -> terms().contains("new terms"));

        // an unregistered account continues in the registration graph
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The main activity is started with the intent the splash launched, so it gets the same
        // extras.
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class, next).setup().get();
        assertTrue(activity.getCurrentFragment() instanceof PersonalDetailsOnboardingFragment);
    }

    /** A key request that fails leaves the device unregistered; a later connectivity check registers it. */
    @Test
    public void failedApiKeyAllowsRetry() throws Exception {
        TestApp.Events events = new TestApp.Events();
        // Posted before any server has started, so the key request finds nothing at the app's base
        // URL and ends without registering the device.
        TestApp.bus().post(new DeviceRegistrationStarted(false));
        events.await(RequestApiKeyFinished.class);
        assertFalse(app().securityBroker.deviceIsRegistered());
        server = StandInServer.start();
        // The recorder still holds the first round's events; the awaits below only pass because
        // these event types were not posted in that round.
        TestApp.bus().post(new CheckZapperServicesConnectivityStarted("test", CheckZapperService.ZAPPER_APPS));
        assertTrue(events.await(CheckZapperServicesConnectivityFinished.class).isHasConnectivity());
        events.await(DeviceRegistrationFinished.class);
        // Exactly one device is on the server, so the failed attempt left nothing behind there.
        assertEquals(1, server.accounts.devices.size());
    }

    /** Newer terms on the server are downloaded and must be accepted again; older ones are not. */
    @Test
    public void newerTermsResetAcceptance() throws Exception {
        server = StandInServer.start();
        AccountModel account = app().accountBroker.getAccountInfo();
        // Marks the terms accepted, as onboarding does, before any sync runs.
        account.setAcceptedTermsAndConditions(true);
        account.setResetTermsAndCondition(true);
        app().accountBroker.updateAccountInfo(account, ValidationContextEnum.TERMS_AND_CONDITIONS);
        TestApp.Events events = new TestApp.Events();
        // Older terms first: the text is not taken over, and acceptance stays.
        terms("2000-01-01", "<p>old terms</p>");
        TestApp.bus().post(new SyncTermsAndConditionsStarted(false));
        events.await(SyncTermsAndConditionsFinished.class);
        assertFalse(terms().contains("old terms"));
        assertTrue(app().accountBroker.getAccountInfo().hasAcceptedTermsAndConditions());
        // Clearing the recorder makes the next await wait for the second sync's finish event
        // instead of returning the first one at once.
        events.posted.clear();
        // Terms dated 2030 are newer, so their text is stored and acceptance is cleared.
        terms("2030-01-01", "<p>new terms</p>");
        TestApp.bus().post(new SyncTermsAndConditionsStarted(false));
        events.await(SyncTermsAndConditionsFinished.class);
        assertTrue(terms().contains("new terms"));
        assertFalse(app().accountBroker.getAccountInfo().hasAcceptedTermsAndConditions());
    }

    private static BaseZapperApplication app() {
        return BaseZapperApplication.getApplication();
    }

    private static String terms() {
        // String.valueOf turns a missing text into "null", so the contains checks fail rather than
        // throw.
        return String.valueOf(graph().mTermsAndConditionsBroker.getTermsAndConditions().TermsConditions);
    }

    /** The app's own injected brokers. */
    private static BaseInjectorJob graph() {
        // The empty anonymous subclass exists only to be injected: the component fills its fields
        // with the app's brokers, which the tests then read.
        BaseInjectorJob job = new BaseInjectorJob(new Params(0)) {
        };
        app().component().inject(job);
        return job;
    }
}
