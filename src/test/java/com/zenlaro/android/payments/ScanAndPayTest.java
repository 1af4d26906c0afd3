package com.zenlaro.android.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.BaseZapperApplication;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.camera.events.ScanBarcodeFinished;
import com.zenlaro.android.paymentmethods.events.GetPaymentMethodsFinished;
import com.zenlaro.android.paymentmethods.events.GetPaymentMethodsStarted;
import com.zenlaro.android.payments.events.PaymentSubmitFinished;
import com.zenlaro.android.payments.events.SubscribeResponseEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ScanAndPayTest {
    static final String CODE = "http://2.qrpay.example?t=6&i=6:6:7[34|50|3:10[39|USD,38|Cafe";
    static final String METHODS = "{\"data\":{\"paymentMethods\":[{\"id\":\"pm1\",\"title\":\"Visa\",\"state\":\"active\","
            + "\"paymentMethodType\":\"card\",\"provider\":{\"id\":\"p\",\"name\":\"p\"}}]}}";
    static final String TYPES = "{\"data\":{\"paymentMethodTypes\":[{\"id\":\"card\",\"name\":\"card\",\"active\":true}]}}";

    private final CountDownLatch submitted = new CountDownLatch(1);
    private final List<String> payments = new CopyOnWriteArrayList<>();
    private volatile String order;
    private TestApp.Events events;
    private MockWebServer server;
    private MockWebServer paymentsServer;

    @After
    public void stop() throws Exception {
        submitted.countDown();
        server.shutdown();
        TestApp.stopPayments(paymentsServer);
    }

    /** The server's payment status: PROCESSING from the pay call, SUCCESS once the stream speaks. */
    private String status(boolean success) {
        return "{\"IsSuccess\":true,\"PaymentStatus\":{\"ClientOrderId\":\"" + order + "\",\"PaymentStatusId\":"
                + (success ? 1 : 4) + ",\"IsCompleted\":" + success + ",\"Amount\":5000,\"LastModifiedUTCDate\":\"2026-01-01T10:00:0"
                + (success ? 9 : 5) + ".000Z\"}}";
    }

    /** The pay screen for a scanned code, as a registered user whose default card is "pm1". */
    private ZapperActivity openPayScreen(String code) throws Exception {
        events = new TestApp.Events();
        server = TestApp.server("/paymentmethod/PaymentMethods", METHODS, "/paymentmethod/PaymentMethodTypes", TYPES);
        paymentsServer = TestApp.paymentsServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                String line = request.getRequestLine();
                String body = request.getBody().readUtf8();
                payments.add(line + " " + body);
                if (line.contains("/authorise")) {
                    order = body.replaceAll(".*\"ClientOrderId\":\"([^\"]+)\".*", "$1");
                    return new MockResponse().setBody("{\"IsSuccess\":true,\"AuthorisationToken\":\"tok\","
                            + "\"MerchantDetails\":{\"MerchantId\":6,\"Site\":{\"SiteId\":6,\"SiteName\":\"Cafe\"}}}");
                }
                if (line.contains("/subscribe")) {
                    submitted.await(20, TimeUnit.SECONDS);
                    return new MockResponse().setBody("id: " + order + "\ndata: " + status(true) + "\n\n");
                }
                return new MockResponse().setBody(status(submitted.getCount() == 0));
            }
        });
        TestApp.registered();
        TestApp.acceptTerms();
        Shadows.shadowOf(BaseZapperApplication.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();

        // The card the user made default on the payment methods screen.
        TestApp.bus().post(new GetPaymentMethodsStarted(false));
        events.await(GetPaymentMethodsFinished.class);
        ((BaseFragment) activity.getCurrentFragment()).paymentMethodsApiBroker.setDefaultPaymentMethodId("pm1");

        activity.findViewById(R.id.btnScan).performClick();
        TestApp.waitForClock(() -> activity.getCurrentFragment() != null);
        // What the camera's decoder posts for a scanned code.
        TestApp.bus().post(new ScanBarcodeFinished("QR_CODE", code));
        TestApp.waitForClock(() -> activity.findViewById(R.id.payButton) != null && activity.findViewById(R.id.payButton).isEnabled());
        return activity;
    }

    @Test
    public void scannedCodeIsAuthorisedPaidAndConfirmedByTheStream() throws Exception {
        ZapperActivity activity = openPayScreen(CODE);
        activity.findViewById(R.id.payButton).performClick();
        events.await(PaymentSubmitFinished.class);
        submitted.countDown();
        TestApp.waitForClock(() -> events.find(SubscribeResponseEvent.class) != null
                && activity.findViewById(R.id.complete_image_view) != null);

        TextView label = activity.findViewById(R.id.payment_paying_label);
        assertTrue(label.getText().toString(), label.getText().toString().startsWith("Payment approved"));
        assertEquals("$ 50.00", ((TextView) activity.findViewById(R.id.totalAmount)).getText().toString());
        String pay = payments.stream().filter(p -> p.startsWith("POST /api/v1/payments/pay")).findFirst().get();
        assertTrue(pay, pay.contains("pm1") && pay.contains("\"Amount\":5000"));
    }

    @Test
    public void splitBillCalculatorSetsTheOwnShareToPay() throws Exception {
        // A fixed 50.00 bill (read-only amount) that may be split.
        ZapperActivity activity = openPayScreen("http://2.qrpay.example?t=6&i=6:6:7[34|50|11,63|1:10[39|USD,38|Cafe");
        activity.findViewById(R.id.split_by_amount_layout).performClick();
        TestApp.waitForClock(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.composeView) != null);
        ComposeView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.composeView);
        SemanticsNode calculator = ((ViewRootForTest) sheet.getChildAt(0)).getSemanticsOwner().getUnmergedRootSemanticsNode();

        // 12.50 + 5.00 = 17.50, typed as digits.
        type(calculator, "1250");
        press(calculator, "+");
        type(calculator, "500");
        press(calculator, "=");
        press(calculator, "Done");
        TestApp.waitForClock(() -> !ShadowDialog.getLatestDialog().isShowing());

        assertEquals("$ 17.50 of $ 50.00", ((TextView) activity.findViewById(R.id.bill_amount_of_original_amount_textview)).getText().toString());
        assertEquals("Pay $ 17.50", ((TextView) activity.findViewById(R.id.footer_button_pay_text)).getText().toString());
    }

    private static SemanticsNode find(SemanticsNode node, Predicate<SemanticsNode> test) {
        if (test.test(node)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, test);
            if (found != null) return found;
        }
        return null;
    }

    /** Clicks the calculator key whose label is the given text. */
    private static void press(SemanticsNode root, String label) {
        SemanticsNode key = find(root, n -> n.getChildren().stream().anyMatch(c -> String.valueOf(
                c.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null)).equals("[" + label + "]")));
        ((Function0<?>) key.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        TestApp.waitForClock(() -> true);
    }

    @SuppressWarnings("unchecked")
    private static void type(SemanticsNode root, String text) {
        SemanticsNode field = find(root, n -> n.getConfig().contains(SemanticsActions.INSTANCE.getSetText()));
        ((Function1<AnnotatedString, ?>) field.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction())
                .invoke(new AnnotatedString(text, Collections.emptyList(), Collections.emptyList()));
        TestApp.waitForClock(() -> true);
    }
}
