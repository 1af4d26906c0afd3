package com.zenlaro.android.merchant;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.merchant.events.GetMerchantJobFinished;
import com.zenlaro.android.merchant.services.model.Voucher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class VoucherWalletTest {

    private static String voucher(int id, int state, boolean group, String day) {
        return "{\"Id\":" + id + ",\"CustomerVoucherId\":" + id * 10 + ",\"Amount\":1000,\"InitialAmount\":1000,\"UserState\":" + state
                + ",\"IsGroupVoucher\":" + group + ",\"UserModifiedDate\":\"2024-01-" + day + "T10:00:00.000Z\","
                + "\"StartDate\":\"2024-01-01T00:00:00.000Z\",\"EndDate\":\"2099-01-01T00:00:00.000Z\"}";
    }

    // merchant Near shares group voucher 7 with merchant Far; voucher 8 is redeemed
    private static final String MY_ITEMS = "{\"Merchants\":["
            + "{\"id\":1,\"name\":\"Far\",\"Distance\":2,\"Currency\":\"R\",\"Vouchers\":[" + voucher(7, 1, true, "02") + "," + voucher(8, 2, false, "03") + "]},"
            + "{\"id\":2,\"name\":\"Near\",\"Distance\":1,\"Currency\":\"R\",\"Vouchers\":[" + voucher(7, 1, true, "02") + "," + voucher(9, 1, false, "05") + "]}]}";

    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private ZapperActivity openVouchers(Bundle args) {
        TestApp.registerDevice();
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        activity.safeNavigate(R.id.vouchers, args);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    private static void confirm(Fragment host) {
        DialogFragment sheet = (DialogFragment) host.getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
        sheet.requireDialog().findViewById(R.id.positiveBtn).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void walletListsActiveVouchersNewestFirstAndDeletesOne() throws Exception {
        server = TestApp.server("/campaign/customers/myitems", MY_ITEMS);
        TestApp.Events events = new TestApp.Events();
        ZapperActivity activity = openVouchers(new Bundle());
        List<Voucher> vouchers = events.await(GetMerchantJobFinished.class).getVouchersList();
        assertEquals(2, vouchers.size());
        assertEquals(9, vouchers.get(0).id);
        assertEquals("Near", vouchers.get(1).merchant.name);

        RecyclerView list = activity.findViewById(R.id.rvLoyaltyList);
        TestApp.waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("{\"CustomerVoucherIds\":[90]}", TestApp.request(server, "/campaign/customers/readvouchers").getBody().readUtf8());

        Fragment wallet = activity.getCurrentFragment().getChildFragmentManager().getFragments().get(0);
        Fragment detail = wallet.getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
        detail.requireView().findViewById(R.id.ivDelete).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        confirm(detail);
        assertEquals("{\"CustomerVoucherId\":\"90\"}", TestApp.request(server, "/campaign/customers/deleteVoucher").getBody().readUtf8());
    }

    @Test
    public void sharedVoucherLinkIsClaimedAfterConfirming() throws Exception {
        server = TestApp.server("/campaign/customers/myitems", MY_ITEMS);
        Bundle args = new Bundle();
        args.putString("voucher_url", "https://share.example/voucher?guid=abc");
        args.putBoolean("vas_enabled", true);
        ZapperActivity activity = openVouchers(args);
        confirm(activity.getCurrentFragment().getChildFragmentManager().getFragments().get(0));
        assertEquals("{\"SharedDiscountId\":\"abc\"}", TestApp.request(server, "/apps/v1/customers/AssignSharedDiscount").getBody().readUtf8());
        // the claimed voucher shows once the wallet reloads
        TestApp.request(server, "/campaign/customers/myitems");
    }
}
