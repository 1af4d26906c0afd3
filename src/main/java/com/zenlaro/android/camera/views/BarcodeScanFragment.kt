/*
 * Shows the camera barcode scanner and stops and starts it with the fragment lifecycle. The
 * scanner starts in onViewCreated, or in onResume when camera permission is granted, and stops in
 * onPause and onDestroy. The isScannerOpen flag keeps it from being started twice or stopped when
 * it is not running. imageCaptureBroker is told whenever scanning starts or pauses.
 * ScanBarcodeFinished events that carry data are posted again as BarcodeScannedEvent, and a back
 * press posts HideCameraEvent. cameraManager, eventBus and imageCaptureBroker are inherited from
 * BaseFragment.
 */
package com.zenlaro.android.camera.views

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.zcore.logcat.ZapperLog
import com.zenlaro.android.R
import com.zenlaro.android.base.activities.ZapperActivity
import com.zenlaro.android.base.util.PermissionUtil
import com.zenlaro.android.base.views.BaseFragment
import com.zenlaro.android.camera.events.BarcodeScannedEvent
import com.zenlaro.android.camera.events.CaptureImageInProgress
import com.zenlaro.android.camera.events.HideCameraEvent
import com.zenlaro.android.camera.events.ScanBarcodeFinished
import com.zenlaro.android.databinding.BarcodeScanFragmentBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BarcodeScanFragment : BaseFragment() {

    companion object {
        private const val TAG = "BarcodeScanFragment"

        fun newInstance(): BarcodeScanFragment {

            return BarcodeScanFragment()
        }
    }

    private var binding: BarcodeScanFragmentBinding? = null

    /**
     * Holds the view passed to onViewCreated. onCreateView returns it instead of inflating again,
     * and startScanner does nothing while it is null.
     */
    private var view: View? = null

    /**
     * Set to true just before cameraManager.startScanner and cleared by pauseScanning or
     * onDestroy.
     */
    private var isScannerOpen = false

    private var isShowingScanner = true
    private var onBackPressed = false
    private var flashEnabled = false
    private var cameraDetectionRunning = false

    /**
     * True while a delayed re-check is pending, so repeated calls return true without posting
     * another one.
     */
    private var checkImageCaptureRunning = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        shouldApplyNavigationBarMargin = false

        // reuse the view kept from an earlier creation instead of inflating a new one
        return view ?: inflater.inflate(R.layout.barcode_scan_fragment, container, false)
    }

    /**
     * Returns true if a re-check is already pending. It also returns true if a
     * CaptureImageInProgress sticky event exists, and then posts a 2500 ms callback that pauses
     * scanning when isShowingScanner is false and clears the pending flag. Any exception is
     * logged, clears the flag and gives false.
     */
    private fun checkImageCaptureInProgress(): Boolean {
        if (checkImageCaptureRunning)
            return true

        try {
            if (isCaptureImageInProgress()) {
                checkImageCaptureRunning = true
                try {
                    Handler().postDelayed({
                        if (!isShowingScanner)
                            pauseScanning()
                        checkImageCaptureRunning = false
                    }, 2500)
                } catch (e: Exception) {
                    ZapperLog.e(TAG, e.message, e)
                    checkImageCaptureRunning = false
                }
                return true
            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
            checkImageCaptureRunning = false
        }
        return false
    }


    /**
     * Called immediately after {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)} has
     * returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once
     * they know their view hierarchy has been completely created.  The fragment's
     * view hierarchy is not however attached to its parent at this point.
     *
     * @param view               The View returned by {@link #onCreateView(LayoutInflater, ViewGroup, Bundle)}.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     *                           from a previous saved state as given here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view = view

        binding = BarcodeScanFragmentBinding.bind(view)

        startScanner()
    }

    private fun isCaptureImageInProgress(): Boolean {
        try {
            // The presence of the sticky event means a capture is in progress. If the lookup
            // throws, the result is treated as no capture.
            if (eventBus.getStickyEvent(CaptureImageInProgress::class.java) != null)
                return true
        } catch (e: Exception) {
            ZapperLog.d(TAG, e.message)
        }
        return false
    }


    override fun onResume() {
        super.onResume()

        // After the first creation, onViewCreated has usually opened the scanner already, so this
        // only reopens it after onPause closed it.
        if (!isScannerOpen && PermissionUtil.hasCameraPermission(context))
            startScanner()
    }

    private fun startScanner() {
        try {
            if (view == null) {
                ZapperLog.d(TAG, "view == null")
                return
            }

            if (isScannerOpen) {
                ZapperLog.d(TAG, "scanner is open")
                return
            }

            // When a capture is in progress, startScanner returns without opening the camera,
            // leaving any later pause to the delayed check.
            if (!cameraDetectionRunning) {
                if (!isShowingScanner)
                    if (checkImageCaptureInProgress())
                        return
                if (isShowingScanner) {

                    // The broker is told that scanning has started, under this fragment's tag,
                    // before the camera opens.
                    imageCaptureBroker.setScanning(TAG,true)
                    isScannerOpen = true

                    // The host activity is cast to ZapperActivity to get the screen size. Any
                    // exception here lands in the catch below and is only logged.
                    cameraManager.startScanner(
                        this@BarcodeScanFragment, view,
                        (activity as ZapperActivity).getScreenWidth(),
                        (activity as ZapperActivity).getScreenHeight()
                    )
                    cameraManager.enableDecoding(true)
                }
            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The scanner is stopped only if it is open, but the flag is cleared in every case.
        if (cameraManager != null) {
            if (isScannerOpen) {
                cameraManager.stopScanning()
            }
            isScannerOpen = false
        }


        super.onDestroy()
    }

    override fun onPause() {
        if (cameraManager != null) {
            // The flash is turned off before scanning pauses, so it does not stay lit while the
            // fragment is not in the foreground.
            cameraManager.disableFlashMode()
        }
        ZapperLog.d(TAG, "BarcodeScanFragment onPause")
        pauseScanning()
        super.onPause()
    }

    /**
     * Always returns true after posting HideCameraEvent.
     */
    override fun onBackPressed(): Boolean {
        ZapperLog.d(TAG,"BarcodeScanFragment Onbackpressed")
        eventBus.post(HideCameraEvent())
        return true
    }

    /**
     * Stops the camera only if it is open. The broker is told that scanning stopped even when the
     * camera was not running.
     */
    private fun pauseScanning() {
        if (cameraManager != null && isScannerOpen) {
            cameraManager.stopScanning()
            isScannerOpen = false
        }

        if (imageCaptureBroker != null)
            imageCaptureBroker.setScanning(TAG,false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(e: ScanBarcodeFinished) {
        // Results with null data are dropped, and the type is passed on unchanged.
        if (e.data != null) {
            eventBus.post(BarcodeScannedEvent(data = e.data, type = e.type))
        }
    }
}
