/*
 * Drives the bills and traffic-fines screens end to end under Robolectric against a server started
 * for each test, with the user signed up and an EFT payment method set as the default. Each test
 * taps through the rows of the landing digital-goods list and waits on the looper clock for the
 * expected fragment, list or dialog. It then checks both the screen and what the server recorded.
 * The setup must let the payment-methods fetch finish before it sets the default, and must wait
 * for the landing list to fill, because the tests click its rows by position. The activity
 * controller is kept so that one test can recreate the activity partway through a flow.
 */
package com.zenlaro.android.bills;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.bills.views.BillsFragment;
import com.zenlaro.android.paymentmethods.events.GetPaymentMethodsFinished;
import com.zenlaro.android.paymentmethods.events.GetPaymentMethodsStarted;
import com.zenlaro.android.payments.views.BasePaymentFragment;
import com.zenlaro.standin.Bills;
import com.zenlaro.standin.Merchants;
import com.zenlaro.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Bills and traffic fines from the payments hub, paid through the payment codes the server issues. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class BillsTest {
    /**
     * The account under which the server holds the payment method, the bill accounts and the
     * payments taken in these tests.
     */
    private static final String USER = "447700900123";
    private StandInServer server;
    /**
     * Kept next to the activity so a test can recreate it; after that, activity must be taken
     * again from the controller.
     */
    private ActivityController<ZapperActivity> controller;
    private ZapperActivity activity;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        server.accounts.add(USER);
        // The id of the new method, which is made the default below so the pay screen has a method
        // to use.
        String method = server.paymentMethods.add(USER, "eft", "My bank", "Ozow").get("id").getAsString();
        TestApp.registered();
        TestApp.acceptTerms();
        controller = Robolectric.buildActivity(ZapperActivity.class).setup();
        activity = controller.get();
        // Created before the post so the finish event it waits for is posted after it begins
        // recording.
        TestApp.Events events = new TestApp.Events();
        TestApp.bus().post(new GetPaymentMethodsStarted(false));
        // The broker's default can only be set once the fetch has finished.
        events.await(GetPaymentMethodsFinished.class);
        ((BaseFragment) activity.getCurrentFragment()).paymentMethodsApiBroker.setDefaultPaymentMethodId(method);
        // The destination the landing screen's payments quadrant opens.
        activity.safeNavigate(R.id.payments_dgs_quadrant, null);
        // Waits until the landing list has rows; the tests click row 0 for bills and row 1 for
        // fines, so the row order matters.
        TestApp.waitForClock(() -> list(R.id.landing_digital_goods_list) != null && list(R.id.landing_digital_goods_list).getChildCount() > 0);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private RecyclerView list(int id) {
        // Returns null until the screen holding that list is shown, which is why the waits check
        // for null before they count children.
        return activity.findViewById(id);
    }

    private void awaitPayScreen(String amount) {
        // The amount is matched with endsWith, leaving room for a currency prefix; for example,
        // 12000 cents due shows as text ending in 120.00.
        TestApp.waitForClock(() -> activity.getCurrentFragment() instanceof BasePaymentFragment
                && ((TextView) activity.findViewById(R.id.billAmount)).getText().toString().endsWith(amount));
    }

    /** An empty and an unknown reference are refused; a known one is verified into a code of the amount due, which is validated and paid. */
    @Test
    public void billerIsListedItsReferenceVerifiedAndItsCodePaid() throws Exception {
        // The biller belongs to merchant 42, and that id appears both in the verify path and in
        // the payment taken.
        Bills.Biller power = server.bills.addBiller(server.merchants.add(42, "City Power"), "Electricity", "Account");
        // Reference 12345 owes 12000 cents; 99999 has nothing due, so it is the unknown reference.
        power.due.put("12345", 12000L);
        // Sends the pay step through the biller validate call that is requested further down.
        power.validationRequired = true;
        list(R.id.landing_digital_goods_list).getChildAt(0).performClick();
        // One category and one biller are expected, so each list is clicked at position 0.
        TestApp.waitForClock(() -> activity.getCurrentFragment() instanceof BillsFragment && list(R.id.recycler_view_categories).getChildCount() == 1);
        list(R.id.recycler_view_categories).getChildAt(0).performClick();
        TestApp.waitForClock(() -> list(R.id.recycler_view_billers).getChildCount() == 1);
        list(R.id.recycler_view_billers).getChildAt(0).performClick();
        TestApp.waitForClock(() -> ShadowDialog.getLatestDialog() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        EditText reference = sheet.findViewById(R.id.etReference);

        // With no reference typed, the proceed button is disabled, and the click on it is expected
        // to do nothing.
        assertFalse(sheet.findViewById(R.id.layout_proceed_button).isEnabled());
        sheet.findViewById(R.id.layout_proceed_button).performClick();
        reference.setText("99999");
        sheet.findViewById(R.id.layout_proceed_button).performClick();
        // The typed reference reaches the server as a query parameter on the verify path of the
        // biller's merchant id.
        assertEquals("/campaign/billers/42/verify?reference=99999", TestApp.request(server.web, "/campaign/billers/42/verify").getPath());
        // An invalid reference is cleared for another try.
        TestApp.waitForClock(() -> reference.getText().length() == 0 && reference.isEnabled());
        // A refused reference creates no bill account for the user.
        assertTrue(server.bills.accountsOf(USER).isEmpty());

        reference.setText("12345");
        sheet.findViewById(R.id.layout_proceed_button).performClick();
        // Verifying 12345 opens the pay screen for its amount due: 12000 cents reads as 120.00.
        awaitPayScreen("120.00");
        assertEquals("City Power", ((TextView) activity.findViewById(R.id.merchantName)).getText().toString());
        // The verified reference is stored as the user's first bill account.
        assertEquals("12345", server.bills.accountsOf(USER).get(0).reference);
        TestApp.waitForClock(() -> activity.findViewById(R.id.payButton).isEnabled());
        activity.findViewById(R.id.payButton).performClick();
        // the server validates the amount against the code's payment reference before the payment goes on
        TestApp.request(server.web, "/payments/v1/biller/validate");
        // The payment is taken only after validation, so the test waits for it before reading it.
        TestApp.waitForClock(() -> !server.payments.taken.isEmpty());
        // Merchant 42 receives the full 12000 cents due.
        assertEquals(List.of(42, 12000L), List.of(server.payments.taken.get(0).merchantId, server.payments.taken.get(0).amount));
    }

    @Test
    public void trafficFinesOfAnIdNumberArePaidOneByOne() {
        Merchants.Merchant metro = server.merchants.add(7, "Metro Police");
        server.bills.addFine(metro, "8001015009087", "CA 123", 50000);
        server.bills.addFine(metro, "8001015009087", "CA 456", 70000);
        // This fine is under a different ID number, so only the two fines above should be listed.
        server.bills.addFine(metro, "7001015009087", "CA 789", 90000);
        // Row 1 of the landing list opens the fines search by ID number.
        list(R.id.landing_digital_goods_list).getChildAt(1).performClick();
        TestApp.waitForClock(() -> activity.findViewById(R.id.etIdNumber) != null);
        EditText idNumber = activity.findViewById(R.id.etIdNumber);
        idNumber.setText("800101500908");
        // Twelve digits: not yet an ID number.
        assertFalse(activity.findViewById(R.id.layout_proceed_button).isEnabled());
        idNumber.setText("8001015009087");
        // Thirteen digits enable proceed, and the click looks up the fines for that number.
        activity.findViewById(R.id.layout_proceed_button).performClick();

        TestApp.waitForClock(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rvFines) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rvFines)).getChildCount() == 2);
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rvFines)).getChildAt(1).performClick();
        // Row 1 is the 70000-cent fine, shown as 700.00 due and paid to its merchant.
        awaitPayScreen("700.00");
        assertEquals("Metro Police", ((TextView) activity.findViewById(R.id.merchantName)).getText().toString());
    }

    /** The fines sheet, recreated with its screen (e.g. on rotation), still starts the payment of the picked fine. */
    @Test
    public void fineIsPaidWhenPickedFromASheetRecreatedWithItsScreen() {
        server.bills.addFine(server.merchants.add(7, "Metro Police"), "8001015009087", "CA 123", 50000);
        list(R.id.landing_digital_goods_list).getChildAt(1).performClick();
        TestApp.waitForClock(() -> activity.findViewById(R.id.etIdNumber) != null);
        ((EditText) activity.findViewById(R.id.etIdNumber)).setText("8001015009087");
        activity.findViewById(R.id.layout_proceed_button).performClick();
        TestApp.waitForClock(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rvFines) != null);
        // Held so the wait below can tell the dialog rebuilt after recreation apart from this one.
        Dialog shown = ShadowDialog.getLatestDialog();

        // Recreation destroys the old activity and its views, so the field is pointed at the new
        // one.
        activity = controller.recreate().get();
        // Waits for a dialog other than the first one that still lists the single fine.
        TestApp.waitForClock(() -> ShadowDialog.getLatestDialog() != shown && ShadowDialog.getLatestDialog().findViewById(R.id.rvFines) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rvFines)).getChildCount() == 1);
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rvFines)).getChildAt(0).performClick();
        // The single 50000-cent fine gives 500.00.
        awaitPayScreen("500.00");
        assertEquals("Metro Police", ((TextView) activity.findViewById(R.id.merchantName)).getText().toString());
    }
}
