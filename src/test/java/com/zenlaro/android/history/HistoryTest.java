package com.zenlaro.android.history;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.history.events.GetUserHistoryFailed;
import com.zenlaro.android.history.events.GetUserHistoryFinished;
import com.zenlaro.android.history.repository.HistoryRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private static final String PAYMENT = "{\"OrderId\":1,\"PayTo\":\"Cafe\",\"Amount\":15000,\"PaymentStatus\":2,"
            + "\"TransactionDate\":\"2024-01-02T10:00:00.000Z\",\"SplitType\":2,\"SplitByCount\":3,\"SplitForCount\":1,"
            + "\"SplitBillAmount\":15000,\"Tip\":1500,\"TipPercentage\":10,\"VoucherAmount\":1000,\"CustomerPaysFee\":false,\"FeeAmount\":500,"
            + "\"LoyaltyCardList\":[{\"LoyaltyCardType\":2,\"LoyaltyCardAccumilatedAmount\":30,\"LoyaltyPointsNeeded\":40}]}";

    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private ZapperActivity openHistory() {
        TestApp.registerDevice();
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        activity.findViewById(R.id.historyMenu).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void drawerHistoryListsPaymentsAndOpensTheirDetail() throws Exception {
        server = TestApp.server("/apps/v2/Devices/GetWebHistoryList", "{\"IsSuccess\":true,\"WebHistoryList\":[" + PAYMENT + "]}");
        TestApp.Events events = new TestApp.Events();
        ZapperActivity activity = openHistory();
        events.await(GetUserHistoryFinished.class);
        assertEquals("/apps/v2/Devices/GetWebHistoryList?pageNumber=1&pageSize=15",
                TestApp.request(server, "/apps/v2").getPath());
        TestApp.waitFor(() -> HistoryRepository.getHistory(activity) != null);
        assertEquals(1, HistoryRepository.getHistory(activity).getList().size());

        RecyclerView list = activity.findViewById(R.id.rvHistoryList);
        TestApp.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View sheet = activity.getCurrentFragment()
                .getChildFragmentManager().findFragmentByTag("BottomSheetFragment").requireView();
        assertEquals("Cafe", text(sheet, R.id.tvTitle));
        assertEquals(activity.getString(R.string.Zapper_Payment_Approved), text(sheet, R.id.tvPaymentStatus));
        // the split share is the split amount less the tip plus the vouchers (cents): 15000 - 1500 + 1000
        assertEquals("145.00", text(sheet, R.id.tvSplitByPeopleAmount).trim());
        assertEquals("Split by 3 paid for 1", text(sheet, R.id.tvSplitByPeople));
        assertEquals("Tip (10.0%)", text(sheet, R.id.tvTipLabel));
        assertEquals(View.GONE, sheet.findViewById(R.id.layout_additional_fees).getVisibility());
        RecyclerView rewards = sheet.findViewById(R.id.rvRewards);
        assertEquals(1, rewards.getAdapter().getItemCount());
    }

    @Test
    public void searchWithoutMatchesShowsNoResultsAndIsNotCached() throws Exception {
        String list = "/apps/v2/Devices/GetWebHistoryList?pageNumber=1&pageSize=15";
        server = TestApp.server(list + "&searchString=", "{\"IsSuccess\":true,\"WebHistoryList\":[]}",
                list, "{\"IsSuccess\":true,\"WebHistoryList\":[" + PAYMENT + "]}");
        ZapperActivity activity = openHistory();
        TestApp.waitFor(() -> HistoryRepository.getHistory(activity) != null);
        ((TextView) activity.findViewById(R.id.etSearch)).setText("zzz");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(list + "&searchString=zzz", TestApp.request(server, list + "&").getPath());
        TextView noResult = activity.findViewById(R.id.tvNoResult);
        TestApp.waitFor(() -> activity.findViewById(R.id.layout_no_result).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.Zapper_History_No_Results) + " \"zzz\"", noResult.getText().toString());
        assertEquals(1, HistoryRepository.getHistory(activity).getList().size());
    }

    @Test
    public void failedFetchShowsTheErrorViewAndKeepsTheCache() throws Exception {
        server = TestApp.server(request -> new MockResponse().setResponseCode(500));
        TestApp.Events events = new TestApp.Events();
        ZapperActivity activity = openHistory();
        events.await(GetUserHistoryFailed.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutHistoryError).getVisibility());
        assertEquals(null, HistoryRepository.getHistory(activity));
    }
}
