package com.zenlaro.android.camera.interfaces;

/**
 * Receives a code a decoder found, with its barcode format number.
 */
public interface DecodeResultListener {

    /**
     * The arguments come in the same order as ScanBarcodeFinished(int, String).
     */
    void onDecode(int formatNum, String qrCodeValue);
}
