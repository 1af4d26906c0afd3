/*
 * Wraps a Firebase ML Vision barcode detector that is limited to QR codes and runs it on raw NV21
 * camera frames. The constructor tries to build the detector and leaves it null if that throws, so
 * callers check isDetectorOperational before they call decodeImage. Both decodeImage and
 * closeDecoder use the detector directly. Results come back asynchronously, through the listeners
 * passed with each frame.
 */
package com.zenlaro.android.camera.decoder;

import com.android.zcore.logcat.ZapperLog;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.ml.vision.FirebaseVision;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetector;
import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcodeDetectorOptions;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata;
import com.zenlaro.android.base.views.BaseFragment;

import java.io.IOException;
import java.util.List;

/**
 * QR decoder on Firebase ML Vision, fed with NV21 preview frames of the scanner camera.
 */
public class Vision {

    private static final String TAG = "Vision";

    private FirebaseVisionBarcodeDetector detector;

    public Vision(BaseFragment fragment) {
        try {
            FirebaseVisionBarcodeDetectorOptions options = new FirebaseVisionBarcodeDetectorOptions.Builder()
                    .setBarcodeFormats(FirebaseVisionBarcode.FORMAT_QR_CODE)
                    .build();
            detector = FirebaseVision.getInstance().getVisionBarcodeDetector(options);
        } catch (Exception e) {
            // without ML Vision every frame goes to ZXing
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * False only when building the detector threw in the constructor.
     */
    public boolean isDetectorOperational() {
        return detector != null;
    }

    /**
     * displayOrientation is a Surface rotation (0 to 3) and sensorOrientation is in degrees.
     */
    public void decodeImage(byte[] data, int width, int height, int sensorOrientation, int displayOrientation,
                            OnSuccessListener<List<FirebaseVisionBarcode>> onSuccessListener,
                            OnFailureListener onFailureListener) {
        // The rotation is a count of quarter turns: the sensor degrees divided by 90, minus the
        // display rotation, plus 4 to stay non-negative, then mod 4. For example, sensor 270 with
        // display 1 gives (3 - 1 + 4) % 4 = 2, which is 180 degrees.
        FirebaseVisionImageMetadata metadata = new FirebaseVisionImageMetadata.Builder()
                .setWidth(width)
                .setHeight(height)
                .setFormat(FirebaseVisionImageMetadata.IMAGE_FORMAT_NV21)
                .setRotation((sensorOrientation / 90 - displayOrientation + 4) % 4)
                .build();
        // The call returns at once. Each frame's result reaches the success or failure listener
        // when its task completes.
        detector.detectInImage(FirebaseVisionImage.fromByteArray(data, metadata))
                .addOnSuccessListener(onSuccessListener)
                .addOnFailureListener(onFailureListener);
    }

    public void closeDecoder() {
        try {
            // Requires a detector created by the constructor. Closing releases it, and an
            // IOException is only logged.
            detector.close();
        } catch (IOException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }
}
