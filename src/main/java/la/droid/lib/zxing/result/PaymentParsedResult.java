/*
 * Holds a payment outcome as a ZXing parsed result, built either from separate values or by
 * splitting a prefixed text string. getRawText rebuilds that string in the order the string
 * constructor reads it. Every value has any SEPARATOR inside it replaced by SEPARATOR_ESCAPED, and
 * the reader turns it back. The custom questions are not kept as objects but as a Gson JSON
 * string, and they are decoded again on each read.
 */
package la.droid.lib.zxing.result;

import com.android.zapperpayments.Enum.PaymentStatusEnum;
import com.google.gson.Gson;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.zenlaro.android.base.util.AmountDisplayUtil;
import com.zenlaro.android.base.util.CalculationUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import la.droid.lib.zapper.remote.objects.QuestionAnswerHistory;
import la.droid.lib.zapper.remote.objects.QuestionsAnswersHistory;

public class PaymentParsedResult extends ParsedResult implements Serializable {


    public static final String DEFAULT_ZAPPER_ID = "";

    private int paymentId;
    private PaymentStatusEnum status;
    private String merchant = "";
    private String amount = "";
    private String card = "";
    private String reasonFailure = "";
    private String tipAmount= "";
    private String originalAmount= "";

    private String jsonQuestions = "";
    private String clientOrderId = "";
    private String mZapperId = "";
    /**
     * Set only by the value constructor, and not written by getRawText, so it is lost when a
     * result is rebuilt from its raw text.
     */
    public int mPaymentMethodType = -1;

    public PaymentParsedResult(int paymentId, PaymentStatusEnum status, String merchant,
                               String amount, String card, String reasonFailure, List<QuestionAnswerHistory> questions,
                               String clientOrderId, String zapperId, int paymentMethodType,
                               String tipAmount, String originalAmount) {
        // Reports the TEXT type, so code that needs to recognise a payment must test the class
        // instead of the type.
        super(ParsedResultType.TEXT);
        this.paymentId = paymentId;
        this.status = status;
        this.merchant = merchant == null ? "" : merchant;
        this.amount = amount == null ? "" : amount;
        this.tipAmount = tipAmount == null ? "" : tipAmount;
        this.originalAmount = originalAmount == null ? "" : originalAmount;
        this.card = card == null ? "" : card;
        this.reasonFailure = reasonFailure == null ? "" : reasonFailure;
        // Stores the list as JSON right away, so jsonQuestions always holds Gson output after this
        // constructor.
        setCustomQuestions(questions);
        this.clientOrderId = clientOrderId == null ? "" : clientOrderId;
        mZapperId = zapperId == null ? "" : zapperId;
        mPaymentMethodType = paymentMethodType;
    }

    /**
     * Expects PREFIX followed by at least six SEPARATOR-delimited fields: id, status id, merchant,
     * amount, card, failure reason, then optional questions JSON, client order id, zapper id, tip
     * and original amount. With fewer than six fields nothing is read and the defaults remain, and
     * a non-numeric id or status throws NumberFormatException to the caller.
     */
    public PaymentParsedResult(String result) {
        super(ParsedResultType.TEXT);
        if (result != null && result.startsWith(PaymentResultParser.PREFIX)) {
            result = result.replace(PaymentResultParser.PREFIX, "");
            // SEPARATOR contains no regex metacharacters, so split matches it literally. Trailing
            // empty fields are dropped by split, which is why the later fields are read only when
            // enough of them arrived.
            String[] fields = result.split(PaymentResultParser.SEPARATOR);
            if (fields.length >= 6) {
                int i = 0;
                this.paymentId = Integer.parseInt(fields[i++]);
                this.status = PaymentStatusEnum.getStatus(Integer.parseInt(fields[i++]));
                // Reverses the escaping done in getRawText, so a merchant "A;P;B" travels as
                // "A;q;B" and comes back as "A;P;B".
                this.merchant = fields[i++].replace(PaymentResultParser.SEPARATOR_ESCAPED, PaymentResultParser.SEPARATOR);

                String amountStr = fields[i++].replace(PaymentResultParser.SEPARATOR_ESCAPED, PaymentResultParser.SEPARATOR);
                // The stored amount is rebuilt for display from the numeric part and the currency
                // symbol of the field, so it may differ from the text that was read.
                this.amount = AmountDisplayUtil.displayAmountWithCurrency(CalculationUtil.stripAllNonNumeric(amountStr),
                        CalculationUtil.getSymbol(amountStr), false);

                card = fields[i++].replace(PaymentResultParser.SEPARATOR_ESCAPED, PaymentResultParser.SEPARATOR);
                reasonFailure = fields[i++].replace(PaymentResultParser.SEPARATOR_ESCAPED, PaymentResultParser.SEPARATOR);
                // Each optional field is read only if the split produced it. With eight fields,
                // for example, the client order id is set while the zapper id, tip and original
                // amount stay empty.
                if (fields.length >= 7)
                    jsonQuestions = fields[i++].replace(PaymentResultParser.SEPARATOR_ESCAPED, PaymentResultParser.SEPARATOR);
                if (fields.length >= 8)
                    clientOrderId = fields[i++].replace(PaymentResultParser.SEPARATOR_ESCAPED, PaymentResultParser.SEPARATOR);
                if (fields.length >= 9)
                    mZapperId = fields[i++].replace(PaymentResultParser.SEPARATOR_ESCAPED, PaymentResultParser.SEPARATOR);
                if (fields.length >= 10)
                    tipAmount = fields[i++].replace(PaymentResultParser.SEPARATOR_ESCAPED, PaymentResultParser.SEPARATOR);
                if (fields.length >= 11)
                    originalAmount = fields[i++].replace(PaymentResultParser.SEPARATOR_ESCAPED, PaymentResultParser.SEPARATOR);
            }
        }
    }

