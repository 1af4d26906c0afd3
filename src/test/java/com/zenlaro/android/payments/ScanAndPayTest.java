package com.zenlaro.android.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.google.gson.JsonParser;
import com.zenlaro.android.R;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.BaseZapperApplication;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.base.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.base.enums.ValidationContextEnum;
import com.zenlaro.android.base.events.CheckVersionFinished;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.camera.events.ScanBarcodeFinished;
import com.zenlaro.android.information.views.LegalInfoFragment;
import com.zenlaro.android.paymentmethods.events.GetPaymentMethodsFinished;
import com.zenlaro.android.paymentmethods.events.GetPaymentMethodsStarted;
import com.zenlaro.android.paymentmethods.events.VerifyCardFinished;
import com.zenlaro.android.paymentmethods.events.VerifyCardStarted;
import com.zenlaro.android.paymentmethods.legacycreditcard.AddEditCreditCardFinished;
import com.zenlaro.android.paymentmethods.legacycreditcard.AddEditCreditCardStarted;
import com.zenlaro.android.paymentmethods.model.CreditCardPaymentMethodModel;
import com.zenlaro.android.paymentmethods.service.model.VerifyCardRequest;
import com.zenlaro.android.ui.SplashScreenActivity;
import com.zenlaro.standin.Merchants;
import com.zenlaro.standin.Payments;
import com.zenlaro.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
// A tall screen, so the question list (tip) below the amount is laid out.
@Config(qualifiers = "w360dp-h1600dp")
public class ScanAndPayTest {
    /**
     * The account registered on the server in start; recorded payments are checked against it as
     * their user.
     */
    private static final String USER = "447700900123";

    /**
     * Replaced in each start and shut down in stop, so payments.taken begins empty in every test.
     */
    private StandInServer server;
    /**
     * Merchant the tests issue codes for; a taken payment's merchantId is compared with its id.
     */
    private Merchants.Merchant cafe;
    /**
     * Id of the stored method added in start, passed to openScanner as the default and expected as
     * the paid method's id.
     */
    private String method;
    /** The controller of the activity openScanner builds. */
    private ActivityController<ZapperActivity> controller;

