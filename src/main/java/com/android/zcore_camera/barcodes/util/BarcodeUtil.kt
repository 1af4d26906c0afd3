/*
 * Converts barcode type identifiers into ZXing BarcodeFormat values or name strings.
 * getZxingBarcodeType accepts an enum name or a numeric id and delegates numeric strings to
 * getZxingBarcodeTypeFromVisionId. Any input it cannot resolve ends at CODE_128, so callers always
 * get a usable format.
 */
package com.android.zcore_camera.barcodes.util

import com.android.zcore.logcat.ZapperLog
import com.google.zxing.BarcodeFormat

class BarcodeUtil {
    companion object {
        /**
         * Each recognised id is a distinct power of two from 1 to 4096; for example 256 gives
         * QR_CODE.
         */
        fun getZxingBarcodeTypeFromVisionId(formatId: Int): BarcodeFormat {
            when (formatId) {
                1 -> return BarcodeFormat.CODE_128
                2 -> return BarcodeFormat.CODE_39
                32 -> return BarcodeFormat.EAN_13
                64 -> return BarcodeFormat.EAN_8
                128 -> return BarcodeFormat.ITF
                256 -> return BarcodeFormat.QR_CODE
                512 -> return BarcodeFormat.UPC_A
                1024 -> return BarcodeFormat.UPC_E
                2048 -> return BarcodeFormat.PDF_417
                4096 -> return BarcodeFormat.AZTEC
                4 -> return BarcodeFormat.CODE_93
                8 -> return BarcodeFormat.CODABAR
                16 -> return BarcodeFormat.DATA_MATRIX

            }

            // Any id outside the listed powers of two, including 0 or a sum of several flags,
            // falls back to CODE_128.
            return BarcodeFormat.CODE_128

        }

        /**
         * Maps indexes 0 to 11 to fixed type names, and returns an empty string for any other
         * value, so callers must handle "" as unknown.
         */
        fun getInigmaBarcodeType(format: Int): String {
            return when (format) {
                0 -> "NONE"
                1 -> "QR_CODE"
                2 -> "DATA_MATRIX"
                3 -> "EAN_8"
                4 -> "EAN_13"
                5 -> "EAN_128"
                6 -> "EAN_39"
                7 -> "PDF_417"
                8 -> "NW_7"
                9 -> "I20_F5"
                10 -> "GS_1"
                11 -> "MICRO_QR"
                else -> ""
            }
        }


        /**
         * Return barcode type as ZXING BarcodeFormat
         */
        fun getZxingBarcodeType(barcodeTypeString: String?): BarcodeFormat {
            ZapperLog.d("getZxingBarcodeType", barcodeTypeString)
            try {
                // An exact enum name such as "EAN_13" returns here; a null input throws on the
                // non-null assertion and is caught.
                return BarcodeFormat.valueOf(barcodeTypeString!!)
            } catch (e: Exception) {
                ZapperLog.e("BarcodeUtil", e.message, e)
            }
            // This is reached only after valueOf failed, so it resolves what remains, such as
            // numeric strings.
            val format: BarcodeFormat = when (barcodeTypeString) {
                "AZTEC" -> BarcodeFormat.AZTEC
                "CODABAR" -> BarcodeFormat.CODABAR
                "CODE_39" -> BarcodeFormat.CODE_39
                "CODE_93" -> BarcodeFormat.CODE_93
                "CODE_128" -> BarcodeFormat.CODE_128
                "DATA_MATRIX" -> BarcodeFormat.DATA_MATRIX
                "EAN_8" -> BarcodeFormat.EAN_8
                "EAN_13" -> BarcodeFormat.EAN_13
                "ITF" -> BarcodeFormat.ITF

                "MAXICODE" -> BarcodeFormat.MAXICODE
                "PDF_417" -> BarcodeFormat.PDF_417

                "QR_CODE" -> BarcodeFormat.QR_CODE
                "RSS_14" -> BarcodeFormat.RSS_14
                "UPC_A" -> BarcodeFormat.UPC_A
                "UPC_E" -> BarcodeFormat.UPC_E
                "UPC_EAN_EXTENSION" -> BarcodeFormat.UPC_EAN_EXTENSION
                else -> {
                    try {
                        // A numeric string such as "256" is passed to
                        // getZxingBarcodeTypeFromVisionId and returns QR_CODE. A null string
                        // throws here again, is caught, and ends at CODE_128.
                        barcodeTypeString!!.toIntOrNull()?.let {
                            return getZxingBarcodeTypeFromVisionId(barcodeTypeString.toInt())
                        }
                    } catch (e: Exception) {
                        ZapperLog.e("BarcodeUtil", e.message, e)
                    }
                    // Non-numeric unknown names, for example "FOO", resolve to CODE_128.
                    BarcodeFormat.CODE_128
                }
            }
            ZapperLog.d("getZxingBarcodeType", "barcode found " + format.name)
            return format
        }
    }
}
