/*
 * Compresses and decompresses byte arrays in memory in three formats: the raw .lzma layout through
 * the bundled LZMA Encoder and Decoder, XZ containers through XZ for Java, and zlib-wrapped
 * deflate through java.util.zip and Commons Compress. Each decompressor reads what its partner
 * compressor writes; lzmaCompress writes the 5-byte properties and 8-byte size header that
 * lzmaDecompress parses. The LZMA and XZ methods wrap failures in CompressionException, while the
 * deflate methods let IOException pass through.
 */
package com.android.zappercode.internal.utility;

import com.android.zappercode.exceptions.CompressionException;
import com.android.zappercode.internal.sevenzip.Compression.LZMA.Decoder;
import com.android.zappercode.internal.sevenzip.Compression.LZMA.Encoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;

import org.apache.commons.compress.compressors.deflate.DeflateCompressorInputStream;
import org.tukaani.xz.LZMA2Options;
import org.tukaani.xz.UnsupportedOptionsException;
import org.tukaani.xz.XZInputStream;
import org.tukaani.xz.XZOutputStream;

public class Compression {

    /**
     * 0x1000 is 4096 bytes, used by both LZMA paths; matches can only reach back that far, which
     * keeps memory small.
     */
    private static final int LZMA_DICT_SIZE = 0x1000;  // Dictionary Size is 4KB

    public static byte[] lzmaDecompress(byte[] compressedData) throws CompressionException {
        ByteArrayInputStream inStream = new ByteArrayInputStream(compressedData);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] decodedData;

        try {
            Decoder decoder;
            byte[] properties = new byte[5];

            // The .lzma header starts with 5 property bytes, the literal and position settings
            // plus the dictionary size, which configure the decoder.
            if (inStream.read(properties, 0, 5) != 5) {
                throw new Exception("input .lzma file is too short");
            }

            decoder = new Decoder();

            if (!decoder.SetDecoderProperties(properties)) {
                throw new Exception("Incorrect stream properties");
            }

            long outSize = 0;

            // The next 8 bytes hold the uncompressed size, least significant first; e.g. bytes 10
            // 01 then six zeros give 0x0110 = 272.
            for (int i = 0; i < 8; i++) {
                int v = inStream.read();
                if (v < 0) {
                    throw new Exception("Can't read stream size");
                }
                outSize |= ((long) v) << (8 * i);
            }
            // Code needs the size read above because lzmaCompress writes no end marker to stop at.
            if (!decoder.Code(inStream, outStream, outSize)) {
                throw new Exception("Error in data stream");
            }

            decodedData = outStream.toByteArray();
            outStream.flush();
            outStream.close();
            inStream.close();

        } catch (Exception e) {
            throw new CompressionException("Could not decompress data", e);
        }

        return decodedData;
    }

    /**
     * Uses XZ for Java to handle XZ (LZMA2) decompression
     * @param compressedData the XZ compressed data
     * @return decompressed data
     */
    public static byte[] lzmaDecompressLegacy(byte[] compressedData) throws CompressionException {
        ByteArrayInputStream inStream = new ByteArrayInputStream(compressedData);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        XZInputStream decompressor = null;
        byte[] decodedData;

            try {
                // XZInputStream parses the container itself, and bytes are copied one at a time
                // until read returns -1.
                decompressor = new XZInputStream(inStream);
                while (true) {
                    int b = decompressor.read();
                    if (-1 == b)
                        break;
                    outStream.write(b);
                }
                decodedData = outStream.toByteArray();
                outStream.close();
                decompressor.close();
            } catch (IOException e) {
                throw new CompressionException("Could not decompress data", e);
            }
        return decodedData;
    }

    public static byte[] lzmaCompress(byte[] rawData) throws CompressionException {
        ByteArrayInputStream inStream = new ByteArrayInputStream(rawData);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] encodedData;

        try {
            Encoder encoder = new Encoder();

            if (!encoder.SetDictionarySize(LZMA_DICT_SIZE)) {
                throw new Exception("Incorrect dictionary size");
            }

            boolean eos = false;

            // With the end marker off, the decoder relies on the size field written next, so it
            // must equal rawData.length.
            encoder.SetEndMarkerMode(eos);
            encoder.WriteCoderProperties(outStream);
            long fileSize = rawData.length;
            for (int i = 0; i < 8; i++) {
                // The size goes out as 8 little-endian bytes, mirroring lzmaDecompress; e.g. 300
                // bytes gives 2C 01 then six zeros.
                outStream.write((int) (fileSize >>> (8 * i)) & 0xFF);
            }
            // The two -1 arguments leave input and output sizes unspecified and null means no
            // progress reporting, so Code reads inStream to its end.
            encoder.Code(inStream, outStream, -1, -1, null);

            encodedData = outStream.toByteArray();
            outStream.flush();
            outStream.close();
            inStream.close();

        } catch (Exception e) {
            throw new CompressionException("Could not decompress data", e);
        }

        return encodedData;
    }

    /**
     * Uses XZ for Java to handle XZ (LZMA2) compression
     * @param rawData the data to compress
     * @return XZ compressed data
     */
    public static byte[] lzmaCompressLegacy(byte[] rawData) throws CompressionException {
        ByteArrayInputStream inStream = new ByteArrayInputStream(rawData);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] compressedData;

        try {
            XZOutputStream compressor;
            LZMA2Options options = new LZMA2Options();
            options.setDictSize(LZMA_DICT_SIZE);
            // The XZ header records these options, so lzmaDecompressLegacy needs no separate
            // properties or size.
            compressor = new XZOutputStream(outStream, options);
            while (true) {
                int b = inStream.read();
                if (-1 == b)
                    break;
                compressor.write(b);
            }

            // finish writes the end of the XZ stream so the bytes are complete before toByteArray
            // copies them.
            compressor.finish();

            compressedData = outStream.toByteArray();
            inStream.close();
            compressor.close();

        } catch (UnsupportedOptionsException e) {
            throw new CompressionException("Invalid LZMA2 Options", e);
        } catch (IOException e) {
            throw new CompressionException("Could not decompress data", e);
        }

        return compressedData;
    }

    public static byte[] deflateCompress(byte[] rawBytes) throws IOException {
        Deflater compresser = new Deflater();
        compresser.setInput(rawBytes);
        // The input length only sets the starting capacity; the stream grows if the compressed
        // data is larger.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(rawBytes.length);
        // finish must come before the loop; without it finished never turns true once the input is
        // consumed, and deflate keeps returning 0 bytes forever.
        compresser.finish();
        byte[] buffer = new byte[1024];
        while (!compresser.finished()) {
            int count = compresser.deflate(buffer);
            bos.write(buffer, 0, count);
        }
        bos.close();
        return bos.toByteArray();
    }

    public static byte[] deflateDecompress(byte[] deflatedBytes) throws IOException {

        ByteArrayInputStream inStream = new ByteArrayInputStream(deflatedBytes);
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] inflatedBytes;
        // By default this stream expects the zlib header that Deflater writes, so it reverses
        // deflateCompress.
        DeflateCompressorInputStream decompressor = new DeflateCompressorInputStream(inStream);

        while (true) {
            int b = decompressor.read();
            if (-1 == b)
                break;
            outStream.write(b);
        }
        inflatedBytes = outStream.toByteArray();
        outStream.close();
        decompressor.close();

        return inflatedBytes;

    }
}
