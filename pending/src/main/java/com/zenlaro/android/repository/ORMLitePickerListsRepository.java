/*
 * Stores the app's picker lists (option lists such as titles, genders, months, years, tip and
 * split percentages) in local SQLite tables through ORMLite and reads them back. Option lists
 * arrive as PickerOptionList objects, either from a raw JSON seed file chosen by the device locale
 * or from callers through savePickerOptions. savePickerListOption routes each list by its id to a
 * typed save method, and any id it does not recognise goes to one shared table keyed by group id.
 * Every save first removes the old rows for its list and then writes the new rows in one batch, so
 * a list is replaced rather than merged. The tables must exist before any seed, save or load,
 * which is why onCreate seeds only after creating all eleven tables.
 */
package com.zenlaro.android.repository;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.TableUtils;
import com.zenlaro.android.R;
import com.zenlaro.android.model.pickers.CardAccountTypePickerModel;
import com.zenlaro.android.model.pickers.CardInstitutionPickerModel;
import com.zenlaro.android.model.pickers.GenderPickerModel;
import com.zenlaro.android.model.pickers.MonthPickerModel;
import com.zenlaro.android.model.pickers.PickerModel;
import com.zenlaro.android.model.pickers.SplitBillByPercentagePickerModel;
import com.zenlaro.android.model.pickers.TipPercentagePickerModel;
import com.zenlaro.android.model.pickers.TitlePickerModel;
import com.zenlaro.android.model.pickers.YearListBackDatedPickerModel;
import com.zenlaro.android.model.pickers.YearListForwardDatedPickerModel;
import com.zenlaro.android.model.pickers.YearPickerModel;
import com.zenlaro.android.repository.interfaces.PickerListsRepository;
import com.zenlaro.android.repository.interfaces.RepositoryHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import la.droid.lib.comun.StringUtils;
import la.droid.lib.zapper.constant.PickerOptionEnum;
import la.droid.lib.zapper.remote.objects.PickerOption;
import la.droid.lib.zapper.remote.objects.PickerOptionList;
import la.droid.lib.zapper.util.ZapperLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the picker repository contract on top of OrmLiteRepository, whose context and
 * repositoryHelper fields are used throughout for raw resources, the connection source and the
 * DAOs.
 */
public class ORMLitePickerListsRepository extends OrmLiteRepository implements PickerListsRepository {

	/**
	 * Log tag for failures in table setup, seeding and loading; the save methods log under
	 * getClass().getSimpleName() instead, which gives the same text unless a subclass is used.
	 */
	private static final String TAG = ORMLitePickerListsRepository.class.getSimpleName();

	public ORMLitePickerListsRepository(Context context, RepositoryHelper repositoryHelper) {
		// The cast requires the given helper to be an instance of the concrete helper class named
		// in the cast; any other RepositoryHelper implementation makes this constructor throw
		// ClassCastException.
		super(context, (ZapperDatabaseHelperV2) repositoryHelper);
	}

	@Override
	public void onCreate() {
		// All creations share one try block, so a SQLException on any table skips the tables after
		// it and the seed step; the error is only logged and nothing is rethrown to the caller.
		try {
			TableUtils.createTable(repositoryHelper.getConnectionSource(), CardAccountTypePickerModel.class);
			TableUtils.createTable(repositoryHelper.getConnectionSource(), CardInstitutionPickerModel.class);
			TableUtils.createTable(repositoryHelper.getConnectionSource(), GenderPickerModel.class);
			TableUtils.createTable(repositoryHelper.getConnectionSource(), MonthPickerModel.class);
			TableUtils.createTable(repositoryHelper.getConnectionSource(), SplitBillByPercentagePickerModel.class);
			TableUtils.createTable(repositoryHelper.getConnectionSource(), TipPercentagePickerModel.class);
			TableUtils.createTable(repositoryHelper.getConnectionSource(), TitlePickerModel.class);
			TableUtils.createTable(repositoryHelper.getConnectionSource(), YearListBackDatedPickerModel.class);
			TableUtils.createTable(repositoryHelper.getConnectionSource(), YearListForwardDatedPickerModel.class);
			TableUtils.createTable(repositoryHelper.getConnectionSource(), YearPickerModel.class);
			// The shared generic table is created before seeding because seed lists with ids that
			// match no known enum constant are written into it.
			TableUtils.createTable(repositoryHelper.getConnectionSource(), PickerModel.class);
			// Seeding runs only after every table exists, since it writes into all of them through
			// the save methods.
			seedDefaultValues();
		} catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
	}

