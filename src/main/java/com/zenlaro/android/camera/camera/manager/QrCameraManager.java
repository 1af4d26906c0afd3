/*
 * Shows a back-camera preview inside a FrameLayout, decodes barcodes from its preview frames, and
 * reports the first accepted value on the event bus before releasing the camera. Opening,
 * configuring, pausing, releasing and decoding are all queued on one HandlerThread, so they run
 * one at a time in the order they were posted. When the surface is created, an open-and-configure
 * task and a decoder-creation task are queued; each preview frame is then queued for decoding, and
 * an accepted result queues the release. Frames alternate between the Vision decoder and ZXing,
 * and ZXing also takes the frame when Vision fails. Nothing is decoded until enableDecoding(true)
 * is called, and the flags shared by the caller's thread and the camera thread decide whether a
 * queued task still acts.
 */
package com.zenlaro.android.camera.camera.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.android.zcore.interfaces.ZapperAnalyticsInterface;
import com.android.zcore.logcat.ZapperLog;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.google.zxing.Result;
import com.zenlaro.android.R;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.camera.decoder.Vision;
import com.zenlaro.android.camera.decoder.Zxing;
import com.zenlaro.android.camera.events.CameraOpenFinished;
import com.zenlaro.android.camera.events.ScanBarcodeFinished;
import com.zenlaro.android.camera.interfaces.CameraManager;
import com.zenlaro.android.camera.interfaces.DecodeResultListener;
import com.zenlaro.android.camera.media.ScanNotification;
import com.zenlaro.android.camera.models.CustomCameraSettings;
import com.zenlaro.android.camera.utils.CameraUtil;

import java.io.IOException;
import java.util.List;

/**
 * The class registers itself with the surface holder, the camera preview and autofocus, so
 * platform callbacks come back here and are handed on to the inner camera thread.
 */
public class QrCameraManager implements CameraManager<FrameLayout>, SurfaceHolder.Callback, Camera.PreviewCallback, Camera.AutoFocusCallback {

    private BaseFragment fragment;

    SurfaceView surfaceView;

    /**
     * Decoded values that contain this text are ignored and scanning carries on.
     */
    private final static String NAPSCAN = "napscan.io";

    private Context context;

    private Camera camera;

    private Vision vision;

    private Zxing zxing;

    private EventBus eventBus;

    private FrameLayout cameraView;

    /**
     * The preview width and height are set when the preview is configured and passed to both
     * decoders so they read the raw frame bytes at that size. displayOrientation holds the
     * Surface.ROTATION_* value taken from the display.
     */
    private int previewSizeWidth = 0, previewSizeHeight = 0, displayOrientation;

    /**
     * This holds the elapsedRealtime milliseconds of the last decode that passed the one-second
     * gap in onDecode. It starts at 0, so the first result passes.
     */
    private long lastCameraScan = 0;

    CameraHandlerThread cameraHandlerThread;

    private static final String TAG = "QrCameraManager";

    /**
     * The open task runs while holding this lock, autofocus scheduling takes it too, and it is
     * notified once a release has finished.
     */
    private static final Object CameraLock = new Object();

    /**
     * This is the last requested flash mode. It is kept while paused so that resume can apply it
     * again, and it is reset to "off" when the camera is released.
     */
    private String flashMode = "off";

    /**
     * This is true while a delayed autofocus request is queued, so that at most one is pending.
     */
    private boolean autoFocusRequested = false;

    /**
     * This starts false, so frames are dropped until the owner calls enableDecoding(true). It is
     * set false again after a result.
     */
    private boolean enabledDecoding = false;

    /**
     * This is false from a successful open until release. setFlashMode will not touch the camera
     * while it is true.
     */
    private boolean cameraReleased = true;

    private boolean decodingInProgress = false;

    /**
     * The flag flips on each frame so that Vision and ZXing take turns.
     */
    private boolean alternateDecoder = false;

    /**
     * This lock is held while start work is queued and while each preview frame is handed to the
     * camera thread.
     */
    private static Object CameraHandlerLock = new Object();

    private ZapperAnalyticsInterface analytics;

