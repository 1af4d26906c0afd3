package com.android.zappercode.internal.utility;

import com.android.zappercode.exceptions.Ascii85Exception;
import com.idataconnect.lib.ascii85codec.Ascii85OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Ascii85 {
    public String PrefixMark = "<~";
    public String SuffixMark = "~>";
    public int LineLength = 75;
    private byte[] _encodedBlock = new byte[5];
    private byte[] _decodedBlock = new byte[4];
    private long _tuple = 0;
    private final int _asciiOffset = 33;
    private int _linePos = 0;

    /**
     * Powers of 85 from 85^4 down to 85^0; the first character of a block is the most significant
     * digit.
     */
    private long[] pow85 = new long[] { 52200625, 614125, 7225, 85, 1 };

    /**
     * Decodes a string of ASCII85 data into an array of bytes.
     *
     * @param encoded
     *            The ASCII85 string to decode, optionally wrapped in the <~ prefix
     *            and ~> suffix.
     * @return The decoded array of bytes.
     * @throws Ascii85Exception
     *             If the data contains invalid characters or an invalid final block.
     */
    public byte[] decode(String encoded) throws Ascii85Exception {

        byte[] decodedBytes;

        int bytes = 0;

        // Start from an empty tuple even if an earlier call left a partial block behind
        _tuple = 0;

        // Remove the optional prefix and suffix marks
        if (encoded.startsWith(this.PrefixMark)) {
            encoded = encoded.substring(this.PrefixMark.length());
        }

        if (encoded.endsWith(this.SuffixMark)) {
            encoded = encoded.substring(0, encoded.length() - this.SuffixMark.length());
        }

        // ByteArrayOutputStream better handles reallocating
        ByteArrayOutputStream ms = new ByteArrayOutputStream();

        // Assigned but never read; 'z' validity is checked through bytes instead.
        Boolean zSpotted = false;

        for (char cChar : encoded.toCharArray()) {
            switch (cChar) {
            case '\0': // null
            case '\r': // carriage return
            case '\n': // line feed
            case '\b': // backspace
            case '\t': // horizontal tab
            case 0x000C: // form feed
                continue;

            case 'z':
                // 'z' is only allowed between blocks, never after a block has been started.
                if (bytes != 0) {
                    throw new Ascii85Exception("The character 'z' is invalid inside an ASCII85 block.");
                }

                // 'z' stands for a whole block of four 0x00 bytes
                this._decodedBlock[0] = 0;
                this._decodedBlock[1] = 0;
                this._decodedBlock[2] = 0;
                this._decodedBlock[3] = 0;

                ms.write(this._decodedBlock, 0, this._decodedBlock.length);

                continue;

            default:
                // Valid digits are '!' (33) through 'u' (117), giving values 0 to 84 after
                // subtracting 33.
                if (cChar < 33 || cChar > 117) {
                    throw new Ascii85Exception("Bad character '" + cChar + "' found. ASCII85 only allows characters '!' to 'u'.");
                }
                break;
            }

            // Five digits accumulate into a 32-bit value held in a long, so sums above 2^32-1 are
            // not rejected and only the low 32 bits survive DecodeBlock.
            _tuple += (cChar - _asciiOffset) * pow85[bytes];

            bytes++;

            if (bytes == _encodedBlock.length) {
                DecodeBlock();

                ms.write(this._decodedBlock, 0, this._decodedBlock.length);

                bytes = 0;
                _tuple = 0;
            }
        }

        // Decode the remaining partial block, if any
        if (bytes != 0)
        {
            // One trailing character carries under 8 bits and cannot yield a byte.
            if (bytes == 1) {
                throw new Ascii85Exception("The last block of ASCII85 data cannot be a single byte.");
            }

            // A partial block of n characters yields n-1 bytes.
            bytes--;

            // Pad the partial block before decoding it
            this._tuple += pow85[bytes];

            DecodeBlock(bytes);

            for (int i = 0; i < bytes; i++) {
                ms.write(this._decodedBlock[i]);
            }
        }

        decodedBytes = ms.toByteArray();
        return decodedBytes;
    }

    public String encode(byte[] data) throws IOException {
        // ByteArrayOutputStream better handles reallocating
        ByteArrayOutputStream ms = new ByteArrayOutputStream();
        Ascii85OutputStream ostream = new Ascii85OutputStream(ms);
        String output = new String();
        ostream.write(data);
        ostream.flush();
        ostream.close();
        output = ms.toString("ascii");
        // The stream inserts CRLF line breaks; removing them returns a single-line string.
        output = output.replace("\r\n", "");
        return output;
    }

    private void DecodeBlock() {
        DecodeBlock(this._decodedBlock.length);
    }

    private void DecodeBlock(int bytes) {
        for (int i = 0; i < bytes; i++) {
            // Byte i takes bits 31-8i down to 24-8i, most significant first; shift binds before
            // the mask here.
            this._decodedBlock[i] = (byte) (_tuple >> 24 - (8 * i) & 0xFF);
        }
    }
}
