// Stand-in for Firebase ML Kit Vision (not served by Maven): only the members Vision uses.
package com.google.firebase.ml.vision.common;

public class FirebaseVisionImage {

    public static FirebaseVisionImage fromByteArray(byte[] data, FirebaseVisionImageMetadata metadata) {
        return new FirebaseVisionImage();
    }
}
