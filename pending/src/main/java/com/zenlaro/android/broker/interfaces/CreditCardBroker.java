package com.zenlaro.android.broker.interfaces;

import com.zenlaro.android.model.CreditCardModel;
import com.zenlaro.android.security.models.SymmetricKeyResponse;

import java.util.List;

/**
 * Owns the card store and both key paths: local-key encryption on the device and server-key
 * encryption. Callers pick the matching encrypt/decrypt pair, since a card encrypted with one key
 * cannot be read with the other.
 */
public interface CreditCardBroker extends Broker {

    /**
     * gets the encryption key that is on the server
     * @return The encyrption key that is used to encyrpt / decrypt data.
     */
    String getEncryptionKeyFromServer();

    /**
     * gets the encryption key that is on the device
     * @return The encyrption key that is used to encyrpt / decrypt data.
     */
    String getLocalEncryptionKey();
    
    /**
     * Gets a {@link List} of {@link CreditCardModel}
     * @return {@link List} of {@link CreditCardModel}
     */
    List<CreditCardModel> getAllCards();
    
    /**
     * Gets the number of credit cards in the database
     * @return The number of credit cards
     */
    long getCreditCardCount();
    
    /**
     * Retrieves the default account identifier
     * @return default account identifier
     */
    int getDefaultCardIdentifier();
    
    /**
     * Sets the default card identifier, this should only be called when deleting cards
     * @param Identifier the default card identifier
     */
    void setDefaultCardIdentifier(int Identifier);

    /**
     * Gets a {@link CreditCardModel} identified by the passed Identifier.
     * @param Identifier The unique Identifier to get the Card for
     * @return {@link CreditCardModel} or null
     */
    CreditCardModel getCard(int Identifier);
           
    /**
     * Unset the default card record
     */
    void unsetDefaultCard();
    
    /**
     * Gets the default {@link CreditCardModel}
     * @return {@link CreditCardModel} the default card or null
     */
    CreditCardModel getDefaultCreditCard();
    
    /**
     * Upgrade all cards to the next stage in the pipeline of state eg; locally/server encrypted
     * If on the server we upgrade to fully encrypted with Card Holder and CVV null
     * If locally encrypted we upgrade to fully encrypted
     * @return {@link List} of {@link CreditCardModel} 
     */
    List<CreditCardModel> upgrade310CreditCards();

    /**
     * Gets the encrypted local {@link List} of {@link CreditCardModel}
     * @return {@link List} of {@link CreditCardModel}
     * @throws Exception If it fails to encrypt, throw back to caller
     */
    List<CreditCardModel> getAllLocallyEncryptedCardsAndUpgrade() throws Exception;

    /**
     * Encrypts the {@link CreditCardModel} using an encryption key that exists on the server
     * @param CreditCardModel {@link CreditCardModel} to be encrypted
     * @throws Exception If it fails to encrypt, throw back to caller
     */
    void encryptServerCreditCard(CreditCardModel CreditCardModel) throws Exception;

    /**
     * Decrypt the {@link CreditCardModel} using the encryption key that exists on the server
     * @param CreditCardModel {@link CreditCardModel} to be decrypted
     * @return {@link CreditCardModel} Decrypted model that was encrypted on the server or null
     * @throws Exception If it fails to decrypt, throw back to caller
     */
    CreditCardModel decryptServerCreditCard(CreditCardModel CreditCardModel) throws Exception;
    
    /**
     * Encrypts the {@link CreditCardModel} using a local encryption key
     * @param CreditCardModel {@link CreditCardModel} to be encrypted
     * @return {@link CreditCardModel} Encrypted field
     * @throws Exception If it fails to encrypt, throw back to caller
     */
    CreditCardModel encryptLocalCreditCard(CreditCardModel CreditCardModel) throws Exception;
    
    /**
     * Decrypt the {@link CreditCardModel} using the local encryption key
     * @param CreditCardModel {@link CreditCardModel} to be decrypted
     * @return {@link CreditCardModel} Decrypted model that was encrypted locally
     * @throws Exception If it fails to decrypt, throw back to caller
     */
    CreditCardModel decryptLocalCreditCard(CreditCardModel CreditCardModel) throws Exception;

    /**
     * Decrypt the pci fields of the {@link CreditCardModel} for use in a payment.
     * @param CreditCardModel {@link CreditCardModel} to be decrypted
     * @return {@link CreditCardModel} Decrypted model
     * @throws Exception If it fails to decrypt, throw back to caller
     */
    CreditCardModel decryptCreditCardForPayment(CreditCardModel CreditCardModel) throws Exception;

    /**
     * Stores the {@link CreditCardModel} on the Device. To delete a stored card call
     * {@link CreditCardBroker#deleteCard(int)}
     * @param CreditCard {@link CreditCardModel} The complete {@link CreditCardModel} which is to be saved
     * @return The saved {@link CreditCardModel}
     */
    CreditCardModel save(CreditCardModel CreditCard);

    /**
     * Deletes a Credit Card identified by the passed in id from the local database
     * @param id The ZapperID of the credit card to delete
     */
    void deleteCard(final int id);

    /**
     * Deletes Card all cards from local database
     */
    void deleteAllCards();

    /**
     * Deletes Card's CVVs
     */
    void deleteCardsCvv();

    /**
     * Retrieves an encryption key from the server and then returns the provided key.
     * @param clearKeyHolder Key is cleared when true
     * @return The encryption key as a String or error message
     * @throws Exception A banks error message
     */
    String getServerEncryptionKey(boolean clearKeyHolder) throws Exception;

    /**
     * Gets the symmetric encryption key.
     */
    SymmetricKeyResponse getSymmetricKey();
}