	@Override
	public void onUpgrade(int oldVersion, int newVersion) {
		// The branch depends on oldVersion alone. For example, upgrading from 20 runs onCreate,
		// which creates all tables and reseeds; upgrading from 24 only adds the shared generic
		// table; any oldVersion below 15 or above 25 does nothing here.
		switch (oldVersion) {
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
				// Falls through from every version 15 to 22, so all of them get the same full
				// create-and-seed path.
				onCreate();
				break;
			case 23:
			case 24:
			case 25:
				// Versions 23 to 25 already have the typed tables, so only the shared PickerModel
				// table is added; no seeding happens on this path.
				version25Upgrade();
				break;
			default:
				break;
		}
	}

	private void version25Upgrade() {
		try {
			// A SQLException here is printed to the standard error stream and swallowed, so the
			// upgrade continues without the table.
			TableUtils.createTable(repositoryHelper.getConnectionSource(), PickerModel.class);
		} catch (SQLException e) {
			e.printStackTrace();

		}
	}

	@Override
	public void seedDefaultValues() {
		try {
			// Gson with default settings maps each JSON list object field by field onto
			// PickerOptionList, so the JSON keys must match that class's field names.
			Gson gson = new GsonBuilder().create();
			// Only the language part of the default locale is used, except that English in the
			// United Kingdom picks the "gb" file. Any language not listed below falls back to the
			// default seed file.
			String language = java.util.Locale.getDefault().getLanguage();
			// Worked example: a device locale of en_GB becomes "gb" and loads the GB seed file,
			// while en_US keeps "en", which has no case below and loads the default file.
			if ("en".equals(language) && "GB".equals(java.util.Locale.getDefault().getCountry())) {
				language = "gb";
			}
			int jsonFile;
			// The raw resource id is picked by language code; adding a language needs both a new
			// case here and a matching raw file.
			switch (language) {
				case "nl":
					jsonFile = R.raw.questions_seed_data_nl;
					break;
				case "gb":
					jsonFile = R.raw.questions_seed_data_gb;
					break;
				case "es":
					jsonFile = R.raw.questions_seed_data_es;
					break;
				case "sv":
					jsonFile = R.raw.questions_seed_data_sv;
					break;
				case "de":
					jsonFile = R.raw.questions_seed_data_de;
					break;
				case "fr":
					jsonFile = R.raw.questions_seed_data_fr;
					break;
				case "ca":
					jsonFile = R.raw.questions_seed_data_ca;
					break;
				default:
					jsonFile = R.raw.questions_seed_data;
					break;
			}

			// Reads the whole raw resource as UTF-8 text and parses it as one JSON object;
			// malformed text throws JSONException, which is caught below, so nothing is seeded.
			JSONObject startingJsonResponse = new JSONObject(StringUtils.convertStreamToString(context.getResources().openRawResource(jsonFile), "UTF-8"));

			// A missing "PickerLists" key also throws JSONException, leaving every table without
			// seed rows.
			JSONArray pickerListItems = startingJsonResponse.getJSONArray("PickerLists");

			// Lists are saved in file order; if two entries carry the same id, the later one wins
			// because each save clears the earlier rows first.
			for (int j = 0; j < pickerListItems.length(); j++) {
				PickerOptionList pol = gson.fromJson(pickerListItems.optJSONObject(j).toString(), PickerOptionList.class);
				savePickerListOption(pol);
			}
		} catch (JSONException e) {
			// Only JSON errors are caught here; an unchecked exception thrown by a DAO batch
			// inside a save escapes this method.
			ZapperLog.e(TAG, String.format("Picker List - JSONException : %s", e.getMessage()),e);
		}
	}

