/*
 * Keeps a table of currencies, fills it from a JSON resource chosen by the device locale, and
 * looks rows up by ISO code, symbol or id. Seeding reads the Currencies array, maps each element
 * onto Currency with Gson, and stores it through saveCurrency. saveCurrency and each lookup
 * replace the symbol for EUR and GBP with the euro and pound signs, so seeded rows and returned
 * models carry those signs. onUpgrade reruns onCreate for starting versions 15 to 22. clearTable
 * empties the rows but keeps the table.
 */
package com.zenlaro.android.repository;

import android.content.Context;

import com.google.gson.Gson;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.TableUtils;
import com.zenlaro.android.R;
import com.zenlaro.android.model.CurrencyModel;
import com.zenlaro.android.repository.interfaces.CurrencyRepository;
import com.zenlaro.android.repository.interfaces.RepositoryHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import la.droid.lib.comun.StringUtils;
import la.droid.lib.zapper.remote.objects.Currency;
import la.droid.lib.zapper.util.ZapperLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORMLiteCurrencyRepository extends OrmLiteRepository implements CurrencyRepository {
    
    private static final String TAG = ORMLiteCurrencyRepository.class.getSimpleName();

    public ORMLiteCurrencyRepository(
        Context context, RepositoryHelper repositoryHelper
    ) {
        // As with the other repositories, the helper must be a ZapperDatabaseHelperV2, or the cast
        // throws a ClassCastException.
        super(context, (ZapperDatabaseHelperV2) repositoryHelper);
    }

    @Override
    public void onCreate() {
        try {

            TableUtils.createTable(
                repositoryHelper.getConnectionSource(),
                CurrencyModel.class
            );

            // Seeding runs only after the table is created. Both calls share one try block, so if
            // createTable throws, the error is logged and seeding is skipped.
            initializeSeededData();

        } catch (SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void initializeSeededData() {

        // The array starts empty, so when the JSON cannot be parsed, the loop below saves nothing.
        JSONArray currencies = new JSONArray();
        Gson gson = new Gson();

        int resource;

        try {

            String language = Locale.getDefault().getLanguage();
            // English in the United Kingdom reads the "gb" file.
            if ("en".equals(language) && "GB".equals(Locale.getDefault().getCountry())) {
                language = "gb";
            }

            // The language code picks the seed file, and any language not listed uses the default
            // file. For example, fr-CA reads the fr file and en-US reads the default one.
            switch (language) {
                case "nl":
                    resource = R.raw.currencies_seed_data_nl;
                    break;
                case "ca":
                    resource = R.raw.currencies_seed_data_ca;
                    break;
                case "de":
                    resource = R.raw.currencies_seed_data_de;
                    break;
                case "fr":
                    resource = R.raw.currencies_seed_data_fr;
                    break;
                case "es":
                    resource = R.raw.currencies_seed_data_es;
                    break;
                case "gb":
                    resource = R.raw.currencies_seed_data_gb;
                    break;
                case "sv":
                    resource = R.raw.currencies_seed_data_sv;
                    break;
                default:
                    resource = R.raw.currencies_seed_data;
                    break;
            }

            // The raw resource is read in full as UTF-8 text before it is parsed.
            String content = StringUtils.convertStreamToString(
                context.getResources().openRawResource(resource), "UTF-8"
            );

            JSONObject jsonObject = new JSONObject(content);

            currencies = jsonObject.optJSONArray("Currencies");

        } catch (JSONException e) {

            // The message is wrapped in an array so that String.format receives it as the single
            // %s argument.
            Object[] args = {e.getMessage()};
            ZapperLog.e(
                TAG,
                String.format("Currency - JSONException : %s", args),
                e
            );
        }

        if (currencies.length() > 0) {
            for (int index = 0; index < currencies.length(); index++) {

                JSONObject jsonCurrency = currencies.optJSONObject(index);

                // Gson maps each element onto Currency. Only the id, ISO code, name and symbol are
                // copied into the stored model.
                Currency currency =
                    gson.fromJson(jsonCurrency.toString(), Currency.class);

                // saveCurrency uses createOrUpdate, so seeding again with the same ids updates
                // those rows instead of adding new ones.
                saveCurrency(
                    new CurrencyModel(
                        currency.getId(),
                        currency.getIsoCode(),
                        currency.getName(),
                        currency.getSymbol()
                    )
                );
            }
        }
    }

    @Override
    public void onUpgrade(
        int oldVersion, int newVersion
    ) {
        // Any starting version from 15 to 22 reruns onCreate, which creates and seeds the table.
        // From 14, or from 23 and later, nothing happens. If the table already exists, createTable
        // throws and onCreate logs the error without seeding.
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
                break;
            default:
                break;
        }
    }

    @Override
    public void saveCurrency(
        CurrencyModel currency
    ) {

        RuntimeExceptionDao<CurrencyModel, Integer> dao =
            repositoryHelper.getRuntimeExceptionDao(CurrencyModel.class);

        // For EUR and GBP, the symbol is set to U+20AC and U+00A3 whatever the seed file holds,
        // and the model is rebuilt rather than changed in place. All other codes keep their given
        // symbol.
        if (currency.getIsoCode().equals("EUR")) {
            currency = new CurrencyModel(
                currency.getId(),
                currency.getIsoCode(),
                currency.getName(),
                "\u20AC"
            );
        } else if (currency.getIsoCode().equals("GBP")) {
            currency = new CurrencyModel(
                currency.getId(),
                currency.getIsoCode(),
                currency.getName(),
                "\u00A3"
            );
        }

        dao.createOrUpdate(currency);
    }

    @Override
    public CurrencyModel getCurrencyByISOCode(
        String isoCode
    ) {
        RuntimeExceptionDao<CurrencyModel, Integer> dao =
            repositoryHelper.getRuntimeExceptionDao(CurrencyModel.class);

        Map<String, Object> params = new HashMap<>();
        params.put("isoCode", isoCode);

        // Matches the isoCode column exactly. When several rows match, the first one returned is
        // used, and null is returned when none match.
        List<CurrencyModel> result = dao.queryForFieldValues(params);

        CurrencyModel currencyModel = null;

        if (result.size() > 0) {

            currencyModel = result.get(0);

            // The same EUR and GBP replacement as in saveCurrency is applied to the returned copy
            // only. Rows stored with another symbol still come back with these signs, while the
            // table itself is left unchanged.
            if (currencyModel.getIsoCode().equals("EUR")) {
                currencyModel = new CurrencyModel(
                    currencyModel.getId(),
                    currencyModel.getIsoCode(),
                    currencyModel.getName(),
                    "\u20AC"
                );
            } else if (currencyModel.getIsoCode().equals("GBP")) {
                currencyModel = new CurrencyModel(
                    currencyModel.getId(),
                    currencyModel.getIsoCode(),
                    currencyModel.getName(),
                    "\u00A3"
                );
            }
        }

        return currencyModel;
    }

    @Override
    public CurrencyModel getCurrencyFromSymbol(
        String symbol
    ) {

        RuntimeExceptionDao<CurrencyModel, Integer> dao =
            repositoryHelper.getRuntimeExceptionDao(CurrencyModel.class);

        Map<String, Object> params = new HashMap<>();
        params.put("symbol", symbol);

        // Matches against the stored symbol column. Because saveCurrency stores the euro and pound
        // signs for EUR and GBP, those rows are found by those signs and not by a symbol from the
        // seed file.
        List<CurrencyModel> result = dao.queryForFieldValues(params);

        CurrencyModel currencyModel = null;

        if (result.size() > 0) {

            currencyModel = result.get(0);

            if (currencyModel.getIsoCode().equals("EUR")) {
                currencyModel = new CurrencyModel(
                    currencyModel.getId(),
                    currencyModel.getIsoCode(),
                    currencyModel.getName(),
                    "\u20AC"
                );
            } else if (currencyModel.getIsoCode().equals("GBP")) {
                currencyModel = new CurrencyModel(
                    currencyModel.getId(),
                    currencyModel.getIsoCode(),
                    currencyModel.getName(),
                    "\u00A3"
                );
            }
        }

        return currencyModel;
    }

    @Override
    public CurrencyModel getCurrencyFromId(int currencyIdentifier) {
        RuntimeExceptionDao<CurrencyModel, Integer> dao =
            repositoryHelper.getRuntimeExceptionDao(CurrencyModel.class);

        CurrencyModel currencyModel = null;

        List<CurrencyModel> result = new ArrayList<>();

        try {

            QueryBuilder<CurrencyModel, Integer> queryBuilder =
                dao.queryBuilder();

            Where<CurrencyModel, Integer> where = queryBuilder.where();

            where.eq("id", currencyIdentifier);

            // A query failure is logged and leaves the list empty, so the method returns null, as
            // it does for an unknown id.
            result = dao.query(queryBuilder.prepare());

        } catch (SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        if (result.size() > 0) {

            currencyModel = result.get(0);

            if (currencyModel.getIsoCode().equals("EUR")) {
                currencyModel = new CurrencyModel(
                    currencyModel.getId(),
                    currencyModel.getIsoCode(),
                    currencyModel.getName(),
                    "\u20AC"
                );
            } else if (currencyModel.getIsoCode().equals("GBP")) {
                currencyModel = new CurrencyModel(
                    currencyModel.getId(),
                    currencyModel.getIsoCode(),
                    currencyModel.getName(),
                    "\u00A3"
                );
            }
        }

        return currencyModel;
    }

    @Override
    public void clearTable() {
        try {

            // Removes every row but keeps the table, so initializeSeededData can refill it without
            // calling onCreate.
            TableUtils.clearTable(
                repositoryHelper.getConnectionSource(),
                CurrencyModel.class
            );

        } catch (SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }
}
