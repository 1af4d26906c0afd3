package com.zenlaro.android.base.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.zcore.logcat.ZapperLog;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.TableUtils;
import com.zenlaro.android.R;
import com.zenlaro.android.base.application.ZapperApplication;
import com.zenlaro.android.base.enums.EncryptionLevelEnum;
import com.zenlaro.android.base.model.SecurityManager;
import com.zenlaro.android.base.repository.interfaces.CreditCardRepository;
import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;
import com.zenlaro.android.paymentmethods.model.CreditCardModel;

import java.sql.SQLException;
import java.util.List;

public class ORMLiteCreditCardRepository extends OrmLiteRepository implements CreditCardRepository {

	private static final String TAG = ORMLiteCreditCardRepository.class.getSimpleName();

	/**
	 * The helper must be a ZapperDatabaseHelperV2; any other RepositoryHelper type makes the cast
	 * throw ClassCastException.
	 */
	public ORMLiteCreditCardRepository(Context context, RepositoryHelper repositoryHelper) {
		super(context, (ZapperDatabaseHelperV2) repositoryHelper);
	}

	@Override
	public void onCreate() {
		try {
			TableUtils.createTable(repositoryHelper.getConnectionSource(), CreditCardModel.class);
		}
		catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Only old versions 13 to 20 get the Alias column added; every other old version leaves the
	 * schema unchanged.
	 */
	@Override
	public void onUpgrade(int oldVersion, int newVersion) {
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
		}
	}

	/**
	 * RuntimeExceptionDao wraps any SQLException from this raw ALTER TABLE in a RuntimeException,
	 * for example when the column already exists.
	 */
	private void aliasUpgrade() {
		RuntimeExceptionDao<CreditCardModel, Integer> creditCardDao = repositoryHelper.getRuntimeExceptionDao(CreditCardModel.class);
		String sql = "ALTER TABLE `creditcardmodel` ADD COLUMN Alias TEXT;";
		creditCardDao.executeRaw(sql);
	}

	@Override
	public CreditCardModel save(CreditCardModel creditCard) {
		creditCard = ensureObfuscation(creditCard);
		RuntimeExceptionDao<CreditCardModel, Integer> dao = repositoryHelper.getRuntimeExceptionDao(CreditCardModel.class);
		dao.createOrUpdate(creditCard);
		// if card is default card, clear the default flag on all other cards
		if (creditCard.isDefaultCard()) {
			// extractId is called after createOrUpdate so that a newly inserted card already has
			// its generated id.
			setDefaultCardIdentifier(dao.extractId(creditCard));
		}
		return dao.queryForId(dao.extractId(creditCard));
	}

	/**
	 * Returns cards with the highest Id first; if the ordered query throws SQLException, it
	 * returns all cards in no set order.
	 */
	@Override
	public List<CreditCardModel> getAllCards() {
		RuntimeExceptionDao<CreditCardModel, Integer> dao = repositoryHelper.getRuntimeExceptionDao(CreditCardModel.class);
		try {
			return dao.queryBuilder().orderBy("Id", false).query();
		}
		catch (SQLException throwable) {
			return dao.queryForAll();
		}
	}

	/**
	 * Matches a card when either its card number or its CVC has encryption level LOCAL.
	 */
	@Override
	public List<CreditCardModel> getAllLocallyEncryptedCards() {
		RuntimeExceptionDao<CreditCardModel, Integer> dao = repositoryHelper.getRuntimeExceptionDao(CreditCardModel.class);
		QueryBuilder<CreditCardModel, Integer> queryCreator = dao.queryBuilder();
		PreparedQuery<CreditCardModel> sql = null;
		try {
			queryCreator.where().eq("CardNumberEncryptionLevel", EncryptionLevelEnum.LOCAL).or()
					.eq("CVCEncryptionLevel", EncryptionLevelEnum.LOCAL);
			sql = queryCreator.prepare();
		}
		catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
		return dao.query(sql);
	}