	@Override
	public void saveTitleList(final PickerOptionList pickerOptionList) {
		// Runtime-exception DAO for the title table; it rethrows database errors as unchecked
		// exceptions instead of SQLException.
		final RuntimeExceptionDao<TitlePickerModel, Integer> pickerDao = repositoryHelper.getRuntimeExceptionDao(TitlePickerModel.class);

		try {
			// Empties the whole table first so that titles absent from the new list do not
			// survive. If clearing fails the error is only logged and the new rows are still
			// written, with createOrUpdate then overwriting rows whose ids match.
			TableUtils.clearTable(pickerDao.getConnectionSource(), TitlePickerModel.class);
		} catch (SQLException e) {
			ZapperLog.e(getClass().getSimpleName(), e.getMessage(), e);
		}

		// Each option becomes one row holding its id, picker id and display value; unlike the
		// split-bill and generic lists, no status filter is applied here.
		final List<TitlePickerModel> pickerModels = new ArrayList<TitlePickerModel>(pickerOptionList.getValues().size());
		for (PickerOption pickerModel : pickerOptionList.getValues()) {
			pickerModels.add(new TitlePickerModel(pickerModel.getId(), pickerModel.getPickerId(), pickerModel.getPickerValue()));
		}

		// callBatchTasks runs all writes as one batch; a failure inside the callable reaches the
		// caller as an unchecked exception from the runtime-exception DAO.
		pickerDao.callBatchTasks(new Callable<Void>() {
			public Void call() throws Exception {
				for (TitlePickerModel pickerModel : pickerModels) {
					// createOrUpdate inserts a row whose id is new and updates the row whose id
					// already exists, so duplicate ids in one list leave only the last option with
					// that id.
					pickerDao.createOrUpdate(pickerModel);
				}
				return null;
			}
		});

	}

	@Override
	public List<TitlePickerModel> loadTitleList() {
		RuntimeExceptionDao<TitlePickerModel, Integer> pickerDao = repositoryHelper.getRuntimeExceptionDao(TitlePickerModel.class);
		// queryForAll adds no ORDER BY, so titles come back in whatever order the database
		// returns, not sorted by value.
		List<TitlePickerModel> pickerModels = pickerDao.queryForAll();
		return pickerModels;
	}

	@Override
	public void saveGenderList(final PickerOptionList pickerOptionList) {
		final RuntimeExceptionDao<GenderPickerModel, Integer> pickerDao = repositoryHelper.getRuntimeExceptionDao(GenderPickerModel.class);

		try {
			// Same clear, convert and batch sequence as saveTitleList, applied to the gender
			// table.
			TableUtils.clearTable(pickerDao.getConnectionSource(), GenderPickerModel.class);
		} catch (SQLException e) {
			ZapperLog.e(getClass().getSimpleName(), e.getMessage(), e);
		}

		final List<GenderPickerModel> pickerModels = new ArrayList<GenderPickerModel>(pickerOptionList.getValues().size());
		for (PickerOption pickerModel : pickerOptionList.getValues()) {
			pickerModels.add(new GenderPickerModel(pickerModel.getId(), pickerModel.getPickerId(), pickerModel.getPickerValue()));
		}

		pickerDao.callBatchTasks(new Callable<Void>() {
			public Void call() throws Exception {
				for (GenderPickerModel pickerModel : pickerModels) {
					pickerDao.createOrUpdate(pickerModel);
				}
				return null;
			}
		});

	}

	@Override
	public List<GenderPickerModel> loadGenderList() {
		RuntimeExceptionDao<GenderPickerModel, Integer> pickerDao = repositoryHelper.getRuntimeExceptionDao(GenderPickerModel.class);
		// Unordered read of every stored gender row, as with loadTitleList.
		List<GenderPickerModel> pickerModels = pickerDao.queryForAll();
		return pickerModels;
	}

	@Override
	public void saveCardInstitutionList(final PickerOptionList pickerOptionList) {
		final RuntimeExceptionDao<CardInstitutionPickerModel, Integer> pickerDao = repositoryHelper.getRuntimeExceptionDao(CardInstitutionPickerModel.class);

		try {
			// Same replace-the-whole-list sequence as saveTitleList, applied to the card
			// institution table.
			TableUtils.clearTable(pickerDao.getConnectionSource(), CardInstitutionPickerModel.class);
		} catch (SQLException e) {
			ZapperLog.e(getClass().getSimpleName(), e.getMessage(), e);
		}

		final List<CardInstitutionPickerModel> pickerModels = new ArrayList<CardInstitutionPickerModel>(pickerOptionList.getValues().size());
		for (PickerOption pickerModel : pickerOptionList.getValues()) {
			pickerModels.add(new CardInstitutionPickerModel(pickerModel.getId(), pickerModel.getPickerId(), pickerModel.getPickerValue()));
		}

		pickerDao.callBatchTasks(new Callable<Void>() {
			public Void call() throws Exception {
				for (CardInstitutionPickerModel pickerModel : pickerModels) {
					pickerDao.createOrUpdate(pickerModel);
				}
				return null;
			}
		});

	}

