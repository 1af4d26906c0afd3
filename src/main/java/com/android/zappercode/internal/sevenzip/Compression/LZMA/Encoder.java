/*
 * Wraps XZ for Java's LZMA encoder. SetDictionarySize and SetEndMarkerMode must be called before
 * Code, because the options are read when the stream is created. WriteCoderProperties emits the
 * header that the decoder expects.
 */
package com.android.zappercode.internal.sevenzip.Compression.LZMA;

import org.tukaani.xz.LZMA2Options;
import org.tukaani.xz.LZMAOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Raw LZMA encoder (lc=3, lp=0, pb=2), backed by XZ for Java's LZMAOutputStream.
 */
public class Encoder {

    /**
     * Library defaults supply lc, lp and pb; only the dictionary size is changed here.
     */
    private final LZMA2Options options = new LZMA2Options();
    private boolean endMarker;

    public boolean SetDictionarySize(int dictionarySize) {
        // Sizes outside the library's bounds are rejected here and the current size is kept.
        if (dictionarySize < LZMA2Options.DICT_SIZE_MIN || dictionarySize > LZMA2Options.DICT_SIZE_MAX) {
            return false;
        }
        try {
            options.setDictSize(dictionarySize);
        } catch (org.tukaani.xz.UnsupportedOptionsException e) {
            return false;
        }
        return true;
    }

    public void SetEndMarkerMode(boolean endMarkerMode) {
        endMarker = endMarkerMode;
    }

    /**
     * Writes the 5 property bytes that Decoder.SetDecoderProperties reads.
     */
    public void WriteCoderProperties(OutputStream outStream) throws IOException {
        // Packs the parameters into one byte: with pb=2, lp=0, lc=3 this is (2*5+0)*9+3 = 93.
        outStream.write((options.getPb() * 5 + options.getLp()) * 9 + options.getLc());
        int dictionarySize = options.getDictSize();
        for (int i = 0; i < 4; i++) {
            // write keeps the low 8 bits of each shift, giving little-endian order; 1<<20 becomes
            // 00 00 10 00.
            outStream.write(dictionarySize >>> (8 * i));
        }
    }

    /**
     * Encodes the whole input stream; the sizes and progress callback are not used.
     */
    public void Code(InputStream inStream, OutputStream outStream, long inSize, long outSize, Object progress)
            throws IOException {
        LZMAOutputStream lzma = new LZMAOutputStream(outStream, options, endMarker);
        byte[] buffer = new byte[4096];
        int read;
        while ((read = inStream.read(buffer)) != -1) {
            lzma.write(buffer, 0, read);
        }
        // finish completes the LZMA data, and writes the end marker if one was requested, without
        // closing outStream.
        lzma.finish();
    }
}
