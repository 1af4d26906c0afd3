package com.zenlaro.android.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.bills.views.BillsFragment;
import com.zenlaro.android.payments.views.BasePaymentFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class BillsTest {
    static final String BILL_CODE = "http://2.qrpay.example?t=6&i=6:6:7[34|120|11:10[39|ZAR,38|City Power";

    private final List<String> authorised = new CopyOnWriteArrayList<>();
    private MockWebServer server;
    private MockWebServer payments;

    @After
    public void stop() throws Exception {
        server.shutdown();
        TestApp.stopPayments(payments);
    }

    private ZapperActivity openPaymentsHub() throws Exception {
        payments = TestApp.paymentsServer(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getRequestLine().contains("/authorise")) authorised.add(request.getBody().readUtf8());
                return new MockResponse().setBody("{\"IsSuccess\":true,\"AuthorisationToken\":\"tok\"}");
            }
        });
        TestApp.registered();
        TestApp.acceptTerms();
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        // The destination the landing screen's payments quadrant opens.
        activity.safeNavigate(R.id.payments_dgs_quadrant, null);
        TestApp.waitForClock(() -> activity.findViewById(R.id.landing_digital_goods_list) != null
                && ((RecyclerView) activity.findViewById(R.id.landing_digital_goods_list)).getChildCount() > 0);
        return activity;
    }

    @Test
    public void recentBillerIsVerifiedAndItsCodeOpensThePayScreen() throws Exception {
        String code = Base64.encodeToString(BILL_CODE.getBytes(), Base64.NO_WRAP);
        server = TestApp.server("/campaign/billers/summary", "{\"RecentBillers\":[{\"Id\":42,\"Name\":\"City Power\","
                        + "\"BillerAggregatorId\":1,\"Reference\":{\"CustomerReferenceLabel\":\"Account\"}}]}",
                "/campaign/billers/42/verify", "{\"ZapperCode\":\"" + code + "\",\"IsValidationRequired\":false}");
        ZapperActivity activity = openPaymentsHub();
        ((RecyclerView) activity.findViewById(R.id.landing_digital_goods_list)).getChildAt(0).performClick();
        TestApp.waitForClock(() -> activity.getCurrentFragment() instanceof BillsFragment
                && ((RecyclerView) activity.findViewById(R.id.recycler_view_recent)).getChildCount() == 1);
        ((RecyclerView) activity.findViewById(R.id.recycler_view_recent)).getChildAt(0).performClick();
        TestApp.waitForClock(() -> ShadowDialog.getLatestDialog() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.etReference)).setText("12345");
        sheet.findViewById(R.id.layout_proceed_button).performClick();

        assertEquals("/campaign/billers/42/verify?reference=12345", TestApp.request(server, "/campaign/billers/42/verify").getPath());
        TestApp.waitForClock(() -> activity.getCurrentFragment() instanceof BasePaymentFragment);
        TestApp.waitForClock(() -> ((TextView) activity.findViewById(R.id.billAmount)).getText().toString().endsWith("120.00"));
        assertEquals("R 120.00", ((TextView) activity.findViewById(R.id.billAmount)).getText().toString());
        assertEquals("City Power", ((TextView) activity.findViewById(R.id.merchantName)).getText().toString());
        TestApp.waitForClock(() -> !authorised.isEmpty());
        assertTrue(authorised.get(0), authorised.get(0).contains("\"OriginalBillAmount\":12000"));
    }

    @Test
    public void trafficFinesForAnIdNumberArePaidOneByOne() throws Exception {
        String fineCode = Base64.encodeToString("http://2.qrpay.example?t=6&i=6:6:7[34|700|11:10[39|ZAR,38|Metro Police".getBytes(), Base64.NO_WRAP);
        server = TestApp.server("/campaign/billers/trafficfines?", "{\"Fines\":[{\"NoticeNumber\":\"N-1\",\"Amount\":500},"
                        + "{\"NoticeNumber\":\"N-2\",\"Amount\":700}]}",
                "/campaign/billers/trafficfines/zappercode", "{\"ZapperCode\":\"" + fineCode + "\"}");
        ZapperActivity activity = openPaymentsHub();
        ((RecyclerView) activity.findViewById(R.id.landing_digital_goods_list)).getChildAt(1).performClick();
        TestApp.waitForClock(() -> activity.findViewById(R.id.etIdNumber) != null);
        EditText idNumber = activity.findViewById(R.id.etIdNumber);
        idNumber.setText("800101500908");
        // Twelve digits: not yet an ID number.
        assertFalse(activity.findViewById(R.id.layout_proceed_button).isEnabled());
        idNumber.setText("8001015009087");
        activity.findViewById(R.id.layout_proceed_button).performClick();

        assertEquals("/campaign/billers/trafficfines?idNumber=8001015009087", TestApp.request(server, "/campaign/billers/trafficfines?").getPath());
        TestApp.waitForClock(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rvFines) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rvFines)).getChildCount() == 2);
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rvFines)).getChildAt(1).performClick();

        String body = TestApp.request(server, "/campaign/billers/trafficfines/zappercode").getBody().readUtf8();
        assertTrue(body, body.contains("N-2") && body.contains("8001015009087"));
        TestApp.waitForClock(() -> activity.getCurrentFragment() instanceof BasePaymentFragment);
        TestApp.waitForClock(() -> ((TextView) activity.findViewById(R.id.billAmount)).getText().toString().endsWith("700.00"));
        assertEquals("R 700.00", ((TextView) activity.findViewById(R.id.billAmount)).getText().toString());
    }
}
