/*
 * Contract the jobs use for the stored card data and its two encryption keys. AddEditCreditCardJob
 * calls encryptLocalCreditCard first and passes its result to encryptServerCreditCard, so a card
 * is kept even when the server key step throws. GetLegacyEncryptionKeyJob calls
 * getServerEncryptionKey before either migration method.
 */
package com.zenlaro.android.paymentmethods.interfaces;

import com.android.zcore_network.retrofit.security.models.SymmetricKeyResponse;
import com.zenlaro.android.inbox.broker.Broker;
import com.zenlaro.android.paymentmethods.model.CreditCardModel;

import java.util.List;

/**
 * Owns the legacy card store and both key paths: the local device key and the per-account server
 * key. A card sealed with one key is read back with the matching decrypt method.
 */
public interface CreditCardBroker extends Broker {

    String getEncryptionKeyFromServer();

    String getLocalEncryptionKey();

    List<CreditCardModel> getAllCards();

    long getCreditCardCount();

    /**
     * An int identifier; DeleteCreditCardJob passes getId() of a stored card to the setter below.
     */
    int getDefaultCardIdentifier();

    void setDefaultCardIdentifier(int identifier);

    CreditCardModel getCard(int identifier);

    boolean setCardAsUnSupported(int identifier);

    void unsetDefaultCard();

    CreditCardModel getDefaultCreditCard();

    List<CreditCardModel> upgrade310CreditCards();

    List<CreditCardModel> getAllLocallyEncryptedCardsAndUpgrade() throws Exception;

    void encryptServerCreditCard(CreditCardModel creditCardModel) throws Exception;

    CreditCardModel decryptServerCreditCard(CreditCardModel creditCardModel) throws Exception;

    CreditCardModel encryptLocalCreditCard(CreditCardModel creditCardModel) throws Exception;

    CreditCardModel decryptLocalCreditCard(CreditCardModel creditCardModel) throws Exception;

    CreditCardModel decryptCreditCardForPayment(CreditCardModel creditCardModel) throws Exception;

    CreditCardModel save(CreditCardModel creditCard);

    void deleteCard(int id);

    void deleteAllCards();

    void deleteCardsCvv();

    /**
     * Declared to throw; GetLegacyEncryptionKeyJob calls it with false and ignores the returned
     * string.
     */
    String getServerEncryptionKey(boolean clearKeyHolder) throws Exception;

    SymmetricKeyResponse getSymmetricKey();
}