	@Override
	public List<CardInstitutionPickerModel> loadCardInstitutionList() {
		RuntimeExceptionDao<CardInstitutionPickerModel, Integer> pickerDao = repositoryHelper.getRuntimeExceptionDao(CardInstitutionPickerModel.class);
		// Returns all stored card institution rows with no ordering applied.
		List<CardInstitutionPickerModel> pickerModels = pickerDao.queryForAll();
		return pickerModels;
	}

	@Override
	public void saveMonthList(final PickerOptionList pickerOptionList) {
		final RuntimeExceptionDao<MonthPickerModel, Integer> pickerDao = repositoryHelper.getRuntimeExceptionDao(MonthPickerModel.class);

		try {
			// Same replace-the-whole-list sequence, applied to the month table.
			TableUtils.clearTable(pickerDao.getConnectionSource(), MonthPickerModel.class);
		} catch (SQLException e) {
			ZapperLog.e(getClass().getSimpleName(), e.getMessage(), e);
		}

		final List<MonthPickerModel> pickerModels = new ArrayList<MonthPickerModel>(pickerOptionList.getValues().size());
		for (PickerOption pickerModel : pickerOptionList.getValues()) {
			pickerModels.add(new MonthPickerModel(pickerModel.getId(), pickerModel.getPickerId(), pickerModel.getPickerValue()));
		}

		pickerDao.callBatchTasks(new Callable<Void>() {
			public Void call() throws Exception {
				for (MonthPickerModel pickerModel : pickerModels) {
					pickerDao.createOrUpdate(pickerModel);
				}
				return null;
			}
		});

	}

	@Override
	public List<MonthPickerModel> loadMonthList() {
		// Starts as an empty list so that a failed query still returns an empty, non-null result.
		List<MonthPickerModel> pickerModels = new ArrayList<>();

		RuntimeExceptionDao<MonthPickerModel, Integer> pickerDao = repositoryHelper.getRuntimeExceptionDao(MonthPickerModel.class);
		try {
			QueryBuilder<MonthPickerModel, Integer> queryBuilder = pickerDao.queryBuilder();
			// Sorts by the numeric value of the stored text: for values "10", "2" and "9", plain
			// text order gives 10, 2, 9, while this cast gives 2, 9, 10.
			queryBuilder = orderedStringIntegerValues(queryBuilder);

			PreparedQuery<MonthPickerModel> preparedQuery = queryBuilder.prepare();
			// On SQLException this assignment is skipped and the empty list created above is
			// returned.
			pickerModels = pickerDao.query(preparedQuery);
		} catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
		return pickerModels;
	}

	@Override
	public void saveYearList(final PickerOptionList pickerOptionList) {
		final RuntimeExceptionDao<YearPickerModel, Integer> pickerDao = repositoryHelper.getRuntimeExceptionDao(YearPickerModel.class);

		try {
			// Same replace-the-whole-list sequence, applied to the year table.
			TableUtils.clearTable(pickerDao.getConnectionSource(), YearPickerModel.class);
		} catch (SQLException e) {
			ZapperLog.e(getClass().getSimpleName(), e.getMessage(), e);
		}

		final List<YearPickerModel> pickerModels = new ArrayList<YearPickerModel>(pickerOptionList.getValues().size());
		for (PickerOption pickerModel : pickerOptionList.getValues()) {
			pickerModels.add(new YearPickerModel(pickerModel.getId(), pickerModel.getPickerId(), pickerModel.getPickerValue()));
		}

		pickerDao.callBatchTasks(new Callable<Void>() {
			public Void call() throws Exception {
				for (YearPickerModel pickerModel : pickerModels) {
					pickerDao.createOrUpdate(pickerModel);
				}
				return null;
			}
		});

	}

	@Override
	public List<YearPickerModel> loadYearList() {
		List<YearPickerModel> pickerModels = new ArrayList<>();

		RuntimeExceptionDao<YearPickerModel, Integer> pickerDao = repositoryHelper.getRuntimeExceptionDao(YearPickerModel.class);
		try {
			QueryBuilder<YearPickerModel, Integer> queryBuilder = pickerDao.queryBuilder();
			// Years are stored as text, so the integer cast is what puts them in numeric order.
			queryBuilder = orderedStringIntegerValues(queryBuilder);

			PreparedQuery<YearPickerModel> preparedQuery = queryBuilder.prepare();
			pickerModels = pickerDao.query(preparedQuery);
		} catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
		return pickerModels;
	}

