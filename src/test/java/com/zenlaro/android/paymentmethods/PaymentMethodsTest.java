package com.zenlaro.android.paymentmethods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.paymentmethods.interfaces.CreditCardBroker;
import com.zenlaro.android.paymentmethods.model.CreditCardModel;
import com.zenlaro.android.paymentmethods.validation.Validation;
import com.zenlaro.android.paymentmethods.views.PaymentMethodFragment;
import com.zenlaro.android.paymentmethods.views.PaymentMethodsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class PaymentMethodsTest {
    static final String METHODS = "{\"data\":{\"paymentMethods\":[{\"id\":\"pm1\",\"title\":\"My bank\",\"state\":\"active\","
            + "\"paymentMethodType\":\"eft\",\"provider\":{\"id\":\"stitch\",\"name\":\"stitch\"}}]}}";
    static final String TYPES = "{\"data\":{\"paymentMethodTypes\":[{\"id\":\"card\",\"name\":\"card\",\"description\":\"Add card\","
            + "\"active\":true,\"paymentMethodProviders\":[{\"id\":\"card\",\"imageUrl\":\"\"}]}]}}";

    private MockWebServer server;

    @After
    public void stop() throws Exception {
        if (server != null) server.shutdown();
    }

    /** The names shown in the list rows, in order. */
    private static List<String> rows(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.payment_method_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void drawerListsMethodsAndAddsAnEncryptedCard() throws Exception {
        server = TestApp.server("/paymentmethod/PaymentMethods", METHODS, "/paymentmethod/PaymentMethodTypes", TYPES);
        TestApp.registered();
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        activity.findViewById(R.id.paymentMethodsMenu).performClick();
        TestApp.waitForClock(() -> activity.getCurrentFragment() instanceof PaymentMethodsFragment
                && ((RecyclerView) activity.findViewById(R.id.payment_method_name_recycle_view)).getChildCount() == 2);
        RecyclerView list = activity.findViewById(R.id.payment_method_name_recycle_view);
        assertEquals(List.of("My bank", "Add card"), rows(list));

        list.getChildAt(1).performClick();
        TestApp.waitForClock(() -> activity.getCurrentFragment() instanceof PaymentMethodFragment);
        ((EditText) activity.findViewById(R.id.credit_card_number)).setText("4111111111111111");
        ((EditText) activity.findViewById(R.id.credit_card_name)).setText("Ann Lee");
        ((EditText) activity.findViewById(R.id.credit_card_register_expiry)).setText("12/30");
        ((EditText) activity.findViewById(R.id.credit_card_register_cvc)).setText("123");
        View save = activity.findViewById(R.id.credit_card_register_add_card);
        TestApp.waitForClock(save::isEnabled);
        save.performClick();

        TestApp.waitForClock(() -> activity.getCurrentFragment() instanceof PaymentMethodsFragment
                && ((RecyclerView) activity.findViewById(R.id.payment_method_name_recycle_view)).getChildCount() == 3);
        assertEquals(List.of("Ann Lee", "My bank", "Add card"), rows(activity.findViewById(R.id.payment_method_name_recycle_view)));
        // Stored with the number encrypted under the local key.
        CreditCardBroker cards = ((BaseFragment) activity.getCurrentFragment()).creditCardBroker;
        CreditCardModel card = cards.getAllCards().get(0);
        assertFalse(card.getEncryptedCardNumber(), card.getEncryptedCardNumber().contains("4111"));
        assertEquals("4111111111111111", cards.decryptLocalCreditCard(card).getCardNumber());
        assertEquals("12/30", card.getExpiryDate());
    }

    @Test
    public void cardRulesRejectBadNumbersNamesAndDates() {
        assertTrue(Validation.CREDIT_CARD_VALID.isValid("4111 1111 1111 1111"));
        assertFalse(Validation.CREDIT_CARD_VALID.isValid("4111111111111112"));
        // All zeros passes Luhn but is no card; letters are no card either.
        assertFalse(Validation.CREDIT_CARD_VALID.isValid("0000000000000000"));
        assertFalse(Validation.CREDIT_CARD_VALID.isValid("4111-1111-1111-1111"));
        assertFalse(Validation.CREDIT_CARD_VALID.isValid("4111111111111111", 15));
        assertTrue(Validation.CREDIT_CARD_CVC_LENGTH.isValid("1234"));
        assertFalse(Validation.CREDIT_CARD_CVC_LENGTH.isValid("12"));
        assertTrue(Validation.CREDIT_CARD_NAME_LENGTH.isValid("Ann Lee"));
        assertFalse(Validation.CREDIT_CARD_NAME_LENGTH.isValid("Ann Lee 2"));

        int year = Calendar.getInstance().get(Calendar.YEAR) % 100;
        assertTrue(Validation.CREDIT_CARD_DATE.isValid("12/" + (year + 1)));
        assertTrue(Validation.CREDIT_CARD_DATE.isValid("12/" + year));
        assertFalse(Validation.CREDIT_CARD_DATE.isValid("12/" + (year - 1)));
        assertFalse(Validation.CREDIT_CARD_DATE.isValid("13/" + (year + 1)));
        assertFalse(Validation.CREDIT_CARD_DATE.isValid("1_/__"));
        // At most fifteen years ahead.
        assertTrue(Validation.CREDIT_CARD_DATE.isValid("01/" + (year + 15)));
        assertFalse(Validation.CREDIT_CARD_DATE.isValid("01/" + (year + 16)));
    }
}
