package com.zenlaro.android.transmog;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.BaseZapperApplication;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.camera.events.ScanBarcodeFinished;
import com.zenlaro.android.payments.views.BasePaymentFragment;
import com.zenlaro.android.transmog.fragment.TransmogFragment;
import com.zenlaro.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoadedCodeTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        // Started before the user is registered, so the app's calls go to this server.
        server = StandInServer.start();
        // The cafe's till code: a short link that opens a payment of R 12.50 there.
        server.payments.addLoadedCode("https://www.zenlaro.com/lc?tcv=abc", server.merchants.add(6, "Cafe"), 1250);
        TestApp.registered();
        TestApp.acceptTerms();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private ZapperActivity scan(String link) {
        // Granted before the activity is built, so the scan button finds the camera allowed.
        Shadows.shadowOf(BaseZapperApplication.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        activity.findViewById(R.id.btnScan).performClick();
        TestApp.waitForClock(() -> activity.getCurrentFragment() != null);
        // What the camera's decoder posts for a scanned code.
        TestApp.bus().post(new ScanBarcodeFinished("QR_CODE", link));
        // Returns without waiting; each caller waits for the screen it expects.
        return activity;
    }

    /** Waits for the pay screen the server's payment action opens, and checks it is the cafe's bill. */
    private static void assertPaysTheCafe(ZapperActivity activity) {
        // Waits for both the fragment type and its billAmount view, since the fragment can be
        // current before its views exist.
        TestApp.waitForClock(() -> activity.getCurrentFragment() instanceof BasePaymentFragment
                && activity.findViewById(R.id.billAmount) != null);
        assertEquals("Cafe", ((TextView) activity.findViewById(R.id.merchantName)).getText().toString());
        // 1250 minor units of rand are shown as 1250 / 100, which gives "R 12.50".
        assertEquals("R 12.50", ((TextView) activity.findViewById(R.id.billAmount)).getText().toString());
    }

    @Test
    public void scannedLoadedCodeOpensThePaymentTheServerNames() {
        assertPaysTheCafe(scan("https://www.zenlaro.com/lc?tcv=abc"));
    }

    @Test
    public void unknownLoadedCodeShowsTheConnectivityBanner() {
        // tcv=nope was never registered with the server.
        ZapperActivity activity = scan("https://www.zenlaro.com/lc?tcv=nope");
        // The app stays on TransmogFragment and shows message_holder.
        TestApp.waitForClock(() -> activity.getCurrentFragment() instanceof TransmogFragment
                && activity.findViewById(R.id.message_holder).getVisibility() == View.VISIBLE);
    }

    @Test
    public void tappedNfcTagOpensTheLoadedCodeToo() {
        // No camera permission is granted here, because the link arrives by NFC rather than by the
        // camera.
        ActivityController<ZapperActivity> controller = Robolectric.buildActivity(ZapperActivity.class).setup();
        Intent tag = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES,
                new Parcelable[]{new NdefMessage(NdefRecord.createUri("https://www.zenlaro.com/lc?tcv=abc"))});
        // Delivered to the activity after setup, the way a tag read while the app is open arrives.
        controller.newIntent(tag);
        assertPaysTheCafe(controller.get());
    }
}
