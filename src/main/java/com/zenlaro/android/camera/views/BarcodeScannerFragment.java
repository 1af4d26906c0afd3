/*
 * Barcode scanning screen that drives the inherited camera manager through the fragment lifecycle.
 * onViewCreated and onResume call startScanner, which opens the camera once, marks the image
 * capture broker as scanning and arms a 20 second timer that backs out of the screen. onPause and
 * a finished scan call pauseScanning to stop the camera and clear the scanning flag. Event bus
 * subscribers finish camera detection and repost decoded barcodes as BarcodeScannedEvent.
 */
package com.zenlaro.android.camera.views;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.events.SyncAllServicesStarted;
import com.zenlaro.android.base.util.PermissionUtil;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.camera.events.BarcodeScannedEvent;
import com.zenlaro.android.camera.events.CaptureImageInProgress;
import com.zenlaro.android.camera.events.DetectCameraSettingsFinished;
import com.zenlaro.android.camera.events.ScanBarcodeFinished;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BarcodeScannerFragment extends BaseFragment {
    private static final String TAG = BarcodeScannerFragment.class.getSimpleName();

    private RelativeLayout scanLayout;

    /**
     * Replaced by resetBatterySaverTimer and set to null by onPause and removeTimer, so code that
     * touches it checks for null first.
     */
    private Timer batterySaverTimer = new Timer();
    private TimerTask showBatterySaverScreenTask;
    private Typeface helpFont = null;

    private View view;
    private boolean showScanner = true;
    /**
     * True from the moment startScanner hands the view to the camera manager until pauseScanning
     * or onDestroy clears it. This keeps the camera from opening twice when onViewCreated and
     * onResume both call startScanner.
     */
    private boolean isScannerOpen = false;

    private boolean cameraDetectionRunning = false;
    /**
     * Guard held for 2.5 seconds, so repeated checks return true without scheduling another
     * release.
     */
    private boolean checkImageCaptureRunning = false;

    public static BarcodeScannerFragment newInstance() {
        Bundle args = new Bundle();
        BarcodeScannerFragment fragment = new BarcodeScannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public boolean isShowingScanner() {
        return showScanner;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        shouldApplyNavigationBarMargin = false;

        view = inflater.inflate(R.layout.barcode_scan_fragment, container, false);

        return view;
    }

    /**
     * Returns true while a previous check's guard is held, or when a sticky CaptureImageInProgress
     * event exists. In the second case it takes the guard and posts its release 2500 ms later.
     */
    public boolean checkImageCaptureInProgress() {
        if (checkImageCaptureRunning) {
            return true;
        }

        try {
            if (isCaptureImageInProgress()) {
                checkImageCaptureRunning = true;

                try {
                    // release the in-progress guard after a delay
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!showScanner) {
                                pauseScanning();
                            }
                            checkImageCaptureRunning = false;
                        }
                    }, 2500);
                } catch (Exception e) {
                    ZapperLog.e(TAG, e.getMessage(), e);
                    checkImageCaptureRunning = false;
                }

                return true;
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            checkImageCaptureRunning = false;
        }

        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.view = view;
        scanLayout = view.findViewById(R.id.rel_scan);

        checkIfEmulator();

        startScanner();
    }

    /**
     * getStickyEvent returns the last sticky event of that type still held by the bus, or null, so
     * its presence alone signals a capture in progress.
     */
    private boolean isCaptureImageInProgress() {
        try {
            if (eventBus.getStickyEvent(CaptureImageInProgress.class) != null) {
                return true;
            }
        } catch (Exception e) {
            ZapperLog.d(TAG, e.getMessage());
        }

        return false;
    }

    /**
     * Stops the battery saver timer, decoding and flash, shows scanLayout and keeps the screen on
     * while the activity hides its scan layouts. The crosshairs preference lookup keeps no result,
     * and its failures are only logged.
     */
    private void closeAnimation() {
        removeTimer();

        if (cameraManager != null) {
            cameraManager.enableDecoding(false);
            cameraManager.disableFlashMode();
        }


        scanLayout.setVisibility(View.VISIBLE);

        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ((ZapperActivity) getActivity()).hideAllScanLayouts();

        try {
            if (configurationBroker.getUserPreferences() != null) {
                configurationBroker.getUserPreferences().getCrossHairsPreference();
            }

        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        getActivity().setTitle("");
        eventBus.post(new SyncAllServicesStarted(false));

        if (isShowingScanner() && !PermissionUtil.hasCameraPermission(getContext())) {
            onBackPressed();
        }

        if (isShowingScanner()) {
            startScanner();
        }
    }

    public void startScanner() {
        try {
            if (view == null) {
                ZapperLog.d(TAG, "view == null");
                return;
            }

            if (isScannerOpen) {
                ZapperLog.d(TAG, "scanner is open");
                return;
            }

            // showScanner short-circuits the OR, so checkImageCaptureInProgress runs only when
            // showScanner is false, and the inner check still blocks opening in that case. In
            // effect the camera opens only when detection is not running and showScanner is true.
            if (!cameraDetectionRunning && (showScanner || !checkImageCaptureInProgress())) {
                if (showScanner) {
                    resetBatterySaverTimer();

                    imageCaptureBroker.setScanning(TAG, true);

                    // The flag is set before the camera call. If that call throws, the flag stays
                    // true and later startScanner calls return early until pauseScanning or
                    // onDestroy clears it.
                    isScannerOpen = true;
                    cameraManager.startScanner(this, view, ((ZapperActivity) getActivity()).getScreenWidth(), ((ZapperActivity) getActivity()).getScreenHeight());
                    cameraManager.enableDecoding(true);
                }
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DetectCameraSettingsFinished event) {
        ZapperLog.d("CameraJournal", "DetectCameraSettingsFinished");

        // Work is scheduled only if the scanner was open when the event arrived. After 300 ms it
        // finishes detection and re-enables decoding on the UI thread, and does nothing if the
        // fragment has lost its activity.
        if (isScannerOpen) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            cameraManager.cameraDetectionFinished();
                            cameraManager.enableDecoding(true);
                        }
                    });
                }
            }, 300);
        }
    }

    @Override
    public void onDestroy() {
        if (cameraManager != null) {
            if (isScannerOpen) {
                cameraManager.stopScanning();
            }
            isScannerOpen = false;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Decoding and flash go off first. The pending battery saver task is then cancelled so it
        // cannot call onBackPressed while paused, and the camera is stopped last.
        if (cameraManager != null) {
            cameraManager.enableDecoding(false);
            cameraManager.disableFlashMode();
        }

        if (batterySaverTimer != null) {
            batterySaverTimer.purge();
            batterySaverTimer = null;
        }

        if (showBatterySaverScreenTask != null) {
            showBatterySaverScreenTask.cancel();
            showBatterySaverScreenTask = null;
        }

        ZapperLog.d("Scan Journal", "BarcodeScannerFragment onPause");
        pauseScanning();
        super.onPause();
    }

    public void pauseScanning() {
        // The camera is stopped only if this fragment opened it. The broker's scanning flag is
        // cleared on every call, tagged with TAG as in startScanner.
        if (cameraManager != null && isScannerOpen) {
            cameraManager.stopScanning();
            isScannerOpen = false;
        }

        if (imageCaptureBroker != null) {
            imageCaptureBroker.setScanning(TAG, false);
        }
    }

    private void removeTimer() {
        if (batterySaverTimer != null) {
            batterySaverTimer.purge();
            batterySaverTimer.cancel();
            batterySaverTimer = null;
        }
    }

    /**
     * Replaces any pending task and timer with a fresh pair. 20000 ms after the latest reset, the
     * task backs out of the screen if the scanner is still meant to be shown.
     */
    private void resetBatterySaverTimer() {
        try {
            if (showBatterySaverScreenTask != null) {
                showBatterySaverScreenTask.cancel();
                showBatterySaverScreenTask = null;
            }

            removeTimer();
            batterySaverTimer = new Timer();

            showBatterySaverScreenTask = new TimerTask() {
                @Override
                public void run() {
                    if (showScanner) {
                        onBackPressed();
                    }
                }
            };
            batterySaverTimer.schedule(showBatterySaverScreenTask, 20000);

        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Loads the asset font once and caches it in helpFont. A size of 0 leaves the TextView's
     * current text size.
     */
    private TextView setFont(final int txtId, int size) {
        if (helpFont == null) {
            helpFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/handsean.ttf");
        }
        TextView txt = view.findViewById(txtId);
        if (helpFont != null) {
            txt.setTypeface(helpFont);
        }
        if (size != 0) {
            txt.setTextSize(size);
        }

        return txt;
    }

    /**
     * Adds the emulator options overlay on debuggable builds or emulated devices. Inflating with a
     * null parent ignores the root's XML layout attributes, so MATCH_PARENT params are set in code
     * before the overlay is added.
     */
    private void checkIfEmulator() {
        if (isDebuggable() || isDeviceEmulated()) {
            View emulatorOptionsView = LayoutInflater.from(getActivity()).inflate(R.layout.emulator_options, null, false);

            RelativeLayout relativeLayout = view.findViewById(R.id.scan_screen_container);
            RelativeLayout.LayoutParams paramsRelative = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            paramsRelative.addRule(RelativeLayout.CENTER_IN_PARENT, relativeLayout.getId());

            emulatorOptionsView.setLayoutParams(paramsRelative);

            if (emulatorOptionsView != null) {
                relativeLayout.addView(emulatorOptionsView);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ScanBarcodeFinished event) {
        // Only a scan with data is forwarded, carrying its data and type. Scanning then stays
        // paused until startScanner runs again.
        if (event.getData() != null) {
            eventBus.post(new BarcodeScannedEvent(event.getData(), event.getType()));
            pauseScanning();
        }
    }
}
