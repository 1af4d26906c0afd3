/*
 * Turns scanned text into a ZapperCode and holds the merchant, currency, question and field data
 * that a code carries. determineCodeVersion writes its result into the public static version field
 * before parse chooses a decoder, so that field is shared by all instances and threads and only
 * reflects the most recent call. Instances start with non-null defaults for every field except
 * defaultTip.
 */
package com.android.zappercode;

import com.android.zappercode.enums.Currency;
import com.android.zappercode.enums.TipOption;
import com.android.zappercode.exceptions.SerializationException;
import com.android.zappercode.internal.QuestionModel;
import com.android.zappercode.internal.Serialization;
import com.android.zappercode.model.PaymentField;
import com.android.zapperpayments.Model.MerchantDetails;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A scanned payment code. The version is the number leading the code's host ("http://2.qr..."):
 * version 2 codes carry their questions as text, versions 5 and 6 as Ascii85 + LZMA + Avro.
 * Any other text parses to an empty code of type -1 that keeps only its original value.
 */
public class ZapperCode implements Serializable {

    private static final Pattern VERSION_PATTERN = Pattern.compile("^(?:http|https)://(\\d+)\\.", Pattern.CASE_INSENSITIVE);

    /**
     * Version of the code last given to determineCodeVersion; -1 when it was not a payment code.
     */
    public static int version = -1;

    public ArrayList<PaymentField> paymentFieldArrayList = new ArrayList<>();
    private int type = -1;
    private String originalValue = "";
    /**
     * Gives codes built with the no-argument constructor a non-null MerchantDetails, since no
     * setter replaces it.
     */
    private MerchantDetails merchantDetails = new MerchantDetails(0, 0, -1);
    private Currency currency = Currency.UNKNOWN;
    private String merchantName = "";
    private String posReference = "";
    /**
     * Stays null until setDefaultTip is called.
     */
    private TipOption defaultTip;
    private List<QuestionModel> questionModels = new ArrayList<>();

    public ZapperCode() {
    }

    /**
     * The code type is also passed to MerchantDetails as its third argument; posReference,
     * questions and fields keep their defaults.
     */
    public ZapperCode(int type, boolean isStatic, long merchantId, long siteId, Currency currency, String merchantName) {
        this.type = type;
        this.merchantDetails = new MerchantDetails(merchantId, siteId, type);
        this.currency = currency;
        this.merchantName = merchantName;
    }

    public static int determineCodeVersion(String code) {
        // Trimming lets the ^ anchor match text with leading whitespace. A digit run too long for
        // an int makes parseInt throw NumberFormatException.
        Matcher matcher = VERSION_PATTERN.matcher(code.trim());
        version = matcher.find() ? Integer.parseInt(matcher.group(1)) : -1;
        return version;
    }

    /**
     * Throws when a payment code cannot be decoded.
     */
    public static ZapperCode parse(String code) throws SerializationException {
        ZapperCode zapperCode;
        switch (determineCodeVersion(code)) {
            case 2:
                zapperCode = Serialization.deserializeZapperCode(code);
                break;
            case 5:
            case 6:
                zapperCode = Serialization.deserializeWithBillItems(code);
                break;
            default:
                zapperCode = new ZapperCode();
        }
        // Only the two Serialization branches can yield null, because the default branch always
        // creates an instance.
        if (zapperCode == null) {
            throw new SerializationException("Unknown code type", null);
        }
        // Runs for every branch, so the raw text overwrites any value the deserializer set.
        zapperCode.setOriginalValue(code);
        return zapperCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public void setOriginalValue(String originalValue) {
        this.originalValue = originalValue;
    }

    public MerchantDetails getMerchantDetails() {
        return merchantDetails;
    }

    public List<QuestionModel> getQuestionModels() {
        return questionModels;
    }

    public void setQuestionModels(List<QuestionModel> questionModels) {
        this.questionModels = questionModels;
    }

    public void setPosReference(String posReference) {
        this.posReference = posReference;
    }

    public void setDefaultTip(TipOption defaultTip) {
        this.defaultTip = defaultTip;
    }
}
