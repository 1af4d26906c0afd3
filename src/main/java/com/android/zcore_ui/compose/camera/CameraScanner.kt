/*
 * Shows a live back-camera preview and runs image analysis on its frames while a scanning flag is
 * true, with an overlay drawn on top. CameraScannerView stacks the scanner and an overlay holding
 * a barcode picture in one box, and passes detected results up to its caller. CameraBarcodeScanner
 * keeps one LifecycleCameraController per composition. While scanning is true, it hosts a
 * PreviewView whose update step fetches the process camera provider and binds a preview and an
 * analysis use case to the current lifecycle owner. When scanning turns false, or the view is
 * released, the controller is unbound.
 */
package com.android.zcore_ui.compose.camera

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.android.zcore.logcat.ZapperLog
import com.android.zcore_camera.data.BarcodeData
import com.android.zcore_camera.imageanalyzer.ZxingQrCodeAnalyzer
import com.android.zcore_ui.R
import java.util.concurrent.Executors

/**
 * The height parameter sizes only the overlay, because the scanner fills the whole box. The
 * scanning flag sets the overlay tint and decides whether the preview exists.
 */
@Composable
fun CameraScannerView(
    scanning: Boolean = false,
    height: Dp = 100.dp,
    onBarCodeDetected: (BarcodeData) -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(color = colorResource(id = R.color.transparent))
            .clip(RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.Center
    ) {
        // Scanner errors are only logged under the tag BarcodeScan and never reach the caller,
        // while detected barcodes are forwarded unchanged.
        CameraBarcodeScanner(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = colorResource(id = R.color.transparent))
                .fillMaxHeight()
                .clip(RoundedCornerShape(16.dp)),
            scanning = scanning,
            onBarCodeDetected = { barcodeData ->
                onBarCodeDetected(barcodeData)
            },
            onError = {
                ZapperLog.d("BarcodeScan", "error: $it")
            }
        )
        // This is declared after the scanner, so it is drawn on top of the preview. With scanning
        // on it is transparent and the preview shows through; with scanning off it gets the
        // black_20 tint.
        CameraCardFrame(
            modifier = Modifier
                .fillMaxWidth()
                .height(height)
                .clip(RoundedCornerShape(16.dp))
                .background(color = colorResource(id = if (scanning) R.color.transparent else R.color.black_20)),
            content = {
                Image(
                    modifier = Modifier
                        .width(156.dp)
                        .height(100.dp)
                        .align(Alignment.Center),
                    painter = painterResource(id = R.drawable.barcode),
                    contentDescription = "barcode",
                    alignment = Alignment.Center
                )
            }
        )

    }
}


/**
 * onError receives the message of any failure while getting the camera provider or binding use
 * cases. onBarCodeDetected receives whatever the analyzer reports.
 */
