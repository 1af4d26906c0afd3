// Stand-in for Firebase ML Kit Vision (not served by Maven): only the FirebaseVisionBarcode
// members QrCameraManager reads. Nothing here detects barcodes.
package com.google.firebase.ml.vision.barcode;

public class FirebaseVisionBarcode {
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
