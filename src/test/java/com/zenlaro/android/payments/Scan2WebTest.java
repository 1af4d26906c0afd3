package com.zenlaro.android.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zenlaro.android.R;
import com.zenlaro.android.actionframework.ActionFramework;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.BaseZapperApplication;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.camera.events.ScanBarcodeFinished;
import com.zenlaro.android.paymentmethods.views.PaymentMethodsFragment;
import com.zenlaro.standin.Merchants;
import com.zenlaro.standin.Payments;
import com.zenlaro.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Scan2WebTest {
    /**
     * Set only by openCheckout; stop() calls shutdown on it after every test.
     */
    private StandInServer server;

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /** What the page's script hands the bridge: a Base64 JSON action. */
    private static String action(int id, String metaData) {
        // For example, action(31, "{\"Key\":7}") encodes {"ActionId":31,"MetaData":{"Key":7}}.
        // NO_WRAP keeps the result on one line. metaData is spliced in as raw text, so it must
        // already be valid JSON.
        return Base64.encodeToString(("{\"ActionId\":" + id + ",\"MetaData\":" + metaData + "}").getBytes(), Base64.NO_WRAP);
    }

    /** The JSON of the last ActionResponse the app handed back to the page. */
    private static String lastResponse(ShadowWebView page) {
        // The app answers by loading a URL that holds ActionResponse("<Base64>"). If the last URL
        // holds no such call, the regex leaves the whole URL to be decoded.
        String url = page.getLastLoadedUrl();
        // The regex keeps only the quoted argument, which is then Base64-decoded into the response
        // JSON.
        return new String(Base64.decode(url.replaceAll(".*ActionResponse\\(\"(.*)\"\\)", "$1"), Base64.DEFAULT));
    }

    /** The web checkout, scanned from the landing screen. */
    private ZapperActivity openCheckout() throws Exception {
        // The server is started before the activity is built, so every request the app makes from
        // then on reaches it.
        server = StandInServer.start();
        TestApp.registered();
        TestApp.acceptTerms();
        // Granted before the activity exists, so the scan button finds the camera already allowed.
        Shadows.shadowOf(BaseZapperApplication.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        activity.findViewById(R.id.btnScan).performClick();
        // Posting the scan result before the scanner fragment is current could leave the event
        // with no screen to receive it.
        TestApp.waitForClock(() -> activity.getCurrentFragment() != null);
        // A code whose question 89 asks for the web checkout.
        String code = "http://2.qrpay.example?t=6&i=6:6:7[34|3.80|3,89|1|13:10[39|USD,38|Shop";
        // Stands in for the camera decoder, passing the code as text.
        TestApp.bus().post(new ScanBarcodeFinished("QR_CODE", code));
        // The checkout is ready once its web view is in the activity's views.
        TestApp.waitForClock(() -> activity.findViewById(R.id.scan2web_web_view) != null);
        return activity;
    }

    @Test
    public void webCheckoutPageSavesAndReadsDataThroughTheBridge() throws Exception {
        ZapperActivity activity = openCheckout();
        ShadowWebView page = Shadows.shadowOf((WebView) activity.findViewById(R.id.scan2web_web_view));
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().startsWith("http://localhost:8080/scan2web/?DeviceId="));
        // The scanned code travels URL-encoded in the Qr parameter: ":" becomes %3A, "/" becomes
        // %2F and "?" becomes %3F.
        assertTrue(page.getLastLoadedUrl(), page.getLastLoadedUrl().contains("&Qr=http%3A%2F%2F2.qrpay.example%3Ft%3D6"));

        // The same object the page's script calls under INTERFACE_NAME.
        ActionFramework bridge = (ActionFramework) page.getJavascriptInterface(ActionFramework.INTERFACE_NAME);
        // Action 30 saves Value "table 4" under Key 7 in StorageType 1.
        bridge.onFinished(action(30, "{\"StorageType\":1,\"Key\":7,\"Value\":\"table 4\"}"));
        // The read (action 31) is re-sent on each poll, because the save may finish later; the
        // wait ends once a response carries the saved value.
        TestApp.waitForClock(() -> {
            bridge.onFinished(action(31, "{\"StorageType\":1,\"Key\":7}"));
            return lastResponse(page).contains("table 4");
        });
        // Result 1 with the read's data. ActionResult is itself a JSON string, so its quotes are
        // escaped inside the outer object.
        assertEquals("{\"ActionResultId\":1,\"Action\":\"GetGenericData\",\"ActionResult\":\"{\\\"Key\\\":7,\\\"Value\\\":\\\"table 4\\\",\\\"StorageType\\\":1}\"}",
                lastResponse(page));
        // Removing it leaves nothing to read: result 2.
        bridge.onFinished(action(32, "{\"StorageType\":1,\"Key\":7}"));
        TestApp.waitForClock(() -> true);
        // This read comes after the removal, so it has nothing to return.
        bridge.onFinished(action(31, "{\"StorageType\":1,\"Key\":7}"));
        TestApp.waitForClock(() -> true);
        assertTrue(lastResponse(page), lastResponse(page).startsWith("{\"ActionResultId\":2,\"Action\":\"GetGenericData\""));
    }

    @Test
    public void webCheckoutPageSetsTheHeaderBarAndHearsOfActionsNotDone() throws Exception {
        ZapperActivity activity = openCheckout();
        ShadowWebView page = Shadows.shadowOf((WebView) activity.findViewById(R.id.scan2web_web_view));
        ActionFramework bridge = (ActionFramework) page.getJavascriptInterface(ActionFramework.INTERFACE_NAME);
        bridge.onFinished(action(4, "{}"));
        // Action 25 sets the header. Each colour is given as R, G and B values from 0 to 255.
        bridge.onFinished(action(25, "{\"HeaderText\":\"Table 4\",\"BackgroundColour\":{\"R\":200,\"G\":16,\"B\":46},"
                + "\"ForegroundColour\":{\"R\":255,\"G\":255,\"B\":255}}"));
        TestApp.waitForClock(() -> true);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Table 4", String.valueOf(toolbar.getTitle()));
        // The background is read from toolbarLayout, not from toolbar, and must be a ColorDrawable
        // whose colour equals Color.rgb(200, 16, 46).
        assertEquals(Color.rgb(200, 16, 46), ((ColorDrawable) activity.findViewById(R.id.toolbarLayout).getBackground()).getColor());

        // An action the app doesn't know: the page hears it failed.
        bridge.onFinished(action(99, "{}"));
        TestApp.waitForClock(() -> true);
        // The unknown action 99 gets result 2, the same result a read of missing data gets.
        assertTrue(lastResponse(page), lastResponse(page).startsWith("{\"ActionResultId\":2,"));
    }

    @Test
    public void webCheckoutPagePaysWithTheUsersBankMethod() throws Exception {
        ZapperActivity activity = openCheckout();
        // A bank (eft) method stored on the server for this user; its server id is what the page
        // names below.
        String method = server.paymentMethods.add("447700900123", "eft", "My bank", "Ozow").get("id").getAsString();
        ShadowWebView page = Shadows.shadowOf((WebView) activity.findViewById(R.id.scan2web_web_view));
        ActionFramework bridge = (ActionFramework) page.getJavascriptInterface(ActionFramework.INTERFACE_NAME);
        // Added after the checkout opened; the payment is expected to be recorded under this
        // merchant's id.
        Merchants.Merchant shop = server.merchants.add(6, "Shop");
        // The page's checkout: its order's data, paid with the user's bank method.
        bridge.onFinished(action(10, "{\"Amount\":1500,\"CurrencyIsoCode\":\"GBP\",\"PaymentData\":\"order 17\",\"PaymentMethodId\":\"" + method + "-10\"}"));
        // The pay screen goes straight on to pay: the server takes the page's order, which the app didn't authorise, at the code's merchant.
        TestApp.waitForClock(() -> activity.findViewById(R.id.complete_image_view) != null);
        TextView label = activity.findViewById(R.id.payment_paying_label);
        assertTrue(label.getText().toString(), label.getText().toString().startsWith("Payment approved"));
        // Amount 1500 in minor units of GBP is shown as 1500 / 100, which gives "£ 15.00".
        assertEquals("£ 15.00", ((TextView) activity.findViewById(R.id.paySecondaryViewFl).findViewById(R.id.totalAmount)).getText().toString());
        Payments.Payment paid = server.payments.taken.get(0);
        // The page sent method + "-10", but the server records the bare method id, amount 1500 and
        // status 1.
        assertEquals(List.of(shop.id, 1500L, method, 1), List.of(paid.merchantId, paid.amount, paid.paymentMethodId, paid.status));
        // The footer holds the user's method, active and selected: the tick, not the alert.
        ImageView icon = activity.findViewById(R.id.paymentMethods).findViewById(R.id.payment_method_icon_error);
        // The icon is expected to come from R.drawable.tick, not from an alert drawable.
        assertEquals(R.drawable.tick, Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /** The page asking for a new card opens the payment methods for this checkout's transaction. */
    @Test
    public void webCheckoutPageAddingACardOpensThePaymentMethodsForItsTransaction() throws Exception {
        ZapperActivity activity = openCheckout();
        ShadowWebView page = Shadows.shadowOf((WebView) activity.findViewById(R.id.scan2web_web_view));
        ActionFramework bridge = (ActionFramework) page.getJavascriptInterface(ActionFramework.INTERFACE_NAME);
        // Action 13 with ReturnToOrigin true is the page asking to add a card.
        bridge.onFinished(action(13, "{\"ReturnToOrigin\":true}"));
        TestApp.waitForClock(() -> activity.getCurrentFragment() instanceof PaymentMethodsFragment);
        Bundle args = activity.getCurrentFragment().getArguments();
        // The arguments are printed in the failure message, so a missing key shows what was passed
        // instead.
        assertTrue(String.valueOf(args), args != null && args.containsKey("TRANSACTION_PAYMENT_MODEL_KEY"));
    }
}
