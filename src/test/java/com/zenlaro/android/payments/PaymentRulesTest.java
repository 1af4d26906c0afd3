package com.zenlaro.android.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.BaseZapperApplication;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.information.views.LegalInfoFragment;
import com.zenlaro.android.payments.events.AuthoriseFailed;
import com.zenlaro.android.payments.events.AuthoriseStarted;
import com.zenlaro.android.payments.events.PaymentSubmitFailed;
import com.zenlaro.android.payments.events.PaymentSubmitFinished;
import com.zenlaro.android.payments.events.PaymentSubmitStarted;
import com.zenlaro.android.payments.events.TerminatePaymentFinished;
import com.zenlaro.android.payments.events.TerminatePaymentStarted;
import com.zenlaro.android.payments.model.payment.TransactionPayment;
import com.zenlaro.android.payments.views.PayFragment;
import com.zenlaro.android.payments.views.Scan2WebFragment;
import com.zenlaro.android.transmog.event.TransmogEventStart;
import com.zenlaro.android.transmog.fragment.TransmogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import la.droid.lib.zapper.util.QrParserUtil;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class PaymentRulesTest {
    private MockWebServer server;
    private MockWebServer payments;

    @After
    public void stop() throws Exception {
        server.shutdown();
        if (payments != null) TestApp.stopPayments(payments);
    }

    private QrParserUtil parser() throws Exception {
        server = TestApp.server(new String[0]);
        TestApp.registered();
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        return ((BaseFragment) activity.getCurrentFragment()).qrParserUtil;
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static TransactionPayment model(Intent intent) {
        return (TransactionPayment) intent.getSerializableExtra("TRANSACTION_PAYMENT_MODEL_KEY");
    }

    @Test
    public void scannedCodesGoToTheirScreens() throws Exception {
        QrParserUtil parser = parser();
        BaseZapperApplication app = BaseZapperApplication.getApplication();
        String code = "http://2.qrpay.example?t=6&i=6:9:7[34|50|3:10[39|USD,38|Cafe";

        // Terms not accepted yet: the legal screen first, told to go on to payment (0).
        Intent legal = parser.validateScannedResult(code, "QR_CODE", false, 0, 0);
        assertEquals(LegalInfoFragment.class.getName(), screen(legal));
        assertEquals(0, legal.getIntExtra(app.getString(R.string.terms_and_conditions_redirect), -1));

        TestApp.acceptTerms();
        Intent pay = parser.validateScannedResult(code, "QR_CODE", false, 0, 0);
        assertEquals(PayFragment.class.getName(), screen(pay));
        assertEquals(9, model(pay).getPaymentData().getMerchantDetails().getSiteId());
        // No merchant and no site: the web checkout takes it.
        assertEquals(Scan2WebFragment.class.getName(), screen(parser.validateScannedResult(
                "http://2.qrpay.example?t=6&i=0:0:7[34|50|3", "QR_CODE", false, 0, 0)));
        // A payload that does not decode goes to the web checkout with the scanned text.
        Intent broken = parser.validateScannedResult("http://6.qrpay.example?t=6&i=vvvv", "QR_CODE", false, 0, 0);
        assertEquals(Scan2WebFragment.class.getName(), screen(broken));
        assertEquals("http://6.qrpay.example?t=6&i=vvvv", model(broken).getZapperCode().getOriginalValue());

        TestApp.Events events = new TestApp.Events();
        Intent link = parser.validateScannedResult("https://www.zenlaro.com/lc?tcv=abc", "QR_CODE", false, 1.5, 2.5);
        assertEquals(TransmogFragment.class.getName(), screen(link));
        assertEquals(1.5, events.find(TransmogEventStart.class).getLatitude(), 0);

        // Discount links: only https on the Zapper domain with all three placeholders.
        assertTrue(QrParserUtil.isZapperDiscountVerifyURL("https://shop.zenlaro.com/d?phoneNumber=phoneNumber&deviceId=deviceId&lang=lang"));
        assertFalse(QrParserUtil.isZapperDiscountVerifyURL("https://evilzenlaro.com/d?phoneNumber=phoneNumber&deviceId=deviceId&lang=lang"));
        assertFalse(QrParserUtil.isZapperDiscountVerifyURL("http://zenlaro.com/d?phoneNumber=phoneNumber&deviceId=deviceId&lang=lang"));
        assertEquals("https://zenlaro.com/d?phoneNumber=447700900123&deviceId=dev&lang=en-GB", QrParserUtil.replaceDiscountURL(
                "https://zenlaro.com/d?phoneNumber=phoneNumber&deviceId=deviceId&lang=lang", app.accountBroker.getAccountInfo(), "dev"));
    }

    @Test
    public void refusedAuthoriseFailsDeclinedPayIsSentAgainAndTerminates() throws Exception {
        List<String> pays = new CopyOnWriteArrayList<>();
        payments = TestApp.paymentsServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getRequestLine().contains("/authorise")) {
                    return new MockResponse().setBody("{\"IsSuccess\":true,\"ErrorId\":5,\"Message\":\"Site closed\"}");
                }
                if (request.getRequestLine().startsWith("GET /api/payments/terminate?clientOrderId=")) {
                    return new MockResponse().setBody("{\"IsSuccess\":true}");
                }
                String body = request.getBody().readUtf8();
                pays.add(body.replaceAll(".*\"ClientOrderId\":\"([^\"]+)\".*", "$1"));
                return new MockResponse().setBody(pays.size() == 1 ? "{\"IsSuccess\":false,\"Message\":\"Declined\"}"
                        : "{\"IsSuccess\":true,\"PaymentStatus\":{\"ClientOrderId\":\"" + pays.get(0)
                        + "\",\"PaymentStatusId\":1,\"IsCompleted\":true,\"LastModifiedUTCDate\":\"2026-01-01T10:00:00.000Z\"}}");
            }
        });
        QrParserUtil parser = parser();
        TestApp.acceptTerms();
        TransactionPayment payment = model(parser.validateScannedResult(
                "http://2.qrpay.example?t=6&i=6:9:7[34|50|3:10[39|USD,38|Cafe", "QR_CODE", false, 0, 0));
        TestApp.Events events = new TestApp.Events();

        TestApp.bus().post(new AuthoriseStarted(payment.getClientOrderID(), 9, 6, "code", null, 5000, null, "Scan"));
        assertEquals("ErrorID : 5 - Message : Site closed", events.await(AuthoriseFailed.class).getMessage());

        TestApp.bus().post(new PaymentSubmitStarted(payment, false, false));
        assertEquals("Declined", events.await(PaymentSubmitFailed.class).getMessage());
        // Sent again after the polling interval, for the same order.
        assertEquals(payment.getClientOrderID(), events.await(PaymentSubmitFinished.class).getClientOrderId());
        assertEquals(List.of(payment.getClientOrderID(), payment.getClientOrderID()), pays);

        TestApp.bus().post(new TerminatePaymentStarted(payment.getClientOrderID()));
        assertEquals(payment.getClientOrderID(), events.await(TerminatePaymentFinished.class).getClientOrderId());
    }
}
