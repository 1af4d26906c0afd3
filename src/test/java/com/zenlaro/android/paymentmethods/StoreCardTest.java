package com.zenlaro.android.paymentmethods;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.paymentmethods.views.AddRCSStoreCardFragment;
import com.zenlaro.android.paymentmethods.views.PaymentMethodsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class StoreCardTest {
    static final String TYPES = "{\"data\":{\"paymentMethodTypes\":[{\"id\":\"rcs\",\"name\":\"rcs\",\"description\":\"Add store card\","
            + "\"active\":true,\"paymentMethodProviders\":[{\"id\":\"rcs\",\"imageUrl\":\"\"}]}]}}";
    static final String CARD_TYPES = "{\"data\":{\"rcsCardTypes\":[{\"id\":\"t1\",\"name\":\"Edgars\","
            + "\"rules\":[{\"bin\":\"6001\",\"minLength\":16,\"maxLength\":16}]}]}}";

    private final AtomicReference<WebSocket> socket = new AtomicReference<>();
    private final AtomicReference<String> tokenizeRequest = new AtomicReference<>();
    private MockWebServer server;

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void storeCardIsTokenizedWithOtpAndMadeDefault() throws Exception {
        server = TestApp.server(request -> {
            if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        tokenizeRequest.set(text);
                        socket.set(webSocket);
                        webSocket.send("{\"data\":{\"url\":\"http://localhost:8080/otp\",\"errorId\":0,\"paymentMethodState\":1}}");
                    }
                });
            }
            String path = request.getPath();
            return new MockResponse().setBody(path.startsWith("/paymentmethod/PaymentMethodTypes/rcs") ? CARD_TYPES
                    : path.startsWith("/paymentmethod/PaymentMethodTypes") ? TYPES : "{\"data\":{\"paymentMethods\":[]}}");
        });
        TestApp.registered();
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        activity.findViewById(R.id.paymentMethodsMenu).performClick();
        TestApp.waitForClock(() -> ((RecyclerView) activity.findViewById(R.id.payment_method_name_recycle_view)).getChildCount() == 1);
        ((RecyclerView) activity.findViewById(R.id.payment_method_name_recycle_view)).getChildAt(0).performClick();
        TestApp.waitForClock(() -> activity.findViewById(R.id.rvStoreCardList) != null
                && ((RecyclerView) activity.findViewById(R.id.rvStoreCardList)).getChildCount() > 0);
        ((RecyclerView) activity.findViewById(R.id.rvStoreCardList)).getChildAt(0).findViewById(R.id.rcsCardView).performClick();
        TestApp.waitForClock(() -> activity.getCurrentFragment() instanceof AddRCSStoreCardFragment);

        ((EditText) activity.findViewById(R.id.etCardNo)).setText("6001234567890123");
        activity.findViewById(R.id.layout_next_button).performClick();
        TestApp.waitForClock(() -> ShadowDialog.getLatestDialog() != null);
        // "Send OTP" on the authentication request sheet.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        TestApp.waitForClock(() -> socket.get() != null && ShadowDialog.getLatestDialog().findViewById(R.id.web_otp_view) != null);
        assertEquals("{\"action\":\"tokenizeCard\",\"data\":{\"alias\":\"Edgars\",\"cardNumber\":\"6001234567890123\",\"cardType\":\"t1\"}}",
                tokenizeRequest.get());

        // The OTP was entered on the bank's page: the server reports the card verified.
        socket.get().send("{\"data\":{\"paymentMethodId\":\"pm9\",\"errorId\":0,\"paymentMethodState\":3}}");
        TestApp.waitForClock(() -> activity.getCurrentFragment() instanceof PaymentMethodsFragment);
        // The first payment method becomes the default.
        assertEquals("pm9", ((BaseFragment) activity.getCurrentFragment()).paymentMethodsApiBroker.getDefaultPaymentMethodId());
    }
}