@Composable
fun CameraBarcodeScanner(
    modifier: Modifier = Modifier,
    scanning: Boolean,
    onBarCodeDetected: (BarcodeData) -> Unit,
    onError: (String) -> Unit
) {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    // This holds the Preview use case built in the provider listener, so the bindToLifecycle call
    // later in that listener can read it back.
    val cameraPreview = remember {
        mutableStateOf<Preview?>(null)
    }
    // remember keeps one controller across recompositions, so it is created and bound to owner
    // only once. The same instance is attached to the PreviewView and unbound when scanning stops
    // or the view is released.
    val cameraController = remember {
        LifecycleCameraController(context).apply{
            bindToLifecycle(owner)
        }
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        Box(modifier = Modifier
            .fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The AndroidView exists only while scanning is true. Switching to false removes
                // it, which fires onRelease.
                if (scanning) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        // The factory runs once per view instance. The update block runs after it
                        // and may run again on later recompositions, so the binding code below can
                        // run more than once.
                        AndroidView(
                            factory = { context ->
                                val previewView = PreviewView(context)
                                previewView.scaleType = PreviewView.ScaleType.FILL_CENTER
                                previewView.implementationMode = PreviewView.ImplementationMode.COMPATIBLE
                                previewView.controller = cameraController
                                previewView
                            },
                            modifier = Modifier
                                .fillMaxWidth(),
                            onRelease = {
                                try {
                                    // A failure while detaching the controller is logged, not
                                    // thrown, so leaving composition does not crash.
                                    cameraController.unbind()
                                }catch (e: Exception){
                                    ZapperLog.e("CameraBarcodeScanner", e.message, e)
                                }
                            },
                            update = { view ->
                                try {
                                    ZapperLog.d("CameraBarcodeScanner","update")
                                    // This selector requests the back-facing lens. On a device
                                    // without one, binding fails and the error goes to onError
                                    // below.
                                    val cameraSelector = CameraSelector.Builder()
                                        .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                                        .build()
                                    // The analyzer runs on this single worker thread, so frames
                                    // are analysed one at a time and off the main thread.
                                    val cameraExecutor = Executors.newSingleThreadExecutor()
                                    // getInstance returns a future, and everything that needs the
                                    // provider runs in the listener once that future completes.
                                    val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
                                    // The listener runs on the main executor passed at its end,
                                    // because CameraX expects use cases to be bound on the main
                                    // thread.
                                    cameraProviderFuture.addListener({
                                        // Each pass builds a new Preview and wires it to this
                                        // PreviewView's surface provider.
                                        cameraPreview.value = Preview.Builder()
                                            .build()
                                            .also {
                                                it.setSurfaceProvider(view.surfaceProvider)
                                            }
                                        val cameraProvider = try {
                                            cameraProviderFuture.get()
                                        } catch (e: Exception) {
                                            // If the future failed, the listener reports the error
                                            // and returns before any analysis is built or bound,
                                            // so the stored preview stays unbound.
                                            onError(e.message ?: e.toString())
                                            ZapperLog.e("CameraBarcodeScanner", e.message, e)
                                            return@addListener
                                        }
                                        // Each result the analyzer reports is forwarded to
                                        // onBarCodeDetected as is.
                                        val imageAnalyzer = ZxingQrCodeAnalyzer { barCodeResult ->
                                            onBarCodeDetected(barCodeResult)

                                        }
                                        // With keep-only-latest, frames that arrive while the
                                        // analyzer is busy are dropped and only the newest is
                                        // kept, so a slow analysis never builds up a backlog.
                                        val imageAnalysis = ImageAnalysis.Builder()
                                            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                                            .build()
                                        imageAnalysis.setAnalyzer(cameraExecutor, imageAnalyzer)

                                        try {
                                            // This clears use cases bound by an earlier update
                                            // pass, so the new preview and analysis replace them
                                            // instead of adding to them.
                                            cameraProvider.unbindAll()
                                            // The preview read here was set earlier in this same
                                            // listener, so the non-null assertion holds. The bound
                                            // use cases start and stop with the owner's lifecycle.
                                            cameraProvider.bindToLifecycle(
                                                owner,
                                                cameraSelector,
                                                cameraPreview.value!!,
                                                imageAnalysis
                                            )
                                        } catch (e: Exception) {
                                            // An exception without a message falls back to its
                                            // string form, so the error still reaches
                                            // onError.
                                            onError(e.message ?: e.toString())
                                            ZapperLog.e("CameraBarcodeScanner", e.message, e)

                                        }
                                    }, ContextCompat.getMainExecutor(context))
                                }catch (e: Exception){
                                    // Failures before the listener is registered, such as from
                                    // getInstance, are only logged and never reach onError.
                                    ZapperLog.e("CameraBarcodeScanner", e.message, e)
                                }
                            }
                        )
                    }
                }else{
                    // This runs during composition on every pass through this branch, so the
                    // controller is unbound each time the composable recomposes with scanning
                    // false.
                    cameraController.unbind()
                }
            }
        }
    }
}
