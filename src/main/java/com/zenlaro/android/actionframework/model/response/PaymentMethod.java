/*
 * Builds payment method entries for the web content from stored cards. from() fills a new instance
 * field by field and never returns null.
 */
package com.zenlaro.android.actionframework.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenlaro.android.paymentmethods.model.CreditCardModel;

/**
 * A payment method offered to the web checkout: type 0 is a stored card, 10 an online method.
 */
public class PaymentMethod extends ActionResult {

    @Expose
    @SerializedName("Id")
    public String id;

    @Expose
    @SerializedName("PaymentMethodType")
    public int paymentMethodType;

    @Expose
    @SerializedName("Line1")
    public String line1;

    @Expose
    @SerializedName("Line2")
    public String line2;

    @Expose
    @SerializedName("ApmImageUrl")
    public String apmImageUrl;

    @Expose
    @SerializedName("IsDefault")
    public boolean isDefault;

    /**
     * Only the last four digits of the card number are sent.
     */
    public static PaymentMethod from(CreditCardModel card) {
        PaymentMethod paymentMethod = new PaymentMethod();
        // A null card gives an empty entry rather than null: null id and lines, type 0 and
        // isDefault false.
        if (card == null) return paymentMethod;
        paymentMethod.id = String.valueOf(card.getId());
        paymentMethod.paymentMethodType = 0;
        // The alias is preferred when non-empty; otherwise the card name is used, even if that is
        // null.
        paymentMethod.line1 = card.getAlias() != null && !card.getAlias().isEmpty() ? card.getAlias() : card.getName();
        String number = card.getCardNumber();
        // Numbers longer than four characters are masked, so 1234567890123456 becomes "**** 3456".
        // A number of four or fewer characters, or null, is passed on unchanged.
        paymentMethod.line2 = number != null && number.length() > 4 ? "**** " + number.substring(number.length() - 4) : number;
        paymentMethod.isDefault = card.isDefaultCard();
        return paymentMethod;
    }
}
