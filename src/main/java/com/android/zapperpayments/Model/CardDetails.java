/*
 * Gson-bound card record built once by its eleven-argument constructor. Five getters read the
 * number, CVV, expiry month, expiry year and id; the remaining fields reach the server only
 * through serialization, under their SerializedName keys.
 */
package com.android.zapperpayments.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Card data for a payment. A stored card is sent by id only, with the other fields blank.
 */
public class CardDetails implements Serializable {
    @SerializedName("CardNumber")
    private String cardNumber;

    @SerializedName("CVV")
    private String cardCVV;

    @SerializedName("NameOnCard")
    private String nameOnCard;

    /**
     * Expiry parts are strings, so their padding and year length go out exactly as the caller
     * supplied them.
     */
    @SerializedName("ExpiryMonth")
    private String expiryMonth;

    @SerializedName("ExpiryYear")
    private String expiryYear;

    @SerializedName("CardType")
    private String cardType;

    /**
     * A primitive int, so a JSON reply without CardTypeId reads as 0.
     */
    @SerializedName("CardTypeId")
    private int cardTypeId;

    @SerializedName("Alias")
    private String alias;

    @SerializedName("Id")
    private String id;

    @SerializedName("Token")
    private String token;

    @SerializedName("IsStored")
    private boolean isStored;

    /**
     * Several neighbouring parameters are all String, so arguments passed in the wrong order still
     * compile; keep call sites in field order.
     */
    public CardDetails(String cardNumber, String cardCVV, String nameOnCard, String expiryMonth, String expiryYear,
                       String cardType, int cardTypeId, String alias, String id, String token, boolean isStored) {
        this.cardNumber = cardNumber;
        this.cardCVV = cardCVV;
        this.nameOnCard = nameOnCard;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cardType = cardType;
        this.cardTypeId = cardTypeId;
        this.alias = alias;
        this.id = id;
        this.token = token;
        this.isStored = isStored;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardCVV() {
        return cardCVV;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public String getId() {
        return id;
    }
}
