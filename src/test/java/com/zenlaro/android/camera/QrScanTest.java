/*
 * Checks that a QR code in the camera preview comes out of the scanner as a ScanBarcodeFinished
 * event, running under Robolectric. The test registers a back camera, accepts the terms, grants
 * the camera permission and taps scan. It then calls surfaceCreated itself so the camera manager
 * opens its camera and starts the preview. Two NV21 frames go in through the shadow camera's
 * preview callback. The test checks the event's text and format number, then waits for the camera
 * to be released. The manager's camera is read by reflection on its "camera" field, so that field
 * name is part of what the test relies on.
 */
package com.zenlaro.android.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.application.BaseZapperApplication;
import com.zenlaro.android.base.application.TestApp;
import com.zenlaro.android.camera.events.ScanBarcodeFinished;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class QrScanTest {

    @Test
    public void previewFrameWithQrCodeIsPostedAsScan() throws Exception {
        // A device with a back camera.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.orientation = 90;
        // The shadow lists only cameras added here, so index 0 is the only camera the app can find
        // and open.
        ShadowCamera.addCameraInfo(0, back);
        TestApp.registered();
        TestApp.acceptTerms();
        shadowOf(BaseZapperApplication.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ZapperActivity activity = Robolectric.buildActivity(ZapperActivity.class).setup().get();
        TestApp.Events events = new TestApp.Events();
        activity.findViewById(R.id.btnScan).performClick();

        // The system creates the preview surface the scanner added; the camera then opens on it.
        TestApp.waitForClock(() -> activity.findViewById(R.id.content_camera_surface) != null
                && ((FrameLayout) activity.findViewById(R.id.content_camera_surface)).getChildCount() > 0);
        SurfaceView surface = (SurfaceView) ((FrameLayout) activity.findViewById(R.id.content_camera_surface)).getChildAt(0);
        // The first callback registered on the fake holder is taken to be the camera manager, and
        // calling surfaceCreated on it does the system's part of creating the surface.
        SurfaceHolder.Callback manager = shadowOf(surface).getFakeSurfaceHolder().getCallbacks().iterator().next();
        manager.surfaceCreated(surface.getHolder());
        // Polls the clock until the manager has a camera and its shadow reports previewing, so the
        // frames below reach a live preview callback.
        TestApp.waitForClock(() -> ReflectionHelpers.getField(manager, "camera") != null
                && shadowOf((Camera) ReflectionHelpers.getField(manager, "camera")).isPreviewing());
        Camera camera = ReflectionHelpers.getField(manager, "camera");
        // As the app ships, the crosshairs show: a sized view that its background draws.
        View hairs = activity.findViewById(R.id.scan_activity_cross_hairs);
        assertTrue(hairs.isShown() && hairs.getWidth() > 0 && hairs.getBackground().getOpacity() != PixelFormat.TRANSPARENT);

        // NV21 frames at the preview size: a blank one (ML Vision's turn), then the code (ZXing's).
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 is a full luma plane followed by a half-size interleaved chroma plane, so
        // width*height*3/2 bytes; for example 640x480 gives 460800. Filling with 0xFF makes the
        // luma plane all white.
        byte[] blank = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(blank, (byte) 0xFF);
        byte[] code = blank.clone();
        // The code is drawn as a square with the preview height as its side, and dark modules zero
        // the luma byte at y*width+x. For it to land inside the frame, the width must be at least
        // the height.
        BitMatrix qr = new QRCodeWriter().encode("https://example.com/table/7", BarcodeFormat.QR_CODE, size.height, size.height);
        for (int y = 0; y < qr.getHeight(); y++)
            for (int x = 0; x < qr.getWidth(); x++)
                if (qr.get(x, y)) code[y * size.width + x] = 0;
        // The scanner drops codes within 1 s of its last one (at 0); a device has been up longer.
        ShadowSystemClock.advanceBy(1, TimeUnit.SECONDS);
        shadowOf(camera).invokePreviewCallback(blank);
        shadowOf(camera).invokePreviewCallback(code);

        // The listener was created before the scan tap, so the event is recorded even if it is
        // posted before await starts.
        ScanBarcodeFinished scanned = events.await(ScanBarcodeFinished.class);
        assertEquals("https://example.com/table/7", scanned.getData());
        // ZXing's format number, not ML Vision's.
        assertEquals(String.valueOf(BarcodeFormat.QR_CODE.ordinal()), scanned.getType());
        // The test only ends once the shadow reports that the camera was released after the
        // result.
        TestApp.waitFor(() -> shadowOf(camera).isReleased());
    }
}
