// Stand-in for Firebase ML Kit Vision (not served by Maven): only the members Vision uses.
package com.google.firebase.ml.vision.barcode;

public class FirebaseVisionBarcodeDetectorOptions {

    public static class Builder {
        /**
         * The formats are ignored here, unlike ML Kit.
         */
        public Builder setBarcodeFormats(int format, int... moreFormats) {
            return this;
        }

        public FirebaseVisionBarcodeDetectorOptions build() {
            return new FirebaseVisionBarcodeDetectorOptions();
        }
    }
}
