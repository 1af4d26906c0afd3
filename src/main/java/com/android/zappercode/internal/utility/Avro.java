/*
 * Converts between ZapperCode records and Avro binary bytes with the generated specific-record
 * reader and writer, wrapping IOException in AvroException. The bytes carry no schema, so
 * deserialize only works on data written with the same ZapperCode schema, such as the output of
 * serialize.
 */
package com.android.zappercode.internal.utility;

import com.android.zappercode.exceptions.AvroException;
import com.android.zappercode.internal.avro.ZapperCode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.avro.io.BinaryDecoder;
import org.apache.avro.io.BinaryEncoder;
import org.apache.avro.io.DecoderFactory;
import org.apache.avro.io.EncoderFactory;
import org.apache.avro.specific.SpecificDatumReader;
import org.apache.avro.specific.SpecificDatumWriter;

public class Avro {

    public static ZapperCode deserialize(byte[] avroData) throws AvroException {
        DecoderFactory factory = DecoderFactory.get();
        BinaryDecoder decoder = factory.binaryDecoder(avroData, null);
        ZapperCode deserialized;

        try {
            SpecificDatumReader<ZapperCode> reader = new SpecificDatumReader<>(ZapperCode.class);
            // Passing null as the reuse object makes the reader allocate a new record.
            deserialized = reader.read(null, decoder);
        } catch (IOException e) {
            throw new AvroException("Could not deserialize Avro data", e);
        }

        return deserialized;
    }

    public static byte[] serialize(ZapperCode zapperCode) throws AvroException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        SpecificDatumWriter<ZapperCode> writer = new SpecificDatumWriter<>(ZapperCode.class);
        EncoderFactory factory = EncoderFactory.get();
        BinaryEncoder encoder;

        try {
            encoder = factory.binaryEncoder(outputStream, null);
            writer.write(zapperCode, encoder);
            // The binary encoder buffers its output, so without this flush the returned array
            // could be empty or truncated.
            encoder.flush();
        } catch (IOException e) {
            throw new AvroException("Could not serialize Avro data", e);
        }

        return outputStream.toByteArray();
    }
}
