// Stand-in for Firebase ML Kit Vision (not served by Maven): only the FirebaseVisionBarcode
// members Vision and QrCameraManager use.
package com.google.firebase.ml.vision.barcode;

public class FirebaseVisionBarcode {
    public static final int FORMAT_QR_CODE = 256;

    private final int format;
    private final String rawValue;

    public FirebaseVisionBarcode(int format, String rawValue) {
        this.format = format;
        this.rawValue = rawValue;
    }

    public int getFormat() {
        return format;
    }

    public String getRawValue() {
        return rawValue;
    }
}
