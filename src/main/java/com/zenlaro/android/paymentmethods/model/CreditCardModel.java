/*
 * ORMLite-persisted record for a locally saved credit card. It holds plain and encrypted forms of
 * the number and CVC, each with its own encryption level, plus the expiry, holder name, alias,
 * default flag and last-modified time. The setters for number, CVC and expiry remove spaces as
 * values come in. Helper checks are built on top of those fields: whether the record is complete,
 * which card type the number belongs to, whether a value is masked with "*", and whether encrypted
 * copies exist.
 */
package com.zenlaro.android.paymentmethods.model;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zenlaro.android.base.enums.EncryptionLevelEnum;

import java.io.Serializable;
import java.util.Date;

import la.droid.lib.comun.StringUtils;
import la.droid.lib.zapper.constant.CreditCardTypesEnum;

/**
 * The FIELD_ constants below give the column names used in the annotations, so code can refer to
 * those names without repeating the strings.
 */
@DatabaseTable(tableName = "creditcardmodel")
public class CreditCardModel implements Serializable {

    public static final String FIELD_ID = "Id";
    public static final String FIELD_CARD_NUMBER = "CardNumber";
    public static final String FIELD_EXPIRY_DATE = "ExpiryDate";
    public static final String FIELD_CVC = "CVC";
    public static final String FIELD_NAME = "Name";
    public static final String FIELD_CARD_NUMBER_ENCRYPTION_LEVEL = "CardNumberEncryptionLevel";
    public static final String FIELD_CVC_ENCRYPTION_LEVEL = "CVCEncryptionLevel";
    public static final String FIELD_DEFAULT_CARD = "DefaultCard";
    public static final String FIELD_ALIAS = "Alias";
    public static final String FIELD_ENCRYPTED_CARD_NUMBER = "EncryptedCardNumber";
    public static final String FIELD_ENCRYPTED_CVC = "EncryptedCVC";
    public static final String FIELD_LAST_MODIFIED = "LastModified";

    /**
     * The database generates this id on insert.
     */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int Id;

    @DatabaseField(columnName = FIELD_CARD_NUMBER)
    private String CardNumber;

    @DatabaseField(columnName = FIELD_ENCRYPTED_CARD_NUMBER)
    private String EncryptedCardNumber;

    @DatabaseField(columnName = FIELD_EXPIRY_DATE)
    private String ExpiryDate;

    @DatabaseField(columnName = FIELD_CVC)
    private String CVC;

    @DatabaseField(columnName = FIELD_ENCRYPTED_CVC)
    private String EncryptedCVC;

    @DatabaseField(columnName = FIELD_NAME)
    private String Name;

    @DatabaseField(columnName = FIELD_ALIAS)
    private String Alias;

    @DatabaseField(columnName = FIELD_CARD_NUMBER_ENCRYPTION_LEVEL)
    private EncryptionLevelEnum CardNumberEncryptionLevel;

    @DatabaseField(columnName = FIELD_CVC_ENCRYPTION_LEVEL)
    private EncryptionLevelEnum CVCEncryptionLevel;

    @DatabaseField(columnName = FIELD_DEFAULT_CARD)
    private boolean DefaultCard;

