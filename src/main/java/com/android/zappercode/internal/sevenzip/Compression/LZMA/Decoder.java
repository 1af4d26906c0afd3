package com.android.zappercode.internal.sevenzip.Compression.LZMA;

import org.tukaani.xz.LZMAInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Raw LZMA decoder, backed by XZ for Java's LZMAInputStream.
 */
public class Decoder {

    private byte propertiesByte;
    private int dictionarySize;

    /**
     * Takes the 5 property bytes: lc/lp/pb packed in the first, then the little-endian dictionary
     * size.
     */
    public boolean SetDecoderProperties(byte[] properties) {
        // The first byte is (pb * 5 + lp) * 9 + lc with lc < 9, lp < 5 and pb < 5, so 225 and
        // above cannot be valid. Fewer than 5 bytes is rejected too.
        if (properties.length < 5 || (properties[0] & 0xFF) >= 9 * 5 * 5) {
            return false;
        }
        propertiesByte = properties[0];
        dictionarySize = 0;
        for (int i = 0; i < 4; i++) {
            // Little-endian: property bytes 00 00 01 00 give 65536.
            dictionarySize |= (properties[1 + i] & 0xFF) << (8 * i);
        }
        // A last byte of 0x80 or more makes the int negative, which is rejected.
        return dictionarySize >= 0;
    }

    /**
     * Decodes outSize bytes, or up to the end marker when outSize is -1.
     */
    public boolean Code(InputStream inStream, OutputStream outStream, long outSize) throws IOException {
        // SetDecoderProperties must have succeeded first, or the zero field values are used.
        LZMAInputStream lzma = new LZMAInputStream(inStream, outSize, propertiesByte, dictionarySize);
        byte[] buffer = new byte[4096];
        int read;
        while ((read = lzma.read(buffer)) != -1) {
            outStream.write(buffer, 0, read);
        }
        return true;
    }
}
