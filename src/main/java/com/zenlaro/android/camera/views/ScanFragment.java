/*
 * Runs a barcode scanning screen: it opens the camera through cameraManager while showScanner is
 * set, animates the close, flash and crosshair controls in and out, and turns each decoded code
 * into an intent through qrParserUtil, which is then routed. The flags showScanner, isScannerOpen
 * and checkImageCaptureRunning, together with the sticky CaptureImageInProgress event, decide
 * whether startScanner actually opens the camera. While the scanner is open, a Timer posts
 * HideCameraEvent after 20 seconds. onPause and onDestroy stop scanning and the flash. When
 * isDebuggable or isDeviceEmulated reports true, an overlay lets a tester feed listed or typed
 * codes into the same path as a real scan.
 */
package com.zenlaro.android.camera.views;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.animations.BubbleInterpolator;
import com.zenlaro.android.base.events.SyncAllServicesStarted;
import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.util.PermissionUtil;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.camera.enums.EmulateQrcodeEnum;
import com.zenlaro.android.camera.events.CameraOpenFinished;
import com.zenlaro.android.camera.events.CaptureImageInProgress;
import com.zenlaro.android.camera.events.DetectCameraSettingsFinished;
import com.zenlaro.android.camera.events.HideCameraEvent;
import com.zenlaro.android.camera.events.ScanBarcodeFinished;
import com.zenlaro.android.payments.views.PayFragment;
import com.zenlaro.android.transmog.fragment.TransmogFragment;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScanFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = ScanFragment.class.getSimpleName();
    /**
     * Root view, set in both onCreateView and onViewCreated. startScanner does nothing while it is
     * null.
     */
    private View view;
    private RelativeLayout scanLayout;
    private AppCompatImageView closeButton;
    private AppCompatImageView toggleFlashView;
    private AppCompatImageView crossHairView;
    private FrameLayout content_camera_surface;
    private AppCompatTextView tvScanInfo;
    /**
     * A cancelled Timer cannot schedule again, so removeTimer and onPause drop this field and
     * resetBatterySaverTimer builds a fresh one each time the scanner opens.
     */
    private Timer batterySaverTimer = new Timer();
    private TimerTask showBatterySaverScreenTask;
    private Typeface helpFont = null;
    private boolean onBackPressed = false;
    /**
     * The wanted state of the scanner. showCameraAnimation sets it and hideCamera clears it.
     * startScanner opens the camera only while it is true.
     */
    private boolean showScanner = false;
    private boolean flashEnabled = false;
    /**
     * True between cameraManager.startScanner and cameraManager.stopScanning. It guards against
     * opening or stopping the camera twice.
     */
    private boolean isScannerOpen = false;
    private boolean cameraDetectionRunning = false;
    /**
     * True while a delayed pause from checkImageCaptureInProgress is pending, so overlapping calls
     * schedule only one.
     */
    private boolean checkImageCaptureRunning = false;
    private EditText qrCodeContentForDebug;
    private PermissionUtil.PermissionResultHandler cameraPermissionResultHandler;
    private Button qrEmulatorButton;
    private AlertDialog qrListAlertDialog;
    private Button qrCodeButton;
    private Button restartCameraButton;

    public static ScanFragment newInstance() {
        Bundle args = new Bundle();
        ScanFragment fragment = new ScanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public boolean isShowingScanner() {
        return showScanner;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_scan, container, false);
        return view;
    }

    /**
     * Returns true while an earlier check is still pending, or while a sticky
     * CaptureImageInProgress event exists. In the second case it posts a pauseScanning call 2500
     * ms later. It returns false when no capture is running or when the lookup throws. The
     * no-argument Handler binds to the calling thread's looper, so this must run on a looper
     * thread; otherwise the inner catch logs the error and clears the flag.
     */
    public boolean checkImageCaptureInProgress() {
        if (checkImageCaptureRunning) {
            return true;
        }
        try {
            if (isCaptureImageInProgress()) {
                checkImageCaptureRunning = true;
                try {
                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // If the scanner was shown again during the 2.5 s wait, the camera is
                            // left running, but the flag is cleared either way.
                            if (!showScanner)
                                pauseScanning();
                            checkImageCaptureRunning = false;
                        }
                    }, 2500);
                } catch (Exception ex) {
                    ZapperLog.e(TAG, ex.getMessage(), ex);
                    checkImageCaptureRunning = false;
                }
                return true;
            }
        } catch (Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
            checkImageCaptureRunning = false;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.view = view;
        content_camera_surface = (FrameLayout) view.findViewById(R.id.content_camera_surface);
        scanLayout = (RelativeLayout) view.findViewById(R.id.rel_scan);
        crossHairView = (AppCompatImageView) view.findViewById(R.id.scan_activity_cross_hairs);
        closeButton = (AppCompatImageView) view.findViewById(R.id.btnClose);
        tvScanInfo = view.findViewById(R.id.tvScanInfo);
        toggleFlashView = (AppCompatImageView) view.findViewById(R.id.scan_activity_activity_img_flash);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                eventBus.post(new HideCameraEvent());
            }
        });
        // The debug overlay is added before startScanner. On first creation showScanner is still
        // false, so startScanner opens nothing here.
        checkIfEmulator();
        startScanner();
    }

    private boolean isCaptureImageInProgress() {
        try {
            // A sticky event stays retrievable until it is removed, so its mere presence marks an
            // image capture as still running.
            CaptureImageInProgress stickyEvent = eventBus.getStickyEvent(CaptureImageInProgress.class);
            if (stickyEvent != null) {
                return true;
            }
        } catch (Exception e) {
            ZapperLog.d(TAG, e.getMessage());
        }
        return false;
    }

    public void showCameraAnimation() {
        // The flags are set before startScanner because startScanner opens the camera only while
        // showScanner is true. The same block runs again after startupAnimation, so a first
        // attempt that left isScannerOpen false gets a second try.
        this.onBackPressed = false;
        this.showScanner = true;
        if (!isScannerOpen) {
            startScanner();
        }
        startupAnimation();
        this.onBackPressed = false;
        this.showScanner = true;
        if (!isScannerOpen) {
            startScanner();
        }
    }
  
    /**
     * Reverses startupAnimation. It cancels the idle timer, stops decoding and the flash, and
     * shrinks the close and flash buttons over 150 ms. When the set ends, it lets the screen sleep
     * again and asks ZapperActivity to hide its scan layouts.
     */
    private void closeAnimation() {
        removeTimer();
        if (cameraManager != null) {
            cameraManager.enableDecoding(false);
            cameraManager.disableFlashMode();
        }
        applyFlashImages(false);
        // Unlike startupAnimation, this checks the preferences for null, so a missing preference
        // object simply skips the crosshair animation.
        if (configurationBroker.getUserPreferences() != null && configurationBroker.getUserPreferences().getCrossHairsPreference()) {
            crossHairView.clearAnimation();
            crossHairView.setVisibility(View.VISIBLE);
            Animation crossHairAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.cross_hair_animation_reverse);
            // Fill-after keeps the crosshair at the end frame of the reverse animation instead of
            // snapping back.
            crossHairAnim.setFillAfter(true);
            crossHairView.startAnimation(crossHairAnim);
        }

        closeButton.clearAnimation();
        Animation closeAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.shrink_out);
        closeAnim.setDuration(150);
        closeAnim.setFillAfter(true);
        closeButton.setAnimation(closeAnim);

        toggleFlashView.clearAnimation();
        Animation flashAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.shrink_out);
        flashAnim.setDuration(150);
        flashAnim.setFillAfter(true);
        toggleFlashView.setAnimation(flashAnim);

        // Passing false lets each child keep its own interpolator. The single listener on the set
        // drives the visibility and window changes.
        AnimationSet allSet = new AnimationSet(false);
        allSet.addAnimation(closeButton.getAnimation());
        allSet.addAnimation(toggleFlashView.getAnimation());
        allSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                toggleFlashView.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
                scanLayout.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                ((ZapperActivity) getActivity()).hideAllScanLayouts();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        allSet.start();
    }

    /**
     * Grows the close button in over 1000 ms starting at 500 ms, and the flash button over the
     * same length starting at 700 ms, both with a bubble interpolator. The crosshair animates only
     * when the user preference allows it. The screen is kept on once the set ends. Separately,
     * decoding is enabled 300 ms after this call.
     */
    private void startupAnimation() {
        try {
            closeButton.clearAnimation();
            Animation closeAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_in);
            closeAnim.setDuration(1000);
            closeAnim.setStartOffset(500);
            closeAnim.setInterpolator(new BubbleInterpolator(0.2, 10.0));
            closeAnim.setFillAfter(true);
            closeButton.setAnimation(closeAnim);

            toggleFlashView.clearAnimation();
            toggleFlashView = (AppCompatImageView) view.findViewById(R.id.scan_activity_activity_img_flash);
            Animation flashAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.grow_in);
            flashAnim.setDuration(1000);
            flashAnim.setFillAfter(true);
            flashAnim.setInterpolator(new BubbleInterpolator(0.2, 10.0));
            flashAnim.setStartOffset(700);
            toggleFlashView.setAnimation(flashAnim);

            AnimationSet allSet = new AnimationSet(false);
            allSet.addAnimation(closeButton.getAnimation());
            allSet.addAnimation(toggleFlashView.getAnimation());
            // There is no null check on getUserPreferences here. Any exception in this block is
            // only logged, so the second block below still enables decoding.
            if (configurationBroker.getUserPreferences().getCrossHairsPreference()) {
                crossHairView.setVisibility(View.VISIBLE);
                crossHairView.clearAnimation();
                Animation crossHairAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.cross_hair_animation);
                crossHairView.setAnimation(crossHairAnim);
                allSet.addAnimation(crossHairView.getAnimation());
            } else {
                // With crosshairs switched off, the view stays in place but its background is made
                // transparent.
                crossHairView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
            }

            allSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    toggleFlashView.setVisibility(View.VISIBLE);
                    closeButton.setVisibility(View.VISIBLE);
                    scanLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    hideScanButton();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            allSet.start();
        } catch (Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }
        try {
            final Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // After 300 ms the fragment may be detached, and runOnUiThread needs a live
                    // activity.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                cameraManager.enableDecoding(true);
                            } catch (Exception ex) {
                                ZapperLog.e(TAG, ex.getMessage(), ex);
                                if (cameraManager != null) {
                                    cameraManager.enableDecoding(true);
                                }
                            }
                        }
                    });
                }
            }, 300);
        } catch (Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
            if (cameraManager != null) {
                cameraManager.enableDecoding(true);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is forwarded only when the fragment is attached and a handler has been set;
        // otherwise only the superclass sees it.
        if (getContext() != null && cameraPermissionResultHandler != null) {
            cameraPermissionResultHandler.onRequestPermissionsResult(getContext(), requestCode, permissions,
                    grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle("");
        eventBus.post(new SyncAllServicesStarted(false));
        // onBackPressed only posts HideCameraEvent and leaves showScanner unchanged, so the
        // startScanner call below still runs in this pass.
        if (isShowingScanner() && !PermissionUtil.hasCameraPermission(getContext())) {
            onBackPressed();
        }
        if (isShowingScanner())
            startScanner();
    }

    /**
     * Opens the camera only when the view exists, the scanner is not already open, no camera
     * detection is running and showScanner is true. Opening restarts the 20 s idle timer, marks
     * the broker as scanning, starts the preview at the ZapperActivity screen size and enables
     * decoding. Every exception is logged and swallowed.
     */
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
            // Short-circuit matters here. With showScanner true, checkImageCaptureInProgress is
            // skipped. With showScanner false and a capture sticky present, that call schedules a
            // pause 2.5 s later and returns true, so nothing opens.
            if (!cameraDetectionRunning && (showScanner || !checkImageCaptureInProgress())) { // wait for detection to finish
                if (showScanner) {
                    resetBatterySaverTimer();
                    imageCaptureBroker.setScanning(TAG, true);
                    isScannerOpen = true;
                    // The casts require the host activity to be a ZapperActivity.
                    cameraManager.startScanner(this, view, ((ZapperActivity) getActivity()).getScreenWidth(), ((ZapperActivity) getActivity()).getScreenHeight());
                    cameraManager.enableDecoding(true);
                }
            }
        } catch (Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DetectCameraSettingsFinished event) {
        ZapperLog.d("CameraJournal", "DetectCameraSettingsFinished");
        if (isScannerOpen) {
            final Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment may be detached 300 ms later, and runOnUiThread needs a live
                    // activity.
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
        }//if scanner isn't open the camera stays closed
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
        if (cameraManager != null) {
            cameraManager.disableFlashMode();
            applyFlashImages(false);
        }
        if (batterySaverTimer != null) {
            batterySaverTimer.purge();
            batterySaverTimer = null;
        }
        if (showBatterySaverScreenTask != null) {
            showBatterySaverScreenTask.cancel();
            showBatterySaverScreenTask = null;
        }
        ZapperLog.d("Scan Journal", "ScanFragment onPause");
        pauseScanning();
        super.onPause();
    }

    @Override
    public boolean onBackPressed() {
        ZapperLog.d(TAG, "ScanFragment Onbackpressed");
        eventBus.post(new HideCameraEvent());
        return true;
    }

    /**
     * showScanner is cleared before checkImageCaptureInProgress, so a running capture leads to a
     * delayed pause instead of being ignored. pauseScanning then stops the camera at once.
     */
    public void hideCamera() {
        removeTimer();
        closeAnimation();
        this.onBackPressed = true;
        showScanner = false;
        checkImageCaptureInProgress();
        pauseScanning();
    }

    /**
     * The camera is stopped only when it is open, while the broker is always told scanning has
     * ended. Repeated calls, such as the delayed one from checkImageCaptureInProgress, therefore
     * leave the camera alone.
     */
    public void pauseScanning() {
        if (cameraManager != null && isScannerOpen) {
            cameraManager.stopScanning();
            isScannerOpen = false;
        }
        if (imageCaptureBroker != null)
            imageCaptureBroker.setScanning(TAG, false);
    }

    /**
     * The parameter shadows the field of the same name, and only the icon changes. Before the view
     * is bound, the call does nothing.
     */
    private void applyFlashImages(boolean flashEnabled) {
        int imgId = flashEnabled ? R.drawable.roundflash : R.drawable.roundflash_off;
        if (null != toggleFlashView) {
            toggleFlashView.setImageResource(imgId);
        }
    }

    /**
     * cancel ends the Timer's thread and any scheduled task. The field is then nulled because a
     * cancelled Timer cannot be reused.
     */
    private void removeTimer() {
        if (batterySaverTimer != null) {
            batterySaverTimer.purge();
            batterySaverTimer.cancel();
            batterySaverTimer = null;
        }
    }

    /**
     * Replaces any pending idle task with a new Timer that runs once after 20000 ms. For example,
     * if the scanner opens at t = 0 and is not reopened, HideCameraEvent is posted at t = 20 s,
     * provided showScanner is still true. The task runs on the Timer's own thread. An exception,
     * such as null preferences, is logged and leaves no timer scheduled.
     */
    private void resetBatterySaverTimer() {
        try {
            if (showBatterySaverScreenTask != null) {
                showBatterySaverScreenTask.cancel();
                showBatterySaverScreenTask = null;
            }

            closeButton.setVisibility(View.VISIBLE);
            if (configurationBroker.getUserPreferences().getCrossHairsPreference())
                crossHairView.setVisibility(View.VISIBLE);
            removeTimer();
            batterySaverTimer = new Timer();
            showBatterySaverScreenTask = new TimerTask() {
                @Override
                public void run() {
                    if (showScanner) {
                        ScanFragment.this.onBackPressed();
                    }
                }
            };
            batterySaverTimer.schedule(showBatterySaverScreenTask, 20000);
        } catch (Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }
    }

    private TextView setFont(final int txtId, final int size) {
        if (helpFont == null)
            helpFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/handsean.ttf");

        TextView txt = (TextView) view.findViewById(txtId);
        if (helpFont != null)
            txt.setTypeface(helpFont);
        if (size != 0)
            txt.setTextSize(size);
        return txt;
    }

    /**
     * Adds a full-size debug overlay to scan_screen_container. One button lists the
     * EmulateQrcodeEnum values in a dialog, and the other submits the text typed into the box.
     */
    private void checkIfEmulator() {
        if (isDebuggable() || isDeviceEmulated()) {
            View qrList = LayoutInflater.from(getActivity()).inflate(R.layout.emulator_options, null, false);
            RelativeLayout parentRelativeLayout = (RelativeLayout) view.findViewById(R.id.scan_screen_container);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT, parentRelativeLayout.getId());
            qrList.setLayoutParams(params);
            if (null != qrList) {
                qrEmulatorButton = (Button) qrList.findViewById(R.id.qr_code_list);
                qrCodeButton = (Button) qrList.findViewById(R.id.qr_code_textBox_button);
                qrCodeContentForDebug = (EditText) qrList.findViewById(R.id.qr_code_textBox);
                qrEmulatorButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.view_qrcode_list, null, false);
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setView(dialogView);

                        // Only one list dialog is kept at a time; an earlier one is dismissed
                        // before a new one is built.
                        if (null != qrListAlertDialog) {
                            qrListAlertDialog.dismiss();
                            qrListAlertDialog = null;
                        }
                        qrListAlertDialog = builder.create();

                        ListView qrCodeListView = (ListView) dialogView.findViewById(R.id.qrcode_list);
                        ArrayAdapter<EmulateQrcodeEnum> qrCodeEnumArrayAdapter = new ArrayAdapter<EmulateQrcodeEnum>(getActivity(), android.R.layout.simple_list_item_1, EmulateQrcodeEnum.values());
                        qrCodeListView.setAdapter(qrCodeEnumArrayAdapter);
                        qrCodeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                try {
                                    EmulateQrcodeEnum qrCodeEnum = (EmulateQrcodeEnum) adapterView.getAdapter().getItem(i);
                                    // The chosen entry's URL is wrapped as a QR result with no raw
                                    // bytes or points. Result.toString returns that text, which
                                    // goes to validateScannedResult.
                                    Result result = new Result(qrCodeEnum.getUrl(), null, null, BarcodeFormat.QR_CODE);


                                    Intent intent = qrParserUtil.validateScannedResult(result.toString(), result.getBarcodeFormat().toString(), false,
                                            accountBroker.getAccountInfo().getLatitude(), accountBroker.getAccountInfo().getLongitude());

                                    // The intent's target class picks the route. PayFragment and
                                    // any unmatched target go to scan_to_payfragment,
                                    // TransmogFragment goes to transmog, and ZapperActivity is
                                    // started as an activity.
                                    if (intent.getComponent().getClassName().equals(PayFragment.class.getName()))
                                        navigate(R.id.scan_to_payfragment, intent.getExtras());
                                    else if (intent.getComponent().getClassName().equals(TransmogFragment.class.getName()))
                                        navigate(R.id.transmog, intent.getExtras());
                                    else {
                                        Bundle bundle = new Bundle();
                                        bundle.putAll(intent.getExtras());
                                        if (intent.getComponent().getClassName().equals(ZapperActivity.class.getName())) {
                                            startActivity(intent);
                                        } else {
                                            navigate(R.id.scan_to_payfragment, intent.getExtras());
                                        }
                                    }
                                    qrListAlertDialog.dismiss();

                                } catch (Exception e) {
                                    if (null != qrListAlertDialog)
                                        qrListAlertDialog.dismiss();
                                }
                            }
                        });
                        qrListAlertDialog.show();
                    }
                });

                qrCodeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blank or whitespace-only input is ignored. Otherwise the untrimmed text
                        // is posted as ScanBarcodeFinished, so it takes the same path as a real
                        // decode.
                        if (!TextUtils.isEmpty(qrCodeContentForDebug.getText().toString().trim())) {
                            eventBus.post(new ScanBarcodeFinished("", qrCodeContentForDebug.getText().toString()));
                        }
                    }
                });

                // Added last, the overlay is drawn above the container's earlier children.
                parentRelativeLayout.addView(qrList);
            }
        }
    }

    /**
     * The flash toggle gets its listener only once the camera reports it is open, so taps before
     * then do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CameraOpenFinished event) {
        toggleFlashView.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ScanBarcodeFinished event) {
        ((ZapperActivity) getActivity()).resetScanMorphAnimation();
        this.onBackPressed = true;
        pauseScanning();
        scanLayout.setVisibility(View.INVISIBLE);
        crossHairView.setVisibility(View.INVISIBLE);
        closeButton.setVisibility(View.INVISIBLE);
        toggleFlashView.setVisibility(View.INVISIBLE);
        content_camera_surface.setVisibility(View.INVISIBLE);
        Intent intent = qrParserUtil.validateScannedResult(event.getData(), String.valueOf(event.getType()), false,
                accountBroker.getAccountInfo().getLatitude(), accountBroker.getAccountInfo().getLongitude());
        MiscUtil.handleValidateScannedResult(this, (ZapperActivity) getActivity(), intent);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == toggleFlashView.getId()) {
            boolean flashEnabled = cameraManager.toggleFlash();
            applyFlashImages(flashEnabled);
        }
    }
}