    /**
     * Kept as a Date and copied across to the payment method models, where it serves both as a
     * timestamp and as the sort order.
     */
    @DatabaseField(columnName = FIELD_LAST_MODIFIED)
    private Date LastModified;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        this.Id = id;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String cardNumber) {
        // The argument must not be null, because replaceAll is called on it. All spaces are
        // removed, so "4111 1111" is stored as "41111111".
        this.CardNumber = cardNumber.replaceAll(" ", "").trim();
    }

    public String getEncryptedCardNumber() {
        return EncryptedCardNumber;
    }

    public void setEncryptedCardNumber(String encryptedCardNumber) {
        EncryptedCardNumber = encryptedCardNumber;
    }

    public String getExpiryDate() {
        return ExpiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        // Unlike the card number and CVC setters, this one accepts null and stores it unchanged.
        this.ExpiryDate = expiryDate != null ? expiryDate.replaceAll(" ", "").trim() : expiryDate;
    }

    public String getCVC() {
        return CVC;
    }

    public void setCVC(String CVC) {
        // The argument must not be null; spaces are removed just as they are for the card number.
        this.CVC = CVC.replaceAll(" ", "").trim();
    }

    public String getEncryptedCVC() {
        return EncryptedCVC;
    }

    public void setEncryptedCVC(String encryptedCVC) {
        EncryptedCVC = encryptedCVC;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public EncryptionLevelEnum getCardNumberEncryptionLevel() {
        return CardNumberEncryptionLevel;
    }

    public void setCardNumberEncryptionLevel(EncryptionLevelEnum encryptionLevelEnum) {
        this.CardNumberEncryptionLevel = encryptionLevelEnum;
    }

    public EncryptionLevelEnum getCVCEncryptionLevel() {
        return CVCEncryptionLevel;
    }

    public void setCVCEncryptionLevel(EncryptionLevelEnum encryptionLevelEnum) {
        this.CVCEncryptionLevel = encryptionLevelEnum;
    }

    /**
     * A record counts as complete only when the number, expiry, CVC and name are all non-empty;
     * the encrypted fields are not checked.
     */
    public boolean isComplete() {
        return !StringUtils.isEmpty(CardNumber) && !StringUtils.isEmpty(ExpiryDate) && !StringUtils.isEmpty(CVC) && !StringUtils.isEmpty(Name);
    }

    /**
     * Get the card type whose BIN prefix matches the card number
     */
    public CreditCardTypesEnum getCardType() {

        // The enum values are tried in declaration order, so when prefixes overlap, the first enum
        // with a matching BIN prefix wins.
        for (CreditCardTypesEnum card : CreditCardTypesEnum.values()) {
            for (String regex : card.getBinRanges()) {

                // The Mastercard 2-series check runs inside the loop, so it only takes effect once
                // an enum with at least one BIN range is reached. It needs at least four leading
                // digits. For example, "2500..." gives 2500, which lies in 2221..2720 and returns
                // MASTERCARD before any prefix is compared.
                if (getCardNumber() != null && getCardNumber().length() >= 4
                        && TextUtils.isDigitsOnly(getCardNumber().substring(0, 4))) {
                    int cardIntValue = Integer.parseInt(getCardNumber().substring(0, 4));
                    // 2221-2720 is the Mastercard 2-series range
                    if (cardIntValue >= 2221 && cardIntValue <= 2720)
                        return CreditCardTypesEnum.MASTERCARD;
                }

                // A plain prefix match: each BIN range entry is compared with startsWith, not as a
                // pattern.
                if (getCardNumber() != null && getCardNumber().startsWith(regex))
                    return card;
            }
        }
        // Also the result for a null number, and for a number that matches neither the 2-series
        // range nor any prefix.
        return CreditCardTypesEnum.UNKNOWN;
    }

    public boolean cardNumberHasBeenObfuscated() {
        // A null or empty number counts as not masked.
        return !TextUtils.isEmpty(getCardNumber()) && getCardNumber().contains("*");
    }

    public boolean cvvHasBeenObfuscated() {
        // This reads the CVC directly, so the CVC must be non-null when this is called.
        return getCVC().contains("*");
    }

    /**
     * True only when both the encrypted number and the encrypted CVC are non-empty.
     */
    public Boolean isEncrypted() {
        return isCardEncrypted() && isCVCEncrypted();
    }

    public boolean isCVCEncrypted() {
        return !StringUtils.isEmpty(getEncryptedCVC());
    }

    public boolean isCardEncrypted() {
        return !StringUtils.isEmpty(getEncryptedCardNumber());
    }

    public boolean isDefaultCard() {
        return DefaultCard;
    }

    public void setDefaultCard(boolean defaultCard) {
        DefaultCard = defaultCard;
    }

    public String getAlias() {
        // Never returns null: a missing alias is reported as an empty string.
        return Alias == null ? "" : Alias;
    }

    public void setAlias(String alias) {
        Alias = alias;
    }

    public Date getLastModified() {
        return LastModified;
    }

    public void setLastModified(Date lastModified) {
        LastModified = lastModified;
    }
}
