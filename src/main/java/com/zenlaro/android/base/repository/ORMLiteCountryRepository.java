/*
 * Stores Country rows through ORMLite, and tags each row with a language code in its "locale"
 * column. When the table is created or upgraded, it reads a JSON seed file picked from raw
 * resources by the device locale, stamps every country with the device language (or "en" if that
 * language is not supported) and saves them. Lookups filter on that locale and fall back to
 * English rows, the device country or GB when nothing matches. Table access goes through
 * repositoryHelper, and resources are read through context, both inherited from the parent
 * classes.
 */
package com.zenlaro.android.base.repository;

import android.content.Context;
import android.text.TextUtils;

import com.android.zcore.logcat.ZapperLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.TableUtils;
import com.zenlaro.android.R;
import com.zenlaro.android.base.repository.interfaces.CountryRepository;
import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import la.droid.lib.comun.StringUtils;
import la.droid.lib.comun.Util;
import la.droid.lib.zapper.remote.objects.Country;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORMLiteCountryRepository extends OrmLiteRepository implements CountryRepository {

	private static final String TAG = ORMLiteCountryRepository.class.getSimpleName();
	private static final String FALLBACK_USER_LANGUAGE = "en";
	private static final String FALLBACK_USER_COUNTRY = "GB";

	/**
	 * The helper is cast to ZapperDatabaseHelperV2, so passing any other RepositoryHelper type
	 * throws ClassCastException.
	 */
	public ORMLiteCountryRepository(Context context, RepositoryHelper repositoryHelper) {
		super(context, (ZapperDatabaseHelperV2) repositoryHelper);
	}

	/**
	 * Returns the rows for the device language sorted by name, or the "en" rows if that language
	 * has no rows at all; returns null only when building the query throws SQLException.
	 */
	@Override
	public List<Country> getAllCountries() {
		RuntimeExceptionDao<Country, Integer> countryRuntimeExceptionDao;
		countryRuntimeExceptionDao = repositoryHelper.getRuntimeExceptionDao(Country.class);
		QueryBuilder<Country, Integer> queryBuilder = countryRuntimeExceptionDao.queryBuilder();
		PreparedQuery<Country> preparedQuery;

		try {
			queryBuilder.where().eq("locale", Locale.getDefault().getLanguage());
			queryBuilder.orderBy("name", true);
			preparedQuery = queryBuilder.prepare();
			// queryForFirst only checks that at least one row exists; the same prepared query then
			// runs again to fetch all of them.
			if (countryRuntimeExceptionDao.queryForFirst(preparedQuery) != null) {
				return countryRuntimeExceptionDao.query(preparedQuery);// user language is supported
			}
			else {
				queryBuilder.where().eq("locale", FALLBACK_USER_LANGUAGE);// user language is not supported, fallback on the backup language of English
				queryBuilder.orderBy("name", true);
				preparedQuery = queryBuilder.prepare();
				return countryRuntimeExceptionDao.query(preparedQuery);
			}
		}
		catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
		return null;
	}

	@Override
	public Country getCountryById(int countryId) {
		RuntimeExceptionDao<Country, Integer> countryRuntimeExceptionDao = repositoryHelper.getRuntimeExceptionDao(Country.class);
		return countryRuntimeExceptionDao.queryForId(countryId);
	}

	@Override
	public void save(Country country) {
		RuntimeExceptionDao<Country, Integer> countryRuntimeExceptionDao = repositoryHelper.getRuntimeExceptionDao(Country.class);
		countryRuntimeExceptionDao.createOrUpdate(country);
	}

	@Override
	public void delete(Country country) {
		RuntimeExceptionDao<Country, Integer> countryRuntimeExceptionDao = repositoryHelper.getRuntimeExceptionDao(Country.class);
		countryRuntimeExceptionDao.delete(country);
	}

	/**
	 * Creating the table and seeding happen together; if table creation throws, the error is
	 * logged and seeding is skipped.
	 */
	@Override
	public void onCreate() {
		try {
			TableUtils.createTable(repositoryHelper.getConnectionSource(), Country.class);
			seedInitialValues();
		}
		catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
	}

	/**
	 * Every seeded row gets the same locale, and save uses createOrUpdate, so a row whose id
	 * already exists is overwritten instead of duplicated.
	 */
	@Override
	public void seedInitialValues() {
		List<Country> seededCountries = getSeededCountries();
		for (Country country : seededCountries) {
			if (Util.isLanguageSupported(Locale.getDefault().getLanguage())) {
				country.setLocale(Locale.getDefault().getLanguage());
			}
			else {
				country.setLocale(FALLBACK_USER_LANGUAGE);// user language is not supported, fallback on the backup language of English
			}
			save(country);
		}
	}

	/**
	 * Returns the countries from the "Countries" array of the chosen seed file, each element
	 * mapped to a Country by Gson; on a JSONException it logs the error and returns whatever was
	 * parsed before the failure.
	 */
	private List<Country> getSeededCountries() {
		List<Country> countries = new ArrayList<Country>();
		Gson gson;
		try {
			gson = new GsonBuilder().create();
			int res = R.raw.countries_seed_data;

			// Languages without a case here read the default seed file, while their rows are still
			// stamped with the device language if Util reports it as supported. English in the
			// United Kingdom reads the "gb" file.
			String seedLanguage = Locale.getDefault().getLanguage();
			if ("en".equals(seedLanguage) && "GB".equals(Locale.getDefault().getCountry())) {
				seedLanguage = "gb";
			}
			// For example, de_DE gives "de" and reads countries_seed_data_de, while en_US stays
			// "en", matches no case and keeps the default countries_seed_data.
			switch (seedLanguage) {
			case "gb":
				res = R.raw.countries_seed_data_gb;
				break;
			case "de":
				res = R.raw.countries_seed_data_de;
				break;
			case "fr":
				res = R.raw.countries_seed_data_fr;
				break;
			case "es":
				res = R.raw.countries_seed_data_es;
				break;
			case "sv":
				res = R.raw.countries_seed_data_sv;
				break;
			case "nl":
				res = R.raw.countries_seed_data_nl;
				break;
			case "ca":
				res = R.raw.countries_seed_data_ca;
				break;
			}

			// The whole raw resource is read into one UTF-8 string before it is parsed.
			JSONObject jsonRootObject = new JSONObject(StringUtils.convertStreamToString(context.getResources().openRawResource(res), "UTF-8"));
			JSONArray seedCountriesJSONArray = jsonRootObject.optJSONArray("Countries");

			for (int i = 0; i < seedCountriesJSONArray.length(); i++) {
				countries.add(gson.fromJson(seedCountriesJSONArray.optJSONObject(i).toString(), Country.class));
			}
		}
		catch (JSONException e) {
			ZapperLog.e(TAG, String.format("Countries - JSONException : %s", e.getMessage()), e);
		}
		return countries;
	}

	/**
	 * The cases fall through on purpose. An old version from 0 to 10 creates and seeds the table,
	 * then also clears it and seeds it again. A version from 11 to 22 only clears and reseeds. Any
	 * other value does nothing. For example, oldVersion 5 seeds the table twice, and the second
	 * seeding is the one that remains.
	 */
	@Override
	public void onUpgrade(int oldVersion, int newVersion) {
		switch (oldVersion) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
			onCreate();
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
			performVersion22Upgrade();
		}
	}

	/**
	 * Clearing first means reseeding replaces every row, including rows stamped with an earlier
	 * locale.
	 */
	private void performVersion22Upgrade() {
		clearTable();
		seedInitialValues();
	}

	/**
	 * Looks up the ISO code in the current language. If nothing matches, it tries the device
	 * country in that same language, and then GB in "en". For example, if ISO code ZA has no row
	 * for language fr, it tries FR/fr next and then GB/en. A successful query runs a second time
	 * to fetch the result.
	 */
	@Override
	public Country getCountryByISOCode(String isoCode) {
		String language;
		if (Util.isLanguageSupported(Locale.getDefault().getLanguage())) {
			language = Locale.getDefault().getLanguage();
		}
		else {
			language = FALLBACK_USER_LANGUAGE;// user language is not supported, fallback on the backup language of English
		}

		if (getCountry(isoCode, language).size() > 0) {
			return getCountry(isoCode, language).get(0);
		}
		else if (getCountry(Locale.getDefault().getCountry(), language).size() > 0) {
			return getCountry(Locale.getDefault().getCountry(), language).get(0);// for some reason we couldn't retrieve the country with the iso code
		}
		else {
			List<Country> gbCountry = getCountry(FALLBACK_USER_COUNTRY, FALLBACK_USER_LANGUAGE);// worst case scenario, fallback on Great Britain
			return gbCountry != null && gbCountry.size() > 0 ? gbCountry.get(0) : null;
		}
	}

	/**
	 * queryForFieldValues requires both columns to equal the given values, so the query returns
	 * only rows that match both the ISO code and the locale.
	 */
	private List<Country> getCountry(String isoCode, String language) {
		RuntimeExceptionDao<Country, Integer> countryDao = repositoryHelper.getRuntimeExceptionDao(Country.class);
		Map<String, Object> predicateArgs = new HashMap<String, Object>();
		predicateArgs.put("isoCode", isoCode);
		predicateArgs.put("locale", language);
		return countryDao.queryForFieldValues(predicateArgs);
	}

	/**
	 * Chooses the country whose phone code is the longest prefix of the number after spaces are
	 * removed. For example, with the codes "1" and "1268" and the number "1268 555 1234", the
	 * match is "1268", because only a strictly longer code replaces the current best. A null or
	 * empty number, or a number with no match, falls back to the ISO lookup for the device
	 * country.
	 */
	@Override
	public Country getCountryByPhoneNumber(String phoneNumber) {
		if (!TextUtils.isEmpty(phoneNumber)) {
			Country bestCountry = null;
			String bestPhoneCode = "";
			List<Country> countries = getAllCountries();
			for (Country country : countries) {
				String countryPhone = country.getPhoneCode();
				// Empty phone codes are skipped, because an empty string would be a prefix of
				// every number.
				if (countryPhone.length() > 0 && phoneNumber.replace(" ", "").startsWith(countryPhone) && (countryPhone.length() > bestPhoneCode.length())) {
					bestPhoneCode = countryPhone;
					bestCountry = country;
				}
			}
			if (bestCountry == null) {
				return getCountryByISOCode(Locale.getDefault().getCountry());
			}
			else {
				return bestCountry;
			}
		}
		return getCountryByISOCode(Locale.getDefault().getCountry());
	}

	@Override
	public void clearTable() {
		try {
			TableUtils.clearTable(repositoryHelper.getConnectionSource(), Country.class);
		}
		catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
	}
}
