/*
 * Keeps stored credit cards' card number and CVC encrypted under one of two keys, and moves them
 * between those key levels. Storage goes to a CreditCardRepository and the crypto work goes to a
 * SecurityManager. The local key is derived once from the security manager's hash and then cached.
 * The server key is fetched through the CREDIT_CARD service for the account's email and cached
 * until a reset. Cards are written at LOCAL level, re-encrypted to SERVER level once a non-blank
 * server key exists, and decrypted field by field according to each field's level flag;
 * upgrade310CreditCards first brings cards from older key schemes back to the local key.
 */
package com.zenlaro.android.paymentmethods.broker;

import android.content.Context;
import android.text.TextUtils;

import com.android.zcore.logcat.ZapperLog;
import com.android.zcore.service.ServiceCategory;
import com.android.zcore.service.ServiceLocator;
import com.android.zcore_network.retrofit.security.SecurityValueProvider;
import com.android.zcore_network.retrofit.security.models.SymmetricKeyResponse;
import com.zenlaro.android.account.interfaces.AccountBroker;
import com.zenlaro.android.base.enums.EncryptionLevelEnum;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.repository.interfaces.CreditCardRepository;
import com.zenlaro.android.base.services.interfaces.CreditCardService;
import com.zenlaro.android.paymentmethods.interfaces.CreditCardBroker;
import com.zenlaro.android.paymentmethods.model.CreditCardModel;
import com.zenlaro.android.paymentmethods.model.StoredPaymentMethodBaseModel;

import java.util.ArrayList;
import java.util.List;

import la.droid.lib.zapper.constant.PaymentMethodTypeEnum;
import la.droid.lib.zapper.remote.objects.EncryptionKeyResponse;

public class DefaultCreditCardBroker implements CreditCardBroker {

    /**
     * Used only as the log tag when a server-level field decrypts to an empty value.
     */
    private final static String TAG = "RetrofitCreditCardBroker";
    /**
     * Cached server key in hex; an empty string means not fetched yet or cleared by
     * getServerEncryptionKey(true).
     */
    private String mServerEncryptionKey = "";
    /**
     * Cached local key in hex; filled on first use and never cleared in this class.
     */
    private String mLocalEncryptionKey = "";

    private com.zenlaro.android.base.model.SecurityManager mSecurityManager;
    CreditCardRepository mCreditCardRepository;
    private final Context mContext;
    private ServiceLocator mServiceLocator;
    private EventBus mEventBus;
    private AccountBroker mAccountBroker;

    private SecurityValueProvider mSecurityValueProvider;

    public DefaultCreditCardBroker(Context context, CreditCardRepository creditCardRepository,
                                   com.zenlaro.android.base.model.SecurityManager securityManager
            , ServiceLocator serviceLocator, EventBus eventBus, AccountBroker accountBroker
            , SecurityValueProvider securityValueProvider) {
        mContext = context;
        mCreditCardRepository = creditCardRepository;
        mSecurityManager = securityManager;
        mServiceLocator = serviceLocator;
        mEventBus = eventBus;
        mAccountBroker = accountBroker;
        mSecurityValueProvider = securityValueProvider;
    }

    @Override
    public CreditCardModel save(CreditCardModel creditCard) {
        return mCreditCardRepository.save(creditCard);
    }

    @Override
    public List<CreditCardModel> getAllCards() {
        return mCreditCardRepository.getAllCards();
    }

    @Override
    public List<CreditCardModel> getAllLocallyEncryptedCardsAndUpgrade() throws Exception {
        // Each card is passed to encryptServerCreditCard. Only cards whose clear card number is
        // empty afterwards go into the result, so a card that still carries a clear number is
        // upgraded but left out. With a blank server key nothing is converted or saved, yet
        // matching cards are still returned.
        List<CreditCardModel> cards = mCreditCardRepository.getAllLocallyEncryptedCards();
        List<CreditCardModel> expectedReturnCards = new ArrayList<>();
        for (CreditCardModel creditCard : cards) {
            encryptServerCreditCard(creditCard);
            if (TextUtils.isEmpty(creditCard.getCardNumber())) {
                expectedReturnCards.add(creditCard);
            }
        }
        return expectedReturnCards;
    }

    @Override
    public void deleteAllCards() {
        mCreditCardRepository.deleteAllCards();
    }

    @Override
    public CreditCardModel getCard(int cardIdentifier) {
        return mCreditCardRepository.getCard(cardIdentifier);
    }

    @Override
    public void deleteCard(int cardIdentifier) {
        mCreditCardRepository.deleteCard(cardIdentifier);
    }

    @Override
    public boolean setCardAsUnSupported(int cardIdentifier) {
        boolean success = mCreditCardRepository.setCardAsUnsupported(cardIdentifier);
        return success;
    }

