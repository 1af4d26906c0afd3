/*
 * Holds a mutable luminance buffer and its current width and height.
 */
package com.android.zcore_camera.imageanalyzer

internal data class RotatedImage(
    var byteArray: ByteArray,
    var width: Int,
    var height: Int
)