    /**
     * Cuts text longer than 18 characters down to its first 18 and adds "...", so a 20-character
     * address becomes 21 characters.
     */
    private String ellipsizedEmail(String email) {
        if (email.length() > 18) {
            return email.substring(0, 18) + "...";
        }
        return email;
    }

    @Override
    public String getDisplayResult() {
        // Scanners show the merchant name in place of the encoded text.
        return this.merchant;
    }

    /**
     * Always writes all eleven fields with escaped values, in the order the string constructor
     * expects. Status and every string field must be non-null, since each is dereferenced here.
     */
    public String getRawText() {
        return PaymentResultParser.PREFIX + this.paymentId
                + PaymentResultParser.SEPARATOR + this.status.getId()
                + PaymentResultParser.SEPARATOR + this.merchant.replace(
                PaymentResultParser.SEPARATOR,
                PaymentResultParser.SEPARATOR_ESCAPED)
                + PaymentResultParser.SEPARATOR + this.amount.replace(
                PaymentResultParser.SEPARATOR,
                PaymentResultParser.SEPARATOR_ESCAPED)
                + PaymentResultParser.SEPARATOR + this.card.replace(
                PaymentResultParser.SEPARATOR,
                PaymentResultParser.SEPARATOR_ESCAPED)
                + PaymentResultParser.SEPARATOR
                + this.reasonFailure.replace(PaymentResultParser.SEPARATOR,
                PaymentResultParser.SEPARATOR_ESCAPED)
                + PaymentResultParser.SEPARATOR + this.jsonQuestions.replace(
                PaymentResultParser.SEPARATOR,
                PaymentResultParser.SEPARATOR_ESCAPED)
                + PaymentResultParser.SEPARATOR
                + this.clientOrderId.replace(PaymentResultParser.SEPARATOR,
                PaymentResultParser.SEPARATOR_ESCAPED)
                + PaymentResultParser.SEPARATOR
                + this.mZapperId.replace(PaymentResultParser.SEPARATOR,
                PaymentResultParser.SEPARATOR_ESCAPED)
                + PaymentResultParser.SEPARATOR
                + this.tipAmount.replace(PaymentResultParser.SEPARATOR,
                PaymentResultParser.SEPARATOR_ESCAPED)
                + PaymentResultParser.SEPARATOR
                + this.originalAmount.replace(PaymentResultParser.SEPARATOR,
                PaymentResultParser.SEPARATOR_ESCAPED);
    }

    public String getMerchant() {
        return merchant;
    }

    public String getAmount() {
        return amount;
    }

    public String getTipAmount() {
        return tipAmount;
    }

    public String getOriginalAmount() {
        return originalAmount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTipAmount(String tipAmount) {
        this.tipAmount = tipAmount;
    }

    public void setOriginalAmount(String originalAmount) {
        this.originalAmount = originalAmount;
    }

    public String getCard() {
        return card;
    }

    public int getPaymentId() {
        return paymentId;
    }

    public PaymentStatusEnum getStatus() {
        return status;
    }

    public void setStatus(PaymentStatusEnum s) {
        status = s;
    }

    public String getReasonFailure() {
        return reasonFailure;
    }

    /**
     * Null becomes an empty string so that getRawText can still escape it.
     */
    public void setReasonFailure(String reasonFailure) {
        this.reasonFailure = reasonFailure == null ? "" : reasonFailure;
    }

    public String getJsonQuestions() {
        return jsonQuestions;
    }

    public void setJsonQuestions(String jsonQuestions) {
        this.jsonQuestions = jsonQuestions;
    }

    /**
     * Decodes jsonQuestions on every call, so edits to the returned list are not stored until they
     * are passed to setCustomQuestions. Empty JSON or a missing list yields a new empty list.
     */
    public List<QuestionAnswerHistory> getCustomQuestions() {
        QuestionsAnswersHistory q = new Gson().fromJson(jsonQuestions, QuestionsAnswersHistory.class);
        if (q != null && q.getQuestions() != null) {
            return q.getQuestions();
        }
        return new ArrayList<QuestionAnswerHistory>();
    }

    public void setCustomQuestions(List<QuestionAnswerHistory> customQuestions) {
        // Wraps the list before serialising, which is the shape getCustomQuestions expects to read
        // back.
        jsonQuestions = new Gson().toJson(new QuestionsAnswersHistory(customQuestions));
    }

    public String getClientOrderId() {
        return clientOrderId;
    }

    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }

    public String getZapperId() {
        return mZapperId;
    }

    public void setZapperId(final String zapperId) {
        // Null becomes an empty string, matching the constructors.
        mZapperId = zapperId == null ? "" : zapperId;
    }

}