    @Override
    public int getDefaultCardIdentifier() {
        return mCreditCardRepository.getDefaultCardIdentifier();
    }

    @Override
    public void setDefaultCardIdentifier(int cardIdentifier) {
        mCreditCardRepository.setDefaultCardIdentifier(cardIdentifier);
    }

    // Store Local Credit Cards


    @Override
    public CreditCardModel encryptLocalCreditCard(CreditCardModel creditCard) throws Exception {

        //Masked values are not re-encrypted
        if (!creditCard.getCardNumber().contains("*")) {
            // getCardNumber() and getCVC() must not be null, because contains is called on them
            // directly. A value with a '*' keeps its earlier ciphertext and level flag.
            creditCard.setEncryptedCardNumber(mSecurityManager.encrypt(getLocalEncryptionKey(), creditCard.getCardNumber()));
            creditCard.setCardNumberEncryptionLevel(EncryptionLevelEnum.LOCAL);
        }

        if (!creditCard.getCVC().contains("*")) {
            creditCard.setEncryptedCVC(mSecurityManager.encrypt(getLocalEncryptionKey(), creditCard.getCVC()));
            creditCard.setCVCEncryptionLevel(EncryptionLevelEnum.LOCAL);
        }

        StoredPaymentMethodBaseModel storedPaymentMethodBaseModel = new StoredPaymentMethodBaseModel();
        storedPaymentMethodBaseModel.setPaymentMethodType(PaymentMethodTypeEnum.ZAPPER_CREDIT_CARD.getPaymentType());

        // The card is persisted before returning. The method returns the caller's own instance,
        // not the repository's result.
        int newCardIdentifier = mCreditCardRepository.save(creditCard).getId();
        storedPaymentMethodBaseModel.setId(newCardIdentifier);

        return creditCard;
    }

    @Override
    public void encryptServerCreditCard(CreditCardModel creditCard) throws Exception {

        // A null or whitespace-only key turns the whole method into a no-op: no field changes
        // level and nothing is saved.
        String serverEncryptionKey = getServerEncryptionKey(false);
        if (serverEncryptionKey == null || serverEncryptionKey.trim().isEmpty()) {
            return;
        }
        // Each field converts on its own: it is decrypted with the local key, re-encrypted with
        // the server key and flagged SERVER. A null decrypt leaves that field at LOCAL with its
        // old ciphertext.
        String localEncryptionKey = getLocalEncryptionKey();

        if (creditCard.getCardNumberEncryptionLevel() == EncryptionLevelEnum.LOCAL) {
            String cardNumber = mSecurityManager.decrypt(localEncryptionKey, creditCard.getEncryptedCardNumber());
            if (cardNumber != null) {
                String cardEncrypted = mSecurityManager.encrypt(serverEncryptionKey, cardNumber);
                creditCard.setEncryptedCardNumber(cardEncrypted);
                creditCard.setCardNumberEncryptionLevel(EncryptionLevelEnum.SERVER);
            }
        }


        if (creditCard.getCVCEncryptionLevel() == EncryptionLevelEnum.LOCAL) {
            String cvv = mSecurityManager.decrypt(localEncryptionKey, creditCard.getEncryptedCVC());
            if (cvv != null) {
                String cvvEncrypted = mSecurityManager.encrypt(serverEncryptionKey, cvv);
                creditCard.setEncryptedCVC(cvvEncrypted);
                creditCard.setCVCEncryptionLevel(EncryptionLevelEnum.SERVER);
            }
        }

        // The card is saved even when neither field was at LOCAL level, so nothing changed.
        mCreditCardRepository.save(creditCard);
    }

    @Override
    public CreditCardModel decryptLocalCreditCard(CreditCardModel creditCard) throws Exception {
        String encryptedCardNumber = creditCard.getEncryptedCardNumber();
        String encryptedCvc = creditCard.getEncryptedCVC();

        String localEncryptionKey = getLocalEncryptionKey();

        // A field not at LOCAL level ends up as an empty string, not its earlier clear value. For
        // example, a card with a LOCAL number and a SERVER CVC comes back with a clear number and
        // CVC "".
        String clearCardNumber = "";
        String clearCvc = "";

        if (creditCard.getCardNumberEncryptionLevel() == EncryptionLevelEnum.LOCAL) {
            clearCardNumber = mSecurityManager.decrypt(localEncryptionKey, encryptedCardNumber);
        }

        if (creditCard.getCVCEncryptionLevel() == EncryptionLevelEnum.LOCAL) {
            clearCvc = mSecurityManager.decrypt(localEncryptionKey, encryptedCvc);
        }

        creditCard.setCardNumber(clearCardNumber);
        creditCard.setCVC(clearCvc);
        return creditCard;
    }

