/*
 * Adds a store card from the payment methods screen, authenticates it by OTP, and checks that the
 * server stored it masked and that it became the default. The test uses the user and the row, rows
 * and enterOtp helpers from PaymentMethodsTest. The flow goes: the add row, the first store card
 * tile, the card-number form, the request sheet's send button, then the OTP view. At the end the
 * list holds the new card above the add row.
 */
package com.zenlaro.android.paymentmethods;

import static com.zenlaro.android.paymentmethods.PaymentMethodsTest.USER;
import static com.zenlaro.android.paymentmethods.PaymentMethodsTest.rows;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.paymentmethods.views.AddRCSStoreCardFragment;
import com.zenlaro.android.paymentmethods.views.PaymentMethodsFragment;
import com.zenlaro.standin.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class StoreCardTest {
    private StandInServer server;

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void storeCardIsTokenizedWithOtpAndMadeDefault() throws Exception {
        server = StandInServer.start();
        server.accounts.add(USER);
        // Offers the "rcs" method type for ZA under the label of the add row.
        server.paymentMethods.addType("ZA", "rcs", "Add store card", "rcs");
        // A store card type whose numbers start with 6001 and are 16 digits long. The number
        // entered below, 6001234567890123, satisfies both.
        server.paymentMethods.addStoreCardType("Edgars", "6001", 16);
        TestApp.registered();
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        activity.findViewById(R.id.paymentMethodsMenu).performClick();
        // With no methods saved yet, the only row is the add row.
        TestApp.waitForClock(() -> rows(activity).equals(List.of("Add store card")));
        PaymentMethodsTest.row(activity, "Add store card").performClick();
        TestApp.waitForClock(() -> activity.findViewById(R.id.rvStoreCardList) != null
                && ((RecyclerView) activity.findViewById(R.id.rvStoreCardList)).getChildCount() > 0);
        ((RecyclerView) activity.findViewById(R.id.rvStoreCardList)).getChildAt(0).findViewById(R.id.rcsCardView).performClick();
        TestApp.waitForClock(() -> activity.getCurrentFragment() instanceof AddRCSStoreCardFragment);

        ((EditText) activity.findViewById(R.id.etCardNo)).setText("6001234567890123");
        activity.findViewById(R.id.layout_next_button).performClick();
        TestApp.waitForClock(() -> ShadowDialog.getLatestDialog() != null);
        // "Send OTP" on the authentication request sheet, then the OTP on the store's page.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveBtn).performClick();
        // Waits until the latest dialog is the one holding the OTP web view, not just any dialog.
        TestApp.waitForClock(() -> ShadowDialog.getLatestDialog().findViewById(R.id.web_otp_view) != null);
        PaymentMethodsTest.enterOtp(server, ShadowDialog.getLatestDialog().findViewById(R.id.web_otp_view));

        TestApp.waitForClock(() -> activity.getCurrentFragment() instanceof PaymentMethodsFragment
                && rows(activity).equals(List.of("Edgars", "Add store card")));
        // The new card is the user's first and only method on the server.
        JsonObject card = server.paymentMethods.of(USER).get(0);
        assertEquals("rcs", card.get("paymentMethodType").getAsString());
        // All but the last four digits are masked, so 6001234567890123 is stored as **** 0123.
        assertEquals("**** 0123", card.get("description").getAsString());
        // The first payment method becomes the default.
        assertEquals(card.get("id").getAsString(), ((BaseFragment) activity.getCurrentFragment()).paymentMethodsApiBroker.getDefaultPaymentMethodId());
    }
}
