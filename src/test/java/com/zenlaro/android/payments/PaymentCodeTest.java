/*
 * Checks that payment-code URLs decode to merchant details and question answers. A payload is
 * built with Avro, compressed with LZMA for version 6 or the legacy XZ call for version 5, and
 * then Ascii85-encoded into the i parameter. The version is the first host label and the code type
 * is t. A plain text form is also parsed. Text that is not a payment code gives type -1, while a
 * broken payload throws SerializationException.
 */
package com.zenlaro.android.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.android.zappercode.ZapperCode;
import com.android.zappercode.exceptions.SerializationException;
import com.android.zappercode.internal.QuestionModel;
import com.android.zappercode.internal.avro.PaymentField;
import com.android.zappercode.internal.utility.Ascii85;
import com.android.zappercode.internal.utility.Avro;
import com.android.zappercode.internal.utility.Compression;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/** The payment-code payload: Avro, LZMA (version 6) or XZ (version 5), then Ascii85. */
public class PaymentCodeTest {

    /**
     * A TreeMap keeps the answers sorted by question id, so toString gives a fixed order to
     * compare. Each value is the answer and its type.
     */
    private static Map<Integer, String> answers(ZapperCode code) {
        Map<Integer, String> answers = new TreeMap<>();
        for (QuestionModel question : code.getQuestionModels()) {
            answers.put(question.getId(), question.getAnswer() + "/" + question.getType());
        }
        return answers;
    }

    @Test
    public void encodedCodesOfBothVersionsDecodeToTheirFields() throws Exception {
        // Type 34 with state 11 and value "50.00" is what appears as 34=50.00/11 below.
        PaymentField amount = PaymentField.newBuilder().setType(34).setState(11).setCustomText("").setValue("50.00").build();
        // Currency 710 is the ISO 4217 number for ZAR, which appears as answer 39.
        com.android.zappercode.internal.avro.ZapperCode payload = com.android.zappercode.internal.avro.ZapperCode.newBuilder()
                .setMerchantId(12).setMerchantSiteId(34).setCurrency(710).setName("Cafe").setPosReference("POS1")
                .setAmount(5000).setTipOption(1).setShowTip(false).setSplitBill(true).setReference("INV-9")
                .setBillItemNames(ByteBuffer.allocate(0)).setBillItems(new ArrayList<>())
                .setPaymentFields(Collections.singletonList(amount)).build();
        byte[] avro = Avro.serialize(payload);
        for (int version : new int[]{6, 5}) {
            // Version 6 goes through lzmaCompress and version 5 through lzmaCompressLegacy,
            // matching the version in the host.
            byte[] packed = version == 6 ? Compression.lzmaCompress(avro) : Compression.lzmaCompressLegacy(avro);
            ZapperCode code = ZapperCode.parse("http://" + version + ".qrpay.example?t=6&i=" + new Ascii85().encode(packed));

            assertEquals(6, code.getType());
            assertEquals(12, code.getMerchantDetails().getMerchantId());
            assertEquals(34, code.getMerchantDetails().getSiteId());
            // Amount as sent, name and currency, split bill on, reference always hidden (10).
            assertEquals("{33=INV-9/10, 34=50.00/11, 38=Cafe/0, 39=ZAR/0, 63=1/10}", answers(code).toString());
        }
    }

    @Test
    public void textCodesParseAndBrokenPayloadsFail() throws Exception {
        // A text payload: merchant 7, site 8, then fields as id|answer|type. Fields given without
        // a type, 38 and 39, come out with type 0.
        ZapperCode code = ZapperCode.parse("http://2.qrpay.example?t=4&i=7:8:7[34|10.00|3,40n|278|13:10[39|USD,38|Shop");
        assertEquals(4, code.getType());
        assertEquals(7, code.getMerchantDetails().getMerchantId());
        assertEquals(8, code.getMerchantDetails().getSiteId());
        assertEquals("{34=10.00/3, 38=Shop/0, 39=USD/0, 40=278/13}", answers(code).toString());

        // Not a payment code: an empty code that keeps the text.
        assertEquals(-1, ZapperCode.parse("hello").getType());
        // A t=6 payload that does not decode as Ascii85 and LZMA Avro throws
        // SerializationException rather than giving an empty code.
        assertThrows(SerializationException.class, () -> ZapperCode.parse("http://6.qrpay.example?t=6&i=vvvvv"));
        assertThrows(SerializationException.class, () -> ZapperCode.parse("http://6.qrpay.example?t=6&i=!!z!"));
    }
}