    @Override
    public CreditCardModel decryptServerCreditCard(CreditCardModel creditCard) throws Exception {
        String encryptedCardNumber = creditCard.getEncryptedCardNumber();
        String encryptedCvc = creditCard.getEncryptedCVC();

        // Unlike the local path, a field not at SERVER level keeps whatever clear value the model
        // already holds. This is why decryptCreditCardForPayment can chain the two paths.
        String serverEncryptionKey = getServerEncryptionKey(false);

        if (creditCard.getCardNumberEncryptionLevel() == EncryptionLevelEnum.SERVER) {
            creditCard.setCardNumber(mSecurityManager.decrypt(serverEncryptionKey, encryptedCardNumber));

            if (TextUtils.isEmpty(creditCard.getCardNumber())) {
                // A failed decrypt is only logged; the empty value stays on the model and no
                // exception reaches the caller.
                ZapperLog.e(TAG, "Credit Card Number Failed to decrypt", new Exception("Credit Card Number Failed to decrypt"));
            }
        }

        if (creditCard.getCVCEncryptionLevel() == EncryptionLevelEnum.SERVER) {
            creditCard.setCVC(mSecurityManager.decrypt(serverEncryptionKey, encryptedCvc));

            if (TextUtils.isEmpty(creditCard.getCVC())) {
                ZapperLog.e(TAG, "Credit Card CVC Failed to decrypt", new Exception("Credit Card CVC Failed to decrypt"));
            }
        }

        return creditCard;
    }

    @Override
    public CreditCardModel decryptCreditCardForPayment(CreditCardModel card) throws Exception {
        CreditCardModel decryptServer;
        // Two passes handle cards with mixed levels. Take a number at LOCAL and a CVC at SERVER:
        // the first pass takes the local path, giving a clear number and CVC "". The second pass
        // takes the server path, which decrypts only the CVC and keeps the number, so both fields
        // come out clear. When both fields are at the same level, both passes decrypt the same
        // fields again.
        if (card.getCVCEncryptionLevel() == EncryptionLevelEnum.LOCAL
                || card.getCardNumberEncryptionLevel() == EncryptionLevelEnum.LOCAL) {
            decryptServer = decryptLocalCreditCard(card);
        } else {
            decryptServer = decryptServerCreditCard(card);
        }

        if (decryptServer.getCardNumberEncryptionLevel() == EncryptionLevelEnum.LOCAL
                && decryptServer.getCVCEncryptionLevel() == EncryptionLevelEnum.LOCAL) {
            return decryptLocalCreditCard(decryptServer);
        } else {
            return decryptServerCreditCard(decryptServer);
        }
    }


    @Override
    public synchronized String getServerEncryptionKey(boolean resetServerKey) throws Exception {
        if (resetServerKey) {
            mServerEncryptionKey = "";
        } else if (mServerEncryptionKey == null || mServerEncryptionKey.isEmpty()) {
            CreditCardService service = (CreditCardService) mServiceLocator.getService(ServiceCategory.CREDIT_CARD);
            EncryptionKeyResponse encryptionKeyResponse = service.getServerKey(mAccountBroker.getAccountInfo().getEmail());
            mServerEncryptionKey = mSecurityManager.base64StringToHexString(encryptionKeyResponse.getEncryptionKey());
        }
        return mServerEncryptionKey;
    }

    @Override
    public String getLocalEncryptionKey() {
        // The key is derived lazily and the method is not synchronized. Concurrent first calls may
        // each compute it and assign it again.
        if (mLocalEncryptionKey.isEmpty()) {
            mLocalEncryptionKey = mSecurityManager.base64StringToHexString(mSecurityManager.getHash());
        }
        return mLocalEncryptionKey;
    }

    @Override
    public void unsetDefaultCard() {
        mCreditCardRepository.unsetDefaultCard();
    }

    @Override
    public long getCreditCardCount() {
        return mCreditCardRepository.getCreditCardCount();
    }

    @Override
    public void deleteCardsCvv() {
        // Each card's clear and encrypted CVC are blanked and flagged LOCAL, so every later
        // decrypt treats the CVC through the local-key path. The symmetric-key data is deleted
        // only after every card has been saved.
        for (CreditCardModel creditCardModel : mCreditCardRepository.getAllCards()) {
            creditCardModel.setEncryptedCVC("");
            creditCardModel.setCVC("");
            creditCardModel.setCVCEncryptionLevel(EncryptionLevelEnum.LOCAL);

            mCreditCardRepository.save(creditCardModel);
        }

        mSecurityValueProvider.deleteSymmetricKeyRelatedData();
    }

    @Override
    public SymmetricKeyResponse getSymmetricKey() {
        // Fetched from the service on every call; unlike the server key, it is never cached.
        CreditCardService creditCardService = (CreditCardService) mServiceLocator.getService(ServiceCategory.CREDIT_CARD);
        return creditCardService.getSymmetricKey();
    }