	/**
	 * Counts the cards whose number or CVC has encryption level SERVER, by loading all matching
	 * rows and taking the list size.
	 */
	@Override
	public int getAllEncryptedCardsCount() {
		RuntimeExceptionDao<CreditCardModel, Integer> dao = repositoryHelper.getRuntimeExceptionDao(CreditCardModel.class);
		QueryBuilder<CreditCardModel, Integer> queryCreator = dao.queryBuilder();
		PreparedQuery<CreditCardModel> sql = null;
		try {
			queryCreator.where().eq("CardNumberEncryptionLevel", EncryptionLevelEnum.SERVER).or()
					.eq("CVCEncryptionLevel", EncryptionLevelEnum.SERVER);
			sql = queryCreator.prepare();
		}
		catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
		return dao.query(sql).size();
	}

	/**
	 * Goes through deleteCard by id, so each card is read again before it is deleted.
	 */
	@Override
	public void deleteAllCards() {
		List<CreditCardModel> cards = getAllCards();
		for (CreditCardModel cc : cards) {
			deleteCard(cc.getId());
		}
	}

	@Override
	public CreditCardModel getCard(int cardId) {
		RuntimeExceptionDao<CreditCardModel, Integer> creditCardDao = repositoryHelper.getRuntimeExceptionDao(CreditCardModel.class);
		return creditCardDao.queryForId(cardId);
	}

	/**
	 * Clears both encrypted fields and saves the card. It returns true only if the re-read card
	 * has the same id and both encrypted fields are non-null and empty.
	 */
	@Override
	public boolean setCardAsUnsupported(int cardId) {
		CreditCardModel model = getCard(cardId);
		model.setEncryptedCVC("");
		model.setEncryptedCardNumber("");
		model = save(model);
		return (model != null && model.getId() == cardId && model.getEncryptedCardNumber() != null && model.getEncryptedCardNumber().isEmpty() && model.getEncryptedCVC() != null && model.getEncryptedCVC()
				.isEmpty()) ? true : false;
	}

	/**
	 * Both decrypted values are set only on the returned object and are not written back here; an
	 * unknown id returns null.
	 */
	@Override
	public CreditCardModel getCardDecrypted(int cardId) {
		RuntimeExceptionDao<CreditCardModel, Integer> creditCardDao = repositoryHelper.getRuntimeExceptionDao(CreditCardModel.class);
		CreditCardModel card = creditCardDao.queryForId(cardId);
		if (card != null) {
			SecurityManager sm = ((ZapperApplication) context.getApplicationContext()).getSecurityManager();
			String hash = sm.getHash();
			card.setCardNumber(sm.decrypt(sm.base64StringToHexString(hash), card.getEncryptedCardNumber()));
			card.setCVC(sm.decrypt(sm.base64StringToHexString(hash), card.getEncryptedCVC()));
		}
		return card;
	}

	/**
	 * Only the CVC is decrypted; the card number stays as stored.
	 */
	@Override
	public CreditCardModel getCardForEdit(int cardId) {
		RuntimeExceptionDao<CreditCardModel, Integer> creditCardDao = repositoryHelper.getRuntimeExceptionDao(CreditCardModel.class);
		CreditCardModel card = creditCardDao.queryForId(cardId);
		if (card != null) {
			SecurityManager sm = ((ZapperApplication) context.getApplicationContext()).getSecurityManager();
			String hash = sm.getHash();
			card.setCVC(sm.decrypt(sm.base64StringToHexString(hash), card.getEncryptedCVC()));
		}
		return card;
	}

	/**
	 * An id with no row does nothing.
	 */
	@Override
	public void deleteCard(int cardId) {
		CreditCardModel card = getCard(cardId);
		if (card == null) {
			return;
		}
		RuntimeExceptionDao<CreditCardModel, Integer> creditCardDao = repositoryHelper.getRuntimeExceptionDao(CreditCardModel.class);
		creditCardDao.delete(card);
	}

