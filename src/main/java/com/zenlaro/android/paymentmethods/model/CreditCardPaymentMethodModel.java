/*
 * Links stored credit-card records to the list model for payment methods. from(CreditCardModel)
 * copies a saved card into the fields of StoredPaymentMethodBaseModel plus its own card fields,
 * and chooses an icon, an expiry flag and a trailing action drawable.
 * from(CreditCardPaymentMethodModel) goes the other way to build a CreditCardModel for saving. On
 * that path, any value that is not masked with "*" is marked with LOCAL encryption level.
 */
package com.zenlaro.android.paymentmethods.model;

import com.zenlaro.android.R;
import com.zenlaro.android.base.enums.EncryptionLevelEnum;
import com.zenlaro.android.paymentmethods.validation.Validation;

import java.util.Date;

import la.droid.lib.zapper.constant.PaymentMethodTypeEnum;

public class CreditCardPaymentMethodModel extends StoredPaymentMethodBaseModel {

    /**
     * Holds the card's last-modified Date and serves as its sort key; it is null when the source
     * card has no timestamp.
     */
    private Date order;
    private String cvc;
    private String encryptedCVC;
    private String encryptedCardNumber;
    private String expiryDate;
    private String alias;
    private EncryptionLevelEnum cvcEncryptionLevel;
    private EncryptionLevelEnum cardNumberEncryptionLevel;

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

    public void setCVC(String CVC) {
        this.cvc = CVC;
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

    public void setCVCEncryptionLevel(EncryptionLevelEnum CVCEncryptionLevel) {
        this.cvcEncryptionLevel = CVCEncryptionLevel;
    }

    /**
     * The drawable comes from the card type that the number's prefix matches, so unknown numbers
     * get the UNKNOWN type's drawable.
     */
    public static CreditCardPaymentMethodModel from(CreditCardModel creditCardModel) {
        CreditCardPaymentMethodModel model = new CreditCardPaymentMethodModel();
        model.setId(creditCardModel.getId());
        model.setDrawableId(creditCardModel.getCardType().getDrawableId());
        model.setPaymentMethodNumber(creditCardModel.getCardNumber());
        model.setEncryptedCardNumber(creditCardModel.getEncryptedCardNumber());
        // A card is marked expired whenever its expiry string fails the CREDIT_CARD_DATE
        // validation.
        model.setExpired(!Validation.CREDIT_CARD_DATE.isValid(creditCardModel.getExpiryDate()));
        model.setExpiryDate(creditCardModel.getExpiryDate());
        model.setCVC(creditCardModel.getCVC());
        model.setEncryptedCVC(creditCardModel.getEncryptedCVC());
        model.setPaymentMethodName(creditCardModel.getName());
        model.setAlias(creditCardModel.getAlias());
        model.setDefaultCard(creditCardModel.isDefaultCard());
        model.setCardNumberEncryptionLevel(creditCardModel.getCardNumberEncryptionLevel());
        model.setCVCEncryptionLevel(creditCardModel.getCVCEncryptionLevel());
        // Every card built here gets the ZAPPER_CREDIT_CARD payment type.
        model.setPaymentMethodType(PaymentMethodTypeEnum.ZAPPER_CREDIT_CARD.getPaymentType());

        // The time is kept as epoch milliseconds in decimal. For example, a Date at 1000 ms
        // becomes "1000".
        if (creditCardModel.getLastModified() != null) {
            model.setLastModified(String.valueOf(creditCardModel.getLastModified().getTime()));
        }
        // Set even when null, so a card without a timestamp has a null order.
        model.setOrder(creditCardModel.getLastModified());

        // A default card that has not expired gets the tick, and a default card that has expired
        // gets no action drawable from this method. Every other card gets the chevron.
        if (model.isDefaultPaymentMethod()) {
            if (!model.isExpired()) {
                model.setActionDrawableID(R.drawable.ic_default_tick);
            }
        } else {
            model.setActionDrawableID(R.drawable.ic_chevron_right_grey);
        }
        return model;
    }

    /**
     * The number and CVC must both be non-null, because contains("*") is called on each of them
     * and their setters strip spaces.
     */
    public static CreditCardModel from(CreditCardPaymentMethodModel creditCardPaymentMethodModel) {
        CreditCardModel model = new CreditCardModel();
        model.setId(creditCardPaymentMethodModel.getId());
        model.setCardNumber(creditCardPaymentMethodModel.getPaymentMethodNumber());
        model.setExpiryDate(creditCardPaymentMethodModel.getExpiryDate());
        model.setCVC(creditCardPaymentMethodModel.getCVC());
        model.setName(creditCardPaymentMethodModel.getPaymentMethodName());
        model.setAlias(creditCardPaymentMethodModel.getAlias());
        model.setDefaultCard(creditCardPaymentMethodModel.isDefaultPaymentMethod());
        // The last-modified time is always reset to the current time, not copied from the source.
        model.setLastModified(new Date(System.currentTimeMillis()));

        // A number without "*" is taken as a plain number and marked LOCAL, and no encrypted copy
        // is carried over. A masked number keeps the source's encrypted value and encryption
        // level.
        if (!creditCardPaymentMethodModel.getPaymentMethodNumber().contains("*")) {
            model.setCardNumberEncryptionLevel(EncryptionLevelEnum.LOCAL);
        } else {
            model.setEncryptedCardNumber(creditCardPaymentMethodModel.getEncryptedCardNumber());
            model.setCardNumberEncryptionLevel(creditCardPaymentMethodModel.getCardNumberEncryptionLevel());
        }

        // The CVC follows the same rule as the number, but it is decided on its own, so the two
        // can end up with different encryption levels.
        if (!creditCardPaymentMethodModel.getCVC().contains("*")) {
            model.setCVCEncryptionLevel(EncryptionLevelEnum.LOCAL);
        } else {
            model.setEncryptedCVC(creditCardPaymentMethodModel.getEncryptedCVC());
            model.setCVCEncryptionLevel(creditCardPaymentMethodModel.getCVCEncryptionLevel());
        }

        return model;
    }

    public Date getOrder() {
        return order;
    }

    public void setOrder(Date order) {
        this.order = order;
    }
}
