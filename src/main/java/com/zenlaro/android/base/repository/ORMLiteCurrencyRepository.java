/*
 * Keeps a table of currencies in a local ORMLite database and fills it from a bundled JSON seed
 * file chosen by the device locale. Table creation, and upgrades from some older versions, build
 * the table and then seed it. Each seeded entry goes through the same save path as any other
 * write. The save path and all three lookups (by ISO code, symbol or id) force the euro and pound
 * signs for "EUR" and "GBP", so callers get those symbols whatever the seed file held. Lookups
 * return the first matching row or null.
 */
package com.zenlaro.android.base.repository;

import android.annotation.SuppressLint;
import android.content.Context;

import com.android.zcore.logcat.ZapperLog;
import com.google.gson.Gson;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.TableUtils;
import com.zenlaro.android.R;
import com.zenlaro.android.base.model.CurrencyModel;
import com.zenlaro.android.base.repository.interfaces.CurrencyRepository;
import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import la.droid.lib.comun.StringUtils;
import la.droid.lib.zapper.remote.objects.Currency;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORMLiteCurrencyRepository extends OrmLiteRepository implements CurrencyRepository {

	private final static String TAG = "ORMLiteCurrencyRepository";

	public ORMLiteCurrencyRepository(Context context, RepositoryHelper repositoryHelper) {
		// The cast means a helper that is not a ZapperDatabaseHelperV2 fails here with a
		// ClassCastException when the repository is constructed.
		super(context, (ZapperDatabaseHelperV2) repositoryHelper);
	}

	@Override
	public void onCreate() {
		try {
			// The table must exist before seeding writes rows into it; if creation throws, the
			// catch skips seeding entirely.
			TableUtils.createTable(repositoryHelper.getConnectionSource(), CurrencyModel.class);
			initializeSeededData();
		} catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
	}

	@Override
	public void initializeSeededData() {
		int rawJsonResource;
		// Starts as an empty array so that when reading or parsing the seed fails, the length
		// check below finds zero entries and nothing is saved.
		JSONArray jsonArray = new JSONArray();
		Gson gson = new Gson();

		try {
			// The file is picked by the default locale's language code; any code not listed falls
			// back to the base seed file. English in the United Kingdom reads the "gb" file.
			String seedLanguage = Locale.getDefault().getLanguage();
			if ("en".equals(seedLanguage) && "GB".equals(Locale.getDefault().getCountry())) {
				seedLanguage = "gb";
			}
			// For example, "en" with country "US" matches no case and reads the base file, as does
			// any other unlisted language such as "pt".
			switch (seedLanguage) {
				case "ca":
					rawJsonResource = R.raw.currencies_seed_data_ca;
					break;
				case "de":
					rawJsonResource = R.raw.currencies_seed_data_de;
					break;
				case "es":
					rawJsonResource = R.raw.currencies_seed_data_es;
					break;
				case "fr":
					rawJsonResource = R.raw.currencies_seed_data_fr;
					break;
				case "gb":
					rawJsonResource = R.raw.currencies_seed_data_gb;
					break;
				case "nl":
					rawJsonResource = R.raw.currencies_seed_data_nl;
					break;
				case "sv":
					rawJsonResource = R.raw.currencies_seed_data_sv;
					break;
				default:
					rawJsonResource = R.raw.currencies_seed_data;
			}
			// Reads the whole raw resource as UTF-8 text; the seed entries sit under the top-level
			// "Currencies" key.
			JSONObject jsonObject = new JSONObject(StringUtils.convertStreamToString(context.getResources().openRawResource(rawJsonResource), "UTF-8"));
			jsonArray = jsonObject.optJSONArray("Currencies");
		} catch (JSONException e) {
			ZapperLog.e(TAG, String.format("Currency - JSONException : %s", e.getMessage()), e);
		}
		if (jsonArray.length() > 0) {
			for (int i = 0; i < jsonArray.length(); i++) {
				// Gson maps each entry onto Currency, which is then copied field by field into a
				// CurrencyModel; saving through saveCurrency applies the EUR/GBP symbol rule to
				// seeded rows too.
				Currency currency = gson.fromJson(jsonArray.optJSONObject(i).toString(), Currency.class);
				saveCurrency(new CurrencyModel(currency.getId(), currency.getIsoCode(), currency.getName(), currency.getSymbol()));
			}
		}
	}

	@SuppressLint("MissingBreakInSwitch")
	@Override
	public void onUpgrade(int oldVersion, int newVersion) {
		// The cases fall through to one call, so any old version from 15 to 22 rebuilds and
		// reseeds through onCreate, while every other old version leaves the table alone;
		// newVersion is not consulted.
		switch (oldVersion) {
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
				onCreate();
		}
	}

	@Override
	public void saveCurrency(CurrencyModel currency) {
		// createOrUpdate below inserts a row or updates the one with the same id, so saving one
		// currency twice keeps a single row.
		RuntimeExceptionDao<CurrencyModel, Integer> currencyDao = repositoryHelper.getRuntimeExceptionDao(CurrencyModel.class);

		// A new CurrencyModel with the same id, code and name is stored in place of the argument,
		// so the caller's object keeps its original symbol.
		if (currency.getIsoCode().equals("EUR")) {
			currency = new CurrencyModel(currency.getId(), currency.getIsoCode(), currency.getName(), "\u20AC");
		} else if (currency.getIsoCode().equals("GBP")) {
			currency = new CurrencyModel(currency.getId(), currency.getIsoCode(), currency.getName(), "\u00A3");
		}

		currencyDao.createOrUpdate(currency);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public CurrencyModel getCurrencyByISOCode(String currencyISOCode) {
		RuntimeExceptionDao<CurrencyModel, Integer> currencyDao;

		currencyDao = repositoryHelper.getRuntimeExceptionDao(CurrencyModel.class);

		Map<String, Object> whereClause = new HashMap<>();
		// Matches the isoCode column exactly; when several rows match, only the first one the
		// query returns is used.
		whereClause.put("isoCode", currencyISOCode);

		List<CurrencyModel> resultList = currencyDao.queryForFieldValues(whereClause);
		if (resultList.size() > 0) {
			CurrencyModel currency = resultList.get(0);
			if (currency.getIsoCode().equals("EUR")) {
				return new CurrencyModel(currency.getId(), currency.getIsoCode(), currency.getName(), "\u20AC");
			} else if (currency.getIsoCode().equals("GBP")) {
				return new CurrencyModel(currency.getId(), currency.getIsoCode(), currency.getName(), "\u00A3");
			} else {
				return currency;
			}
		}
		return null;
	}

	@Override
	public CurrencyModel getCurrencyFromSymbol(String currencySymbol) {
		RuntimeExceptionDao<CurrencyModel, Integer> currencyDao;

		currencyDao = repositoryHelper.getRuntimeExceptionDao(CurrencyModel.class);

		Map<String, Object> whereClause = new HashMap<>();
		// Because saveCurrency stores the forced signs, a lookup with "€" or "£" finds the EUR or
		// GBP rows saved through it.
		whereClause.put("symbol", currencySymbol);

		List<CurrencyModel> resultList = currencyDao.queryForFieldValues(whereClause);
		if (resultList.size() > 0) {
			CurrencyModel currency = resultList.get(0);
			if (currency.getIsoCode().equals("EUR")) {
				return new CurrencyModel(currency.getId(), currency.getIsoCode(), currency.getName(), "\u20AC");
			} else if (currency.getIsoCode().equals("GBP")) {
				return new CurrencyModel(currency.getId(), currency.getIsoCode(), currency.getName(), "\u00A3");
			} else {
				return currency;
			}
		}
		return null;
	}

	@Override
	public CurrencyModel getCurrencyFromId(int currencyId) {

		RuntimeExceptionDao<CurrencyModel, Integer> currencyDao;

		currencyDao = repositoryHelper.getRuntimeExceptionDao(CurrencyModel.class);

		// Starts empty so that a failed query falls through to the null return instead of
		// throwing.
		List<CurrencyModel> resultList = new ArrayList<>();
		try {
			QueryBuilder<CurrencyModel, Integer> qb = currencyDao.queryBuilder();
			qb.where().eq("id", currencyId);

			PreparedQuery<CurrencyModel> preparedQuery = qb.prepare();
			resultList = currencyDao.query(preparedQuery);

		} catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}

		if (resultList.size() > 0) {
			CurrencyModel currency = resultList.get(0);
			if (currency.getIsoCode().equals("EUR")) {
				currency = new CurrencyModel(currency.getId(), currency.getIsoCode(), currency.getName(), "\u20AC");
			} else if (currency.getIsoCode().equals("GBP")) {
				currency = new CurrencyModel(currency.getId(), currency.getIsoCode(), currency.getName(), "\u00A3");
			}

			return currency;
		}
		return null;
	}

	/**
	 * Clear the table without dropping it
	 */
	@Override
	public void clearTable() {
		try {
			// Deletes every row but keeps the table; nothing reseeds it here, so lookups return
			// null until currencies are saved again.
			TableUtils.clearTable(repositoryHelper.getConnectionSource(), CurrencyModel.class);
		} catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
	}
}
