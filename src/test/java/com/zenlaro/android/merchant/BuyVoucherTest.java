package com.zenlaro.android.merchant;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlaro.android.R;
import com.zenlaro.android.actionframework.event.PaymentEvent;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.merchant.events.ProductListEventFinished;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class BuyVoucherTest {

    private static final String PROVIDERS = "{\"data\":{\"providers\":[{\"id\":5,\"title\":\"Grocer\",\"state\":\"Active\",\"hasProducts\":true,\"walkthrough\":[]}]}}";
    private static final String PRODUCTS = "{\"data\":{\"name\":\"Grocer\",\"ownAmount\":{\"isValid\":false,\"checkout\":\"OWN\"},"
            + "\"products\":[{\"amount\":50,\"productCode\":\"P50\"}]}}";

    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Opens the buy tab (the server's feature flag is on) and picks the provider. */
    private ZapperActivity openBuyTab() {
        TestApp.registerDevice();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(RuntimeEnvironment.getApplication().getString(R.string.configuration_buy_vouchers_enable), true).commit();
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        activity.safeNavigate(R.id.vouchers_quadrant, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView providers = activity.findViewById(R.id.rv_buy_vouchers);
        TestApp.waitFor(() -> providers.getChildCount() == 1);
        providers.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    /** Then picks the provider's first product. */
    private ZapperActivity buyFirstProduct() {
        TestApp.Events events = new TestApp.Events();
        ZapperActivity activity = openBuyTab();
        events.await(ProductListEventFinished.class);
        RecyclerView products = activity.findViewById(R.id.rv_products);
        TestApp.waitFor(() -> products.getChildCount() == 1);
        products.getChildAt(0).performClick();
        return activity;
    }

    @Test
    public void checkoutOfAProductHandsItsPaymentToThePaymentFlow() throws Exception {
        server = TestApp.server("/vouchersapi/providers/store", PROVIDERS, "/vouchersapi/v2/providers/5/products", PRODUCTS,
                "/vouchersapi/providers/checkout", "{\"action\":{\"ActionId\":3,\"MetaData\":{\"QrCode\":\"PAYCODE1\"}}}");
        TestApp.Events events = new TestApp.Events();
        buyFirstProduct();
        assertEquals("{\"id\":5,\"amount\":5000,\"productCode\":\"P50\"}",
                TestApp.request(server, "/vouchersapi/providers/checkout").getBody().readUtf8());
        assertEquals("PAYCODE1", events.await(PaymentEvent.class).getPayment().qrCode);
    }

    @Test
    public void ownAmountForSelfChecksOutTheEnteredAmount() throws Exception {
        server = TestApp.server("/vouchersapi/providers/store", PROVIDERS.replace("\"hasProducts\":true", "\"hasProducts\":false,\"min\":5000,\"max\":50000"),
                "/vouchersapi/providers/checkout", "{\"action\":{\"ActionId\":3,\"MetaData\":{\"QrCode\":\"PAYCODE2\"}}}");
        TestApp.Events events = new TestApp.Events();
        ZapperActivity activity = openBuyTab();
        ((EditText) activity.findViewById(R.id.voucherAmount)).setText("R100.00");
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("{\"id\":5,\"amount\":10000,\"productCode\":\"\"}",
                TestApp.request(server, "/vouchersapi/providers/checkout").getBody().readUtf8());
        assertEquals("PAYCODE2", events.await(PaymentEvent.class).getPayment().qrCode);
    }

    @Test
    public void failedCheckoutShowsTheCheckoutError() throws Exception {
        server = TestApp.server(request -> request.getPath().equals("/vouchersapi/providers/checkout") ? new MockResponse().setResponseCode(500)
                : new MockResponse().setBody(request.getPath().endsWith("/store") ? PROVIDERS : PRODUCTS));
        ZapperActivity activity = buyFirstProduct();
        View error = activity.findViewById(R.id.layout_checkout_error_display);
        TestApp.waitFor(() -> error.getVisibility() == View.VISIBLE);
    }
}
