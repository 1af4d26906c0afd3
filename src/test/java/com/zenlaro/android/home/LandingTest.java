/*
 * Exercises the home landing screen and its neighbours against a server that is started fresh for
 * each test. Covers campaign labels and badges, merging a campaign pushed from a web page,
 * re-fetching only after expiry, the rate-us prompt after an approved payment, tap debouncing
 * after returning, and a deep link with a malformed escape. Each test subscribes a TestApp.Events
 * listener before acting, then awaits or counts the events it records. Looper idling moves the
 * app's clock, but the landing's tap window and campaign expiry use the wall clock, so some tests
 * sleep or wait in real time.
 */
package com.zenlaro.android.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.base.events.CheckVersionFinished;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.camera.events.ScanBarcodeFinished;
import com.zenlaro.android.home.events.GetHomeInformationFinished;
import com.zenlaro.android.home.events.GetHomeInformationStarted;
import com.zenlaro.android.home.model.ClientCampaign;
import com.zenlaro.android.merchant.vouchers.ui.VouchersFragment;
import com.zenlaro.android.payments.enums.DeepLinkPaymentResultEnum;
import com.zenlaro.android.payments.events.DeepLinkPaymentFailed;
import com.zenlaro.android.paymentmethods.events.GetPaymentMethodsFinished;
import com.zenlaro.android.paymentmethods.events.GetPaymentMethodsStarted;
import com.zenlaro.android.ui.SplashScreenActivity;
import com.zenlaro.standin.Merchants;
import com.zenlaro.standin.Messages;
import com.zenlaro.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LandingTest {

    /**
     * Started in setUp and shut down in tearDown, so every test begins with a server holding only
     * what that test adds.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The quadrants' campaigns: loyalty cards, vouchers and nearby, each with its badge count. */
    private void campaigns() {
        // Each call gives an identifier, a description and a badge count. The first test shows the
        // identifier picks the quadrant: 6 fills the top-left, 2 the loyalty quadrant and 3 the
        // vouchers quadrant.
        server.messages.campaign("2", "Cards", "3");
        server.messages.campaign("3", "Deals", "4");
        server.messages.campaign("6", "Around", "5");
    }

    private static String text(ZapperActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static long finished(TestApp.Events events) {
        // Counts every finished event recorded so far, so a test can wait for the second or third
        // completion rather than the first.
        return events.posted.stream().filter(GetHomeInformationFinished.class::isInstance).count();
    }

    /** The campaigns of the last list the job finished with. */
    private static List<String> descriptions(TestApp.Events events) {
        // reduce((a, b) -> b) keeps the last match. get() throws if no finished event was posted,
        // so callers first wait for a count.
        GetHomeInformationFinished last = (GetHomeInformationFinished) events.posted.stream()
                .filter(GetHomeInformationFinished.class::isInstance).reduce((a, b) -> b).get();
        return last.getList().stream().map(ClientCampaign::getDescription).toList();
    }

    @Test
    public void homeShowsTheCampaignLabelsAndBadges() throws Exception {
        campaigns();
        TestApp.registerDevice();
        TestApp.Events events = new TestApp.Events();
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        events.await(GetHomeInformationFinished.class);
        // After the first fetch finishes, twenty 250 ms idles move the looper 5 s in all, so the
        // queued view updates run before the labels are read.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        }
        assertEquals("Around", text(activity, R.id.landing_screen_top_left_label));
        assertEquals("Cards", text(activity, R.id.landing_screen_loyalty_cards_label));
        assertEquals("Deals", text(activity, R.id.landing_screen_vouchers_label));
        assertEquals("5", text(activity, R.id.unread_top_left_badge_count));
        assertEquals("3", text(activity, R.id.unread_loyalty_badge_count));
        assertEquals("4", text(activity, R.id.unread_voucher_badge_count));
    }

    @Test
    public void campaignFromAWebPageReplacesTheFetchedOne() throws Exception {
        campaigns();
        TestApp.Events events = new TestApp.Events();
        // Only Identifier and Description are set. Identifier 3 matches the fetched Deals
        // campaign, which is replaced in place: the list keeps the server's order 2, 3, 6, so
        // index 0 is Cards and index 1 becomes Updated.
        ClientCampaign updated = new Gson().fromJson("{\"Identifier\":\"3\",\"Description\":\"Updated\"}", ClientCampaign.class);
        TestApp.bus().post(new GetHomeInformationStarted(updated, true, "web"));
        GetHomeInformationFinished finished = events.await(GetHomeInformationFinished.class);
        // The source string given to the start event is carried through unchanged to the finished
        // event.
        assertEquals("web", finished.getSource());
        assertEquals("Cards", finished.getList().get(0).getDescription());
        assertEquals("Updated", finished.getList().get(1).getDescription());
    }

    /** Stored campaigns are kept until one of them runs out; only then is the list fetched again. */
    @Test
    public void storedCampaignsAreFetchedAgainOnlyOnceExpired() throws Exception {
        Messages.Campaign deals = server.messages.campaign("3", "Deals", "4");
        // Only Deals expires, 3 s from now by the wall clock.
        deals.validUntil = System.currentTimeMillis() + 3000;
        TestApp.Events events = new TestApp.Events();
        TestApp.bus().post(new GetHomeInformationStarted(null, true, "home"));
        TestApp.waitFor(() -> finished(events) == 1);
        server.messages.campaign("2", "Cards", "3");
        // Cards now exists on the server, yet this fetch still returns only Deals, showing the
        // stored list is served while none of it has expired.
        TestApp.bus().post(new GetHomeInformationStarted());
        TestApp.waitFor(() -> finished(events) == 2);
        assertEquals(List.of("Deals"), descriptions(events));
        // This waits in real time because validUntil is a wall-clock value, so the test takes
        // about 3 s.
        TestApp.waitFor(() -> System.currentTimeMillis() > deals.validUntil);
        TestApp.bus().post(new GetHomeInformationStarted());
        TestApp.waitFor(() -> finished(events) == 3);
        // Once Deals has expired the list is fetched again and comes back without it, leaving only
        // Cards.
        assertEquals(List.of("Cards"), descriptions(events));
    }

    /** A start from the launcher: the splash, its version check, then the main activity it opens. */
    private static ZapperActivity launch() {
        TestApp.Events events = new TestApp.Events();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        events.await(CheckVersionFinished.class);
        // The main activity is built from the intent the splash started, so it carries whatever
        // the splash put on it. The version check must finish before that intent exists.
        return Robolectric.buildActivity(ZapperActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    @Test
    public void rateUsPromptAfterAnApprovedPaymentIsLeftForLater() throws Exception {
        Merchants.Merchant cafe = server.merchants.add(6, "Cafe");
        // add returns the new method as JSON, and its "id" is made the default below, so the pay
        // button has a method to pay with.
        String method = server.paymentMethods.add("447700900123", "eft", "My bank", "Ozow").get("id").getAsString();
        TestApp.registered();
        TestApp.acceptTerms();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ZapperActivity activity = launch();
        // A payment approved on the pay screen, from the scanner with the method made default.
        TestApp.Events events = new TestApp.Events();
        TestApp.bus().post(new GetPaymentMethodsStarted(false));
        events.await(GetPaymentMethodsFinished.class);
        ((BaseFragment) activity.getCurrentFragment()).paymentMethodsApiBroker.setDefaultPaymentMethodId(method);
        activity.findViewById(R.id.btnScan).performClick();
        TestApp.waitForClock(() -> activity.getCurrentFragment() != null);
        // Posting the event skips the camera: the code the server issues for the cafe at 2500
        // reaches the scan flow as if it had been decoded.
        TestApp.bus().post(new ScanBarcodeFinished("QR_CODE", server.payments.issueCode(cafe, 2500)));
        TestApp.waitForClock(() -> activity.findViewById(R.id.payButton) != null && activity.findViewById(R.id.payButton).isEnabled());
        activity.findViewById(R.id.payButton).performClick();
        // The completion image appearing is the sign the payment was approved.
        TestApp.waitForClock(() -> activity.findViewById(R.id.complete_image_view) != null);

        // The next start asks to rate the app; "Later" leaves it without opening the store.
        ZapperActivity home = launch();
        TestApp.waitForClock(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.Zapper_General_TakeAMoment), shadowOf(prompt).getMessage().toString());
        // The neutral button is the "Later" choice. After idling, the dialog is closed and no
        // activity was started, which means the store was not opened.
        prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(prompt.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** A tile tapped too soon after returning to the landing is ignored; the next tap still opens it. */
    @Test
    public void tileTappedTooSoonAfterReturningLeavesTheNextTapWorking() throws Exception {
        TestApp.registerDevice();
        ZapperActivity activity = launch();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The sleep uses real time because looper idling does not move the wall clock that the
        // landing's 300 ms window uses.
        Thread.sleep(400); // the landing measures its 300 ms by the wall clock
        activity.findViewById(R.id.btnVouchers).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.onBackPressed();
        // past the landing's 500 ms back transition, within its 300 ms by the wall clock
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        activity.findViewById(R.id.btnVouchers).performClick();
        Thread.sleep(400);
        activity.findViewById(R.id.btnVouchers).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Reaching the vouchers screen shows that the ignored tap did not block the tile
        // afterwards.
        assertTrue(activity.getCurrentFragment() instanceof VouchersFragment);
    }

    /** A payment link from another app whose app name holds a bare '%' is reported as invalid QR data. */
    @Test
    public void paymentLinkWithABarePercentIsReportedAsInvalid() throws Exception {
        TestApp.registered();
        TestApp.acceptTerms();
        TestApp.Events events = new TestApp.Events();
        // "Shop%" ends in a percent sign with no two hex digits after it, so the app name cannot
        // be percent-decoded. The test expects this to be reported as INVALID_QR_DATA.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zapper://pay?qr_data=abc&third_party_app_name=Shop%"));
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class, link).setup().get();
        DeepLinkPaymentFailed failed = events.await(DeepLinkPaymentFailed.class);
        assertEquals(DeepLinkPaymentResultEnum.INVALID_QR_DATA.getCode(), failed.getDeepLinkPayment().getErrorCode());
        // The dialog's message sits in the platform's android.R.id.message view.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.deep_link_invalid_payment_reference), message.getText().toString());
    }
}
