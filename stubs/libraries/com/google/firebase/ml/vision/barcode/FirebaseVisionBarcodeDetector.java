// Stand-in for Firebase ML Kit Vision (not served by Maven): only the members Vision uses.
// Hands the frame's luminance (the Y plane of NV21) on to ZXing's QR code reader.
package com.google.firebase.ml.vision.barcode;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.ml.vision.common.FirebaseVisionImage;
import com.google.firebase.ml.vision.common.FirebaseVisionImageMetadata;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class FirebaseVisionBarcodeDetector implements Closeable {

    /**
     * Only QR codes are read here, with ZXing, whatever formats the options asked for; the ML Kit
     * detector looks for the formats its options name.
     */
    public Task<List<FirebaseVisionBarcode>> detectInImage(FirebaseVisionImage image) {
        FirebaseVisionImageMetadata metadata = image.getMetadata();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(image.getData(), metadata.getWidth(),
                metadata.getHeight(), 0, 0, metadata.getWidth(), metadata.getHeight(), false);
        try {
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            return Tasks.forResult(Collections.singletonList(new FirebaseVisionBarcode(FirebaseVisionBarcode.FORMAT_QR_CODE, text)));
        } catch (NotFoundException e) {
            return Tasks.forResult(Collections.<FirebaseVisionBarcode>emptyList());
        } catch (ReaderException e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public void close() throws IOException {
    }
}