    @Before
    public void start() throws Exception {
        server = StandInServer.start();
        server.accounts.add(USER);
        cafe = server.merchants.add(6, "Cafe");
        // add returns the new method as a JSON object; only its id string is kept.
        method = server.paymentMethods.add(USER, "eft", "My bank", "Ozow").get("id").getAsString();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * The scanner, from the launcher with the server's default flags and lists, as a registered
     * user whose default online method is the given one.
     */
    private ZapperActivity openScanner(String defaultId) {
        // Created before anything is posted; the two awaits below use it for the version check and
        // the payment methods result.
        TestApp.Events events = new TestApp.Events();
        // Registration and accepted terms are set before any activity is built, so the launcher
        // goes straight through to the main activity.
        TestApp.registered();
        TestApp.acceptTerms();
        // Granted up front for the scanner that btnScan opens below.
        Shadows.shadowOf(BaseZapperApplication.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The splash's next started activity is read only after the version check has finished.
        events.await(CheckVersionFinished.class);
        // Built from the intent the splash started, so ZapperActivity gets the launcher's extras;
        // kept in the field for controller.recreate later.
        controller = Robolectric.buildActivity(ZapperActivity.class, Shadows.shadowOf(splash).getNextStartedActivity());
        ZapperActivity activity = controller.setup().get();

        // The method the user made default on the payment methods screen.
        TestApp.bus().post(new GetPaymentMethodsStarted(false));
        // The default is set only once the payment methods list has come back.
        events.await(GetPaymentMethodsFinished.class);
        ((BaseFragment) activity.getCurrentFragment()).paymentMethodsApiBroker.setDefaultPaymentMethodId(defaultId);

        // Waits until the scanner fragment is current before returning.
        activity.findViewById(R.id.btnScan).performClick();
        TestApp.waitForClock(() -> activity.getCurrentFragment() != null);
        return activity;
    }

    /** The pay screen for a scanned code, as openScanner's user. */
    private ZapperActivity openPayScreen(String code, String defaultId) {
        // The scan must come after the scanner is up, which openScanner guarantees by waiting.
        ZapperActivity activity = openScanner(defaultId);
        // What the camera's decoder posts for a scanned code.
        TestApp.bus().post(new ScanBarcodeFinished("QR_CODE", code));
        // Both views must exist, because every caller reads billAmount or clicks payButton next.
        TestApp.waitForClock(() -> activity.findViewById(R.id.billAmount) != null && activity.findViewById(R.id.payButton) != null);
        return activity;
    }

    @Test
    public void enteredAmountAndTipArePaidFromTheStoredMethod() {
        // The code is issued with amount 0, so the bill amount is typed on the pay screen.
        ZapperActivity activity = openPayScreen(server.payments.issueCode(cafe, 0), method);
        EditText amount = activity.findViewById(R.id.billAmount);
        // The amount is typed in cents: 4000 is R 40.00.
        amount.setText("4000");
        TestApp.waitForClock(() -> activity.findViewById(R.id.payButton).isEnabled());
        // An amount of 0 can't be paid.
        amount.setText("000");
        // Lets the queued UI work run once, so the button state reflects the 000 entry before it
        // is asserted.
        TestApp.waitForClock(() -> true);
        assertFalse(activity.findViewById(R.id.payButton).isEnabled());

        // The amount is restored before the tip step; 15% of 4000 is 600.
        amount.setText("4000");
        // The tip list's next step up from 10%: 15%.
        activity.findViewById(R.id.tipPercentageQuantityControlView).findViewById(R.id.plus).performClick();
        TestApp.waitForClock(() -> activity.findViewById(R.id.payButton).isEnabled());
        activity.findViewById(R.id.payButton).performClick();
        TestApp.waitForClock(() -> activity.findViewById(R.id.complete_image_view) != null);

        Payments.Payment paid = server.payments.taken.get(0);
        // Expected: 4000 bill plus 600 tip, in ZAR, from the stored method, with the status the
        // server records for a taken pay.
        assertEquals(List.of(USER, cafe.id, 4000L, 600L, "ZAR", method, 1),
                List.of(paid.user, paid.merchantId, paid.amount, paid.tip, paid.currency, paid.paymentMethodId, paid.status));
        // A single entry shows the pay was taken once.
        assertEquals(1, server.payments.taken.size());
        TextView label = activity.findViewById(R.id.payment_paying_label);
        assertTrue(label.getText().toString(), label.getText().toString().startsWith("Payment approved"));
        // Total is amount plus tip: 4000 + 600 = 4600 cents, shown as R 46.00.
        assertEquals("R 46.00", ((TextView) activity.findViewById(R.id.totalAmount)).getText().toString());
    }

    @Test
    public void digitTypedAtTheEndOfTheAmountKeepsTheCursorAtTheEnd() {
        ZapperActivity activity = openPayScreen(server.payments.issueCode(cafe, 0), method);
        EditText amount = activity.findViewById(R.id.billAmount);
        amount.setText("4000");
        // Puts the cursor after the last digit, as it is after typing.
        amount.setSelection(amount.length());
        // The typed amount is reformatted in place; the next digit must still go after the last.
        amount.getText().insert(amount.getSelectionEnd(), "5");
        assertEquals(amount.length(), amount.getSelectionEnd());
    }

    @Test
    public void scanMadeBeforeUpdatedTermsAreAcceptedGoesOnToPayOnceTheyAre() {
        // Only the scanner is opened; the scan is posted after the terms change below.
        ZapperActivity activity = openScanner(method);
        AccountModel account = activity.accountBroker.getAccountInfo();
        // As the terms sync does for updated terms: a reset, then not accepted.
        account.setResetTermsAndCondition(true);
        account.setAcceptedTermsAndConditions(false);
        // The change is stored through the account broker, so the scan that follows sees the terms
        // as not accepted.
        activity.accountBroker.updateAccountInfo(account, ValidationContextEnum.TERMS_AND_CONDITIONS);
        // A code with a fixed amount of 2500, that is R 25.00.
        TestApp.bus().post(new ScanBarcodeFinished("QR_CODE", server.payments.issueCode(cafe, 2500)));
        // Waits for the terms sheet to be attached and have its view before it is clicked.
        TestApp.waitForClock(() -> activity.getSupportFragmentManager().findFragmentByTag("BottomSheetFragment") instanceof BottomSheetFragment sheet
                && sheet.getView() != null);
        // The legal screen is shown instead of the pay screen while the terms are open.
        assertTrue(activity.getCurrentFragment() instanceof LegalInfoFragment);

        // Accepting the terms carries the held scan on to the pay screen.
        activity.getSupportFragmentManager().findFragmentByTag("BottomSheetFragment").getView().findViewById(R.id.positiveBtn).performClick();
        TestApp.waitForClock(() -> activity.findViewById(R.id.footer_button_pay_text) != null);
        // The 2500 from the scanned code shows as R 25.00 on the pay footer.
        assertEquals("Pay R 25.00", ((TextView) activity.findViewById(R.id.footer_button_pay_text)).getText().toString());
    }

    @Test
    public void payRefusedForASiteTheServerDoesNotKnowEndsWithItsMessage() throws Exception {
        // The code names site 9, which the merchant doesn't have.
        ZapperActivity activity = openPayScreen("http://2.qrpay.example?t=6&i=6:9:7[34|25|11:10[39|ZAR,38|Cafe", method);
        // No amount is typed; the button enables from the scanned code alone.
        TestApp.waitForClock(() -> activity.findViewById(R.id.payButton).isEnabled());
        activity.findViewById(R.id.payButton).performClick();
        // The result view's message (the pay form below it has a message holder of its own).
        TestApp.waitForClock(() -> activity.findViewById(R.id.complete_image_view) != null
                && "Unknown merchant site.".equals(((TextView) activity.findViewById(R.id.paySecondaryViewFl)
                        .findViewById(R.id.message_holder_textview)).getText().toString()));
        // The refused pay leaves nothing in the server's list of taken payments.
        assertTrue(server.payments.taken.isEmpty());
        // The result shows the bill that was refused.
        assertEquals("R 25.00", ((TextView) activity.findViewById(R.id.paySecondaryViewFl).findViewById(R.id.totalAmount)).getText().toString());

        // Longer than the interval after which a pay the server didn't take is sent again: it is sent
        // once. Only this order's pays count (a pay of an earlier test's job may reach this server).
        long end = System.currentTimeMillis() + 4000;
        // The condition reads the wall clock, so waitForClock keeps advancing until four real
        // seconds have passed.
        TestApp.waitForClock(() -> System.currentTimeMillis() > end);
        String order = null;
        int pays = 0;
        // takeRequest with a zero timeout returns null once the log is drained, which ends the
        // loop.
        for (RecordedRequest r; (r = server.web.takeRequest(0, TimeUnit.MILLISECONDS)) != null; ) {
            if (r.getPath().startsWith("/api/v1/payments/")) {
                // Each payments request's JSON body carries the client order id.
                String id = JsonParser.parseString(r.getBody().readUtf8()).getAsJsonObject().get("ClientOrderId").getAsString();
                // An authorise sets the order being counted; any other request keeps the last one.
                order = r.getPath().startsWith("/api/v1/payments/authorise") ? id : order;
                // Counts pays only for the latest authorised order; an authorise for X followed by
                // two pays for X gives 2 and fails the check below.
                pays += r.getPath().startsWith("/api/v1/payments/pay") && id.equals(order) ? 1 : 0;
            }
        }
        assertEquals(1, pays);
    }

    @Test
    public void cardVerifiedByTheServerAndHeldOnTheDeviceIsPaidWith() throws Exception {
        // The add-card screen's steps: the holder verified by OTP on the bank's page, then the card stored on the device.
        TestApp.registered();
        TestApp.Events events = new TestApp.Events();
        VerifyCardRequest check = new VerifyCardRequest();
        check.requestId = "r1";
        check.cardHolderName = "Ann Lee";
        check.cardNumber = "4111111111111111";
        // Starts the server-side verification that the OTP post below completes.
        TestApp.bus().post(new VerifyCardStarted(check, false, 1));
        events.await(VerifyCardFinished.class);
        // The first key of verifications is used, which is the request just started when it is the
        // only one pending.
        String page = "http://localhost:8080/paymentmethod/otp/" + server.paymentMethods.verifications.keySet().iterator().next();
        // Posts the OTP form the bank's page would submit, with the OTP the server issued for
        // USER; close releases the response.
        new OkHttpClient().newCall(new okhttp3.Request.Builder().url(page)
                .post(new FormBody.Builder().add("otp", server.paymentMethods.otps.get(USER)).build()).build()).execute().close();
        CreditCardPaymentMethodModel card = new CreditCardPaymentMethodModel();
        card.setPaymentMethodName("Ann Lee");
        card.setPaymentMethodNumber("4111111111111111");
        card.setExpiryDate("12/30");
        card.setCVC("123");
        // The card is marked as default, which the pay below is expected to use.
        card.setDefaultCard(true);
        TestApp.bus().post(new AddEditCreditCardStarted(card));
        // The device-side id of the stored card, compared below as a string with the server's
        // method id.
        int id = events.await(AddEditCreditCardFinished.class).getCreditCardModel().getId();

        // An empty default id leaves the stored online method out of the default, so the pay uses
        // the card.
        ZapperActivity activity = openPayScreen(server.payments.issueCode(cafe, 2500), "");
        TestApp.waitForClock(() -> activity.findViewById(R.id.payButton).isEnabled());
        activity.findViewById(R.id.payButton).performClick();
        TestApp.waitForClock(() -> activity.findViewById(R.id.complete_image_view) != null);
        Payments.Payment paid = server.payments.taken.get(0);
        // Amount 2500 paid with the card's id.
        assertEquals(List.of(2500L, String.valueOf(id), 1), List.of(paid.amount, paid.paymentMethodId, paid.status));
    }

    @Test
    public void splitBillCalculatorSetsTheOwnShareToPay() {
        // A fixed 50.00 bill (read-only amount) that may be split.
        ZapperActivity activity = openPayScreen("http://2.qrpay.example?t=6&i=6:1:7[34|50|11,63|1:10[39|ZAR,38|Cafe", method);
        // The split control is clicked and the calculator's semantics tree is returned for press
        // and type.
        SemanticsNode calculator = openSplitCalculator(activity);

        // 12.50 + 5.00 = 17.50, typed as digits.
        type(calculator, "1250");
        press(calculator, "+");
        type(calculator, "500");
        press(calculator, "=");
        press(calculator, "Done");
        // Done closes the calculator dialog; the pay screen is read only after that.
        TestApp.waitForClock(() -> !ShadowDialog.getLatestDialog().isShowing());

        // The own share and the full bill are both shown.
        assertEquals("R 17.50 of R 50.00", ((TextView) activity.findViewById(R.id.bill_amount_of_original_amount_textview)).getText().toString());
        assertEquals("Pay R 17.50", ((TextView) activity.findViewById(R.id.footer_button_pay_text)).getText().toString());
    }

    @Test
    public void splitDroppedForAShareAboveTheBillPaysTheBill() {
        ZapperActivity activity = openPayScreen("http://2.qrpay.example?t=6&i=6:1:7[34|64|11,63|1:10[39|ZAR,38|Cafe", method);
        SemanticsNode calculator = openSplitCalculator(activity);

        // A share of 70.00 is more than the 64.00 bill: no split.
        type(calculator, "7000");
        // 7000 exceeds the 6400 bill, so the split is dropped.
        press(calculator, "=");
        press(calculator, "Done");
        TestApp.waitForClock(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Pay R 64.00", ((TextView) activity.findViewById(R.id.footer_button_pay_text)).getText().toString());

        activity.findViewById(R.id.payButton).performClick();
        TestApp.waitForClock(() -> activity.findViewById(R.id.complete_image_view) != null);
        // The whole bill, 6400 cents, is taken.
        assertEquals(6400, server.payments.taken.get(0).amount);
    }

    @Test
    public void splitBillCalculatorShownOnRotationClosesAndTheBillStaysPayable() {
        ZapperActivity activity = openPayScreen("http://2.qrpay.example?t=6&i=6:1:7[34|50|11,63|1:10[39|ZAR,38|Cafe", method);
        // The sheet is left open while the activity is re-created.
        openSplitCalculator(activity);

        // Rotation: the system re-creates the activity and the sheet shown in it.
        controller.recreate();
        // controller.get() now returns the new activity; the old activity reference is not used
        // after recreate.
        TestApp.waitForClock(() -> controller.get().findViewById(R.id.footer_button_pay_text) != null);
        // The re-created sheet has no listener to report to: it closes.
        assertEquals(null, controller.get().getCurrentFragment().getChildFragmentManager().findFragmentByTag("BottomSheetFragment"));
        // The bill keeps its full 50.00 once the sheet has closed.
        assertEquals("Pay R 50.00", ((TextView) controller.get().findViewById(R.id.footer_button_pay_text)).getText().toString());
    }

    @Test
    public void approvedPayAtAMerchantShowingTheReferralCodeAsksForTheWaiterCode() {
        // Set on the merchant before the code is issued and paid.
        cafe.showReferralCode = true;
        // The authorise is answered before the pay screen is up: its result waits as a sticky event.
        ZapperActivity activity = openPayScreen(server.payments.issueCode(cafe, 2500), method);
        TestApp.waitForClock(() -> activity.findViewById(R.id.payButton).isEnabled());
        activity.findViewById(R.id.payButton).performClick();
        // Waits for the referral dialog to show the field for the code's first character.
        TestApp.waitForClock(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.referralCodeFirstCharEt) != null);
        // The payment has already been taken with the server's taken status while the waiter code
        // is asked for.
        assertEquals(1, server.payments.taken.get(0).status);
    }

    /** The split-by-amount calculator sheet, opened from the pay screen's split control. */
    private static SemanticsNode openSplitCalculator(ZapperActivity activity) {
        // Opens the calculator, which shows as a dialog hosting a ComposeView.
        activity.findViewById(R.id.split_by_amount_layout).performClick();
        TestApp.waitForClock(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.composeView) != null);
        ComposeView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.composeView);
        // The ComposeView's first child is the Compose root; the unmerged tree keeps each key's
        // text node apart from its clickable parent, which press relies on.
        return ((ViewRootForTest) sheet.getChildAt(0)).getSemanticsOwner().getUnmergedRootSemanticsNode();
    }

    /**
     * Depth-first, parent before children; returns the first match, or null when no node matches.
     */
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
        // Matches the parent whose child shows the label; the text property is a list of strings,
        // so String.valueOf gives "[+]" for the + key, and a node without text gives "null", which
        // matches no label.
        SemanticsNode key = find(root, n -> n.getChildren().stream().anyMatch(c -> String.valueOf(
                c.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null)).equals("[" + label + "]")));
        ((Function0<?>) key.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
        // Lets the calculator recompose after the press.
        TestApp.waitForClock(() -> true);
    }

    /**
     * The SetText action's type is erased, so casting it to Function1 is unchecked.
     */
    @SuppressWarnings("unchecked")
    private static void type(SemanticsNode root, String text) {
        // The first node that accepts SetText is the calculator's input field.
        SemanticsNode field = find(root, n -> n.getConfig().contains(SemanticsActions.INSTANCE.getSetText()));
        ((Function1<AnnotatedString, ?>) field.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction())
                .invoke(new AnnotatedString(text, Collections.emptyList(), Collections.emptyList()));
        // Lets the calculator recompose after the new text.
        TestApp.waitForClock(() -> true);
    }
}
