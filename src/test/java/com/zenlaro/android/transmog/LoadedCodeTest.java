package com.zenlaro.android.transmog;


import android.Manifest;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;
import android.view.View;

import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.BaseZapperApplication;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.camera.events.ScanBarcodeFinished;
import com.zenlaro.android.history.views.HistoryFragment;
import com.zenlaro.android.transmog.fragment.TransmogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class LoadedCodeTest {
    private MockWebServer server;

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private ZapperActivity scanShortLink() {
        TestApp.registered();
        Shadows.shadowOf(BaseZapperApplication.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        activity.findViewById(R.id.btnScan).performClick();
        TestApp.waitForClock(() -> activity.getCurrentFragment() != null);
        // What the camera's decoder posts for a scanned code.
        TestApp.bus().post(new ScanBarcodeFinished("QR_CODE", "https://www.zenlaro.com/lc?tcv=abc"));
        return activity;
    }

    @Test
    public void scannedShortLinkRunsTheServersActionFromTheStream() throws Exception {
        server = TestApp.server("/transmog/", "event: processing\ndata: {\"header\":\"Cafe\"}\n\n"
                + "event: action\ndata: {\"ActionId\":2,\"MetaData\":{\"Destination\":5}}\n\n");
        ZapperActivity activity = scanShortLink();

        // An earlier test's queued job may still reach the server first.
        TestApp.request(server, "/transmog/?code=https%3A%2F%2Fwww.zenlaro.com%2Flc%3Ftcv%3Dabc");
        // The "action" event asks for the history list.
        TestApp.waitForClock(() -> activity.getCurrentFragment() instanceof HistoryFragment);
    }

    @Test
    public void failingStreamShowsTheConnectivityBanner() throws Exception {
        server = TestApp.server(request -> new MockResponse().setResponseCode(request.getPath().startsWith("/transmog/") ? 503 : 200));
        ZapperActivity activity = scanShortLink();
        TestApp.waitForClock(() -> activity.getCurrentFragment() instanceof TransmogFragment
                && activity.findViewById(R.id.message_holder).getVisibility() == View.VISIBLE);
    }

    @Test
    public void tappedNfcTagOpensTheLoadedCodeToo() throws Exception {
        server = TestApp.server("/transmog/", "event: action\ndata: {\"ActionId\":2,\"MetaData\":{\"Destination\":5}}\n\n");
        TestApp.registered();
        ActivityController<ZapperActivity> controller = Robolectric.buildActivity(ZapperActivity.class).setup();
        Intent tag = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES,
                new Parcelable[]{new NdefMessage(NdefRecord.createUri("https://www.zenlaro.com/lc?tcv=nfc"))});
        controller.newIntent(tag);

        TestApp.request(server, "/transmog/?code=https%3A%2F%2Fwww.zenlaro.com%2Flc%3Ftcv%3Dnfc");
        TestApp.waitForClock(() -> controller.get().getCurrentFragment() instanceof HistoryFragment);
    }
}
