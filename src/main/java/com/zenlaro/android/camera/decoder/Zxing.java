/*
 * Decodes QR codes synchronously from the luminance plane of NV21 frames with a ZXing
 * MultiFormatReader. The reader's hints are set once, in the constructor. Each decode treats the
 * whole frame as the scan area and resets the reader afterwards, so state from one frame does not
 * carry into the next.
 */
package com.zenlaro.android.camera.decoder;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * QR decoder on ZXing, reading the luminance plane of NV21 preview frames.
 */
public class Zxing {

    private MultiFormatReader reader;

    public Zxing() {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        // TRY_HARDER makes the search in each frame more thorough at the cost of speed.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        reader = new MultiFormatReader();
        reader.setHints(hints);
    }

    /**
     * Returns null when the frame holds no readable code.
     */
    public Result decodeImage(byte[] data, int width, int height) {
        // An NV21 frame starts with width*height luma bytes, so only that plane is read. A 640x480
        // frame uses its first 307200 bytes, with no crop and no flip.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            // decodeWithState reuses the hints set in the constructor instead of taking hints on
            // each call.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    public void closeDecoder() {
        // decodeImage must not be called after this, because the reader is gone.
        reader = null;
    }
}
