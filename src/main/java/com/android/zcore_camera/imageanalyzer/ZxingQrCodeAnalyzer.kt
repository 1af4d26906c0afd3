/*
 * Scans CameraX frames for barcodes with ZXing. Each YUV frame's luminance plane is copied into a
 * RotatedImage and decoded as captured. If that fails, the buffer is rotated by the frame's
 * rotation and decoded once more. Hits go to the callback as BarcodeData, and every frame is
 * closed afterwards so the camera can deliver the next one.
 */
package com.android.zcore_camera.imageanalyzer

import android.graphics.ImageFormat
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.android.zcore.logcat.ZapperLog
import com.android.zcore_camera.data.BarcodeData
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.common.HybridBinarizer

class ZxingQrCodeAnalyzer(private val onBarcodeDetected: (BarcodeData) -> Unit) : ImageAnalysis.Analyzer {
    companion object {
        /**
         * This reader lives in the companion object, so all analyzer instances share a single
         * MultiFormatReader.
         */
        val reader = MultiFormatReader()
    }

    override fun analyze(imageProxy: ImageProxy) {
        try {
            val image = imageProxy.image
            // Frames that are not three-plane YUV are skipped without decoding, but the finally
            // block still closes them.
            if (image != null && (image.format == ImageFormat.YUV_420_888 || image.format == ImageFormat.YUV_422_888 || image.format == ImageFormat.YUV_444_888) && image.planes.size == 3) {

                val byteBuffer = image.planes[0].buffer
                // Only plane 0, the luminance plane, is copied, because PlanarYUVLuminanceSource
                // reads brightness values only.
                val imageData = ByteArray(byteBuffer.capacity()).also { byteBuffer.get(it) }
                val rotatedImage = RotatedImage(
                    imageData, imageProxy.width, imageProxy.height
                )
                // The result of the second attempt is ignored, so each frame gets at most two
                // decodes and at most one callback.
                if (!decodeImage(rotatedImage)) {
                    rotateImageArray(rotatedImage, imageProxy.imageInfo.rotationDegrees)
                    decodeImage(rotatedImage)
                }
            }
        } catch (e: IllegalStateException) {
            ZapperLog.e("ZXing", e.message, e)
        } finally {
            imageProxy.close()
        }
    }

    private fun decodeImage(image: RotatedImage): Boolean {
        val byteArray = image.byteArray
        val width = image.width
        val height = image.height
        // The crop spans the whole image from the origin, and the false argument disables
        // horizontal mirroring.
        val source = PlanarYUVLuminanceSource(
            byteArray, width, height, 0, 0, image.width, image.height, false
        )
        val binaryBitmap = BinaryBitmap(HybridBinarizer(source))
        return try {
            // ZXing signals "no barcode" by throwing NotFoundException. That exception is caught
            // below and turned into false.
            val result = reader.decode(binaryBitmap)
            if (result != null) {
                val barcode = result.text
                val format = result.barcodeFormat.name

                onBarcodeDetected.invoke(BarcodeData(barcode, format))
                return true
            }
            false
        } catch (e: NotFoundException) {
            ZapperLog.e("ZXing", e.message, e)
            false
        }
    }

    /**
     * Rotates the image array based on this angle.
     **/
    private fun rotateImageArray(
        imageToRotate: RotatedImage, rotationDegrees: Int
    ) {

        // A rotation of 0, or one that is not a multiple of 90, leaves the buffer and its
        // dimensions unchanged.
        if (rotationDegrees == 0 || rotationDegrees % 90 != 0) {
            // No rotation.
            return
        }

        val (imageWidth, imageHeight) = imageToRotate.run { width to height }
        val rotatedData = ByteArray(imageToRotate.byteArray.size)
        for (y in 0 until imageHeight) {
            for (x in 0 until imageWidth) {
                when (rotationDegrees) {
                    // Source pixel (x, y) goes to row x, column imageHeight-1-y of a buffer
                    // imageHeight wide. With width 4 and height 2, pixel (0,0) lands at index 1.
                    90 -> rotatedData[x * imageHeight + imageHeight - y - 1] =
                        imageToRotate.byteArray[x + y * imageWidth]
                    180 -> rotatedData[imageWidth * (imageHeight - y - 1) + imageWidth - x - 1] =
                        imageToRotate.byteArray[x + y * imageWidth]
                    // Destination row x, column y takes source column imageWidth-1-x of row y.
                    270 -> rotatedData[y + x * imageHeight] = imageToRotate.byteArray[y * imageWidth + imageWidth - x - 1]

                }
            }
        }

        // Store the rotated data.
        imageToRotate.byteArray = rotatedData
        // At 180 degrees the dimensions stay the same. At 90 and 270 they swap, and width is set
        // from the captured imageHeight because height has already been overwritten.
        if (rotationDegrees != 180) {
            // Swap width and height when rotating by 90° and 270°
            imageToRotate.run {
                height = width
                width = imageHeight
            }
        }
    }
}
