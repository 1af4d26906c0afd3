/*
 * Persists one saved payment card as an ORMLite row in table creditcardmodel, and the class can
 * also go through Java serialization. Each FIELD_ constant names the column of the field annotated
 * with it, so queries can reuse the same strings. Setters normalise the card number, expiry and
 * CVC by removing spaces. The helper methods derive state from the stored values: isComplete
 * checks the required fields, getCardType matches the number's leading digits against each card
 * type's BIN ranges, and the other checks look at masking asterisks and the separate encrypted
 * columns.
 */
package com.zenlaro.android.model;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zenlaro.android.enums.EncryptionLevelEnum;

import java.io.Serializable;
import java.util.Date;

import la.droid.lib.comun.StringUtils;
import la.droid.lib.zapper.constant.CreditCardTypesEnum;

@DatabaseTable(tableName = "creditcardmodel")
public class CreditCardModel implements Serializable {

    public static final String FIELD_ID = "Id";
    public static final String FIELD_NAME = "Name";
    public static final String FIELD_CARD_NUMBER = "CardNumber";
    public static final String FIELD_EXPIRY_DATE = "ExpiryDate";
    public static final String FIELD_CVC = "CVC";
    public static final String FIELD_DEFAULT_CARD = "DefaultCard";
    public static final String FIELD_LAST_MODIFIED = "LastModified";
    public static final String FIELD_ALIAS = "Alias";
    public static final String FIELD_CARD_NUMBER_ENCRYPTION_LEVEL = "CardNumberEncryptionLevel";
    public static final String FIELD_CVC_ENCRYPTION_LEVEL = "CVCEncryptionLevel";
    public static final String FIELD_ENCRYPTED_CARD_NUMBER = "EncryptedCardNumber";
    public static final String FIELD_ENCRYPTED_CVC = "EncryptedCVC";


    /**
     * generatedId lets ORMLite assign the key when the row is created; a new object holds 0 until
     * then.
     */
    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private int Id;

    @DatabaseField(columnName = FIELD_NAME)
    private String Name;

    @DatabaseField(columnName = FIELD_CARD_NUMBER)
    private String CardNumber;

    @DatabaseField(columnName = FIELD_EXPIRY_DATE)
    private String ExpiryDate;

    @DatabaseField(columnName = FIELD_CVC)
    private String CVC;

    @DatabaseField(columnName = FIELD_DEFAULT_CARD)
    private boolean DefaultCard;

    @DatabaseField(columnName = FIELD_LAST_MODIFIED)
    private Date LastModified;

    @DatabaseField(columnName = FIELD_ALIAS)
    private String Alias;

    /**
     * The number and CVC each keep their own encryption level and encrypted copy, so one can be
     * encrypted while the other is not; isEncrypted needs both.
     */
    @DatabaseField(columnName = FIELD_CARD_NUMBER_ENCRYPTION_LEVEL)
    private EncryptionLevelEnum CardNumberEncryptionLevel;

    @DatabaseField(columnName = FIELD_CVC_ENCRYPTION_LEVEL)
    private EncryptionLevelEnum CVCEncryptionLevel;

    @DatabaseField(columnName = FIELD_ENCRYPTED_CARD_NUMBER)
    private String EncryptedCardNumber;

    @DatabaseField(columnName = FIELD_ENCRYPTED_CVC)
    private String EncryptedCVC;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    /**
     * Requires a non-null argument. Every space is removed and other leading or trailing
     * whitespace is trimmed, so "4111 1111 1111 1111" is stored as "4111111111111111" and
     * getCardType sees the digits contiguous.
     */
    public void setCardNumber(String cardNumber) {
        this.CardNumber = cardNumber.replaceAll(" ", "").trim();
    }

    public String getEncryptedCardNumber() {
        return EncryptedCardNumber;
    }

    public void setEncryptedCardNumber(String encryptedCardNumber) {
        this.EncryptedCardNumber = encryptedCardNumber;
    }

    public String getExpiryDate() {
        return ExpiryDate;
    }

