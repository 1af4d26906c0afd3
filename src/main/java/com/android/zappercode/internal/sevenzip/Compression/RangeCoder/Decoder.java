/*
 * Decodes one bit at a time from a range-coded stream. SetStream and then Init must run before
 * DecodeBit. The caller owns the probability arrays, which are updated in place as bits are read.
 */
package com.android.zappercode.internal.sevenzip.Compression.RangeCoder;

import java.io.IOException;
import java.io.InputStream;

/**
 * Binary range decoder with 11-bit adaptive probabilities, as read by BitTreeDecoder.
 */
public class Decoder {

    /**
     * Selects the top 8 bits; once they are all zero, the range is normalized.
     */
    private static final int kTopMask = ~((1 << 24) - 1);
    private static final int kNumBitModelTotalBits = 11;
    private static final int kBitModelTotal = 1 << kNumBitModelTotalBits;
    private static final int kNumMoveBits = 5;

    private int range;
    private int code;
    private InputStream stream;

    public void SetStream(InputStream stream) {
        this.stream = stream;
    }

    public void Init() throws IOException {
        code = 0;
        // -1 is 0xFFFFFFFF, the full 32-bit range treated as unsigned.
        range = -1;
        for (int i = 0; i < 5; i++) {
            // Five bytes are shifted in, but the first is shifted out of the 32-bit int, so only
            // the last four remain. At end of stream, read returns -1 and sets every bit.
            code = (code << 8) | stream.read();
        }
    }

    public int DecodeBit(short[] probs, int index) throws IOException {
        int prob = probs[index];
        // Splits the range in proportion to prob out of 2048, the probability that the bit is 0.
        int newBound = (range >>> kNumBitModelTotalBits) * prob;
        int bit;
        // Flipping the sign bit on both sides turns the signed comparison into an unsigned one.
        if ((code ^ 0x80000000) < (newBound ^ 0x80000000)) {
            range = newBound;
            // Moves prob 1/32 of the way toward 2048 after a 0 or toward 0 after a 1: 1024 becomes
            // 1056 or 992.
            probs[index] = (short) (prob + ((kBitModelTotal - prob) >>> kNumMoveBits));
            bit = 0;
        } else {
            range -= newBound;
            code -= newBound;
            probs[index] = (short) (prob - (prob >>> kNumMoveBits));
            bit = 1;
        }
        if ((range & kTopMask) == 0) {
            code = (code << 8) | stream.read();
            range <<= 8;
        }
        return bit;
    }

    public static void InitBitModels(short[] probs) {
        for (int i = 0; i < probs.length; i++) {
            // 1024 is half of 2048, so each bit starts with equal odds.
            probs[i] = kBitModelTotal >>> 1;
        }
    }
}