    /**
     * This is set when a release is queued and cleared by the release task itself. While it is
     * set, queued opens skip and flash changes fail.
     */
    private boolean cameraIsClosing;

    private int sensorOrientation;

    /**
     * When true, every frame goes to ZXing.
     */
    private boolean disableVision;

    private CustomCameraSettings customCameraSettings;

    public QrCameraManager(Context context, EventBus eventBus,
                           ZapperAnalyticsInterface analyticsInterface, CustomCameraSettings customCameraSettings, boolean disableVision) {
        this.context = context;
        this.eventBus = eventBus;
        analytics = analyticsInterface;
        surfaceView = null;
        this.customCameraSettings = customCameraSettings;
        this.disableVision = disableVision;
    }

    /**
     * The owner must call this before the surface exists, because the open is queued only from
     * surfaceCreated. The camera thread is made once and reused across stop and start.
     */
    @Override
    public void startScanner(BaseFragment fragmentInterface, FrameLayout cameraView, int deviceHeight, int deviceWidth) {

        this.fragment = fragmentInterface;
        this.cameraView = cameraView;

        // A new SurfaceView is made on each start, and stopScanning removes it from the container
        // again.
        surfaceView = new SurfaceView(context);

        // If resizing to the custom size throws, the error is logged and the plain full-size
        // SurfaceView is used.
        try {
            if (customCameraSettings != null) {
                surfaceView = CameraUtil.adjustSurfaceViewSize(surfaceView,
                        customCameraSettings.getWidth(),
                        customCameraSettings.getHeight(),
                        deviceHeight,
                        deviceWidth);
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        this.cameraView.addView(surfaceView);
        if(cameraHandlerThread == null)
            cameraHandlerThread = new CameraHandlerThread("LegacyCameraManager");
        surfaceView.getHolder().addCallback(this);
    }

    /**
     * The open task is queued before decoder creation. The open task then queues preview setup
     * behind decoder creation, so both decoders exist before the first frame can arrive.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        synchronized (CameraHandlerLock) {
            cameraHandlerThread.startScanner();
            cameraHandlerThread.startDecoder();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * The surface callback is removed first so that a recreated surface cannot queue another open.
     * If the scanner was never started, the method returns without queuing anything.
     */
    @Override
    public void stopScanning() {
        if (surfaceView != null)
            surfaceView.getHolder().removeCallback(this);
        if (cameraHandlerThread == null)
            return;
        try {
            if (cameraView != null) {
                cameraView.removeAllViews();
                surfaceView = null;
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        // The release runs later on the camera thread, while the views are removed here on the
        // caller's thread.
        cameraHandlerThread.stopScanner();
    }

    @Override
    public void pauseCamera() {

        if (cameraHandlerThread == null)
            return;
        ZapperLog.d(TAG, "ScanJournal", "pausecamera()");
        cameraHandlerThread.pauseCamera();
    }

    @Override
    public void resumeCamera() {
        if (cameraHandlerThread == null)
            return;
        ZapperLog.d(TAG, "ScanJournal", "resumeCamera started");
        cameraHandlerThread.resumeCamera();
    }

    @Override
    public void cameraDetectionFinished() {

    }

    /**
     * This only flips the flag that doImageProcessing checks. Frames keep arriving either way.
     */
    @Override
    public void enableDecoding(boolean enable) {
        ZapperLog.d(TAG, "ScanJournal", "Enable decoding - " + String.valueOf(enable));
        enabledDecoding = enable;
    }

    /**
     * This returns the stored mode, not the camera's own value, and only while a camera is open
     * that reports flash support. In every other case it returns null.
     */
    public String getFlashMode() {
        try {
            if (camera == null)
                return null;
            if (camera.getParameters().getFlashMode() != null) {
                return flashMode;
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return null;
    }

    /**
     * The requested mode is stored even when it cannot be applied. That way a later resume, or a
     * reopen before the release resets it, still sees it.
     */
    public boolean setFlashMode(String value) {
        if (cameraHandlerThread == null)
            return false;
        this.flashMode = value;
        ZapperLog.d(TAG, "ScanJournal", "set flash mode = " + flashMode);
        return cameraHandlerThread.setFlashMode(flashMode);
    }

    @Override
    public void disableFlashMode() {
        setFlashMode("off");
    }

    /**
     * A true return means the torch is now on. On a device without flash, the first call stores
     * "torch" but returns false, and the next call stores "off" and also returns false.
     */
    @Override
    public boolean toggleFlash() {
        if (flashMode.equals("off")) {
            return setFlashMode("torch");
        } else {
            setFlashMode("off");
            return false;
        }
    }

    /**
     * The frame goes to the camera thread, which drops it while decoding is disabled and otherwise
     * queues it for a decoder.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        synchronized (CameraHandlerLock) {
            cameraHandlerThread.doImageProcessing(data);
        }
    }

    /**
     * Each completed focus pass, whether it succeeded or not, schedules the next one 500 ms later.
     * This keeps refocusing going while the preview runs.
     */
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (cameraHandlerThread == null)
            return;
        cameraHandlerThread.autoFocus(500);
    }

    /**
     * This thread owns all camera and decoder work. Because it is a single looper, its posted
     * tasks never overlap.
     */
    private class CameraHandlerThread extends HandlerThread implements DecodeResultListener {

        private int rotation;

        Handler handler = null;

        /**
         * The thread starts here, and getLooper waits until the looper exists, so the handler is
         * usable as soon as the constructor returns.
         */
        public CameraHandlerThread(String name) {
            super(name);
            start();
            Looper looper = getLooper();
            handler = new Handler(looper);
        }

        public void startScanner() {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Skips the open while a close is pending: that close runs on this same thread
                    // after this task, so the scanner has already been stopped.
                    synchronized (CameraLock) {
                        if(cameraIsClosing){
                            ZapperLog.d(TAG, "ScanJournal", "startScanner() skipped, camera closing");
                            return;
                        }
                        ZapperLog.d(TAG, "ScanJournal", "startScanner() Camera.open()");
                        analytics.startTimedEvent(context.getResources().getString(R.string.analytics_qrCodeReader));
                        analytics.startTimedEvent(context.getResources().getString(R.string.analytics_payment_started));
                        // If the camera is still open, for example when the surface is created
                        // again without a stop, a resume is queued instead of opening the camera a
                        // second time.
                        if (camera != null) {
                            ZapperLog.d(TAG, "ScanJournal", "resumeCamera()");
                            resumeCamera();
                        } else {
                            ZapperLog.d(TAG, "ScanJournal", "Camera.open() (camera == null)");
                            try {
                                // Because open runs on this thread, the Camera API delivers
                                // preview and autofocus callbacks to this thread's looper.
                                camera = Camera.open();
                                cameraReleased = false;
                                // The preview setup is posted, so it runs after the
                                // decoder-creation task that surfaceCreated queued.
                                startPreview(fragment, 0);
                            } catch (Exception e) {
                                ZapperLog.e(TAG, e.getMessage(), e);
                            }
                            ZapperLog.d(TAG, "ScanJournal", "setUp(Activity activity) mCameraHandlerThread == open");
                        }
                        ZapperLog.d(TAG, "ScanJournal", "openCamera() NotifyCameraOpened()");
                        // If the open failed, no CameraOpenFinished event is posted.
                        if (camera == null) {
                            ZapperLog.d(TAG, "ScanJournal", "Error opening camera (camera == null)");
                            return;
                        }
                        eventBus.post(new CameraOpenFinished());
                        notifyCameraOpened();
                    }
                }
            };
            handler.post(runnable);
        }

        private void startDecoder() {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    vision = new Vision(fragment);
                    zxing = new Zxing();
                }
            };
            handler.post(runnable);

        }

        void notifyCameraOpened() {
            synchronized (CameraHandlerLock) {
                CameraHandlerLock.notify();
            }
        }

        void notifyCameraClosed() {
            synchronized (CameraLock) {
                CameraLock.notify();
            }
            // Cleared once the camera is released, so an open queued after this close runs.
            cameraIsClosing = false;
        }

        /**
         * This applies the preview size, frame format, flash mode and orientation, then starts the
         * preview and the autofocus cycle. It bails out if the camera is gone by the time the task
         * runs.
         */
        public void startPreview(BaseFragment fragment, int cameraId) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (camera == null) {
                            ZapperLog.d(TAG, "ScanJournal", "Error opening camera (camera == null)");
                            return;
                        }

                        // The container size is read when this task runs. If the view is not yet
                        // laid out its width is 0, and getBestPreviewSize handles that case.
                        Camera.Size previewSize = getBestPreviewSize(cameraView.getWidth(), cameraView.getHeight());
                        Camera.Parameters parameters = camera.getParameters();
                        previewSizeWidth = previewSize.width;
                        previewSizeHeight = previewSize.height;
                        parameters.setPreviewSize(previewSize.width, previewSize.height);
                        // The decoders receive these YV12 bytes as they are, together with the
                        // stored width and height.
                        parameters.setPreviewFormat(ImageFormat.YV12);
                        // The flash is set only on cameras that report a flash mode. A null stored
                        // mode is treated as off.
                        if (parameters.getFlashMode() != null) {
                            if (flashMode == null)
                                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                            else
                                parameters.setFlashMode(flashMode);
                        }
                        camera.setParameters(parameters);
                        setCameraDisplayOrientation(fragment.getActivity(), cameraId, camera);
                        // The preview callback is registered before startPreview so the first
                        // frames reach onPreviewFrame.
                        camera.setPreviewCallback(QrCameraManager.this);
                        ZapperLog.d(TAG, "ScanJournal", "Starting preview");
                        try {
                            camera.setPreviewDisplay(surfaceView.getHolder());
                            camera.startPreview();
                            // This starts the focus cycle that onAutoFocus keeps going.
                            autoFocus(0);
                            ZapperLog.d(TAG, "ScanJournal", "Preview started");
                        } catch (IOException e) {
                            ZapperLog.e(TAG, e.getMessage(), e);
                        } catch (RuntimeException e) {
                            ZapperLog.d(TAG, e.getMessage(), e);
                        }
                    } catch (Exception e) {
                        ZapperLog.e(TAG, e.getMessage(), e);
                    }
                }
            };
            handler.post(runnable);
        }

        /**
         * Repeated calls while a release is pending return at once. The flag is set on the
         * caller's thread before posting, so an open task already queued will skip.
         */
        public void stopScanner() {
            ZapperLog.d(TAG, "ScanJournal", "Stop scanner");
            if (cameraIsClosing)
                return;
            cameraIsClosing = true;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (camera != null) {
                        camera.stopPreview();
                        camera.setPreviewCallback(null);
                        try {
                            camera.cancelAutoFocus();
                        } catch (Exception e) {
                            ZapperLog.d(TAG, e.getMessage(), e);
                        }
                        camera.release();
                        cameraReleased = true;
                        // The flash mode is reset so that the next open starts with the torch off.
                        flashMode = "off";
                        camera = null;
                    }

                    if (vision != null) {
                        vision.closeDecoder();
                        vision = null;
                    }

                    if (zxing != null) {
                        zxing.closeDecoder();
                        zxing = null;
                    }

                    // Clears cameraIsClosing so a later startScanner opens the camera.
                    notifyCameraClosed();
                }
            };
            handler.post(runnable);
        }

        /**
         * The torch is switched off on the device, but the stored mode is left as it is. For
         * example, with the torch on, a pause turns the light off while the field keeps "torch",
         * and resume turns it back on.
         */
        public void pauseCamera() {
            ZapperLog.d(TAG, "ScanJournal", "pause camera");
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (camera != null) {
                        cancelAutoFocus();
                        // This calls the inner setFlashMode with an explicit value, so the outer
                        // flashMode field is not changed.
                        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                        camera.stopPreview();
                        camera.setPreviewCallback(null);
                    }
                }
            };
            handler.post(runnable);
        }

        /**
         * This reattaches the surface callback and the preview callback that stopScanning or pause
         * removed, then restarts the preview on the existing surface.
         */
        public void resumeCamera() {
            ZapperLog.d(TAG, "ScanJournal", "resume camera");
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (camera == null)
                        return;
                    try {
                        surfaceView.getHolder().addCallback(QrCameraManager.this);
                        camera.setPreviewCallback(QrCameraManager.this);
                        camera.setPreviewDisplay(surfaceView.getHolder());
                        camera.startPreview();
                        // Here flashMode is the outer field, so the mode chosen before the pause
                        // is applied again.
                        setFlashMode(flashMode);
                    } catch (Exception e) {
                        ZapperLog.e(TAG, e.getMessage(), e);
                    }
                }
            };
            handler.post(runnable);
        }

        /**
         * This runs directly on the caller's thread rather than being queued. It returns true only
         * when a camera is open, not released, not closing, and reports a flash mode.
         */
        public boolean setFlashMode(String flashMode) {
            try {
                if (cameraIsClosing)
                    return false;
                ZapperLog.d(TAG, "ScanJournal", "set flash mode = " + QrCameraManager.this.flashMode);
                if (camera != null && !cameraReleased) {
                    Camera.Parameters parameters = camera.getParameters();
                    if (parameters.getFlashMode() != null) {
                        parameters.setFlashMode(flashMode);
                        camera.setParameters(parameters);
                        return true;
                    }
                }
            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
            }
            return false;
        }

        /**
         * The choices are tried in order. First comes an exact custom-size match, then the best
         * 16:9-like size that fits the view, then for views taller than 2:1 the camera's current
         * size, and finally the size whose height is nearest the view width.
         */
        private Camera.Size getBestPreviewSize(int viewWidth, int viewHeight) {

            List<Camera.Size> sizes = null;

            try {
                sizes = camera.getParameters().getSupportedPreviewSizes();
            } catch (Exception e) {
                ZapperLog.d(TAG, e.getMessage(), e);
            }
            if (sizes == null)
                return null;

            Camera.Size optimalSize = null;

            // The division is in doubles, so a width of 0 gives Infinity, or NaN if the height is
            // also 0, rather than an exception. No size then fits. Infinity takes the current-size
            // fallback, and NaN falls through to the nearest-height search.
            double currentRatio = (double) viewHeight / viewWidth;
            ZapperLog.d(TAG, "ScanJournalTarget Ratio = " + (currentRatio));
            try {
                double smallestRatioDiff = 0;
                for (Camera.Size size : sizes) {
                    // A custom match is returned at once. In a portrait view the sizes are
                    // compared as given, and in a landscape view the width and height are swapped.
                    if (customCameraSettings != null) {
                        if (viewHeight > viewWidth) {
                            if (size.height == customCameraSettings.getHeight() &&
                                    size.width == customCameraSettings.getWidth()) {
                                ZapperLog.d(TAG, "ScanJournalUsing Custom = " + size.width + " x " + size.height);
                                optimalSize = size;
                                return optimalSize;
                            }
                        } else {
                            if (size.width == customCameraSettings.getHeight() &&
                                    size.height == customCameraSettings.getWidth()) {
                                ZapperLog.d(TAG, "ScanJournalUsing Custom = " + size.width + " x " + size.height);
                                optimalSize = size;
                                return optimalSize;
                            }
                        }
                    }

                    // The camera lists its long side as width, so a size fits when its height is
                    // within the view width and its width is within the view height. For a
                    // 1080x1920 view, 1920x1080 fits but 2560x1440 does not.
                    if (size.height <= viewWidth && size.width <= viewHeight) {

                        double currentCameraRatio = (double) size.width / size.height;
                        ZapperLog.d("ScanJournal", "Ratio: " + (currentCameraRatio) + " Size: " + size.height + "x" + size.width);
                        // Score relative to 16:9; ratios below it are mirrored above 1
                        double ratio = 0;
                        // For example, 16:9 scores about 1.0, 2:1 scores 1.125 and 4:3 scores
                        // 1.25, so a lower score is a closer match.
                        if (currentCameraRatio < 1.77777777778)
                            ratio = 2 - (currentCameraRatio / 1.77777777778);
                        else
                            ratio = currentCameraRatio / 1.77777777778;
                        // Scores are never 0, so 0 means that no candidate has been picked yet. A
                        // later size replaces the pick only with a lower score, or with an equal
                        // score and a height or width at least as large. For example, 1280x720
                        // followed by 1920x1080 keeps 1920x1080, and 1440x1080 never beats either.
                        if (smallestRatioDiff == 0 ||
                                ratio >= 0.95 &&
                                        ratio <= smallestRatioDiff &&
                                        (ratio < smallestRatioDiff || (ratio == smallestRatioDiff && (size.height >= optimalSize.height || size.width >= optimalSize.width)))) {
                            smallestRatioDiff = ratio;
                            optimalSize = size;
                        }
                    }
                }
                if (optimalSize != null) {
                    ZapperLog.d("ScanJournal", "Preferred size - Size: " + optimalSize.height + " x " + optimalSize.width);
                }

            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
                optimalSize = null;
            }
            try {
                // A view taller than 2:1, such as 1080x2340 with a ratio of about 2.17, keeps the
                // camera's current preview size when nothing fitted.
                if (optimalSize == null && currentRatio > 2) {
                    if (camera.getParameters().getPreviewSize() != null)
                        optimalSize = camera.getParameters().getPreviewSize();
                }
            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
            }
            // This last fallback ignores the aspect ratio. Because the comparison is strict, the
            // earlier size in the list wins a tie.
            if (optimalSize == null) {
                double minDiff = Double.MAX_VALUE;
                for (Camera.Size size : sizes) {
                    if (Math.abs(size.height - viewWidth) < minDiff) {
                        optimalSize = size;
                        minDiff = Math.abs(size.height - viewWidth);
                    }
                }
            }
            return optimalSize;
        }

        /**
         * This reads the sensor orientation for the given camera id and records the display
         * rotation. Both values are later passed to the Vision decoder.
         */
        private void setCameraDisplayOrientation(Activity activity,
                                                 int cameraId, Camera camera) {
            android.hardware.Camera.CameraInfo info =
                    new android.hardware.Camera.CameraInfo();
            android.hardware.Camera.getCameraInfo(cameraId, info);
            int rotation = activity.getWindowManager().getDefaultDisplay()
                    .getRotation();
            displayOrientation = rotation;
            ZapperLog.d(TAG, "ScanJournal", "rotation - " + String.valueOf(rotation));
            switch (rotation) {
                case Surface.ROTATION_0:
                    this.rotation = 0;
                    break;
                case Surface.ROTATION_90:
                    this.rotation = 1;
                    break;
                case Surface.ROTATION_180:
                    this.rotation = 2;
                    break;
                case Surface.ROTATION_270:
                    this.rotation = 3;
                    break;
            }
            sensorOrientation = info.orientation;
            // The preview is rotated by the sensor orientation alone. The display rotation is only
            // stored.
            camera.setDisplayOrientation(info.orientation);
        }

        /**
         * This maps the display rotation into the same fields as above and returns the raw Surface
         * constant.
         */
        private int getScreenOrientation(Activity activity) {
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
            displayOrientation = rotation;
            switch (rotation) {
                case Surface.ROTATION_0:
                    this.rotation = 0;
                    break;
                case Surface.ROTATION_90:
                    this.rotation = 1;
                    break;
                case Surface.ROTATION_180:
                    this.rotation = 2;
                    break;
                case Surface.ROTATION_270:
                    this.rotation = 3;
                    break;
            }
            return rotation;
        }

        /**
         * The flag is checked on the calling thread, so frames arriving while decoding is disabled
         * are never queued.
         */
        private void doImageProcessing(final byte[] frameData) {
            if (!enabledDecoding) {
                ZapperLog.d("CameraJournal", "enabledDecoding is false - returning");
                return;
            }
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // When Vision is usable, frames go Vision, ZXing, Vision, and so on. When
                        // Vision is disabled, null or not operational, each frame takes the else
                        // branch and goes to ZXing.
                        if (!alternateDecoder &&
                                vision != null &&
                                vision.isDetectorOperational() &&
                                !disableVision) {
                            try {
                                alternateDecoder = true;
                                vision.decodeImage(frameData,
                                        previewSizeWidth,
                                        previewSizeHeight,
                                        sensorOrientation,
                                        displayOrientation,
                                        new OnSuccessListener<List<FirebaseVisionBarcode>>() {
                                            @Override
                                            public void onSuccess(List<FirebaseVisionBarcode> barcodes) {

                                                // An empty Vision result does not fall back to ZXing
                                                // for this frame, but the next frame goes to ZXing
                                                // anyway. Only the first non-blank value is
                                                // reported.
                                                if (barcodes == null || barcodes.size() == 0)
                                                    return;
                                                for (FirebaseVisionBarcode barcode : barcodes)
                                                    if (barcode.getRawValue() != null &&
                                                            barcode.getRawValue().trim().length() > 0) {
                                                        onDecode(barcode.getFormat(), barcode.getRawValue());
                                                        return;
                                                    }
                                            }
                                        },
                                        new OnFailureListener() {
                                            @Override
                                            public void onFailure(Exception e) {
                                                // If Vision fails, ZXing gets the same frame bytes
                                                // instead.
                                                decodeZxing(frameData);
                                            }
                                        });
                            } catch (Exception e) {
                                ZapperLog.d("CameraJournal", e.getMessage());
                                decodeZxing(frameData);
                            }
                        } else {
                            alternateDecoder = false;
                            decodeZxing(frameData);
                        }
                    } catch (Exception e) {
                        ZapperLog.d(TAG, e.getMessage(), e);
                    }
                }
            };
            handler.post(runnable);

        }

        /**
         * A null result means that nothing was found in this frame. Errors are logged and the
         * frame is dropped.
         */
        private void decodeZxing(byte[] frameData) {
            try {
                if (zxing != null) {
                    Result result = zxing.decodeImage(frameData, previewSizeWidth, previewSizeHeight);
                    if (result == null)
                        return;
                    ZapperLog.d("CameraJournal", "Legacy camera Zxing Result: - " + result.getText());
                    // Here the format number is the ZXing BarcodeFormat ordinal, while the Vision
                    // path passes the Firebase barcode format code.
                    onDecode(result.getBarcodeFormat().ordinal(), result.getText());
                }
            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
            }
        }

        /**
         * Once the camera has been released, the null check means that no further event is posted.
         */
        private void closeCameraAndScanBarcodeFinished(final int formatNum, final String qrCodeValue) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {

                    if (camera != null) {
                        stopScanner();
                        checkAndVibrate();
                        // Decoding stays off until the owner calls enableDecoding(true) again.
                        enabledDecoding = false;
                        eventBus.post(new ScanBarcodeFinished(formatNum, qrCodeValue));
                    }
                }
            };
            handler.post(runnable);
        }

        public void cancelAutoFocus() {
            try {
                if (camera == null)
                    return;
                camera.cancelAutoFocus();
            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
            }
        }

        /**
         * The delay is in milliseconds. The focus request runs on the camera thread and is skipped
         * if the camera was released during the wait.
         */
        public void autoFocus(int delay) {
            try {
                if (camera == null)
                    return;
                synchronized (CameraLock) {
                    if (autoFocusRequested)
                        return;
                    autoFocusRequested = true;
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                autoFocusRequested = false;
                                if (camera != null)
                                    camera.autoFocus(QrCameraManager.this);
                            } catch (Exception e) {
                                ZapperLog.d(TAG, e.getMessage(), e);
                            }
                        }
                    }, delay);
                }
            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
            }
        }

        private void checkAndVibrate() {
            try {
                ScanNotification.checkAndVibrate(fragment);
            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
            }
        }

        /**
         * Results less than 1000 ms after the last accepted one are dropped. For example, a result
         * at 5000 ms is accepted, one at 5400 ms is dropped, and one at 6100 ms is accepted.
         */
        @Override
        public void onDecode(final int formatNum, final String qrCodeValue) {

            if(qrCodeValue == null)
                return;

            if ((SystemClock.elapsedRealtime() - lastCameraScan) < 1000)
                return;
            // The timestamp is updated before the text filter, so an ignored value containing the
            // filtered text also restarts the one-second window.
            lastCameraScan = SystemClock.elapsedRealtime();

            // Any other value ends the scan. The camera is released and ScanBarcodeFinished
            // carries the format number and the text.
            if (!qrCodeValue.contains(NAPSCAN)) {

                logAnalyticEvent(qrCodeValue);
                closeCameraAndScanBarcodeFinished(formatNum, qrCodeValue);
            }
        }

        private void logAnalyticEvent(String qrCodeValue) {
        }
    }
}