    /**
     * Unlike the card number and CVC setters, this one accepts null and stores it as null.
     */
    public void setExpiryDate(String expiryDate) {
        this.ExpiryDate = (expiryDate != null) ? expiryDate.replaceAll(" ", "").trim() : expiryDate;
    }

    public String getCVC() {
        return CVC;
    }

    /**
     * Requires a non-null argument; spaces are stripped the same way as for the card number.
     */
    public void setCVC(String cvc) {
        this.CVC = cvc.replaceAll(" ", "").trim();
    }

    public String getEncryptedCVC() {
        return EncryptedCVC;
    }

    public void setEncryptedCVC(String encryptedCVC) {
        this.EncryptedCVC = encryptedCVC;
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

    public void setCardNumberEncryptionLevel(EncryptionLevelEnum cardNumberEncryptionLevel) {
        this.CardNumberEncryptionLevel = cardNumberEncryptionLevel;
    }

    public EncryptionLevelEnum getCVCEncryptionLevel() {
        return CVCEncryptionLevel;
    }

    public void setCVCEncryptionLevel(EncryptionLevelEnum CVCEncryptionLevel) {
        this.CVCEncryptionLevel = CVCEncryptionLevel;
    }

    /**
     * Alias and the encrypted columns are not required. A card counts as complete once the number,
     * expiry, CVC and name are all non-empty according to StringUtils.isEmpty.
     */
    public boolean isComplete() {
        return (!StringUtils.isEmpty(CardNumber) &&
                !StringUtils.isEmpty(ExpiryDate) &&
                !StringUtils.isEmpty(CVC) &&
                !StringUtils.isEmpty(Name));
    }

    /**
     * Types are tried in enum declaration order, and within a type the ranges are tried in array
     * order. The first prefix match wins, so reordering the enum or its ranges can change the
     * result. UNKNOWN is returned when no prefix matches or the number is null.
     */
    public CreditCardTypesEnum getCardType() {
        for (CreditCardTypesEnum type : CreditCardTypesEnum.values()) {
            String[] rules = type.getBinRanges();

            for (String rule : rules) {
                // This runs before the prefix test on the first rule examined, so a number
                // beginning 2500 returns MASTERCARD even if an earlier type's range would also
                // have matched it.
                if (getCardNumber() != null && getCardNumber().length() >= 4
                        && TextUtils.isDigitsOnly(getCardNumber().substring(0, 4))) {
                    // Only runs when the first four characters are digits, so a masked number that
                    // begins with "*" skips this check.
                    int trimmedCreditCardNumber = Integer.parseInt(getCardNumber().substring(0, 4));

                    //Hard bypass the mastercard detection range 2221 - 2720
                    if (trimmedCreditCardNumber >= 2221 && trimmedCreditCardNumber <= 2720) {
                        return CreditCardTypesEnum.MASTERCARD;
                    }
                }

                if (getCardNumber() != null && getCardNumber().startsWith(rule)) {
                    return type;
                }
            }
        }

        return CreditCardTypesEnum.UNKNOWN;
    }

    public boolean cardNumberHasBeenObfuscated() {
        return !TextUtils.isEmpty(getCardNumber()) && getCardNumber().contains("*");
    }

    /**
     * Precondition: the CVC is non-null, since contains is called on it directly.
     */
    public boolean cvvHasBeenObfuscated() {
        return getCVC().contains("*");
    }

    /**
     * Returns a boxed Boolean that is true only when both encrypted columns are non-empty; a card
     * with only its number encrypted gives false.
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
        this.DefaultCard = defaultCard;
    }

    /**
     * A missing alias reads as an empty string, so callers never get null here.
     */
    public String getAlias() {
        return Alias == null ? "" : Alias;
    }

    public void setAlias(String alias) {
        this.Alias = alias;
    }

    public Date getLastModified() {
        return LastModified;
    }

    public void setLastModified(Date lastModified) {
        this.LastModified = lastModified;
    }
}
