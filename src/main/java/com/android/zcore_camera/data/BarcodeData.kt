/*
 * Holds a decoded barcode's text together with its optional format name.
 */
package com.android.zcore_camera.data

data class BarcodeData(
    val barcode: String,
    val barcodeType: String?
)
