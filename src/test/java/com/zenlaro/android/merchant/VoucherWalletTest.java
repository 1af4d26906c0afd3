/*
 * Drives the voucher wallet end to end in Robolectric against a local server from
 * StandInServer.start. It covers claiming a shared voucher by link, then showing, marking read and
 * deleting it, refusing an unknown share, sending a web detail's foreign links to the browser,
 * keeping cached vouchers when a reload fails, and going Back from a provider's products. setUp
 * gives each test a fresh server seeded with the user's account and one merchant shared as "abc",
 * and tearDown stops it. The claim, sheet and confirm helpers share one pattern: act on the UI,
 * then idle the main looper so posted work and sheets settle before the next lookup.
 */
package com.zenlaro.android.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.base.events.CheckVersionFinished;
import com.zenlaro.android.merchant.events.GetClaimVoucherFailed;
import com.zenlaro.android.merchant.events.GetMerchantJobFinished;
import com.zenlaro.android.merchant.events.GetMerchantJobStarted;
import com.zenlaro.android.merchant.repository.MerchantRepository;
import com.zenlaro.android.merchant.views.bottomsheets.VoucherWebDetailView;
import com.zenlaro.android.ui.SplashScreenActivity;
import com.zenlaro.standin.Merchants;
import com.zenlaro.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class VoucherWalletTest {

    /**
     * The account the tests claim vouchers for; vouchersOf is queried with it to see what the
     * server holds.
     */
    private static final String USER = "27820000000";

    private StandInServer server;

    /**
     * Runs before each test, so every test starts with a server holding only this account and the
     * "abc" share; claim("abc") matches it and any other id does not.
     */
    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.accounts.add(USER);
        server.merchants.share(server.merchants.add(1, "Cafe"), "abc", 1000);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Opens the wallet with a shared voucher's link and confirms its download. */
    private ZapperActivity claim(String shareId) {
        TestApp.registerDevice();
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("voucher_url", "https://share.example/voucher?guid=" + shareId);
        args.putBoolean("vas_enabled", true);
        // The link's guid query parameter carries the share id, so claim("nope") reaches the
        // server's not-found path.
        activity.safeNavigate(R.id.vouchers, args);
        // Idling lets the navigation finish and the download's confirmation sheet appear before
        // confirm looks it up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The wallet is the first child fragment of the current fragment; confirming its sheet is
        // what starts the claim.
        confirm(activity.getCurrentFragment().getChildFragmentManager().getFragments().get(0));
        return activity;
    }

    /**
     * Finds the sheet the host shows under the "BottomSheetFragment" tag; with no such sheet it
     * returns null and the caller fails when it uses it.
     */
    private static DialogFragment sheet(Fragment host) {
        return (DialogFragment) host.getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
    }

    private static void confirm(Fragment host) {
        sheet(host).requireDialog().findViewById(R.id.positiveBtn).performClick();
        // Idling after the click lets the work the handler posts, such as a request or a new
        // sheet, run before the caller goes on.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void sharedVoucherIsClaimedShownMarkedReadAndDeleted() throws Exception {
        // Recording starts before claim, so events posted while the wallet loads are covered by
        // the await below.
        TestApp.Events events = new TestApp.Events();
        ZapperActivity activity = claim("abc");
        RecyclerView list = activity.findViewById(R.id.rvLoyaltyList);
        TestApp.waitFor(() -> list.getChildCount() == 1);
        // held is fetched once and checked again later, so the read and empty waits below depend
        // on it reflecting the server's later changes.
        List<Merchants.Held> held = server.merchants.vouchersOf(USER);
        assertEquals(1, held.size());
        // The app's first loaded voucher carries the server's id for the stored voucher, tying the
        // shown row to what was claimed.
        assertEquals(held.get(0).id, events.await(GetMerchantJobFinished.class).getVouchersList().get(0).customerVoucherId);

        // Opening the row is what marks the voucher read on the server.
        list.getChildAt(0).performClick();
        TestApp.waitFor(() -> held.get(0).read);

        // The detail sheet belongs to the wallet fragment, so it is looked up through the wallet's
        // child fragments.
        Fragment wallet = activity.getCurrentFragment().getChildFragmentManager().getFragments().get(0);
        Fragment detail = sheet(wallet);
        // Delete opens a confirmation sheet inside the detail; idling shows it, and
        // confirm(detail) presses its positive button.
        detail.requireView().findViewById(R.id.ivDelete).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        confirm(detail);
        View empty = activity.findViewById(R.id.empty_vouchers_error_view);
        TestApp.waitFor(() -> held.isEmpty() && empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void unknownShareIdIsRefusedWithTheServersMessage() throws Exception {
        TestApp.Events events = new TestApp.Events();
        ZapperActivity activity = claim("nope");
        // The failure event is posted before the error sheet shows; two seconds of idling lets the
        // sheet appear.
        events.await(GetClaimVoucherFailed.class);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Fragment wallet = activity.getCurrentFragment().getChildFragmentManager().getFragments().get(0);
        TextView body = sheet(wallet).requireDialog().findViewById(R.id.body);
        // The sheet shows the server's own message text.
        assertEquals("This voucher could not be found.", body.getText().toString());
        assertTrue(server.merchants.vouchersOf(USER).isEmpty());
    }

    /** A voucher's web detail keeps its own host's links inside; another host's open in the browser, away from the bridge. */
    @Test
    public void voucherWebDetailOpensAnotherHostInTheBrowser() throws Exception {
        TestApp.registerDevice();
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        // The detail URL is the configured vouchers URL plus a share id, so its host is the one
        // the web view keeps loading itself.
        String detail = activity.getString(R.string.settings_url_zapper_vouchers) + "abc";
        Bundle args = new Bundle();
        args.putString("voucher_url", detail);
        args.putBoolean(activity.getString(R.string.Zapper_showvoucherdetail), true);
        args.putString(activity.getString(R.string.Zapper_voucherdetailurl), detail);
        args.putBoolean("vas_enabled", false);
        activity.safeNavigate(R.id.vouchers, args);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The web detail is added beside the current fragment, in its parent's fragment manager,
        // not among its children.
        DialogFragment sheet = (DialogFragment) activity.getCurrentFragment().getParentFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VoucherWebDetailView).findFirst().get();
        WebView web = sheet.requireView().findViewById(R.id.web_view_buy_vouchers);
        WebViewClient client = web.getWebViewClient();
        // false means the web view loads the localhost:8080 link itself; true means the client
        // handled the link by starting the browser intent checked below.
        assertFalse(client.shouldOverrideUrlLoading(web, TestApp.link("https://localhost:8080/vouchers/def")));
        assertTrue(client.shouldOverrideUrlLoading(web, TestApp.link("https://other.example/")));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/", browser.getDataString());
    }

    @Test
    public void failedReloadKeepsTheCachedVouchers() throws Exception {
        ZapperActivity activity = claim("abc");
        RecyclerView list = activity.findViewById(R.id.rvLoyaltyList);
        TestApp.waitFor(() -> list.getChildCount() == 1);
        // With the server gone the reload must fail; recording starts only after this, so the
        // awaited event is the reload's.
        server.shutdown();
        TestApp.Events events = new TestApp.Events();
        // Posting the start event runs the reload straight from the bus, without touching the UI.
        TestApp.bus().post(new GetMerchantJobStarted("", false, false));
        events.await(GetMerchantJobFinished.class);
        // Even the failed job posts GetMerchantJobFinished, and the one voucher cached by the
        // earlier load is still there.
        assertEquals(1, MerchantRepository.getCachedVouchers(activity).size());
    }

    /** From the landing's Vouchers tile to a provider's products, and Back to both providers. */
    @Test
    public void backFromAProvidersProductsReturnsToTheProviders() throws Exception {
        // Two providers, only Grocer with a product, so the providers list must show two rows.
        server.merchants.provider("Grocer", server.merchants.add(5, "Grocer")).products.put("P50", 50);
        server.merchants.provider("Baker", server.merchants.add(6, "Baker"));
        TestApp.registerDevice();
        TestApp.Events events = new TestApp.Events();
        // The splash screen runs the version check and starts the next screen; that started intent
        // opens ZapperActivity the way a user reaches the landing.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        events.await(CheckVersionFinished.class);
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // the landing takes a quadrant tap only 300 ms by the wall clock after it shows
        Thread.sleep(400);
        // Each wait below looks the list up again, since it is absent until the vouchers screen is
        // shown.
        activity.findViewById(R.id.btnVouchers).performClick();
        TestApp.waitForClock(() -> activity.findViewById(R.id.rv_buy_vouchers) != null
                && ((RecyclerView) activity.findViewById(R.id.rv_buy_vouchers)).getChildCount() == 2);
        ((RecyclerView) activity.findViewById(R.id.rv_buy_vouchers)).getChildAt(0).performClick();
        // Tapping the first provider opens its products list.
        TestApp.waitForClock(() -> activity.findViewById(R.id.rv_products) != null);
        // After Back the providers list must show both rows again.
        activity.onBackPressed();
        TestApp.waitForClock(() -> activity.findViewById(R.id.rv_buy_vouchers) != null
                && ((RecyclerView) activity.findViewById(R.id.rv_buy_vouchers)).getChildCount() == 2);
    }
}