	/**
	 * Works like save but skips the default-flag step and the re-read, so the loops below that
	 * call it do not call setDefaultCardIdentifier again.
	 */
	private void updateCard(CreditCardModel creditCard) {
		creditCard = ensureObfuscation(creditCard);
		RuntimeExceptionDao<CreditCardModel, Integer> creditCardDao = repositoryHelper.getRuntimeExceptionDao(CreditCardModel.class);
		creditCardDao.createOrUpdate(creditCard);
	}

	/**
	 * Returns the first default card in highest-Id-first order, or 0 when no card is flagged;
	 * setDefaultCardIdentifier treats 0 as meaning no card.
	 */
	@Override
	public int getDefaultCardIdentifier() {
		for (CreditCardModel cc : getAllCards()) {
			if (cc.isDefaultCard()) {
				return cc.getId();
			}
		}
		return 0;
	}

	/**
	 * Rewrites every card, not just the ones that change. For example, with cards 3, 5 and 7 and
	 * id 5, card 5 gets true, 3 and 7 get false, and there are three writes. An id that matches no
	 * card clears every flag, and 0 is ignored.
	 */
	@Override
	public void setDefaultCardIdentifier(int defaultCardIdentifier) {
		if (defaultCardIdentifier != 0) {
			for (CreditCardModel cc : getAllCards()) {
				if (cc.getId() == defaultCardIdentifier) {
					cc.setDefaultCard(true);
				}
				else {
					cc.setDefaultCard(false);
				}
				updateCard(cc);
			}
		}
	}

	/**
	 * Reads the card id stored in shared preferences, or 0 when the key is absent.
	 */
	@Override
	public int getLegacyDefaultCardIdentifier() {
		String fileName = context.getString(R.string.shared_preferences_file);
		SharedPreferences settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
		return settings.getInt(context.getString(R.string.settings_key_selected_cc), 0);
	}

	/**
	 * Obfuscates the card number and the CVC if they are set and have not been obfuscated yet.
	 */
	private CreditCardModel ensureObfuscation(CreditCardModel creditCard) {
		if (!creditCard.cardNumberHasBeenObfuscated() && !creditCard.getCardNumber().isEmpty()) {
			creditCard.setCardNumber(SecurityManager.obfuscateCreditCardNumber(creditCard.getCardNumber()));
		}
		if (!creditCard.cvvHasBeenObfuscated() && !creditCard.getCVC().isEmpty()) {
			creditCard.setCVC(SecurityManager.obfuscateCVC(creditCard.getCVC()));
		}
		return creditCard;
	}

	/**
	 * Only cards that are currently flagged as default are written back.
	 */
	@Override
	public void unsetDefaultCard() {
		for (CreditCardModel cc : getAllCards()) {
			if (cc.isDefaultCard()) {
				cc.setDefaultCard(false);
				updateCard(cc);
			}
		}
	}

	/**
	 * Uses ORMLite's row count rather than loading the cards.
	 */
	@Override
	public long getCreditCardCount() {
		RuntimeExceptionDao<CreditCardModel, Integer> creditCardCardRuntimeExceptionDao = repositoryHelper.getRuntimeExceptionDao(CreditCardModel.class);
		return creditCardCardRuntimeExceptionDao.countOf();
	}

	/**
	 * Returns the first row with DefaultCard set to true, or null when there is none or the query
	 * throws SQLException.
	 */
	@Override
	public CreditCardModel getDefaultCard() {
		RuntimeExceptionDao<CreditCardModel, Integer> countryRuntimeExceptionDao = repositoryHelper.getRuntimeExceptionDao(CreditCardModel.class);
		QueryBuilder<CreditCardModel, Integer> queryBuilder = countryRuntimeExceptionDao.queryBuilder();
		try {
			queryBuilder.where().eq("DefaultCard", true);
			List<CreditCardModel> cardModelList = countryRuntimeExceptionDao.query(queryBuilder.prepare());
			if (cardModelList.size() > 0) {
				return cardModelList.get(0);
			}
			else {
				return null;
			}
		}
		catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
		return null;
	}
}
