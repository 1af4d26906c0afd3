/*
 * Checks the payment rules behind a scanned code: which screen each kind of code leads to, how an
 * unauthorised pay is refused and then completed, and how the bill visitor splits a share of a
 * bill and orders vouchers. Every test first calls parser, directly or through cafeBill, which
 * starts the local server, registers, builds the activity and returns its QR parser. stop relies
 * on that to find a server to shut down. Parsed codes come back as intents whose component names
 * the target fragment class and whose extra carries the TransactionPayment, read by screen and
 * model.
 */
package com.zenlaro.android.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.android.zapperpayments.Model.request.PaymentRequest;
import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.BaseZapperApplication;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.information.views.LegalInfoFragment;
import com.zenlaro.android.merchant.model.VoucherAmountType;
import com.zenlaro.android.merchant.model.VoucherViewHolderModel;
import com.zenlaro.android.paymentmethods.model.AlternatePaymentMethodStoredModel;
import com.zenlaro.android.payments.calculations.Scan2PayCalculateBillVisitor;
import com.zenlaro.android.payments.events.AuthoriseStarted;
import com.zenlaro.android.payments.events.PaymentSubmitFailed;
import com.zenlaro.android.payments.events.PaymentSubmitFinished;
import com.zenlaro.android.payments.events.PaymentSubmitStarted;
import com.zenlaro.android.payments.events.TerminatePaymentFailed;
import com.zenlaro.android.payments.events.TerminatePaymentStarted;
import com.zenlaro.android.payments.model.merchant.Discount;
import com.zenlaro.android.payments.model.payment.TransactionPayment;
import com.zenlaro.android.payments.views.PayFragment;
import com.zenlaro.android.payments.views.Scan2WebFragment;
import com.zenlaro.android.transmog.event.TransmogEventStart;
import com.zenlaro.android.transmog.fragment.TransmogFragment;
import com.zenlaro.standin.Merchants;
import com.zenlaro.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import la.droid.lib.zapper.util.QrParserUtil;

@RunWith(RobolectricTestRunner.class)
public class PaymentRulesTest {
    private StandInServer server;

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Has to run first in each test, since it is where server is assigned.
     */
    private QrParserUtil parser() throws Exception {
        server = StandInServer.start();
        TestApp.registered();
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        return ((BaseFragment) activity.getCurrentFragment()).qrParserUtil;
    }

    /**
     * The component holds a fragment's class name, so screens are compared with fragment class
     * names.
     */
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
        // -1 is only the fallback, so a missing redirect extra fails the check instead of passing
        // as 0.
        assertEquals(0, legal.getIntExtra(app.getString(R.string.terms_and_conditions_redirect), -1));

        TestApp.acceptTerms();
        Intent pay = parser.validateScannedResult(code, "QR_CODE", false, 0, 0);
        assertEquals(PayFragment.class.getName(), screen(pay));
        // The parsed model carries site 9 from the code.
        assertEquals(9, model(pay).getPaymentData().getMerchantDetails().getSiteId());
        // No merchant and no site: the web checkout takes it.
        assertEquals(Scan2WebFragment.class.getName(), screen(parser.validateScannedResult(
                "http://2.qrpay.example?t=6&i=0:0:7[34|50|3", "QR_CODE", false, 0, 0)));
        // A payload that does not decode goes to the web checkout with the scanned text.
        Intent broken = parser.validateScannedResult("http://6.qrpay.example?t=6&i=vvvv", "QR_CODE", false, 0, 0);
        assertEquals(Scan2WebFragment.class.getName(), screen(broken));
        // The scanned text is kept unchanged as the code's original value.
        assertEquals("http://6.qrpay.example?t=6&i=vvvv", model(broken).getZapperCode().getOriginalValue());

        TestApp.Events events = new TestApp.Events();
        // The fourth argument, 1.5, reaches TransmogEventStart as its latitude.
        Intent link = parser.validateScannedResult("https://www.zenlaro.com/lc?tcv=abc", "QR_CODE", false, 1.5, 2.5);
        assertEquals(TransmogFragment.class.getName(), screen(link));
        assertEquals(1.5, events.find(TransmogEventStart.class).getLatitude(), 0);