	@Override
	public void saveCardAccountTypeList(final PickerOptionList pickerOptionList) {
		final RuntimeExceptionDao<CardAccountTypePickerModel, Integer> pickerDao = repositoryHelper.getRuntimeExceptionDao(CardAccountTypePickerModel.class);

		try {
			// Same replace-the-whole-list sequence, applied to the card account type table.
			TableUtils.clearTable(pickerDao.getConnectionSource(), CardAccountTypePickerModel.class);
		} catch (SQLException e) {
			ZapperLog.e(getClass().getSimpleName(), e.getMessage(), e);
		}

		final List<CardAccountTypePickerModel> pickerModels = new ArrayList<>(pickerOptionList.getValues().size());
		for (PickerOption pickerModel : pickerOptionList.getValues()) {
			pickerModels.add(new CardAccountTypePickerModel(pickerModel.getId(), pickerModel.getPickerId(), pickerModel.getPickerValue()));
		}

		pickerDao.callBatchTasks(new Callable<Void>() {
			public Void call() throws Exception {
				for (CardAccountTypePickerModel pickerModel : pickerModels) {
					pickerDao.createOrUpdate(pickerModel);
				}
				return null;
			}
		});

	}

	@Override
	public List<CardAccountTypePickerModel> loadCardAccountTypeList() {
		RuntimeExceptionDao<CardAccountTypePickerModel, Integer> pickerDao = repositoryHelper.getRuntimeExceptionDao(CardAccountTypePickerModel.class);
		// Returns all stored card account type rows with no ordering applied.
		List<CardAccountTypePickerModel> pickerModels = pickerDao.queryForAll();
		return pickerModels;
	}

	@Override
	public void saveYearListBackDated(final PickerOptionList pickerOptionList) {
		final RuntimeExceptionDao<YearListBackDatedPickerModel, Integer> pickerDao = repositoryHelper.getRuntimeExceptionDao(YearListBackDatedPickerModel.class);

		try {
			// Same replace-the-whole-list sequence, applied to the back-dated year table used for
			// START_YEAR lists.
			TableUtils.clearTable(pickerDao.getConnectionSource(), YearListBackDatedPickerModel.class);
		} catch (SQLException e) {
			ZapperLog.e(getClass().getSimpleName(), e.getMessage(), e);
		}

		final List<YearListBackDatedPickerModel> pickerModels = new ArrayList<>(pickerOptionList.getValues().size());
		for (PickerOption pickerModel : pickerOptionList.getValues()) {
			pickerModels.add(new YearListBackDatedPickerModel(pickerModel.getId(), pickerModel.getPickerId(), pickerModel.getPickerValue()));
		}

		pickerDao.callBatchTasks(new Callable<Void>() {
			public Void call() throws Exception {
				for (YearListBackDatedPickerModel pickerModel : pickerModels) {
					pickerDao.createOrUpdate(pickerModel);
				}
				return null;
			}
		});

	}

	@Override
	public List<YearListBackDatedPickerModel> loadYearListBackDatedList() {
		List<YearListBackDatedPickerModel> pickerModels = new ArrayList<>();

		RuntimeExceptionDao<YearListBackDatedPickerModel, Integer> pickerDao = repositoryHelper.getRuntimeExceptionDao(YearListBackDatedPickerModel.class);
		try {
			QueryBuilder<YearListBackDatedPickerModel, Integer> queryBuilder = pickerDao.queryBuilder();
			// Ordered numerically, like the plain year list; a query failure returns an empty
			// list.
			queryBuilder = orderedStringIntegerValues(queryBuilder);

			PreparedQuery<YearListBackDatedPickerModel> preparedQuery = queryBuilder.prepare();
			pickerModels = pickerDao.query(preparedQuery);
		} catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}

