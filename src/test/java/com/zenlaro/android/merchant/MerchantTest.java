package com.zenlaro.android.merchant;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.merchant.events.GetMerchantJobFinished;
import com.zenlaro.android.merchant.views.adapters.MerchantAdapter;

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
public class MerchantTest {

    private static final String NEARBY = "{\"Merchants\":[{\"id\":11,\"name\":\"Far Cafe\",\"Distance\":5.0},"
            + "{\"id\":12,\"name\":\"Near Deli\",\"Distance\":1.5,\"mapLink\":\"geo:0,0\",\"Units\":[\"km\",\"m\",\"mi\"]}]}";

    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private ZapperActivity openNearby() {
        TestApp.registerDevice();
        TestApp.Events events = new TestApp.Events();
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        activity.findViewById(R.id.zapperNearbyMenu).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        events.await(GetMerchantJobFinished.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    private static String name(RecyclerView list, int position) {
        return ((MerchantAdapter) list.getAdapter()).getMerchantList().get(position).name;
    }

    @Test
    public void drawerNearbyListsMerchantsNearestFirstAndOpensTheirDetail() throws Exception {
        server = TestApp.server("/campaign/merchants/nearby", NEARBY);
        ZapperActivity activity = openNearby();
        RecyclerView list = activity.findViewById(R.id.rvMerchantList);
        assertEquals("Near Deli", name(list, 0));
        assertEquals("Far Cafe", name(list, 1));

        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View sheet = activity.getCurrentFragment().getChildFragmentManager().findFragmentByTag("BottomSheetFragment").requireView();
        assertEquals("Near Deli", ((TextView) sheet.findViewById(R.id.tvTitle)).getText().toString().trim());
        assertEquals("Merchant navigate 1.50 km", ((TextView) sheet.findViewById(R.id.tvNavigate)).getText().toString());
        assertEquals(View.GONE, sheet.findViewById(R.id.layout_phone).getVisibility());
    }

    @Test
    public void searchKeepsOnlyMerchantsWhoseNameMatches() throws Exception {
        server = TestApp.server("/campaign/merchants/nearby", NEARBY);
        ZapperActivity activity = openNearby();
        EditText search = activity.findViewById(R.id.etSearch);
        search.setText("CAFE");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = activity.findViewById(R.id.rvMerchantList);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Far Cafe", name(list, 0));
    }

    @Test
    public void failedLoadShowsMerchantsUnavailable() throws Exception {
        server = TestApp.server(request -> new MockResponse().setResponseCode(500));
        ZapperActivity activity = openNearby();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_error_display).getVisibility());
        assertEquals("Merchants unavailable", ((TextView) activity.findViewById(R.id.tvErrorMessage)).getText().toString());
    }
}
