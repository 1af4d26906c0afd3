/*
 * Converts a stored card between its database form, CreditCardModel, and a payment-method model
 * used for display. The display model adds alias, expiry, CVC, encrypted values, encryption levels
 * and an ordering date to the inherited payment-method fields. The first from builds the display
 * model and derives the card icon, expired flag and action icon. The second builds a
 * CreditCardModel back, stamps the current time as last modified, and decides for each of number
 * and CVC whether to keep the encrypted value, based on whether the plain value is masked with
 * asterisks.
 */
package com.zenlaro.android.model;

import com.zenlaro.android.R;
import com.zenlaro.android.enums.EncryptionLevelEnum;

import java.util.Date;

import la.droid.lib.validation.Validation;
import la.droid.lib.zapper.constant.PaymentMethodTypeEnum;

public class CreditCardPaymentMethodModel extends StoredPaymentMethodBaseModel {

    private String alias;

    private String cvc;

    private String expiryDate;

    private String encryptedCardNumber;

    private String encryptedCVC;

    private EncryptionLevelEnum cardNumberEncryptionLevel;

    private EncryptionLevelEnum cvcEncryptionLevel;

    /**
     * Holds the card's LastModified Date directly, alongside the millisecond string passed to the
     * base model; it is null when the card has no date.
     */
    private Date order;


    public String getEncryptedCardNumber() {
        return encryptedCardNumber;
    }

    public void setEncryptedCardNumber(String encryptedCardNumber) {
        this.encryptedCardNumber = encryptedCardNumber;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getCVC() {
        return cvc;
    }

    public void setCVC(String cvc) {
        this.cvc = cvc;
    }

    public String getEncryptedCVC() {
        return encryptedCVC;
    }

    public void setEncryptedCVC(String encryptedCVC) {
        this.encryptedCVC = encryptedCVC;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public EncryptionLevelEnum getCardNumberEncryptionLevel() {
        return cardNumberEncryptionLevel;
    }

    public void setCardNumberEncryptionLevel(EncryptionLevelEnum cardNumberEncryptionLevel) {
        this.cardNumberEncryptionLevel = cardNumberEncryptionLevel;
    }

    public EncryptionLevelEnum getCVCEncryptionLevel() {
        return cvcEncryptionLevel;
    }

    public void setCVCEncryptionLevel(EncryptionLevelEnum cvcEncryptionLevel) {
        this.cvcEncryptionLevel = cvcEncryptionLevel;
    }


    /**
     * Converts a stored CreditCardModel into a payment method model.
     */
    public static CreditCardPaymentMethodModel from(CreditCardModel model) {
        CreditCardPaymentMethodModel cardModel = new CreditCardPaymentMethodModel();


        cardModel.setId(model.getId());
        // The icon follows the card's detected type, UNKNOWN included.
        cardModel.setDrawableId(model.getCardType().getDrawableId());
        cardModel.setPaymentMethodNumber(model.getCardNumber());
        cardModel.setEncryptedCardNumber(model.getEncryptedCardNumber());
        // A card is marked expired whenever its expiry string fails CREDIT_CARD_DATE validation.
        cardModel.setExpired(!Validation.CREDIT_CARD_DATE.isValid(model.getExpiryDate()));
        cardModel.setExpiryDate(model.getExpiryDate());
        cardModel.setCVC(model.getCVC());
        cardModel.setEncryptedCVC(model.getEncryptedCVC());
        cardModel.setPaymentMethodName(model.getName());
        cardModel.setAlias(model.getAlias());
        cardModel.setDefaultCard(model.isDefaultCard());
        cardModel.setCardNumberEncryptionLevel(model.getCardNumberEncryptionLevel());
        cardModel.setCVCEncryptionLevel(model.getCVCEncryptionLevel());
        cardModel.setPaymentMethodType(PaymentMethodTypeEnum.ZAPPER_CREDIT_CARD.getPaymentType());
        // The base model takes last modified as text, so a Date at 1500000000000 ms becomes
        // "1500000000000". A null date leaves the value unset.
        if (model.getLastModified() != null) {
            cardModel.setLastModified(String.valueOf(model.getLastModified().getTime()));
        }

        cardModel.setOrder(model.getLastModified());


        // This block reads flags back from cardModel, so it must stay after the setters above. A
        // default, unexpired card gets the tick and a non-default card gets the chevron. A default
        // card that has expired gets no action icon here.
        if (cardModel.isDefaultPaymentMethod()) {
            if (!cardModel.isExpired()) {
                cardModel.setActionDrawableID(R.drawable.ic_default_tick);
            }
        } else {
            cardModel.setActionDrawableID(R.drawable.ic_chevron_right_grey);
        }

        return cardModel;
    }

    /**
     * Converts a payment method model back into a CreditCardModel.
     */
    public static CreditCardModel from(CreditCardPaymentMethodModel model) {
        // Only the card's own fields are copied back. The icon, expired flag, payment type and
        // order are derived values and are not carried into the stored model.
        CreditCardModel cardModel = new CreditCardModel();

        cardModel.setId(model.getId());
        // setCardNumber and setCVC strip spaces and need non-null input, so the payment method
        // number and the CVC must both be set before calling.
        cardModel.setCardNumber(model.getPaymentMethodNumber());
        cardModel.setExpiryDate(model.getExpiryDate());
        cardModel.setCVC(model.getCVC());
        cardModel.setName(model.getPaymentMethodName());
        cardModel.setAlias(model.getAlias());
        cardModel.setDefaultCard(model.isDefaultPaymentMethod());
        // Converting back always refreshes the timestamp, so the stored LastModified records this
        // conversion rather than the earlier value.
        cardModel.setLastModified(new Date(System.currentTimeMillis()));

        // A number without "*" is marked LOCAL and gets no encrypted copy. A number containing "*"
        // keeps its encrypted value and level unchanged. For example, "************1111" keeps
        // both, while "4111111111111111" carries no encrypted value over.
        if (!model.getPaymentMethodNumber().contains("*")) {
            cardModel.setCardNumberEncryptionLevel(EncryptionLevelEnum.LOCAL);
        } else {
            cardModel.setEncryptedCardNumber(model.getEncryptedCardNumber());
            cardModel.setCardNumberEncryptionLevel(model.getCardNumberEncryptionLevel());
        }

        // The CVC follows the same rule independently, so a masked number with an unmasked CVC
        // ends up with different levels for the two.
        if (!model.getCVC().contains("*")) {
            cardModel.setCVCEncryptionLevel(EncryptionLevelEnum.LOCAL);
        } else {
            cardModel.setEncryptedCVC(model.getEncryptedCVC());
            cardModel.setCVCEncryptionLevel(model.getCVCEncryptionLevel());
        }

        return cardModel;
    }

    public Date getOrder() {
        return order;
    }

    public void setOrder(Date order) {
        this.order = order;
    }
}