    @Override
    public CreditCardModel getDefaultCreditCard() {
        return mCreditCardRepository.getDefaultCard();
    }


    @Override
    public int getTimeoutValue() {
        // Always returns 0.
        return 0;
    }

    @Override
    public List<CreditCardModel> upgrade310CreditCards() {
        try {
            // Three keys are in play. The device-hash key in hex reads numbers at LOCAL level, and
            // the cached local key reads LOCAL_HASH numbers and LOCAL CVCs. The symmetric key,
            // fetched once before the loop, reads SERVER CVCs.
            String key = mSecurityManager.hexString(mSecurityValueProvider.getDeviceHash().getValue());
            String localEncryptedKey = getLocalEncryptionKey();

            SymmetricKeyResponse symmetricKeyResponse = getSymmetricKey();

            List<CreditCardModel> cards = mCreditCardRepository.getAllCards();
            // Declared inside the loop and left null when a card's level matches no branch, so
            // such a card is skipped.
            for (CreditCardModel creditCard : cards) {
                String cardNumber = null, cvc = null;
                // Each card is reloaded by id, and its levels are read from that fresh copy rather
                // than from the listed instance.
                CreditCardModel returnedCard = mCreditCardRepository.getCard(creditCard.getId());

                //Card Number is encrypted with the device hash key
                if (returnedCard.getCardNumberEncryptionLevel() == EncryptionLevelEnum.LOCAL) {
                    cardNumber = mSecurityManager.decrypt(key, returnedCard.getEncryptedCardNumber());
                } else if (returnedCard.getCardNumberEncryptionLevel() == EncryptionLevelEnum.LOCAL_HASH) { //Card Number is locally encrypted
                    cardNumber = mSecurityManager.decrypt(localEncryptedKey, returnedCard.getEncryptedCardNumber());

                    // Forcing the CVC to LOCAL skips the SERVER branch below, so a LOCAL_HASH
                    // card's CVC is always read with the local key.
                    returnedCard.setCVCEncryptionLevel(EncryptionLevelEnum.LOCAL);
                }

                //If CVC is server encrypted
                if (returnedCard.getCVCEncryptionLevel() == EncryptionLevelEnum.SERVER) {
                    cvc = mSecurityManager.decrypt(mSecurityManager.hexString(symmetricKeyResponse.mEncryptionKey), returnedCard.getEncryptedCVC());
                    returnedCard.setCVCEncryptionLevel(EncryptionLevelEnum.LOCAL);
                } else if (returnedCard.getCVCEncryptionLevel() == EncryptionLevelEnum.LOCAL) {
                    cvc = mSecurityManager.decrypt(localEncryptedKey, returnedCard.getEncryptedCVC());
                }

                // A card with either value unresolved is left exactly as stored; it is not saved
                // again.
                if (cardNumber == null || cvc == null) {
                    continue;
                }

                returnedCard.setCardNumber(cardNumber);
                returnedCard.setCVC(cvc);

                encryptUpgradeLocalCreditCard(returnedCard);
            }

            // Once every readable card has been re-encrypted with the local key, the server-key
            // upgrade runs. Any exception, at any card or in that call, stops the rest, prints the
            // stack trace and yields an empty list. Cards saved before the exception keep their
            // new encryption.
            return getAllLocallyEncryptedCardsAndUpgrade();
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return new ArrayList<>();
    }

    @Override
    public String getEncryptionKeyFromServer() {
        // Returns the cached field without fetching: "" before the first fetch or after a reset.
        return mServerEncryptionKey;
    }

    /**
     * Same encryption and save as encryptLocalCreditCard, but returns nothing. The upgrade loop
     * sets both clear values first, so neither is null here.
     */
    private void encryptUpgradeLocalCreditCard(CreditCardModel creditCard) throws Exception {

        //Masked values are not re-encrypted
        if (!creditCard.getCardNumber().contains("*")) {
            creditCard.setEncryptedCardNumber(mSecurityManager.encrypt(getLocalEncryptionKey(), creditCard.getCardNumber()));
            creditCard.setCardNumberEncryptionLevel(EncryptionLevelEnum.LOCAL);
        }

        if (!creditCard.getCVC().contains("*")) {
            creditCard.setEncryptedCVC(mSecurityManager.encrypt(getLocalEncryptionKey(), creditCard.getCVC()));
            creditCard.setCVCEncryptionLevel(EncryptionLevelEnum.LOCAL);
        }

        StoredPaymentMethodBaseModel storedPaymentMethodBaseModel = new StoredPaymentMethodBaseModel();
        storedPaymentMethodBaseModel.setPaymentMethodType(PaymentMethodTypeEnum.ZAPPER_CREDIT_CARD.getPaymentType());

        int newCardIdentifier = mCreditCardRepository.save(creditCard).getId();
        storedPaymentMethodBaseModel.setId(newCardIdentifier);
    }
}
