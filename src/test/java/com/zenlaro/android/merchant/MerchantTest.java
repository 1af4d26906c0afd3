/*
 * Tests the nearby merchants list opened from the drawer, with the account's last location stored
 * and two merchants placed due north and south of it. The list is checked for order by distance,
 * the detail sheet for its distance and phone row, search for case-insensitive name matching, and
 * the empty and failure panels for their text. Each test starts a fresh server. openNearby saves
 * the location, opens nearby and waits for the merchant job's finished event, and search types
 * into the box and submits it. Rows are read from the adapter's merchant list rather than from
 * laid-out views.
 */
package com.zenlaro.android.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlaro.android.R;
import com.zenlaro.android.account.model.AccountModel;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.BaseZapperApplication;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.base.enums.ValidationContextEnum;
import com.zenlaro.android.merchant.events.GetMerchantJobFinished;
import com.zenlaro.android.merchant.views.adapters.MerchantAdapter;
import com.zenlaro.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MerchantTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // 1 km is 1/111.195 of a degree of latitude: the deli is 1.5 km north, the cafe 5 km south
        server.merchants.add(11, "Far Cafe").latitude = -33.9 - 5 / 111.195;
        server.merchants.add(12, "Near Deli").latitude = -33.9 + 1.5 / 111.195;
        // Every merchant gets the account's longitude, so each distance is purely north-south.
        server.merchants.merchants.values().forEach(m -> m.longitude = 18.4);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Opens the drawer's nearby item with the device's last location saved as the app saves it. */
    private ZapperActivity openNearby() {
        TestApp.registerDevice();
        BaseZapperApplication app = BaseZapperApplication.getApplication();
        AccountModel account = app.accountBroker.getAccountInfo();
        account.setLatitude(-33.9);
        account.setLongitude(18.4);
        // Saved through the account broker with the LOCATION context, the same path the app uses,
        // so nearby reads this location.
        app.accountBroker.updateAccountInfo(account, ValidationContextEnum.LOCATION);
        // Created before the drawer tap, so the merchant job's finished event is recorded whenever
        // it is posted.
        TestApp.Events events = new TestApp.Events();
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        activity.findViewById(R.id.zapperNearbyMenu).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        events.await(GetMerchantJobFinished.class);
        // A further second of idling after the event lets the list bind the loaded merchants.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return activity;
    }

    /** Nearby, searched for the text as typed and submitted from the keyboard. */
    private ZapperActivity search(String text) {
        ZapperActivity activity = openNearby();
        EditText search = activity.findViewById(R.id.etSearch);
        search.setText(text);
        // Submitting through onEditorAction with IME_ACTION_SEARCH does what the keyboard's search
        // key does.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return activity;
    }

    private static String name(RecyclerView list, int position) {
        return ((MerchantAdapter) list.getAdapter()).getMerchantList().get(position).name;
    }

    @Test
    public void drawerNearbyListsMerchantsNearestFirstAndOpensTheirDetail() throws Exception {
        ZapperActivity activity = openNearby();
        RecyclerView list = activity.findViewById(R.id.rvMerchantList);
        // Sorted by distance, 1.5 km before 5 km.
        assertEquals("Near Deli", name(list, 0));
        assertEquals("Far Cafe", name(list, 1));

        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View sheet = activity.getCurrentFragment().getChildFragmentManager().findFragmentByTag("BottomSheetFragment").requireView();
        assertEquals("Near Deli", ((TextView) sheet.findViewById(R.id.tvTitle)).getText().toString().trim());
        // The 1.5 km distance is shown with two decimals.
        assertEquals("Navigate 1.50 km", ((TextView) sheet.findViewById(R.id.tvNavigate)).getText().toString());
        // No phone number was given to the merchant, so the phone row is hidden.
        assertEquals(View.GONE, sheet.findViewById(R.id.layout_phone).getVisibility());
    }

    @Test
    public void searchKeepsOnlyMerchantsWhoseNameMatches() throws Exception {
        // "CAFE" in upper case still matches "Far Cafe", so the search ignores case.
        ZapperActivity activity = search("CAFE");
        RecyclerView list = activity.findViewById(R.id.rvMerchantList);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Far Cafe", name(list, 0));
    }

    @Test
    public void searchWithoutMatchSaysSo() throws Exception {
        ZapperActivity activity = search("Bakery");
        // the no-match panel's title and description are shown, with words
        for (int id : new int[] {R.id.tvErrorMessage, R.id.tvSubErrorMessage}) {
            TextView text = activity.findViewById(id);
            assertTrue(text.isShown() && text.getText().length() > 0);
        }
    }

    @Test
    public void failedLoadShowsMerchantsUnavailable() throws Exception {
        // The server is stopped before nearby opens, so the merchant load fails and the error
        // panel shows.
        server.shutdown();
        ZapperActivity activity = openNearby();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_error_display).getVisibility());
        assertEquals("Merchants unavailable", ((TextView) activity.findViewById(R.id.tvErrorMessage)).getText().toString());
    }
}
