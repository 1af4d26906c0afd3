package com.zenlaro.android.information;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;

import com.zenlaro.android.R;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.base.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.base.enums.ValidationContextEnum;
import com.zenlaro.android.base.events.TermsAndConditionsAcceptedFinished;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.information.views.AboutFragment;
import com.zenlaro.android.information.views.DisplayWebViewFragment;
import com.zenlaro.android.information.views.LegalInfoFragment;
import com.zenlaro.android.ui.SplashScreenActivity;
import com.zenlaro.standin.StandInServer;

import kotlin.jvm.functions.Function0;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/** About, legal pages and the updated terms sheet. */
@RunWith(RobolectricTestRunner.class)
public class InformationTest {
    private StandInServer server;
    private ZapperActivity activity;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        // Sets the app up as a registered user; the terms test below changes this account's
        // acceptance state.
        TestApp.registered();
        // From the launcher: the splash, then the main activity it opens.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        activity = Robolectric.buildActivity(ZapperActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void aboutAndLegalPages() {
        activity.findViewById(R.id.about).performClick();
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof AboutFragment);
        // About's only way on to Legal: the bottom button, found by its label and tapped.
        ViewRootForTest about = (ViewRootForTest) ((ComposeView) activity.getCurrentFragment().requireView().findViewById(R.id.composeView)).getChildAt(0);
        // Measures and lays out the Compose root first, so the semantics tree is current before
        // the button is searched by its label.
        about.measureAndLayoutForTest();
        SemanticsNode legal = TestApp.find(about.getSemanticsOwner().getRootSemanticsNode(), activity.getString(R.string.Zapper_legal_info));
        assertNotNull(legal);
        ((Function0<?>) legal.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof LegalInfoFragment);
        // The terms of use the stand-in starts with, fetched by the app's start.
        String terms = server.accounts.terms.get("TermsConditions");
        // Waits until the Legal fragment's broker holds the same terms text, which means the
        // start-up fetch has arrived.
        TestApp.waitFor(() -> terms.equals(((LegalInfoFragment) activity.getCurrentFragment()).termsAndConditionsBroker.getTermsAndConditions().TermsConditions));
        // The terms row holds its label and has a height a finger can hit.
        ViewGroup termsRow = activity.findViewById(R.id.layout_terms);
        ShadowLooper.idleMainLooper();
        // The row must be at least 48 dp tall in pixels; for example, at density 2 the row needs
        // 96 px or more.
        assertTrue(termsRow.getHeight() >= 48 * activity.getResources().getDisplayMetrics().density);
        assertTrue(((TextView) termsRow.getChildAt(0)).getText().length() > 0);
        termsRow.performClick();
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof DisplayWebViewFragment);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String url = shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
        // The page is loaded as a base64 data URL: everything after the first comma is decoded as
        // UTF-8 and must equal the server's terms.
        assertEquals(terms, new String(Base64.decode(url.substring(url.indexOf(",") + 1), Base64.DEFAULT), StandardCharsets.UTF_8));
        // Each back press must step back one screen: first to Legal, then to About.
        activity.onBackPressed();
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof LegalInfoFragment);
        activity.onBackPressed();
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof AboutFragment);
    }

    /** A page the web view opens keeps its own host's links; another host's open in the browser, away from the bridge. */
    @Test
    public void linkToAnotherHostOpensInTheBrowser() {
        Bundle args = new Bundle();
        args.putString(DisplayWebViewFragment.DISPLAY_WEBVIEW_URL, activity.getString(R.string.zapper_terms_of_use));
        // Opens the web view on the terms-of-use address taken from the app's string resources.
        activity.safeNavigate(R.id.display_webview, args);
        TestApp.waitFor(() -> activity.getCurrentFragment() instanceof DisplayWebViewFragment);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        WebView web = activity.findViewById(R.id.webView);
        // The client is called directly with built link requests instead of loading real pages.
        WebViewClient client = web.getWebViewClient();
        // A return of false means the web view loads the link itself.
        assertFalse(client.shouldOverrideUrlLoading(web, TestApp.link("http://localhost:8080/terms/privacy")));
        // A return of true means the app handles the link itself, and the next check shows it
        // starting another activity.
        assertTrue(client.shouldOverrideUrlLoading(web, TestApp.link("https://other.example/")));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The link is passed on unchanged as the data of a view intent.
        assertEquals("https://other.example/", browser.getDataString());
    }

    /** Updated terms must be accepted again before scanning to pay goes on. */
    @Test
    public void updatedTermsAreAccepted() {
        AccountModel account = activity.accountBroker.getAccountInfo();
        // Marks the stored account as not having accepted the terms and as needing to accept them
        // again.
        account.setAcceptedTermsAndConditions(false);
        account.setResetTermsAndCondition(true);
        // Saves the changed account through the broker, so the scan handler below reads the
        // updated state.
        activity.accountBroker.updateAccountInfo(account, ValidationContextEnum.TERMS_AND_CONDITIONS);
        TestApp.Events events = new TestApp.Events();
        // Runs the check a scan goes through before paying, which must stop and show the terms
        // sheet.
        MiscUtil.handleValidateScannedResult(activity, activity, new Intent(activity, LegalInfoFragment.class));
        TestApp.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("BottomSheetFragment") != null);
        BottomSheetFragment sheet = (BottomSheetFragment) activity.getSupportFragmentManager().findFragmentByTag("BottomSheetFragment");
        // The terms are still not accepted while the sheet is open, so only the button below can
        // change that.
        assertFalse(activity.accountBroker.getAccountInfo().hasAcceptedTermsAndConditions());
        sheet.getView().findViewById(R.id.positiveBtn).performClick();
        // Accepting posts an event with `isAccepted()` true, and the stored account then shows the
        // terms as accepted.
        assertTrue(events.await(TermsAndConditionsAcceptedFinished.class).isAccepted());
        assertTrue(activity.accountBroker.getAccountInfo().hasAcceptedTermsAndConditions());
    }
}
