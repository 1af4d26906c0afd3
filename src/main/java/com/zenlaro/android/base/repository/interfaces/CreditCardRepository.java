/*
 * Declares saved-card storage where save returns a CreditCardModel and single cards are fetched by
 * int identifier through separate plain, decrypted and for-edit getters.
 */
package com.zenlaro.android.base.repository.interfaces;

import com.zenlaro.android.paymentmethods.model.CreditCardModel;

import java.util.List;

public interface CreditCardRepository extends Repository {

    // CRUD on CreditCardModel
    CreditCardModel save(CreditCardModel creditCard);
    List<CreditCardModel> getAllCards();
    int getAllEncryptedCardsCount();
    List<CreditCardModel> getAllLocallyEncryptedCards();
    CreditCardModel getCard(int identifier);
    CreditCardModel getCardDecrypted(int identifier);
    CreditCardModel getDefaultCard();
    long getCreditCardCount();
    CreditCardModel getCardForEdit(int identifier);
    void deleteCard(int identifier);
    void deleteAllCards();
    void setDefaultCardIdentifier(int defaultCardIdentifier);
    /**
     * Two default identifiers exist: the current one set by setDefaultCardIdentifier and a legacy
     * one that has no setter in this interface.
     */
    int getDefaultCardIdentifier();
    int getLegacyDefaultCardIdentifier();
    boolean setCardAsUnsupported(int cardID);
    void unsetDefaultCard();
}
