/*
 * Exercises payment methods in Robolectric: listing methods held by a local server, adding a card
 * through validation, a confirmation dialog and an OTP page, choosing the default and deleting,
 * plus mixed card encryption and the field validation rules. The integration tests start their own
 * server and read the screen through rows and row, which match list rows by the name each row
 * shows. enterOtp completes the bank's OTP page outside the web view. stop runs after every test
 * and only shuts down a server that a test started, because the validation test never starts one.
 */
package com.zenlaro.android.paymentmethods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.base.enums.EncryptionLevelEnum;
import com.zenlaro.android.base.events.CheckVersionFinished;
import com.zenlaro.android.base.events.CheckVersionStarted;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.paymentmethods.interfaces.CreditCardBroker;
import com.zenlaro.android.paymentmethods.model.CreditCardModel;
import com.zenlaro.android.paymentmethods.validation.Validation;
import com.zenlaro.android.paymentmethods.views.PaymentMethodFragment;
import com.zenlaro.standin.PaymentMethods;
import com.zenlaro.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class PaymentMethodsTest {
    /**
     * Also the key into the server's OTP map that enterOtp reads.
     */
    static final String USER = "447700900123";

    private StandInServer server;

    @After
    public void stop() throws Exception {
        // The null check is needed by cardRulesRejectBadNumbersNamesAndDates, which never starts a
        // server.
        if (server != null) server.shutdown();
    }

    /** The names shown in the list rows, in order. */
    static List<String> rows(ZapperActivity activity) {
        RecyclerView list = activity.findViewById(R.id.payment_method_name_recycle_view);
        List<String> names = new ArrayList<>();
        // A missing list yields an empty result, so waits on the row count keep polling until the
        // list appears instead of throwing. Only rows the RecyclerView has laid out are counted.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.payment_method_name)).getText().toString());
        }
        return names;
    }

    /** The list row showing the name, or null. */
    static View row(ZapperActivity activity, String name) {
        RecyclerView list = activity.findViewById(R.id.payment_method_name_recycle_view);
        // Unlike rows, this expects the list to exist; callers wait for the rows first.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.payment_method_name)).getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Enters the OTP the user was sent on the bank's page that the web view shows, as the user would. */
    static void enterOtp(StandInServer server, View web) throws Exception {
        // The web view's last loaded URL is the bank's OTP page on the local server; the form is
        // posted there directly with OkHttp, since the Robolectric web view does not run the page.
        String page = shadowOf((WebView) web).getLastLoadedUrl();
        // The OTP is the one the server sent to USER; the response is closed so its connection is
        // released.
        new OkHttpClient().newCall(new okhttp3.Request.Builder().url(page)
                .post(new FormBody.Builder().add("otp", server.paymentMethods.otps.get(USER)).build()).build()).execute().close();
    }

    @Test
    public void cardVerifiedByOtpIsListedThenBankMadeDefaultAndDeleted() throws Exception {
        server = StandInServer.start();
        server.accounts.add(USER);
        // One addable card type and one stored bank give the two rows checked below, with the bank
        // listed before Add card.
        server.paymentMethods.addType("ZA", "card", "Add card", "card");
        JsonObject bank = server.paymentMethods.add(USER, "eft", "My bank", "stitch");
        TestApp.registered();
        TestApp.Events events = new TestApp.Events();
        TestApp.bus().post(new CheckVersionStarted());
        events.await(CheckVersionFinished.class);
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        activity.findViewById(R.id.paymentMethodsMenu).performClick();
        TestApp.waitForClock(() -> rows(activity).size() == 2);
        assertEquals(List.of("My bank", "Add card"), rows(activity));

        row(activity, "Add card").performClick();
        TestApp.waitForClock(() -> activity.getCurrentFragment() instanceof PaymentMethodFragment);
        // "Add card" starts below the toolbar, not under it.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Each array receives the x and y position on screen, so index 1 is y; the toolbar's
        // bottom (y plus height) must not pass the title's top, and the message shows both values
        // when it does.
        int[] bar = new int[2], title = new int[2];
        toolbar.getLocationOnScreen(bar);
        activity.findViewById(R.id.layoutTitle).getLocationOnScreen(title);
        assertTrue(bar[1] + toolbar.getHeight() + " > " + title[1], bar[1] + toolbar.getHeight() <= title[1]);
        ((EditText) activity.findViewById(R.id.credit_card_number)).setText("4111111111111112");
        ((EditText) activity.findViewById(R.id.credit_card_name)).setText("Ann Lee");
        ((EditText) activity.findViewById(R.id.credit_card_register_expiry)).setText("12/30");
        ((EditText) activity.findViewById(R.id.credit_card_register_cvc)).setText("123");
        View save = activity.findViewById(R.id.credit_card_register_add_card);
        // 4111111111111112 differs from a Luhn-valid number only in its last digit, so the check
        // digit fails.
        save.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The number fails the card check: it is marked, and nothing goes to the bank.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.credit_card_number_label_error).getVisibility());
        // No dialog shows that saving stopped before the confirmation step.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(server.paymentMethods.verifications.isEmpty());

        ((EditText) activity.findViewById(R.id.credit_card_number)).setText("4111111111111111");
        // Waits until save is enabled with the corrected number.
        TestApp.waitForClock(save::isEnabled);
        save.performClick();
        TestApp.waitForClock(() -> ShadowDialog.getLatestDialog() != null);
        // The positive button confirms adding the card, which leads to a dialog holding the OTP
        // web view.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        TestApp.waitForClock(() -> ShadowDialog.getLatestDialog().findViewById(R.id.web_otp_view) != null);
        // Completing the bank's page lets the server mark the verification.
        enterOtp(server, ShadowDialog.getLatestDialog().findViewById(R.id.web_otp_view));

        TestApp.waitForClock(() -> rows(activity).size() == 3);
        // The new card is listed by its holder's name, between the bank and Add card.
        assertEquals(List.of("My bank", "Ann Lee", "Add card"), rows(activity));
        PaymentMethods.Verification verification = server.paymentMethods.verifications.values().iterator().next();
        assertEquals(PaymentMethods.VERIFIED, verification.status);
        // The server keeps only the last four digits in clear.
        assertEquals("************1111", verification.number);
        // Stored with the number encrypted under the user's key from the server; the first card is the default.
        CreditCardBroker cards = ((BaseFragment) activity.getCurrentFragment()).creditCardBroker;
        CreditCardModel card = cards.getAllCards().get(0);
        // The stored ciphertext must not contain the number's leading digits; the failure message
        // shows the stored value.
        assertFalse(card.getEncryptedCardNumber(), card.getEncryptedCardNumber().contains("4111"));
        assertEquals("4111111111111111", cards.decryptServerCreditCard(card).getCardNumber());
        assertEquals(card.getId(), cards.getDefaultCardIdentifier());

        // Manage: the bank becomes the default instead.
        TestApp.waitForClock(() -> toolbar.getMenu().findItem(R.id.action_settings) != null);
        // Tapping the settings action shows the default checkboxes; the second tap below closes
        // them, after which the default id is checked.
        toolbar.getMenu().findItem(R.id.action_settings).getActionView().performClick();
        ListView defaults = activity.findViewById(R.id.default_payment_method_list_view);
        // The lambda returns the checkbox click's result, so the wait repeats until the bank's row
        // exists and its click is handled.
        TestApp.waitForClock(() -> {
            for (int i = 0; i < defaults.getChildCount(); i++) {
                View row = defaults.getChildAt(i);
                if (((TextView) row.findViewById(R.id.payment_method_name)).getText().toString().equals("My bank")) {
                    return row.findViewById(R.id.cb_default_card).performClick();
                }
            }
            return false;
        });
        toolbar.getMenu().findItem(R.id.action_settings).getActionView().performClick();
        String bankId = bank.get("id").getAsString();
        BaseFragment list = (BaseFragment) activity.getCurrentFragment();
        // Waits until the broker reports the bank's id as the default.
        TestApp.waitForClock(() -> bankId.equals(list.paymentMethodsApiBroker.getDefaultPaymentMethodId()));

        // The bank is deleted: the server no longer holds it, and it is no longer the default.
        TestApp.waitForClock(() -> row(activity, "My bank") != null);
        // The row's action icon asks for confirmation in a dialog before deleting.
        row(activity, "My bank").findViewById(R.id.action_icon_image_view).performClick();
        TestApp.waitForClock(() -> ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        TestApp.waitForClock(() -> rows(activity).equals(List.of("Ann Lee", "Add card")));
        assertEquals(List.of(), server.paymentMethods.of(USER));
        // Deleting the default leaves the default id empty.
        assertEquals("", list.paymentMethodsApiBroker.getDefaultPaymentMethodId());
    }

    @Test
    public void cardWithNumberUnderDeviceKeyAndCvcUnderServerKeyPaysWithBoth() throws Exception {
        server = StandInServer.start();
        server.accounts.add(USER);
        TestApp.registered();
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        // The broker of the activity's current fragment is used directly; no UI is driven in this
        // test.
        CreditCardBroker cards = ((BaseFragment) activity.getCurrentFragment()).creditCardBroker;
        CreditCardModel card = new CreditCardModel();
        card.setCardNumber("4111111111111111");
        card.setCVC("123");
        card.setExpiryDate("12/30");
        card.setName("Ann Lee");
        // The device-key ciphertext of the number is taken before encryptServerCreditCard, so it
        // can be put back afterwards.
        String numberUnderDeviceKey = cards.encryptLocalCreditCard(card).getEncryptedCardNumber();
        // Only the CVC moved to the server key: the number stays under the device key.
        cards.encryptServerCreditCard(card);
        // Putting it back and marking the number LOCAL stores a mixed card: the number under the
        // device key, the CVC under the server key.
        card.setEncryptedCardNumber(numberUnderDeviceKey);
        card.setCardNumberEncryptionLevel(EncryptionLevelEnum.LOCAL);
        cards.save(card);

        // Reading the card back from storage and decrypting for payment must handle both levels in
        // the one card.
        CreditCardModel paying = cards.decryptCreditCardForPayment(cards.getCard(card.getId()));
        assertEquals("4111111111111111", paying.getCardNumber());
        assertEquals("123", paying.getCVC());
    }

    @Test
    public void cardRulesRejectBadNumbersNamesAndDates() {
        // Spaces between the digit groups are accepted; dashes are not.
        assertTrue(Validation.CREDIT_CARD_VALID.isValid("4111 1111 1111 1111"));
        assertFalse(Validation.CREDIT_CARD_VALID.isValid("4111111111111112"));
        // All zeros passes Luhn but is no card; letters are no card either.
        assertFalse(Validation.CREDIT_CARD_VALID.isValid("0000000000000000"));
        assertFalse(Validation.CREDIT_CARD_VALID.isValid("4111-1111-1111-1111"));
        // A second argument of 15 makes this 16-digit number fail.
        assertFalse(Validation.CREDIT_CARD_VALID.isValid("4111111111111111", 15));
        assertTrue(Validation.CREDIT_CARD_CVC_LENGTH.isValid("1234"));
        // Four CVC digits pass, two do not.
        assertFalse(Validation.CREDIT_CARD_CVC_LENGTH.isValid("12"));
        assertTrue(Validation.CREDIT_CARD_NAME_LENGTH.isValid("Ann Lee"));
        // Adding a digit makes an otherwise accepted name fail.
        assertFalse(Validation.CREDIT_CARD_NAME_LENGTH.isValid("Ann Lee 2"));

        // Expiry years have two digits, so the current year is taken modulo 100.
        int year = Calendar.getInstance().get(Calendar.YEAR) % 100;
        assertTrue(Validation.CREDIT_CARD_DATE.isValid("12/" + (year + 1)));
        // A card expiring this year still passes; last year fails.
        assertTrue(Validation.CREDIT_CARD_DATE.isValid("12/" + year));
        assertFalse(Validation.CREDIT_CARD_DATE.isValid("12/" + (year - 1)));
        assertFalse(Validation.CREDIT_CARD_DATE.isValid("13/" + (year + 1)));
        // Unfilled mask characters fail.
        assertFalse(Validation.CREDIT_CARD_DATE.isValid("1_/__"));
        // At most fifteen years ahead.
        assertTrue(Validation.CREDIT_CARD_DATE.isValid("01/" + (year + 15)));
        assertFalse(Validation.CREDIT_CARD_DATE.isValid("01/" + (year + 16)));
        // CREDIT_CARD_YEAR takes four digits; 2001 plus the two-digit year is next year within the
        // 2000s.
        assertTrue(Validation.CREDIT_CARD_YEAR.isValid(String.valueOf(2001 + year)));
        assertFalse(Validation.CREDIT_CARD_YEAR.isValid("20_5"));
    }
}
