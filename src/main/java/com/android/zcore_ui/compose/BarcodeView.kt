/*
 * Renders text as a barcode image in Compose. BarcodeDisplay asks generateBarcode for a bitmap on
 * every recomposition, keeps it in remembered state, and draws it scaled to fit over a white,
 * full-size box. generateBarcode encodes the text with ZXing into a BitMatrix and turns each cell
 * into a pixel. If the requested format throws IllegalArgumentException, it retries once with
 * CODE_128. Any other failure yields null, so nothing is drawn.
 */
package com.android.zcore_ui.compose

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import com.android.zcore.logcat.ZapperLog
import com.android.zcore_ui.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

@Composable
fun BarcodeDisplay(
    content: String = "",
    format: BarcodeFormat = BarcodeFormat.CODE_128,
    width: Int = 500,
    height: Int = 150,
) {

    val bitmap = remember {
        mutableStateOf<Bitmap?>(null)
    }

    // This assignment sits outside remember, so the barcode is encoded again on every
    // recomposition, not only when the inputs change.
    bitmap.value = generateBarcode(
        barcode = content,
        barcodeFormat = format,
        width = width,
        height = height,
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = colorResource(id = R.color.white)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // A null bitmap from a failed encode leaves only the white box.
        bitmap.value?.asImageBitmap()?.let {
            androidx.compose.foundation.Image(
                bitmap = it,
                contentDescription = "barcode",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit
            )
        }
    }
}

// Falls back to CODE_128 when the requested format rejects the content.
fun generateBarcode(
    barcode: String,
    barcodeFormat: BarcodeFormat,
    width: Int,
    height: Int
): Bitmap? {

    // createBitmap runs outside the try, so a zero or negative width or height throws to the
    // caller instead of returning null.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    try {
        ZapperLog.d("BarcodeDisplay", "$barcodeFormat - $barcode")
        val bitMatrix: BitMatrix = MultiFormatWriter().encode(
            barcode,
            barcodeFormat,
            width,
            height,
        )
        // Set cells become black and clear cells become transparent, so the white Box background
        // shows between the bars.
        for (x in 0 until width) {
            for (y in 0 until height) {
                bitmap.setPixel(
                    x,
                    y,
                    if (bitMatrix[x, y]) android.graphics.Color.BLACK else android.graphics.Color.TRANSPARENT
                )
            }
        }
        return bitmap
    } catch (e: IllegalArgumentException) {
        ZapperLog.e("BarcodeDisplay", e.message, e)
        // This check bounds the recursion: a failure in CODE_128 itself falls through to return
        // null.
        if (barcodeFormat != BarcodeFormat.CODE_128) {
            return generateBarcode(
                barcode = barcode,
                barcodeFormat = BarcodeFormat.CODE_128,
                width = width,
                height = height,
            )
        }
    } catch (e: Exception) {
        ZapperLog.e("BarcodeDisplay", e.message, e)
    }
    return null
}
