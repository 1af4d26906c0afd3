/*
 * Checks the payment history screen opened from the history menu, its detail bottom sheet, and the
 * local barcode scan history. Payments are seeded straight into the server's taken list through
 * paid; then the activity is built and the menu clicked. The tests wait for HistoryRepository to
 * hold the fetched list, which is also the cache they inspect afterwards. The error cases clear
 * the server's device-to-user map so the fetch is refused, and one test restores the map to show
 * recovery through a search. The detail sheet is found under the tag BottomSheetFragment in the
 * current fragment's child manager, and sheet and the split-bill test both rely on that tag.
 */
package com.zenlaro.android.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.result.ParsedResultType;
import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.history.bottomsheets.HistoryDetailBottomSheetFragment;
import com.zenlaro.android.history.events.GetUserHistoryFailed;
import com.zenlaro.android.history.events.GetUserHistoryFinished;
import com.zenlaro.android.history.repository.HistoryRepository;
import com.zenlaro.android.history.services.model.WebHistory;
import com.zenlaro.standin.Payments;
import com.zenlaro.standin.StandInServer;

import la.droid.lib.model.HistoryItem;
import la.droid.lib.zapper.util.HistoryUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * The user whose payments the history lists; payments seeded for any other user must not
     * appear.
     */
    private static final String USER = "27820000000";

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Registers a device but adds no account, so each test that expects a list adds USER
        // itself.
        TestApp.registerDevice();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** A payment the server took earlier (minutes ago), in rand cents. */
    private void paid(String user, String merchant, long amount, long tip, int status, int minutesAgo) {
        Payments.Payment payment = new Payments.Payment();
        payment.user = user;
        payment.merchantName = merchant;
        payment.amount = amount;
        payment.tip = tip;
        payment.currency = "ZAR";
        payment.status = status;
        // References are numbered by how many payments the server already holds, so the first one
        // seeded is ZP0, which the detail test expects.
        payment.reference = "ZP" + server.payments.taken.size();
        // Moves the time back from the value the new payment starts with; for example, 10 minutes
        // subtracts 600000 ms, which makes Cafe at 10 older than Bakery at 5.
        payment.time -= minutesAgo * 60_000L;
        server.payments.taken.add(payment);
    }

    private ZapperActivity openHistory() {
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        activity.findViewById(R.id.historyMenu).performClick();
        // Runs the main looper for a second so the history screen opens and its fetch starts
        // before the caller waits.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View sheet(ZapperActivity activity) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // requireView throws if no sheet is found under that tag or its view is not created yet,
        // so a missing sheet fails the test at this point.
        return activity.getCurrentFragment().getChildFragmentManager().findFragmentByTag("BottomSheetFragment").requireView();
    }

    @Test
    public void drawerHistoryListsTheUsersPaymentsAndOpensTheirDetail() throws Exception {
        server.accounts.add(USER);
        paid(USER, "Cafe", 15000, 1500, 1, 10);
        paid(USER, "Bakery", 2000, 0, 2, 5);
        // A payment of another user, which the history must leave out, so two items are expected.
        paid("27829999999", "Elsewhere", 500, 0, 1, 1);
        ZapperActivity activity = openHistory();
        TestApp.waitFor(() -> HistoryRepository.getHistory(activity) != null);
        assertEquals(2, HistoryRepository.getHistory(activity).getList().size());

        RecyclerView list = activity.findViewById(R.id.rvHistoryList);
        TestApp.waitFor(() -> list.getChildCount() == 2);
        // Newest first: Bakery, from 5 minutes ago, comes before Cafe, from 10 minutes ago.
        assertEquals("Bakery", text(list.getChildAt(0), R.id.tvMerchant));
        list.getChildAt(1).performClick();
        View sheet = sheet(activity);
        assertEquals("Cafe", text(sheet, R.id.tvTitle));
        // Cafe was seeded with status 1, which the sheet shows as the approved text.
        assertEquals(activity.getString(R.string.Zapper_Payment_Approved), text(sheet, R.id.tvPaymentStatus));
        assertEquals("ZP0", text(sheet, R.id.tvPaymentReference));
        // The bill amount is the amount plus the tip: 15000 + 1500 = 16500 cents, 165.00. The
        // subtotal is 150.00, and the tip label shows 1500 / 15000 = 10.0%.
        assertTrue(text(sheet, R.id.tvBillAmount).endsWith(" 165.00"));
        assertTrue(text(sheet, R.id.tvSubtotal).endsWith(" 150.00"));
        assertEquals("Tip (10.0%)", text(sheet, R.id.tvTipLabel));
    }

    @Test
    public void searchWithoutMatchesShowsNoResultsAndIsNotCached() throws Exception {
        server.accounts.add(USER);
        paid(USER, "Cafe", 15000, 0, 1, 1);
        ZapperActivity activity = openHistory();
        TestApp.waitFor(() -> HistoryRepository.getHistory(activity) != null);
        ((TextView) activity.findViewById(R.id.etSearch)).setText("zzz");
        // Runs the looper for 600 ms so the typed query is acted on.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        TextView noResult = activity.findViewById(R.id.tvNoResult);
        TestApp.waitFor(() -> activity.findViewById(R.id.layout_no_result).getVisibility() == View.VISIBLE);
        // The message quotes the query after the no-results text.
        assertEquals(activity.getString(R.string.Zapper_History_No_Results) + " \"zzz\"", noResult.getText().toString());
        // The cache still holds the one unfiltered payment, so an empty search result does not
        // replace it.
        assertEquals(1, HistoryRepository.getHistory(activity).getList().size());
    }

    /** The server knows no user for this device, so it refuses the list. */
    @Test
    public void refusedFetchShowsTheErrorViewAndCachesNothing() throws Exception {
        // With no device mapped to a user, the server refuses the history call.
        server.accounts.deviceUsers.clear();
        TestApp.Events events = new TestApp.Events();
        ZapperActivity activity = openHistory();
        events.await(GetUserHistoryFailed.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutHistoryError).getVisibility());
        // A failed fetch leaves nothing cached.
        assertEquals(null, HistoryRepository.getHistory(activity));
    }

    /** A split bill's share is the split amount less the tip plus the vouchers; loyalty progress shows as a reward. */
    @Test
    public void detailShowsTheSplitShareAndLoyaltyProgress() {
        // Split share: 15000 - 1500 + 1000 = 14500 cents, shown as 145.00. A 500 fee is set, yet
        // the additional-fees layout is expected to be hidden. The one loyalty card should give
        // one reward row.
        WebHistory history = new Gson().fromJson("{\"PayTo\":\"Cafe\",\"Amount\":15000,\"PaymentStatus\":2,"
                + "\"TransactionDate\":\"2024-01-02T10:00:00.000Z\",\"SplitType\":2,\"SplitByCount\":3,\"SplitForCount\":1,"
                + "\"SplitBillAmount\":15000,\"Tip\":1500,\"VoucherAmount\":1000,\"FeeAmount\":500,"
                + "\"LoyaltyCardList\":[{\"LoyaltyCardType\":2,\"LoyaltyCardAccumilatedAmount\":30,\"LoyaltyPointsNeeded\":40}]}", WebHistory.class);
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        // Shown under the same tag that sheet looks up.
        HistoryDetailBottomSheetFragment.newInstance(history).show(activity.getCurrentFragment().getChildFragmentManager(), "BottomSheetFragment");
        View sheet = sheet(activity);
        assertEquals("145.00", text(sheet, R.id.tvSplitByPeopleAmount).trim());
        assertEquals("Split by 3 paid for 1", text(sheet, R.id.tvSplitByPeople));
        assertEquals(View.GONE, sheet.findViewById(R.id.layout_additional_fees).getVisibility());
        assertEquals(1, ((RecyclerView) sheet.findViewById(R.id.rvRewards)).getAdapter().getItemCount());
    }

    /** After a refused fetch, a search the server answers brings the list back in place of the error view. */
    @Test
    public void searchAnsweredAfterARefusedFetchHidesTheErrorView() throws Exception {
        server.accounts.add(USER);
        paid(USER, "Cafe", 15000, 0, 1, 1);
        // A copy of the device-to-user map, kept so it can be put back after the refused fetch.
        Map<String, String> signedIn = new HashMap<>(server.accounts.deviceUsers);
        server.accounts.deviceUsers.clear();
        TestApp.Events events = new TestApp.Events();
        ZapperActivity activity = openHistory();
        events.await(GetUserHistoryFailed.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Restoring the map lets the search request that follows succeed.
        server.accounts.deviceUsers.putAll(signedIn);
        ((TextView) activity.findViewById(R.id.etSearch)).setText("caf");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // The search is answered by the server, and that answer must replace the error view with
        // the list.
        events.await(GetUserHistoryFinished.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.findViewById(R.id.layoutHistoryError).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.svHistory).getVisibility());
    }

    /** The local scan history keeps each barcode's format, so a stored product code reads back as a product. */
    @Test
    public void scanHistoryKeepsTheBarcodeFormatOfEachCode() {
        Context context = RuntimeEnvironment.getApplication();
        // The content and the display text are both the code; the last argument records the name
        // of its format.
        HistoryUtil.recordHistory(context, "5901234123457", "5901234123457", true, BarcodeFormat.EAN_13.toString());
        HistoryUtil.recordHistory(context, "Hello", "Hello", true, BarcodeFormat.QR_CODE.toString());
        Map<String, HistoryItem> byContent = new HashMap<>();
        // Keyed by full content so the checks do not depend on the order in which the history is
        // returned.
        for (HistoryItem item : HistoryUtil.getHistory(context, null)) byContent.put(item.fullContent, item);
        assertEquals(BarcodeFormat.EAN_13, byContent.get("5901234123457").format);
        // The EAN-13 content reads back as a product, and the QR content as plain text.
        assertEquals(ParsedResultType.PRODUCT, byContent.get("5901234123457").getType());
        assertEquals(BarcodeFormat.QR_CODE, byContent.get("Hello").format);
        assertEquals(ParsedResultType.TEXT, byContent.get("Hello").getType());
    }
}