		return pickerModels;
	}

	@Override
	public void saveYearListForwardDated(final PickerOptionList pickerOptionList) {
		final RuntimeExceptionDao<YearListForwardDatedPickerModel, Integer> pickerDao = repositoryHelper.getRuntimeExceptionDao(YearListForwardDatedPickerModel.class);

		try {
			// Same replace-the-whole-list sequence, applied to the forward-dated year table used
			// for EXPIRY_YEAR lists.
			TableUtils.clearTable(pickerDao.getConnectionSource(), YearListForwardDatedPickerModel.class);
		} catch (SQLException e) {
			ZapperLog.e(getClass().getSimpleName(), e.getMessage(), e);
		}

		final List<YearListForwardDatedPickerModel> pickerModels = new ArrayList<YearListForwardDatedPickerModel>(pickerOptionList.getValues().size());
		for (PickerOption pickerModel : pickerOptionList.getValues()) {
			pickerModels.add(new YearListForwardDatedPickerModel(pickerModel.getId(), pickerModel.getPickerId(), pickerModel.getPickerValue()));
		}

		pickerDao.callBatchTasks(new Callable<Void>() {
			public Void call() throws Exception {
				for (YearListForwardDatedPickerModel pickerModel : pickerModels) {
					pickerDao.createOrUpdate(pickerModel);
				}
				return null;
			}
		});

	}

	@Override
	public List<YearListForwardDatedPickerModel> loadYearListForwardDatedList() {
		List<YearListForwardDatedPickerModel> pickerModels = new ArrayList<>();

		RuntimeExceptionDao<YearListForwardDatedPickerModel, Integer> pickerDao = repositoryHelper.getRuntimeExceptionDao(YearListForwardDatedPickerModel.class);
		try {
			QueryBuilder<YearListForwardDatedPickerModel, Integer> queryBuilder = pickerDao.queryBuilder();
			// Ordered numerically, like the plain year list; a query failure returns an empty
			// list.
			queryBuilder = orderedStringIntegerValues(queryBuilder);

			PreparedQuery<YearListForwardDatedPickerModel> preparedQuery = queryBuilder.prepare();
			pickerModels = pickerDao.query(preparedQuery);
		} catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}

		return pickerModels;
	}

	@Override
	public void saveTipPercentageList(final PickerOptionList pickerOptionList) {
		final RuntimeExceptionDao<TipPercentagePickerModel, Integer> pickerDao = repositoryHelper.getRuntimeExceptionDao(TipPercentagePickerModel.class);

		try {
			// Same replace-the-whole-list sequence, applied to the tip percentage table.
			TableUtils.clearTable(pickerDao.getConnectionSource(), TipPercentagePickerModel.class);
		} catch (SQLException e) {
			ZapperLog.e(getClass().getSimpleName(), e.getMessage(), e);
		}

		final List<TipPercentagePickerModel> pickerModels = new ArrayList<TipPercentagePickerModel>(pickerOptionList.getValues().size());
		for (PickerOption pickerModel : pickerOptionList.getValues()) {
			pickerModels.add(new TipPercentagePickerModel(pickerModel.getId(), pickerModel.getPickerId(), pickerModel.getPickerValue()));
		}

		pickerDao.callBatchTasks(new Callable<Void>() {
			public Void call() throws Exception {
				for (TipPercentagePickerModel pickerModel : pickerModels) {
					pickerDao.createOrUpdate(pickerModel);
				}
				return null;
			}
		});

	}

	@Override
	public List<TipPercentagePickerModel> loadTipPercentageList() {
		List<TipPercentagePickerModel> pickerModels = new ArrayList<>();

		RuntimeExceptionDao<TipPercentagePickerModel, Integer> pickerDao = repositoryHelper.getRuntimeExceptionDao(TipPercentagePickerModel.class);
		try {
			QueryBuilder<TipPercentagePickerModel, Integer> queryBuilder = pickerDao.queryBuilder();
			// Uses the REAL cast so fractional values order correctly: "12.5", "5" and "7.5" sort
			// as 5, 7.5, 12.5, whereas an integer cast would truncate 12.5 to 12 and tie it with a
			// stored "12".
			queryBuilder = orderedStringDecimalValues(queryBuilder);

			PreparedQuery<TipPercentagePickerModel> preparedQuery = queryBuilder.prepare();
			pickerModels = pickerDao.query(preparedQuery);
		} catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}

		return pickerModels;
	}

	@Override
	public void saveSplitBillByPercentageList(final PickerOptionList pickerOptionList) {
		final RuntimeExceptionDao<SplitBillByPercentagePickerModel, Integer> pickerDao = repositoryHelper.getRuntimeExceptionDao(SplitBillByPercentagePickerModel.class);

		try {
			// The split-bill table is cleared in full before the filtered rows are written.
			TableUtils.clearTable(pickerDao.getConnectionSource(), SplitBillByPercentagePickerModel.class);
		} catch (SQLException e) {
			ZapperLog.e(getClass().getSimpleName(), e.getMessage(), e);
		}

		final List<SplitBillByPercentagePickerModel> pickerModels = new ArrayList<>(pickerOptionList.getValues().size());
		for (PickerOption pickerModel : pickerOptionList.getValues()) {
			// Only options with status 1 are kept; any other status is dropped, and because the
			// table was just cleared, that option disappears from the stored list.
			if (pickerModel.getStatus() == 1)
				pickerModels.add(new SplitBillByPercentagePickerModel(pickerModel.getId(), pickerModel.getPickerId(), pickerModel.getPickerValue()));
		}

		pickerDao.callBatchTasks(new Callable<Void>() {
			public Void call() throws Exception {
				for (SplitBillByPercentagePickerModel pickerModel : pickerModels) {
					pickerDao.createOrUpdate(pickerModel);
				}
				return null;
			}
		});

	}

	@Override
	public List<PickerModel> loadPickerList(int groupId) {
		List<PickerModel> pickerModels = new ArrayList<>();

		RuntimeExceptionDao<PickerModel, Integer> pickerDao = repositoryHelper.getRuntimeExceptionDao(PickerModel.class);
		try {
			QueryBuilder<PickerModel, Integer> queryBuilder = pickerDao.queryBuilder();
			// The string must match the group column name in PickerModel; groupId is the list id
			// that savePickerList stored as each row's group.
			queryBuilder.where().eq("groupID", groupId);
			// No ORDER BY is added, so rows come back in database order; an unknown group or a
			// query failure both yield an empty list.
			pickerModels = pickerDao.query(queryBuilder.prepare());
		} catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}

		return pickerModels;
	}

	@Override
	public void savePickerList(final PickerOptionList pickerOptionList) {
		// This table is shared by all generic lists, so only the rows of this list's group are
		// removed before saving. Rows from other groups stay untouched.
		final RuntimeExceptionDao<PickerModel, Integer> pickerDao = repositoryHelper.getRuntimeExceptionDao(PickerModel.class);

		try {
			DeleteBuilder<PickerModel, Integer> deleteBuilder = pickerDao.deleteBuilder();
			// Deletes only the rows whose group equals this list's id, for example group 42 when
			// list 42 is being saved.
			deleteBuilder.where().eq("groupID", pickerOptionList.getId());
			deleteBuilder.delete();
		} catch (SQLException e) {
			ZapperLog.e(getClass().getSimpleName(), e.getMessage(), e);
		}

		final List<PickerModel> pickerModels = new ArrayList<>(pickerOptionList.getValues().size());
		for (PickerOption pickerModel : pickerOptionList.getValues()) {
			// Only status 1 options are stored. The list id becomes each row's group, which is
			// what lets loadPickerList(groupId) find these rows again.
			if (pickerModel.getStatus() == 1)
				pickerModels.add(new PickerModel(pickerModel.getId(), pickerOptionList.getId(), pickerModel.getPickerId(), pickerModel.getPickerValue()));
		}

		pickerDao.callBatchTasks(new Callable<Void>() {
			public Void call() throws Exception {
				for (PickerModel pickerModel : pickerModels) {
					// Row ids are shared across all groups in this table, so an option id reused
					// by another group updates that group's row instead of adding a new one.
					pickerDao.createOrUpdate(pickerModel);
				}
				return null;
			}
		});

	}

	@Override
	public List<SplitBillByPercentagePickerModel> loadSplitBillByPercentageList() {
		List<SplitBillByPercentagePickerModel> pickerModels = new ArrayList<>();

		RuntimeExceptionDao<SplitBillByPercentagePickerModel, Integer> pickerDao = repositoryHelper.getRuntimeExceptionDao(SplitBillByPercentagePickerModel.class);
		try {
			QueryBuilder<SplitBillByPercentagePickerModel, Integer> queryBuilder = pickerDao.queryBuilder();
			// Ordered by decimal value, as in loadTipPercentageList; a query failure returns an
			// empty list.
			queryBuilder = orderedStringDecimalValues(queryBuilder);

			PreparedQuery<SplitBillByPercentagePickerModel> preparedQuery = queryBuilder.prepare();
			pickerModels = pickerDao.query(preparedQuery);
		} catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}

		return pickerModels;
	}

	private void savePickerListOption(PickerOptionList pickerOptionList) {


		// Maps the list id to a known picker kind; a null result, meaning no match, becomes
		// UNKNOWN so that the switch below still has a case to take.
		PickerOptionEnum poe = PickerOptionEnum.getPickerOption(pickerOptionList.getId());

		if (null == poe) {
			poe = PickerOptionEnum.UNKNOWN;
		}

		// Worked example: a list whose id maps to TIPS goes to the tip table; an id with no enum
		// match becomes UNKNOWN, takes the default branch, and is stored in the shared table under
		// that id as its group.
		switch (poe) {
			case TITLE:
				saveTitleList(pickerOptionList);
				break;
			case GENDER:
				saveGenderList(pickerOptionList);
				break;
			case CARD_INSTITUTION:
				saveCardInstitutionList(pickerOptionList);
				break;
			case MONTHS:
				saveMonthList(pickerOptionList);
				break;
			case YEAR:
				saveYearList(pickerOptionList);
				break;
			case CARD_TYPE:
				saveCardAccountTypeList(pickerOptionList);
				break;
			case START_YEAR:
				saveYearListBackDated(pickerOptionList);
				break;
			case EXPIRY_YEAR:
				saveYearListForwardDated(pickerOptionList);
				break;
			case TIPS:
				saveTipPercentageList(pickerOptionList);
				break;
			case SPLIT_BILL:
				saveSplitBillByPercentageList(pickerOptionList);
				break;
			default:
				savePickerList(pickerOptionList);
				break;
		}
	}

	@Override
	public void savePickerOptions(List<PickerOptionList> pickerOptionLists) {
		// Lists are saved in order; an unchecked exception from one list's batch stops the loop,
		// leaving the earlier lists saved and the later ones untouched.
		for (PickerOptionList pickerList : pickerOptionLists) {
			savePickerListOption(pickerList);
		}
	}

	/**
	 * Adds a raw ORDER BY on the pickerValue column cast to REAL. In SQLite, text without a
	 * leading number casts to 0, so such values sort together at the start.
	 */
	private QueryBuilder orderedStringDecimalValues(QueryBuilder queryBuilder) {
		String orderBy = "CAST(pickerValue AS REAL)";
		// orderByRaw changes the builder it is given; the return only lets callers reassign the
		// same object.
		queryBuilder.orderByRaw(orderBy);

		return queryBuilder;
	}

	private QueryBuilder orderedStringIntegerValues(QueryBuilder queryBuilder) {
		// Integer cast of the text column; a value such as "3.7" casts to 3, and text without a
		// leading number casts to 0.
		String orderBy = "CAST(pickerValue AS INTEGER)";
		queryBuilder.orderByRaw(orderBy);

		return queryBuilder;
	}

	@Override
	public void clearTable() {
		// Deletes all rows but keeps the tables. One try block covers every clear, so a failure
		// skips the remaining tables and is only logged.
		try {
			TableUtils.clearTable(repositoryHelper.getConnectionSource(), CardAccountTypePickerModel.class);
			TableUtils.clearTable(repositoryHelper.getConnectionSource(), CardInstitutionPickerModel.class);
			TableUtils.clearTable(repositoryHelper.getConnectionSource(), GenderPickerModel.class);
			TableUtils.clearTable(repositoryHelper.getConnectionSource(), MonthPickerModel.class);
			TableUtils.clearTable(repositoryHelper.getConnectionSource(), SplitBillByPercentagePickerModel.class);
			TableUtils.clearTable(repositoryHelper.getConnectionSource(), TipPercentagePickerModel.class);
			TableUtils.clearTable(repositoryHelper.getConnectionSource(), TitlePickerModel.class);
			TableUtils.clearTable(repositoryHelper.getConnectionSource(), YearListBackDatedPickerModel.class);
			TableUtils.clearTable(repositoryHelper.getConnectionSource(), YearListForwardDatedPickerModel.class);
			TableUtils.clearTable(repositoryHelper.getConnectionSource(), YearPickerModel.class);
			TableUtils.clearTable(repositoryHelper.getConnectionSource(), PickerModel.class);
		} catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
	}
}
