package com.zenlaro.android.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.TableUtils;
import com.zenlaro.android.R;
import com.zenlaro.android.enums.EncryptionLevelEnum;
import com.zenlaro.android.model.CreditCardModel;
import com.zenlaro.android.model.SecurityManager;
import com.zenlaro.android.model.ZapperApplication;
import com.zenlaro.android.repository.interfaces.CreditCardRepository;
import com.zenlaro.android.repository.interfaces.RepositoryHelper;

import java.sql.SQLException;
import java.util.List;

import la.droid.lib.zapper.util.ZapperLog;

public class ORMLiteCreditCardRepository extends OrmLiteRepository implements CreditCardRepository {
    
    private static final String TAG = ORMLiteCreditCardRepository.class.getSimpleName();
    
    public ORMLiteCreditCardRepository(Context context, RepositoryHelper repositoryHelper) {
        // The cast requires the helper to be a ZapperDatabaseHelperV2, so any other
        // RepositoryHelper implementation fails here with a ClassCastException.
        super(context, (ZapperDatabaseHelperV2) repositoryHelper);
    }
    
    @Override
    public void onCreate() {
        try {
            // A failure to create the table is logged and not rethrown, so the caller is not told
            // about it.
            TableUtils.createTable(
                repositoryHelper.getConnectionSource(),
                CreditCardModel.class
            );
        } catch (SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }
    
    @Override
    public void onUpgrade(
        int oldVersion, int newVersion
    ) {
        // Every starting version from 13 to 20 reaches the same branch and gets the Alias column.
        // Other versions change nothing here. For example, an upgrade from 18 runs aliasUpgrade,
        // while an upgrade from 21 does not.
        switch (oldVersion) {
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                aliasUpgrade();
                break;
        }
    }

    private void aliasUpgrade() {
        RuntimeExceptionDao<CreditCardModel, Integer> creditCardDao =
            repositoryHelper.getRuntimeExceptionDao(CreditCardModel.class);

        // Adds Alias as a TEXT column to the existing table. RuntimeExceptionDao rethrows any SQL
        // failure as an unchecked exception, and nothing here catches it.
        String command = "ALTER TABLE `creditcardmodel` ADD COLUMN Alias TEXT;";

        creditCardDao.executeRaw(command);
    }

    @Override
    public CreditCardModel save(CreditCardModel creditCard) {
        
        creditCard = ensureObfuscation(creditCard);

        RuntimeExceptionDao<CreditCardModel, Integer> creditCardDao =
            repositoryHelper.getRuntimeExceptionDao(CreditCardModel.class);
        
        // createOrUpdate inserts the card or updates it by id. extractId below reads the id from
        // this same object.
        creditCardDao.createOrUpdate(creditCard);

        // Making this card the default rewrites every card and clears the flag on all the others.
        // The card must already be saved so that it appears in getAllCards.
        if (creditCard.isDefaultCard()) {
            setDefaultCardIdentifier(creditCardDao.extractId(creditCard));
        }

        // The card is reloaded from the table so that the result reflects the stored row,
        // including any default flag written by setDefaultCardIdentifier.
        return creditCardDao.queryForId(
            creditCardDao.extractId(creditCard)
        );
    }
    
    @Override
    public List<CreditCardModel> getAllCards() {
        
        RuntimeExceptionDao<CreditCardModel, Integer> creditCardDao =
            repositoryHelper.getRuntimeExceptionDao(CreditCardModel.class);

        List<CreditCardModel> cards;

        try {

            QueryBuilder<CreditCardModel, Integer> queryBuilder =
                creditCardDao.queryBuilder();

            // The value false sorts in descending order, so the most recently modified card comes
            // first.
            queryBuilder.orderBy("LastModified", false);

            cards = queryBuilder.query();

        } catch (SQLException e) {
            // If the ordered query throws, the unordered full list is returned instead. Callers
            // still get the cards, but not in LastModified order.
            cards = creditCardDao.queryForAll();
        }
        
        return cards;
    }

    @Override
    public List<CreditCardModel> getAllLocallyEncryptedCards() {

        RuntimeExceptionDao<CreditCardModel, Integer> creditCardDao =
            repositoryHelper.getRuntimeExceptionDao(CreditCardModel.class);
        
        QueryBuilder<CreditCardModel, Integer> queryBuilder =
            creditCardDao.queryBuilder();

        PreparedQuery<CreditCardModel> preparedQuery = null;

        try {

            // A card matches when either its number or its CVC is at the LOCAL level. A card with
            // both fields at LOCAL is matched once.
            Where<CreditCardModel, Integer> where = queryBuilder.where();

            where
                .eq(
                    "CardNumberEncryptionLevel",
                    EncryptionLevelEnum.LOCAL
                )
                .or()
                .eq(
                    "CVCEncryptionLevel",
                    EncryptionLevelEnum.LOCAL
                );

            preparedQuery = queryBuilder.prepare();

        } catch (SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        return creditCardDao.query(
            preparedQuery
        );
    }

    @Override
    public int getAllEncryptedCardsCount() {

        RuntimeExceptionDao<CreditCardModel, Integer> creditCardDao =
            repositoryHelper.getRuntimeExceptionDao(CreditCardModel.class);
        
        QueryBuilder<CreditCardModel, Integer> queryBuilder =
            creditCardDao.queryBuilder();

        PreparedQuery<CreditCardModel> preparedQuery = null;

        try {

            // Selects cards whose number, CVC, or both are at the SERVER level. Each matching row
            // counts once.
            Where<CreditCardModel, Integer> where = queryBuilder.where();

            where
                .eq(
                    "CardNumberEncryptionLevel",
                    EncryptionLevelEnum.SERVER
                )
                .or()
                .eq(
                    "CVCEncryptionLevel",
                    EncryptionLevelEnum.SERVER
                );

            preparedQuery = queryBuilder.prepare();

        } catch (SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        // The count comes from loading every matching row and taking the size of the list.
        return creditCardDao.query(
            preparedQuery
        ).size();
    }

    @Override
    public void deleteAllCards() {
        // Each card is deleted through deleteCard, which reloads it by id before deleting it.
        for (CreditCardModel creditCard : getAllCards()) {
            deleteCard(creditCard.getId());
        }
    }
    
    @Override
    public CreditCardModel getCard(int identifier) {
        RuntimeExceptionDao<CreditCardModel, Integer> creditCardDao =
            repositoryHelper.getRuntimeExceptionDao(CreditCardModel.class);
        
        // Returns the row with its fields in stored form, or null when no row has this id.
        return creditCardDao.queryForId(identifier);
    }

    @Override
    public CreditCardModel getCardDecrypted(int identifier) {
        RuntimeExceptionDao<CreditCardModel, Integer> creditCardDao =
            repositoryHelper.getRuntimeExceptionDao(CreditCardModel.class);

        CreditCardModel card = creditCardDao.queryForId(identifier);

        if (card != null) {

            SecurityManager securityManager = (
                (ZapperApplication) context.getApplicationContext()
            ).getSecurityManager();

            // One key serves both the number and the CVC, and it is converted from Base64 to hex
            // before each decrypt call.
            String key = securityManager.getHash();

            // The decrypted values are set only on the returned object and are never written back
            // to the table.
            card.setCardNumber(
                securityManager.decrypt(
                    securityManager.base64StringToHexString(key),
                    card.getEncryptedCardNumber()
                )
            );

            card.setCVC(
                securityManager.decrypt(
                    securityManager.base64StringToHexString(key),
                    card.getEncryptedCVC()
                )
            );
        }

        return card;
    }

    @Override
    public CreditCardModel getCardForEdit(int identifier) {
        
        RuntimeExceptionDao<CreditCardModel, Integer> creditCardDao =
            repositoryHelper.getRuntimeExceptionDao(CreditCardModel.class);

        CreditCardModel card = creditCardDao.queryForId(identifier);

        if (card != null) {

            SecurityManager securityManager = (
                (ZapperApplication) context.getApplicationContext()
            ).getSecurityManager();

            String key = securityManager.getHash();

            // Only the CVC is decrypted here. Unlike in getCardDecrypted, the card number keeps
            // its stored value.
            card.setCVC(
                securityManager.decrypt(
                    securityManager.base64StringToHexString(key),
                    card.getEncryptedCVC()
                )
            );
        }

        return card;
    }
    
    @Override
    public void deleteCard(int identifier) {

        CreditCardModel creditCard = getCard(identifier);

        // An unknown id returns quietly instead of raising an error.
        if (creditCard == null) {
            return;
        }

        RuntimeExceptionDao<CreditCardModel, Integer> creditCardDao =
            repositoryHelper.getRuntimeExceptionDao(CreditCardModel.class);

        creditCardDao.delete(creditCard);
    }
    
    private void updateCard(CreditCardModel creditCard) {

        creditCard = ensureObfuscation(creditCard);

        RuntimeExceptionDao<CreditCardModel, Integer> creditCardDao =
            repositoryHelper.getRuntimeExceptionDao(CreditCardModel.class);
        
        creditCardDao.createOrUpdate(creditCard);
    }
    
    @Override
    public int getDefaultCardIdentifier() {
        // Returns the first flagged card in getAllCards order, which is normally the most recently
        // modified one. Returns 0 when no card is flagged.
        for (CreditCardModel creditCard : getAllCards()) {
            if (creditCard.isDefaultCard()) {
                return creditCard.getId();
            }
        }
        return 0;
    }
    
    @Override
    public void setDefaultCardIdentifier(int cardIdentifier) {

        // 0 means no card is selected
        if (cardIdentifier == 0) {
            // Because of this check, passing 0 leaves the existing flags untouched.
            // unsetDefaultCard is what clears them.
            return;
        }

        // Every card is written back, not only the ones whose flag changes. For example, with
        // three cards and id 2, card 2 gets true, cards 1 and 3 get false, and three updates run.
        // An id that matches no card clears the flag on all of them.
        for (CreditCardModel creditCard : getAllCards()) {
            
            if (creditCard.getId() == cardIdentifier) {
                creditCard.setDefaultCard(true);
            } else {
                creditCard.setDefaultCard(false);
            }
            
            updateCard(creditCard);
        }
    }
    
    @Override
    public int getLegacyDefaultCardIdentifier() {
        
        // Reads the selected card id from private SharedPreferences. It returns 0 when the key is
        // absent, the same value used elsewhere in this class for no default.
        SharedPreferences sharedPreferences = context.getSharedPreferences(
            context.getString(R.string.shared_preferences_file),
            Context.MODE_PRIVATE
        );
        
        return sharedPreferences.getInt(
            context.getString(R.string.settings_key_selected_cc),
            0
        );
    }
    
    private CreditCardModel ensureObfuscation(CreditCardModel creditCard) {

        // A field is rewritten only when it is not flagged as processed and is not empty, so empty
        // strings are stored unchanged. The flag is checked first, so isEmpty is reached only for
        // unprocessed fields, and those fields must not be null.
        if (
            !creditCard.cardNumberHasBeenObfuscated() &&
            !creditCard.getCardNumber().isEmpty()
        ) {
            creditCard.setCardNumber(
                SecurityManager.obfuscateCreditCardNumber(
                    creditCard.getCardNumber()
                )
            );
        }
        
        if (
            !creditCard.cvvHasBeenObfuscated() &&
            !creditCard.getCVC().isEmpty()
        ) {
            creditCard.setCVC(
                SecurityManager.obfuscateCVC(
                    creditCard.getCVC()
                )
            );
        }
        
        return creditCard;
    }

    @Override
    public void unsetDefaultCard() {
        // Only flagged cards are rewritten, so this loop writes nothing when there is no default
        // card.
        for (CreditCardModel creditCard : getAllCards()) {
            if (creditCard.isDefaultCard()) {
                creditCard.setDefaultCard(false);
                updateCard(creditCard);
            }
        }
    }
    
    @Override
    public long getCreditCardCount() {
        // Counts rows in the table directly instead of loading them.
        return repositoryHelper.getRuntimeExceptionDao(CreditCardModel.class).countOf();
    }

    @Override
    public CreditCardModel getDefaultCard() {

        CreditCardModel defaultCard = null;

        RuntimeExceptionDao<CreditCardModel, Integer> dao =
            repositoryHelper.getRuntimeExceptionDao(CreditCardModel.class);

        QueryBuilder<CreditCardModel, Integer> queryBuilder =
            dao.queryBuilder();

        try {

            // Queries the table directly instead of scanning getAllCards. If several cards are
            // flagged, the first row returned is used, and no ordering is set.
            queryBuilder.where().eq("DefaultCard", true);

            List<CreditCardModel> defaultCreditCardList =
                dao.query(queryBuilder.prepare());

            if (defaultCreditCardList.size() > 0) {
                defaultCard = defaultCreditCardList.get(0);
            }

        } catch (SQLException e) {
            // On a query failure, the error is logged and null is returned, the same result as
            // when no card is flagged.
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        return defaultCard;
    }
}