        // Discount links: only https on the Zapper domain with all three placeholders.
        assertTrue(QrParserUtil.isZapperDiscountVerifyURL("https://shop.zenlaro.com/d?phoneNumber=phoneNumber&deviceId=deviceId&lang=lang"));
        // A host that merely ends in the domain name, with no dot before it, is refused.
        assertFalse(QrParserUtil.isZapperDiscountVerifyURL("https://evilzenlaro.com/d?phoneNumber=phoneNumber&deviceId=deviceId&lang=lang"));
        // Plain http is refused even on the domain itself.
        assertFalse(QrParserUtil.isZapperDiscountVerifyURL("http://zenlaro.com/d?phoneNumber=phoneNumber&deviceId=deviceId&lang=lang"));
        // The phone number comes from the account info, the device id from the argument, and lang
        // becomes en-GB.
        assertEquals("https://zenlaro.com/d?phoneNumber=447700900123&deviceId=dev&lang=en-GB", QrParserUtil.replaceDiscountURL(
                "https://zenlaro.com/d?phoneNumber=phoneNumber&deviceId=deviceId&lang=lang", app.accountBroker.getAccountInfo(), "dev"));
        // A scanned discount link goes to Transmog with its placeholders, before it is validated.
        String discount = "https://zenlaro.com/d?phoneNumber=phoneNumber&deviceId=deviceId&lang=lang";
        // The barcode data extra holds the link exactly as scanned, with its placeholders still in
        // place.
        assertEquals(discount, parser.validateScannedResult(discount, "QR_CODE", false, 0, 0)
                .getStringExtra(app.getString(R.string.barcode_code_data)));
    }

    @Test
    public void unauthorisedPayIsReportedAndSentAgain() throws Exception {
        QrParserUtil parser = parser();
        TestApp.acceptTerms();
        String user = server.accounts.add("447700900123").msisdn;
        Merchants.Merchant cafe = server.merchants.add(6, "Cafe");
        // issueCode yields a code for a 5000 bill at the cafe, parsed as if it had been scanned.
        String code = server.payments.issueCode(cafe, 5000);
        TransactionPayment payment = model(parser.validateScannedResult(code, "QR_CODE", false, 0, 0));
        AlternatePaymentMethodStoredModel method = new AlternatePaymentMethodStoredModel();
        // An online EFT method that the server holds for the user is chosen for the pay.
        method.setPaymentMethodId(server.paymentMethods.add(user, "eft", "My bank", "Ozow").get("id").getAsString());
        method.setOnlinePaymentMethod(true);
        payment.selectedPaymentMethod = method;
        payment.setAmount(5000);
        TestApp.Events events = new TestApp.Events();

        // Paid before the order is authorised: refused, and sent again after the polling interval.
        TestApp.bus().post(new PaymentSubmitStarted(payment, false, false));
        // The server refuses a pay on an order not yet authorised, and its message reaches the
        // failure event.
        assertEquals("The payment was not authorised.", events.await(PaymentSubmitFailed.class).getMessage());
        // Authorising the same client order id with the same code lets the pay that is sent again
        // go through.
        TestApp.bus().post(new AuthoriseStarted(payment.getClientOrderID(), cafe.siteId, 6, code, null, 5000, null, "Scan"));
        assertEquals(payment.getClientOrderID(), events.await(PaymentSubmitFinished.class).getClientOrderId());
        // The first payment the server took has the amount set on the model.
        assertEquals(5000, server.payments.taken.get(0).amount);

        // A paid order can't be terminated any more.
        TestApp.bus().post(new TerminatePaymentStarted(payment.getClientOrderID()));
        assertEquals(payment.getClientOrderID(), events.await(TerminatePaymentFailed.class).getClientOrderId());

        // A stored request without a payment method, sent again: answered like any other pay.
        TestApp.Events resent = new TestApp.Events();
        // A request with no payment method, carrying the code base64-encoded and posted with both
        // flags true, unlike the first pay.
        TestApp.bus().post(new PaymentSubmitStarted(new PaymentRequest("order-without-method", null, null,
                payment.getPaymentData(), "", "", MiscUtil.base64Encode(code)), true, true));
        assertEquals("The payment was not authorised.", resent.await(PaymentSubmitFailed.class).getMessage());
    }

    @Test
    public void shareOfABillTakesTheZapperDiscountAndVouchersInOrder() throws Exception {
        TransactionPayment payment = cafeBill();
        // Half of the bill, with a 40.00 Zapper discount.
        payment.setAmount(5000);
        payment.merchantDetailResponse.discounts.add(new Discount(1, 4000, "", ""));
        // The vouchers are given with order indexes 10 then 9, so recalculation has to reorder
        // them.
        payment.voucherVHList = new ArrayList<>(List.of(
                new VoucherViewHolderModel(1, true, "", "", VoucherAmountType.FIXED.getId(), 100, 0, 0, false, 0, 10, 0, null, null),
                new VoucherViewHolderModel(2, true, "", "", VoucherAmountType.FIXED.getId(), 100, 0, 0, false, 0, 9, 0, null, null)));
        // recalculate updates the payment model in place; the asserts read its fields.
        new Scan2PayCalculateBillVisitor().recalculate(payment);

        // Half of the non-discountable part (30.00) is paid; the discount's other 10.00 comes off
        // the 20.00 that is discountable.
        assertEquals(1000, payment.discountableAmountForDisplay);
        // Order index 9 comes before 10 and is the one picked.
        assertEquals(9, payment.voucherVHList.get(0).orderIndex);
        // Only the first voucher after reordering is checked as selected.
        assertTrue(payment.voucherVHList.get(0).isSelected);
    }

    /** Each recalculation follows the latest choice: the whole bill after a share, then the web checkout. */
    @Test
    public void recalculationFollowsTheLatestChoice() throws Exception {
        TransactionPayment payment = cafeBill();
        Scan2PayCalculateBillVisitor visitor = new Scan2PayCalculateBillVisitor();
        List<Object> observed = new ArrayList<>();
        // The observer records each notification's argument, so observed counts the recalculations
        // that were passed on.
        visitor.addObserver((o, arg) -> observed.add(arg));

        // Half of the bill, then the whole bill again: all 60.00 is not discountable once more.
        payment.setAmount(5000);
        // The share is calculated first, so the next call must replace its split rather than build
        // on it.
        visitor.recalculate(payment);
        payment.setAmount(10000);
        visitor.recalculate(payment);
        // 6000 not discountable plus 4000 discountable make up the whole 10000 bill.
        assertEquals(6000, payment.getPaymentData().getPaymentDetails().getNonDiscountableAmount());
        assertEquals(4000, payment.discountableAmount);

        // Switched to the web checkout, the model still reaches the screen.
        payment.isWebPaymentOption = true;
        visitor.recalculate(payment);
        // One notification per recalculate call, the web checkout one included.
        assertEquals(3, observed.size());
    }

    /** A scanned 100.00 cafe bill, 60.00 of it not discountable. */
    private TransactionPayment cafeBill() throws Exception {
        // Starts the server and accepts the terms, so the code parses straight to the payment
        // model.
        QrParserUtil parser = parser();
        TestApp.acceptTerms();
        TransactionPayment payment = model(parser.validateScannedResult(
                "http://2.qrpay.example?t=6&i=6:9:7[34|100|3:10[39|ZAR,38|Cafe", "QR_CODE", false, 0, 0));
        // These amounts are set after parsing, so every test starts from 10000 with 6000 not
        // discountable, whatever the code carried.
        payment.getPaymentData().getPaymentDetails().setOriginalBillAmount(10000);
        payment.originalNonDiscountableAmount = 6000;
        return payment;
    }
}
