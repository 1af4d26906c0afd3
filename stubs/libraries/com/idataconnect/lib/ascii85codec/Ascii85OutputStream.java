// Stand-in for com.idataconnect ascii85codec (not served by Maven): only the Ascii85OutputStream
// members the app calls. Encodes Ascii85 without <~ ~> marks ("z" for four zero bytes).
package com.idataconnect.lib.ascii85codec;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Ascii85OutputStream extends FilterOutputStream {

    private final byte[] block = new byte[4];
    private int count;

    public Ascii85OutputStream(OutputStream out) {
        super(out);
    }

    @Override
    public void write(int b) throws IOException {
        block[count++] = (byte) b;
        if (count == 4) {
            writeBlock(4);
        }
    }

    @Override
    public void close() throws IOException {
        if (count > 0) {
            for (int i = count; i < 4; i++) {
                block[i] = 0;
            }
            writeBlock(count);
        }
        super.close();
    }

    private void writeBlock(int bytes) throws IOException {
        long tuple = ((block[0] & 0xFFL) << 24) | ((block[1] & 0xFFL) << 16) | ((block[2] & 0xFFL) << 8) | (block[3] & 0xFFL);
        count = 0;
        if (tuple == 0 && bytes == 4) {
            out.write('z');
            return;
        }
        char[] digits = new char[5];
        for (int i = 4; i >= 0; i--) {
            digits[i] = (char) (tuple % 85 + 33);
            tuple /= 85;
        }
        for (int i = 0; i <= bytes; i++) {
            out.write(digits[i]);
        }
    }
}
