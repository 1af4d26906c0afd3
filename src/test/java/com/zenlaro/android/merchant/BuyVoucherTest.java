package com.zenlaro.android.merchant;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zenlaro.android.R;
import com.zenlaro.android.actionframework.event.PaymentEvent;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.merchant.enums.VoucherCategory;
import com.zenlaro.android.merchant.events.ProductListEventFinished;
import com.zenlaro.android.paymentmethods.events.GetPaymentMethodsFinished;
import com.zenlaro.android.paymentmethods.events.GetPaymentMethodsStarted;
import com.zenlaro.standin.Merchants;
import com.zenlaro.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class BuyVoucherTest {

    private StandInServer server;
    private Merchants.Provider grocer;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        server.accounts.add("27820000000");
        // Registers a merchant on the server and a provider for it named "Grocer", which the tests
        // give products, limits or a gift flag.
        grocer = server.merchants.provider("Grocer", server.merchants.add(5, "Grocer"));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Opens the buy tab (the server's feature flag is on) and picks the provider. */
    private ZapperActivity openBuyTab() {
        return openBuyTab(Robolectric.buildActivity(ZapperActivity.class));
    }

    /**
     * Registers the device and turns on the buy-vouchers preference before setting up the
     * activity, since `commit` writes it at once. Then it opens the vouchers section and waits for
     * the single provider row before tapping it. It takes the controller from the caller so a test
     * can later recreate the same activity.
     */
    private ZapperActivity openBuyTab(ActivityController<ZapperActivity> controller) {
        TestApp.registerDevice();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(RuntimeEnvironment.getApplication().getString(R.string.configuration_buy_vouchers_enable), true).commit();
        ZapperActivity activity = controller.setup().get();
        activity.safeNavigate(R.id.vouchers_quadrant, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        RecyclerView providers = activity.findViewById(R.id.rv_buy_vouchers);
        TestApp.waitFor(() -> providers.getChildCount() == 1);
        providers.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    /** The device's contacts, as name and number; reading them waits until the test lets it go. */
    public static final class Contacts extends ContentProvider {
        final CountDownLatch go = new CountDownLatch(1);
        Object[][] rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            try {
                // The timeout's result is not checked, so after 15 seconds the query goes on even
                // if `go` was never released.
                go.await(15, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * With contacts allowed, opens the gift screen's contact sheet and, once the sheet is on screen
     * and laid out, lets it read the device's contacts.
     */
    private DialogFragment openContacts(ZapperActivity activity, Object[]... rows) {
        // Grants the contacts permission so the app reads the contacts instead of asking for
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registers the provider under the contacts authority, so the app's contact queries reach
        // it.
        Contacts contacts = Robolectric.buildContentProvider(Contacts.class).create(ContactsContract.AUTHORITY).get();
        contacts.rows = rows;
        activity.findViewById(R.id.layoutAddContact).performClick();
        // The gift screen sits in the holder of the current fragment, and its contact sheet is
        // added to that screen's own child fragment manager.
        Fragment start = ((Fragment) activity.getCurrentFragment()).getChildFragmentManager().findFragmentById(R.id.buyVoucherFragmentHolder);
        TestApp.waitFor(() -> start.getChildFragmentManager().findFragmentByTag("BottomSheetFragment") != null);
        DialogFragment sheet = (DialogFragment) start.getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
        TestApp.waitForClock(() -> sheet.getView() != null && sheet.getView().isShown() && !sheet.getView().isLayoutRequested());
        // Releases the contacts query only after the sheet is shown and laid out, so the rows
        // arrive into a sheet that is on screen.
        contacts.go.countDown();
        return sheet;
    }

    /** The provider's products as listed. */
    private RecyclerView products(ZapperActivity activity) {
        // Waits both for the list to exist and for its one product row, since the list appears
        // after navigation and fills after the server answers.
        TestApp.waitFor(() -> activity.findViewById(R.id.rv_products) != null
                && ((RecyclerView) activity.findViewById(R.id.rv_products)).getChildCount() == 1);
        return activity.findViewById(R.id.rv_products);
    }

    @Test
    public void checkoutOfAProductHandsItsPaymentToThePaymentFlow() throws Exception {
        grocer.products.put("P50", 50);
        TestApp.Events events = new TestApp.Events();
        products(openBuyTab()).getChildAt(0).performClick();
        // The QR code is taken from the payment event the product tap posts; the recorder was made
        // before the tap so it catches that event.
        String code = events.await(PaymentEvent.class).getPayment().qrCode;
        Merchants.Checkout checkout = server.merchants.checkouts.get(0);
        // A product of 50 is expected to be checked out as 5000, a factor of 100.
        assertEquals(5000, checkout.amount);
        assertEquals("P50", checkout.productCode);
        // The code handed to the payment flow must be the payment code the server issued for this
        // checkout.
        assertEquals(checkout.paymentCode, code);
    }

    @Test
    public void productListShowsTheAmountCharged() throws Exception {
        grocer.products.put("P250", 250);
        TextView amount = products(openBuyTab()).getChildAt(0).findViewById(R.id.txtAmount);
        // A product of 250 is shown as "R 250", without the factor of 100 used at checkout.
        assertEquals("R 250", amount.getText().toString());
    }

    @Test
    public void backFromTheGiftScreenListsTheProductsOnce() throws Exception {
        grocer.products.put("P50", 50);
        // With gifting allowed, tapping a product opens the gift screen, with its amount field,
        // instead of checking out at once.
        grocer.canGift = true;
        ZapperActivity activity = openBuyTab();
        products(activity).getChildAt(0).performClick();
        TestApp.waitForClock(() -> activity.findViewById(R.id.voucherAmount) != null);
        // The recorder is made just before going back, so it holds only the product list reload
        // that the back press causes.
        TestApp.Events events = new TestApp.Events();
        activity.onBackPressed();
        TestApp.waitForClock(() -> events.find(ProductListEventFinished.class) != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After going back the list holds one item, not the product a second time.
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_products)).getAdapter().getItemCount());
    }

    @Test
    public void paidProductIsAPurchasedVoucherInTheWallet() throws Exception {
        grocer.products.put("P50", 50);
        ZapperActivity activity = openBuyTab();
        // A user who can pay: number verified by OTP, terms accepted.
        TestApp.registered();
        TestApp.acceptTerms();
        // Adds an EFT method on the server and keeps the id from the returned JSON to set as
        // default.
        String bank = server.paymentMethods.add("447700900123", "eft", "My bank", "Ozow").get("id").getAsString();
        // The method the user made default on the payment methods screen.
        TestApp.Events events = new TestApp.Events();
        TestApp.bus().post(new GetPaymentMethodsStarted(false));
        // Loads the payment methods first, so that setting the default below refers to a method
        // the broker already holds.
        events.await(GetPaymentMethodsFinished.class);
        ((BaseFragment) activity.getCurrentFragment()).paymentMethodsApiBroker.setDefaultPaymentMethodId(bank);

        products(activity).getChildAt(0).performClick();
        // The pay button must both exist and be enabled before it is tapped.
        TestApp.waitForClock(() -> activity.findViewById(R.id.payButton) != null && activity.findViewById(R.id.payButton).isEnabled());
        activity.findViewById(R.id.payButton).performClick();
        TestApp.waitForClock(() -> activity.findViewById(R.id.complete_image_view) != null);

        activity.safeNavigate(R.id.vouchers, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).view.performClick();
        TestApp.waitForClock(() -> activity.findViewById(R.id.rvLoyaltyList) != null
                && ((RecyclerView) activity.findViewById(R.id.rvLoyaltyList)).getChildCount() == 1);
        // The server stored the new voucher for the paying user with the Purchased category.
        assertEquals(VoucherCategory.Purchased.getValue(), server.merchants.vouchersOf("447700900123").get(0).category);
    }

    @Test
    public void ownAmountForSelfChecksOutTheEnteredAmount() throws Exception {
        // Gives the provider an amount range of 5000 to 50000 and no products, so the buy tab
        // offers a field for entering an amount.
        grocer.min = 5000;
        grocer.max = 50000;
        TestApp.Events events = new TestApp.Events();
        ZapperActivity activity = openBuyTab();
        ((EditText) activity.findViewById(R.id.voucherAmount)).setText("R100.00");
        activity.findViewById(R.id.btn_next).performClick();
        String code = events.await(PaymentEvent.class).getPayment().qrCode;
        Merchants.Checkout checkout = server.merchants.checkouts.get(0);
        // The entered "R100.00" is expected to reach the server as 10000, a factor of 100, inside
        // the 5000 to 50000 range.
        assertEquals(10000, checkout.amount);
        assertEquals(checkout.paymentCode, code);
    }

    @Test
    public void checkoutOfAWithdrawnProductShowsTheCheckoutError() throws Exception {
        grocer.products.put("P50", 50);
        ZapperActivity activity = openBuyTab();
        RecyclerView products = products(activity);
        // Removes the product on the server only after the app has listed it, so the tap checks
        // out a product that no longer exists.
        grocer.products.clear();
        products.getChildAt(0).performClick();
        View error = activity.findViewById(R.id.layout_checkout_error_display);
        TestApp.waitFor(() -> error.getVisibility() == View.VISIBLE);
        // The failed checkout records nothing on the server.
        assertEquals(0, server.merchants.checkouts.size());
    }

    /** A device without contacts gets the invite screen, not the general error. */
    @Test
    public void contactSheetWithoutContactsOffersTheInvite() throws Exception {
        grocer.min = 5000;
        grocer.max = 50000;
        grocer.canGift = true;
        // No rows are passed, so the contacts query returns an empty cursor.
        View sheet = openContacts(openBuyTab()).getView();
        TestApp.waitForClock(() -> sheet.findViewById(R.id.layout_nocontacts_error).getVisibility() == View.VISIBLE);
        // The general error layout stays hidden while the no-contacts layout is shown.
        assertEquals(View.GONE, sheet.findViewById(R.id.layout_error_display).getVisibility());
    }

    /** A contact whose number has no digits, or is just 0, gets the invite screen; nothing crashes. */
    @Test
    public void contactWithoutARealNumberIsOfferedTheInvite() throws Exception {
        grocer.min = 5000;
        grocer.max = 50000;
        grocer.canGift = true;
        ZapperActivity activity = openBuyTab();
        // Tries a number with no digits and then a number that is just "0".
        for (String number : new String[] {"( )", "0"}) {
            // Each round registers a new contacts provider with that round's one row and opens a
            // new sheet.
            DialogFragment sheet = openContacts(activity, new Object[] {"Ann Lee", number});
            RecyclerView list = sheet.getView().findViewById(R.id.rvContactList);
            TestApp.waitForClock(() -> list.getChildCount() == 1);
            list.getChildAt(0).findViewById(R.id.layoutContactItem).performClick();
            sheet.getView().findViewById(R.id.btn_next).performClick();
            TestApp.waitForClock(() -> sheet.getView().findViewById(R.id.layout_nocontacts_error).getVisibility() == View.VISIBLE);
            assertEquals("Ann Lee", ((TextView) sheet.getView().findViewById(R.id.errorContactName)).getText().toString());
            sheet.getView().findViewById(R.id.btnCloseContacts).performClick();
            // Waits until the sheet is removed, so that the next round's lookup by tag finds the
            // new sheet and not this one.
            TestApp.waitForClock(() -> !sheet.isAdded());
        }
    }

    /** The gift message screen, recreated by the system as on rotation, does not crash. */
    @Test
    public void giftMessageScreenSurvivesRecreation() throws Exception {
        grocer.min = 5000;
        grocer.max = 50000;
        grocer.canGift = true;
        // The controller is kept so the test can recreate the activity later.
        ActivityController<ZapperActivity> controller = Robolectric.buildActivity(ZapperActivity.class);
        ZapperActivity activity = openBuyTab(controller);
        ((EditText) activity.findViewById(R.id.voucherAmount)).setText("R100.00");
        DialogFragment sheet = openContacts(activity, new Object[] {"Ann Lee", "082 000 0000"});
        RecyclerView list = sheet.getView().findViewById(R.id.rvContactList);
        TestApp.waitForClock(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.layoutContactItem).performClick();
        // Confirming the contact closes the sheet; the test waits for that before tapping the gift
        // screen's Next.
        sheet.getView().findViewById(R.id.btn_next).performClick();
        TestApp.waitForClock(() -> !sheet.isAdded());
        activity.findViewById(R.id.btn_next).performClick();
        // The sender name field shows that the gift message screen is open.
        TestApp.waitForClock(() -> activity.findViewById(R.id.senderName) != null);

        // Recreates the activity as on rotation, and the checks below read views from the new
        // instance that `controller.get()` returns.
        controller.recreate();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.btn_next).getVisibility());
    }
}
