package com.zenlaro.android.camera.events;

import com.zenlaro.android.base.eventbus.event.EventBase;

/**
 * A scanned code with its format; the decoders report the format as a number.
 */
public class ScanBarcodeFinished extends EventBase {

    private String type;
    private String data;

    public ScanBarcodeFinished(String type, String data) {
        this.type = type;
        this.data = data;
    }

    /**
     * The format number is kept as its decimal text, so 7 becomes "7".
     */
    public ScanBarcodeFinished(int format, String data) {
        this(String.valueOf(format), data);
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
