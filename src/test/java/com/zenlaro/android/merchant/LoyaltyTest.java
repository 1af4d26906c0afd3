package com.zenlaro.android.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.merchant.events.GetClaimLoyaltyFailed;
import com.zenlaro.android.merchant.events.GetClaimVoucherFailed;
import com.zenlaro.android.merchant.events.GetMerchantJobFinished;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class LoyaltyTest {

    private static final String MY_ITEMS = "{\"Merchants\":[{\"id\":1,\"name\":\"Cafe\",\"Currency\":\"R\",\"LoyaltyCards\":[{\"Id\":4,"
            + "\"CustomerLoyaltyCardId\":40,\"UserState\":1,\"Type\":1,\"MaxTier\":5,\"CurrentTier\":3,"
            + "\"UserModifiedDate\":\"2024-01-02T10:00:00.000Z\",\"EndDate\":\"2099-01-01T00:00:00.000Z\"}]}]}";

    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void loyaltyQuadrantListsCardsMarksOpenedOneReadAndDeletesIt() throws Exception {
        server = TestApp.server("/campaign/customers/myitems", MY_ITEMS, "/storecard/", "[]");
        TestApp.registerDevice();
        TestApp.Events events = new TestApp.Events();
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        activity.safeNavigate(R.id.loyalty_quadrant, new Bundle());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, events.await(GetMerchantJobFinished.class).getLoyaltyList().size());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        RecyclerView list = activity.findViewById(R.id.rvLoyaltyList);
        // the list sits in a Compose AndroidView, which Robolectric does not lay out again
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 400);
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("{\"LoyaltyCardIds\":[4]}", TestApp.request(server, "/campaign/customers/readloyaltycards").getBody().readUtf8());

        Fragment loyalty = activity.getCurrentFragment().getChildFragmentManager().findFragmentByTag("LoyaltyFragment");
        Fragment detail = loyalty.getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
        RecyclerView visits = detail.requireView().findViewById(R.id.rvVisits);
        assertEquals(5, visits.getAdapter().getItemCount());
        detail.requireView().findViewById(R.id.ivDelete).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((DialogFragment) detail.getChildFragmentManager().findFragmentByTag("BottomSheetFragment"))
                .requireDialog().findViewById(R.id.positiveBtn).performClick();
        assertEquals("{\"LoyaltyCardId\":\"4\"}", TestApp.request(server, "/campaign/customers/deleteloyaltycard").getBody().readUtf8());
    }

    @Test
    public void failedClaimOfASharedCardReportsALoyaltyFailure() throws Exception {
        server = TestApp.server(request -> request.getPath().startsWith("/apps/v1/customers/AssignLoyaltyCard")
                ? new MockResponse().setResponseCode(500) : new MockResponse().setBody("{\"IsSuccess\":true}"));
        TestApp.registerDevice();
        TestApp.Events events = new TestApp.Events();
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("loyalty_url", "https://share.example/loyalty?loyaltycardsharingid=s1");
        args.putBoolean("vas_enabled", true);
        activity.safeNavigate(R.id.loyalty, args);
        assertEquals("{\"ShareToken\":\"s1\"}", TestApp.request(server, "/apps/v1/customers/AssignLoyaltyCard").getBody().readUtf8());
        events.await(GetClaimLoyaltyFailed.class);
        assertNull(events.find(GetClaimVoucherFailed.class));
    }
}
