package com.zenlaro.android.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;

import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** J23: drawer items that hand over to other apps (mail, share, store, browser). */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    @Test
    public void drawerExtrasStartOtherApps() throws Exception {
        TestApp.registered();
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // a browser and a store app that open the links
        ComponentName browser = new ComponentName("browser", "Browser");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        links.addDataScheme("market");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, links);
        while (shadow.getNextStartedActivity() != null) {
            // drop what the start-up opened
        }

        activity.findViewById(R.id.helpMenu).performClick();
        Intent mail = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@payapp-za.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("Ann Lee\n447700900123\nann@example.com\n"));

        activity.findViewById(R.id.btnShare).performClick();
        assertTrue(shadow.getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getString(R.string.zapper_share_url)));

        activity.findViewById(R.id.btnRateUs).performClick();
        assertEquals(activity.getString(R.string.market_uri), shadow.getNextStartedActivity().getDataString());
        activity.findViewById(R.id.becomeMerchantMenu).performClick();
        assertEquals("https://www.merchant-portal.example/pricing", shadow.getNextStartedActivity().getDataString());
    }
}
