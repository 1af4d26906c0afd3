/*
 * Camera preview helpers: a manufacturer check for the legacy path, and a routine that sizes a
 * SurfaceView so the preview fills the screen. The sizing puts screen and camera dimensions into
 * one orientation and grows the surface height past the screen. It then derives the width from the
 * camera aspect ratio and centers the result, with side margins when it overflows.
 */
package com.zenlaro.android.camera.utils;

import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.android.zcore.logcat.ZapperLog;

public class CameraUtil {
    private static final String TAG = CameraUtil.class.getSimpleName();
    /**
     * Matches OPPO and XIAOMI ignoring case. A null manufacturer throws inside the try, is logged,
     * and the method returns false.
     */
    public static boolean isLegacyNeededForDevice(String manufacturer, String model) {
        try {
            if (manufacturer.equalsIgnoreCase("OPPO")) {
                return true;
            } else if (manufacturer.equalsIgnoreCase("XIAOMI")) {
                return true;
            }
        } catch (Exception e) {
            ZapperLog.d(TAG, e.getMessage(), e);
        }
        return false;
    }

    public static SurfaceView adjustSurfaceViewSize(SurfaceView surfaceView, int cameraWidth, int cameraHeight, int screenWidthPixels, int screenHeightPixels) throws Exception {
        int surfaceWidth;
        int surfaceHeight;

        ZapperLog.d("CameraJournal", "adjustSurfaceViewSize - screen width - " + screenWidthPixels + " - screen height - " + screenHeightPixels);
        ZapperLog.d("CameraJournal", "adjustSurfaceViewSize - camera width - " + cameraWidth + " - camera height - " + cameraHeight);

        //Check for Landscape Mode/ landscape/ portrait being reversed
        if (screenHeightPixels > screenWidthPixels) {
            // After this swap screenWidthPixels holds the longer screen side.
            int temp = screenHeightPixels;
            screenHeightPixels = screenWidthPixels;
            screenWidthPixels = temp;
        }

        //Check for being reversed
        if (cameraHeight <= cameraWidth) {
            // After this swap cameraHeight holds the longer side, so cameraRatio is long over
            // short and at least 1.
            int temp = cameraHeight;
            cameraHeight = cameraWidth;
            cameraWidth = temp;
        }

        float cameraRatio = cameraWidth > cameraHeight ? (float) cameraWidth / cameraHeight : (float) cameraHeight / cameraWidth;

        ZapperLog.d("CameraJournal", "adjustSurfaceViewSize - camera ratio - " + cameraRatio);
        float screenRatio = (float) screenWidthPixels / (float) screenHeightPixels;

        surfaceHeight = screenWidthPixels;
        surfaceWidth = screenHeightPixels;

        // increase height to make sure screen is covered.
        surfaceHeight = 200 + surfaceHeight;
        ZapperLog.d("CameraJournal", "adjustSurfaceViewSize - adjusted screen width - " + surfaceHeight);

        // Uses exact float equality. When the ratios match and the enlarged surface fits within
        // the camera size, the view is returned with its layout untouched.
        if (screenRatio == cameraRatio && surfaceHeight <= cameraHeight && surfaceWidth <= cameraWidth) {
            ZapperLog.d("CameraJournal", "surface size - ratio the same");
            return surfaceView;
        }

        // INCREASE SIZE
        surfaceWidth = (int) ((float) surfaceHeight / cameraRatio);

        ZapperLog.d("CameraJournal", "surface size - " + surfaceHeight + " x " + surfaceWidth);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(surfaceWidth, surfaceHeight);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

        // adjust side margins when the surface is wider than the screen
        if (surfaceWidth > screenHeightPixels) {
            // In the example, (1080 - 1428) / 2 + 100 = -74, so both margins are set to 74.
            int reducePadding = (screenHeightPixels - surfaceWidth) / 2 + 100;
            layoutParams.leftMargin = -reducePadding;
            layoutParams.rightMargin = -reducePadding;
        }
        surfaceView.setLayoutParams(layoutParams);
        // The holder buffer is fixed at surfaceHeight by the shorter screen side, 2540 x 1080 in
        // the example.
        surfaceView.getHolder().setFixedSize(surfaceHeight, screenHeightPixels);

        return surfaceView;
    }
}
