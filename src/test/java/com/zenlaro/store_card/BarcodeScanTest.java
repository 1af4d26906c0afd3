/*
 * Checks that a barcode drawn the way the card screen draws it scans back when the camera delivers
 * it turned a quarter. The test renders the barcode to a bitmap and writes it, rotated, into the
 * luminance bytes of a fake frame. frame() builds that frame as an ImageProxy from dynamic proxies
 * plus an Image subclass, giving only the sizes, planes and rotation the analyzer reads. The
 * analyzer's callback collects each result, and the test expects exactly one, with the drawn
 * content and the expected format.
 */
package com.zenlaro.store_card;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;

import com.android.zcore_camera.data.BarcodeData;
import com.android.zcore_camera.imageanalyzer.ZxingQrCodeAnalyzer;
import com.android.zcore_ui.compose.BarcodeViewKt;
import com.google.zxing.BarcodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScanTest {

    /** A camera frame whose luminance plane holds the given bytes, turned by the given angle. */
    private static ImageProxy frame(byte[] luminance, int width, int height, int rotation) {
        Image.Plane plane = new Image.Plane() {
            // Row stride equal to the width and a pixel stride of 1 make the plane a packed array
            // of one byte per pixel.
            @Override public int getRowStride() { return width; }
            @Override public int getPixelStride() { return 1; }
            @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(luminance); }
        };
        Image image = new Image() {
            @Override public int getFormat() { return ImageFormat.YUV_420_888; }
            @Override public int getWidth() { return width; }
            @Override public int getHeight() { return height; }
            @Override public long getTimestamp() { return 0; }
            @Override public int getTransform() { return 0; }
            @Override public int getScalingMode() { return 0; }
            // The same plane is returned for all three slots; only the first, the luminance,
            // carries the image.
            @Override public Plane[] getPlanes() { return new Plane[]{plane, plane, plane}; }
            @Override public void close() { }
        };
        ImageInfo info = (ImageInfo) Proxy.newProxyInstance(ImageInfo.class.getClassLoader(), new Class<?>[]{ImageInfo.class},
                (p, m, a) -> m.getName().equals("getRotationDegrees") ? rotation : null);
        return (ImageProxy) Proxy.newProxyInstance(ImageProxy.class.getClassLoader(), new Class<?>[]{ImageProxy.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "getImage": return image;
                case "getWidth": return width;
                case "getHeight": return height;
                case "getImageInfo": return info;
                // ImageProxy calls other than these four return null.
                default: return null;
            }
        });
    }

    @Test
    public void cardBarcodeScansBackFromAPortraitFrame() {
        // Each case gives the content, the format it is drawn in and the format expected back from
        // the scan.
        String[][] cases = {{"5901234123457", "EAN_13", "EAN_13"}, {"ABC-1", "EAN_13", "CODE_128"}};
        for (String[] c : cases) {
            // As the card screen draws it; content EAN-13 can't hold is drawn as CODE_128.
            Bitmap bitmap = BarcodeViewKt.generateBarcode(c[0], BarcodeFormat.valueOf(c[1]), 300, 100);
            // The camera delivers the bars turned a quarter: the frame is 100 wide and 300 high.
            byte[] luminance = new byte[300 * 100];
            for (int x = 0; x < 300; x++) {
                for (int y = 0; y < 100; y++) {
                    // Bitmap pixel (x, y) goes to row 299 - x, column y of the 100-wide frame. For
                    // example, (0, 0) lands at the start of the last row. Black becomes 0 and any
                    // other colour becomes 255.
                    luminance[(299 - x) * 100 + y] = (byte) (bitmap.getPixel(x, y) == android.graphics.Color.BLACK ? 0 : 255);
                }
            }
            List<BarcodeData> found = new ArrayList<>();
            // The frame is 100 wide and 300 high with rotation 90. The callback returns Unit
            // because it is a Kotlin function type.
            new ZxingQrCodeAnalyzer(data -> { found.add(data); return kotlin.Unit.INSTANCE; }).analyze(frame(luminance, 100, 300, 90));
            assertEquals(1, found.size());
            assertEquals(c[0], found.get(0).getBarcode());
            assertEquals(c[2], found.get(0).getBarcodeType());
        }
    }
}
