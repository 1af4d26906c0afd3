/*
 * Stores the app's picker option lists in local ORMLite tables and reads them back. Ten list kinds
 * each have their own table, and every other list goes into one shared table tagged with the
 * list's id; savePickerListOption chooses the target from that id. Each typed save first empties
 * its table and then writes the new options in one batch, while the shared table is only added to
 * or updated. The tables are created and filled from a raw JSON resource chosen by the device
 * language, and are rebuilt or extended on upgrade depending on the old schema version. Loads
 * return the stored rows, and some of them sort by the numeric value of the stored text.
 */
package com.zenlaro.android.base.repository;

import android.content.Context;

import com.android.zcore.logcat.ZapperLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.TableUtils;
import com.zenlaro.android.R;
import com.zenlaro.android.base.model.pickers.CardAccountTypePickerModel;
import com.zenlaro.android.base.model.pickers.CardInstitutionPickerModel;
import com.zenlaro.android.base.model.pickers.GenderPickerModel;
import com.zenlaro.android.base.model.pickers.MonthPickerModel;
import com.zenlaro.android.base.model.pickers.PickerModel;
import com.zenlaro.android.base.model.pickers.SplitBillByPercentagePickerModel;
import com.zenlaro.android.base.model.pickers.TipPercentagePickerModel;
import com.zenlaro.android.base.model.pickers.TitlePickerModel;
import com.zenlaro.android.base.model.pickers.YearListBackDatedPickerModel;
import com.zenlaro.android.base.model.pickers.YearListForwardDatedPickerModel;
import com.zenlaro.android.base.model.pickers.YearPickerModel;
import com.zenlaro.android.base.repository.interfaces.PickerListsRepository;
import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import la.droid.lib.comun.StringUtils;
import la.droid.lib.zapper.constant.PickerOptionEnum;
import la.droid.lib.zapper.remote.objects.PickerOption;
import la.droid.lib.zapper.remote.objects.PickerOptionList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The type Ormlite picker lists repository.
 */
public class ORMLitePickerListsRepository extends OrmLiteRepository implements PickerListsRepository {

	/**
	 * Log tag for onCreate, seeding and the load methods; the save methods log under the runtime
	 * simple class name instead.
	 */
	private static final String TAG = "ORMLitePickerListsRepository";

	/**
	 * Instantiates a new Ormlite picker lists repository.
	 *
	 * @param context          the context
	 * @param repositoryHelper the repository helper
	 */
	public ORMLitePickerListsRepository(Context context, RepositoryHelper repositoryHelper) {
		// The cast throws ClassCastException if the helper passed in is any other RepositoryHelper
		// implementation.
		super(context, (ZapperDatabaseHelperV2) repositoryHelper);
	}


	/**
	 * The tables must exist before seeding, because every save method clears or writes one of
	 * them.
	 */
	@Override
	public void onCreate() {
		// One catch covers all eleven creates and the seeding. The first SQLException, for example
		// from a table that already exists, skips every later create and the seed step and is only
		// logged.
		try {
			// create the picker model tables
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
			// The shared table for lists with no typed table of their own. version25Upgrade also
			// creates it.
			TableUtils.createTable(repositoryHelper.getConnectionSource(), PickerModel.class);

			// seed default values
			seedDefaultValues();

		} catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
	}

	@Override
	public void onUpgrade(int oldVersion, int newVersion) {
		// Cases fall through in groups. Old version 18 rebuilds everything through onCreate. Old
		// version 24 only adds the shared table. A version outside 15–25, such as 14 or 26,
		// changes nothing.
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
			case 23:
			case 24:
			case 25:
				version25Upgrade();
				break;
		}
	}

	/**
	 * Adds only the shared PickerModel table to an older schema. A failure here is printed to
	 * standard error, not passed to the logger.
	 */
	private void version25Upgrade() {
		try {
			// create the generic picker model table
			TableUtils.createTable(repositoryHelper.getConnectionSource(), PickerModel.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Seed default values.
	 */
	@SuppressWarnings("Duplicates")
	@Override
	public void seedDefaultValues() {
		try {

			Gson gson = new GsonBuilder().create();
			// This resource is the fallback for any language the switch below does not name.
			int pickerListSeedDataId = R.raw.questions_seed_data;
			// This switch matches only the language code, so the country part of the locale has no
			// effect, except that English in the United Kingdom reads the "gb" file. For example,
			// "fr_CA" reads the "fr" file.
			String currentLocale = Locale.getDefault().getLanguage();
			// The country check needs the full default locale, because the language code alone is
			// "en" for every English locale.
			if ("en".equals(currentLocale) && "GB".equals(Locale.getDefault().getCountry())) {
				currentLocale = "gb";
			}
			switch (currentLocale){
				case "ca":
					pickerListSeedDataId = R.raw.questions_seed_data_ca;
					break;
				case "de":
					pickerListSeedDataId = R.raw.questions_seed_data_de;
					break;
				case "es":
					pickerListSeedDataId = R.raw.questions_seed_data_es;
					break;
				case "fr":
					pickerListSeedDataId = R.raw.questions_seed_data_fr;
					break;
				case "nl":
					pickerListSeedDataId = R.raw.questions_seed_data_nl;
					break;
				case "sv":
					pickerListSeedDataId = R.raw.questions_seed_data_sv;
					break;
				case "gb":
					pickerListSeedDataId = R.raw.questions_seed_data_gb;
					break;
			}


			// Opens the resource chosen above. The resource id must exist in the build, or the
			// platform throws Resources.NotFoundException.
			InputStream pickerListSeedData = context.getResources().openRawResource(pickerListSeedDataId);

			// Reads the whole stream into one string as UTF-8 before any parsing starts.
			String raw = StringUtils.convertStreamToString(pickerListSeedData, "UTF-8");

			// The root must be a JSON object holding a "PickerLists" array. Otherwise a
			// JSONException is logged and nothing is seeded.
			JSONObject root = new JSONObject(raw);
			JSONArray elements = root.getJSONArray("PickerLists");
			for (int i = 0; i < elements.length(); i++) {
				JSONObject item = elements.optJSONObject(i);
				// Each org.json object is turned back into text so that Gson can bind it, because
				// the two libraries share no object model.
				PickerOptionList pickerOption = gson.fromJson(item.toString(), PickerOptionList.class);

				// Each list is routed by its id exactly as lists from savePickerOptions are, so
				// seeded lists replace typed tables in the same way.
				savePickerListOption(pickerOption);
			}
		} catch (JSONException e) {
			ZapperLog.e(TAG, String.format("Picker List - JSONException : %s", e.getMessage()), e);
		}
	}

	/**
	 * This is the pattern every typed save follows. It empties the table, turns each option into a
	 * model, and then writes all models in one batch. An empty option list therefore leaves the
	 * table empty.
	 */
	@Override
	public void saveTitleList(PickerOptionList pickerOptionListItem) {
		final RuntimeExceptionDao pickerDao = repositoryHelper.getRuntimeExceptionDao(TitlePickerModel.class);
		try {
			// If clearing fails, the error is logged and the writes still run, so leftover rows
			// with matching ids are updated and the other leftover rows stay.
			TableUtils.clearTable(pickerDao.getConnectionSource(), TitlePickerModel.class);
		} catch (SQLException e) {
			ZapperLog.e(getClass().getSimpleName(), e.getMessage(), e);
		}
		// The list is pre-sized to the option count, because one model is made per option.
		final List<TitlePickerModel> pickerModels =
				new ArrayList<>(pickerOptionListItem.getValues().size());

		for (PickerOption pickerOption : pickerOptionListItem.getValues()) {

			pickerModels.add(
					new TitlePickerModel(pickerOption.getId(), pickerOption.getPickerId(),
							pickerOption.getPickerValue()));
		}


		// callBatchTasks runs all writes as one batch, so they are committed together rather than
		// one by one. An exception thrown inside call() is rethrown by the RuntimeExceptionDao as
		// an unchecked exception.
		pickerDao.callBatchTasks(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				for (TitlePickerModel pickerModel : pickerModels) {
					// createOrUpdate matches on the model's id field. If two options share id 3,
					// one row remains and it holds the later option's value.
					pickerDao.createOrUpdate(pickerModel);
				}
				return null; //batch task has to return something, null should do

			}
		});

	}

	@Override
	public List<TitlePickerModel> loadTitleList() {
		// There is no ORDER BY, so rows come back in whatever order SQLite returns them.
		return repositoryHelper.getRuntimeExceptionDao(TitlePickerModel.class).queryForAll();
	}

	@Override
	public void saveGenderList(PickerOptionList pickerOptionListItem) {
		// Same clear-then-batch flow as saveTitleList, applied to the gender table.
		final RuntimeExceptionDao pickerDao = repositoryHelper.getRuntimeExceptionDao(GenderPickerModel.class);
		try {
			TableUtils.clearTable(pickerDao.getConnectionSource(), GenderPickerModel.class);
		} catch (SQLException e) {
			ZapperLog.e(getClass().getSimpleName(), e.getMessage(), e);
		}

		final List<GenderPickerModel> pickerModels =
				new ArrayList<>(pickerOptionListItem.getValues().size());

		for (PickerOption pickerOption : pickerOptionListItem.getValues()) {

			pickerModels.add(
					new GenderPickerModel(pickerOption.getId(), pickerOption.getPickerId(),
							pickerOption.getPickerValue()));
		}


		pickerDao.callBatchTasks(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				for (GenderPickerModel pickerModel : pickerModels) {
					pickerDao.createOrUpdate(pickerModel);
				}
				return null; //batch task has to return something, null should do
			}
		});

	}

	@Override
	public List<GenderPickerModel> loadGenderList() {
		// Unordered, like loadTitleList.
		return repositoryHelper.getRuntimeExceptionDao(GenderPickerModel.class).queryForAll();
	}

	@Override
	public void saveCardInstitutionList(PickerOptionList pickerOptionListItem) {
		// Same clear-then-batch flow, applied to the card institution table.
		final RuntimeExceptionDao pickerDao = repositoryHelper.getRuntimeExceptionDao(CardInstitutionPickerModel.class);
		try {
			TableUtils.clearTable(pickerDao.getConnectionSource(), CardInstitutionPickerModel.class);
		} catch (SQLException e) {
			ZapperLog.e(getClass().getSimpleName(), e.getMessage(), e);
		}
		final List<CardInstitutionPickerModel> pickerModels =
				new ArrayList<>(pickerOptionListItem.getValues().size());

		for (PickerOption pickerOption : pickerOptionListItem.getValues()) {

			pickerModels.add(
					new CardInstitutionPickerModel(pickerOption.getId(), pickerOption.getPickerId(),
							pickerOption.getPickerValue()));
		}


		pickerDao.callBatchTasks(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				for (CardInstitutionPickerModel pickerModel : pickerModels) {
					pickerDao.createOrUpdate(pickerModel);
				}
				return null; //batch task has to return something, null should do

			}
		});

	}

	@Override
	public List<CardInstitutionPickerModel> loadCardInstitutionList() {
		// Unordered, like loadTitleList.
		return repositoryHelper.getRuntimeExceptionDao(CardInstitutionPickerModel.class).queryForAll();
	}

	@Override
	public void saveMonthList(PickerOptionList pickerOptionListItem) {
		// Same clear-then-batch flow, applied to the month table. The month values are later
		// sorted as integers on load.
		final RuntimeExceptionDao pickerDao = repositoryHelper.getRuntimeExceptionDao(MonthPickerModel.class);
		try {
			TableUtils.clearTable(pickerDao.getConnectionSource(), MonthPickerModel.class);
		} catch (SQLException e) {
			ZapperLog.e(getClass().getSimpleName(), e.getMessage(), e);
		}
		final List<MonthPickerModel> pickerModels =
				new ArrayList<>(pickerOptionListItem.getValues().size());

		for (PickerOption pickerOption : pickerOptionListItem.getValues()) {

			pickerModels.add(
					new MonthPickerModel(pickerOption.getId(), pickerOption.getPickerId(),
							pickerOption.getPickerValue()));
		}


		pickerDao.callBatchTasks(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				for (MonthPickerModel pickerModel : pickerModels) {
					pickerDao.createOrUpdate(pickerModel);
				}
				return null; //batch task has to return something, null should do

			}
		});

	}

	/**
	 * Sorts by the integer value of pickerValue, so the texts "1", "10" and "2" come back as 1, 2,
	 * 10. Text order would give 1, 10, 2. On SQLException the empty list made above is returned.
	 */
	@Override
	public List<MonthPickerModel> loadMonthList() {
		List<MonthPickerModel> results = new ArrayList<>();
		RuntimeExceptionDao dao = repositoryHelper.getRuntimeExceptionDao(MonthPickerModel.class);
		try {
			QueryBuilder qb = orderedStringIntegerValues(dao.queryBuilder());
			results = dao.query(qb.prepare());
		} catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
		return results;
	}


	@Override
	public void saveYearList(PickerOptionList pickerOptionListItem) {

		// Same clear-then-batch flow, applied to the year table.
		final RuntimeExceptionDao pickerDao = repositoryHelper.getRuntimeExceptionDao(YearPickerModel.class);
		try {
			TableUtils.clearTable(pickerDao.getConnectionSource(), YearPickerModel.class);
		} catch (SQLException e) {
			ZapperLog.e(getClass().getSimpleName(), e.getMessage(), e);
		}
		final List<YearPickerModel> pickerModels =
				new ArrayList<>(pickerOptionListItem.getValues().size());

		for (PickerOption pickerOption : pickerOptionListItem.getValues()) {

			pickerModels.add(
					new YearPickerModel(pickerOption.getId(), pickerOption.getPickerId(),
							pickerOption.getPickerValue()));
		}


		pickerDao.callBatchTasks(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				for (YearPickerModel pickerModel : pickerModels) {
					pickerDao.createOrUpdate(pickerModel);
				}
				return null; //batch task has to return something, null should do

			}
		});

	}

	@Override
	public List<YearPickerModel> loadYearList() {
		// Integer ordering, and an empty list on error, as in loadMonthList.
		List<YearPickerModel> results = new ArrayList<>();
		RuntimeExceptionDao dao = repositoryHelper.getRuntimeExceptionDao(YearPickerModel.class);
		try {
			QueryBuilder qb = orderedStringIntegerValues(dao.queryBuilder());
			results = dao.query(qb.prepare());
		} catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
		return results;
	}


	@Override
	public void saveCardAccountTypeList(PickerOptionList pickerOptionListItem) {

		// Same clear-then-batch flow, applied to the card account type table.
		final RuntimeExceptionDao pickerDao = repositoryHelper.getRuntimeExceptionDao(CardAccountTypePickerModel.class);
		try {
			TableUtils.clearTable(pickerDao.getConnectionSource(), CardAccountTypePickerModel.class);
		} catch (SQLException e) {
			ZapperLog.e(getClass().getSimpleName(), e.getMessage(), e);
		}
		final List<CardAccountTypePickerModel> pickerModels =
				new ArrayList<>(pickerOptionListItem.getValues().size());

		for (PickerOption pickerOption : pickerOptionListItem.getValues()) {

			pickerModels.add(
					new CardAccountTypePickerModel(pickerOption.getId(), pickerOption.getPickerId(),
							pickerOption.getPickerValue()));
		}


		pickerDao.callBatchTasks(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				for (CardAccountTypePickerModel pickerModel : pickerModels) {
					pickerDao.createOrUpdate(pickerModel);
				}
				return null; //batch task has to return something, null should do

			}
		});

	}

	@Override
	public List<CardAccountTypePickerModel> loadCardAccountTypeList() {
		// Unordered, like loadTitleList.
		return repositoryHelper.getRuntimeExceptionDao(CardAccountTypePickerModel.class).queryForAll();
	}


	@Override
	public void saveYearListBackDated(PickerOptionList pickerOptionListItem) {

		// Same clear-then-batch flow, applied to the back-dated year table.
		final RuntimeExceptionDao pickerDao = repositoryHelper.getRuntimeExceptionDao(YearListBackDatedPickerModel.class);
		try {
			TableUtils.clearTable(pickerDao.getConnectionSource(), YearListBackDatedPickerModel.class);
		} catch (SQLException e) {
			ZapperLog.e(getClass().getSimpleName(), e.getMessage(), e);
		}

		final List<YearListBackDatedPickerModel> pickerModels =
				new ArrayList<>(pickerOptionListItem.getValues().size());

		for (PickerOption pickerOption : pickerOptionListItem.getValues()) {

			pickerModels.add(
					new YearListBackDatedPickerModel(pickerOption.getId(), pickerOption.getPickerId(),
							pickerOption.getPickerValue()));
		}


		pickerDao.callBatchTasks(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				for (YearListBackDatedPickerModel pickerModel : pickerModels) {
					pickerDao.createOrUpdate(pickerModel);
				}
				return null; //batch task has to return something, null should do

			}
		});

	}

	@Override
	public List<YearListBackDatedPickerModel> loadYearListBackDatedList() {
		// Integer ordering, and an empty list on error, as in loadMonthList.
		List<YearListBackDatedPickerModel> results = new ArrayList<>();
		RuntimeExceptionDao dao = repositoryHelper.getRuntimeExceptionDao(YearListBackDatedPickerModel.class);
		try {
			QueryBuilder qb = orderedStringIntegerValues(dao.queryBuilder());
			results = dao.query(qb.prepare());
		} catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
		return results;
	}

	@Override
	public void saveYearListForwardDated(PickerOptionList pickerOptionListItem) {

		// Same clear-then-batch flow, applied to the forward-dated year table.
		final RuntimeExceptionDao pickerDao = repositoryHelper.getRuntimeExceptionDao(YearListForwardDatedPickerModel.class);
		try {
			TableUtils.clearTable(pickerDao.getConnectionSource(), YearListForwardDatedPickerModel.class);
		} catch (SQLException e) {
			ZapperLog.e(getClass().getSimpleName(), e.getMessage(), e);
		}
		final List<YearListForwardDatedPickerModel> pickerModels =
				new ArrayList<>(pickerOptionListItem.getValues().size());

		for (PickerOption pickerOption : pickerOptionListItem.getValues()) {

			pickerModels.add(
					new YearListForwardDatedPickerModel(pickerOption.getId(), pickerOption.getPickerId(),
							pickerOption.getPickerValue()));
		}


		pickerDao.callBatchTasks(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				for (YearListForwardDatedPickerModel pickerModel : pickerModels) {
					pickerDao.createOrUpdate(pickerModel);
				}
				return null; //batch task has to return something, null should do

			}
		});

	}

	@Override
	public List<YearListForwardDatedPickerModel> loadYearListForwardDatedList() {
		// Integer ordering, and an empty list on error, as in loadMonthList.
		List<YearListForwardDatedPickerModel> results = new ArrayList<>();
		RuntimeExceptionDao dao = repositoryHelper.getRuntimeExceptionDao(YearListForwardDatedPickerModel.class);
		try {
			QueryBuilder qb = orderedStringIntegerValues(dao.queryBuilder());
			results = dao.query(qb.prepare());
		} catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
		return results;
	}

	@Override
	public void saveTipPercentageList(PickerOptionList pickerOptionListItem) {

		// Same clear-then-batch flow, applied to the tip percentage table. Its values are sorted
		// as decimals on load.
		final RuntimeExceptionDao pickerDao = repositoryHelper.getRuntimeExceptionDao(TipPercentagePickerModel.class);
		try {
			TableUtils.clearTable(pickerDao.getConnectionSource(), TipPercentagePickerModel.class);
		} catch (SQLException e) {
			ZapperLog.e(getClass().getSimpleName(), e.getMessage(), e);
		}
		final List<TipPercentagePickerModel> pickerModels =
				new ArrayList<>(pickerOptionListItem.getValues().size());

		for (PickerOption pickerOption : pickerOptionListItem.getValues()) {

			pickerModels.add(
					new TipPercentagePickerModel(pickerOption.getId(), pickerOption.getPickerId(),
							pickerOption.getPickerValue()));
		}


		pickerDao.callBatchTasks(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				for (TipPercentagePickerModel pickerModel : pickerModels) {
					pickerDao.createOrUpdate(pickerModel);
				}
				return null; //batch task has to return something, null should do

			}
		});

	}

	@Override
	public List<TipPercentagePickerModel> loadTipPercentageList() {
		// Sorts by the REAL value of pickerValue, so "2.5", "10" and "5" come back as 2.5, 5, 10.
		// On SQLException an empty list is returned.
		List<TipPercentagePickerModel> results = new ArrayList<>();
		RuntimeExceptionDao dao = repositoryHelper.getRuntimeExceptionDao(TipPercentagePickerModel.class);
		try {
			QueryBuilder qb = orderedStringDecimalValues(dao.queryBuilder());
			results = dao.query(qb.prepare());
		} catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
		return results;
	}

	@Override
	public void saveSplitBillByPercentageList(PickerOptionList pickerOptionListItem) {

		// Unlike the typed saves above, this one also filters options by status before writing.
		final RuntimeExceptionDao pickerDao = repositoryHelper.getRuntimeExceptionDao(SplitBillByPercentagePickerModel.class);
		try {
			TableUtils.clearTable(pickerDao.getConnectionSource(), SplitBillByPercentagePickerModel.class);
		} catch (SQLException e) {
			ZapperLog.e(getClass().getSimpleName(), e.getMessage(), e);
		}

		final List<SplitBillByPercentagePickerModel> pickerModels =
				new ArrayList<>(pickerOptionListItem.getValues().size());

		for (PickerOption pickerOption : pickerOptionListItem.getValues()) {
			// Only options with status 1 are stored. The table was already cleared, so a list
			// whose options all have another status leaves the table empty.
			if (pickerOption.getStatus() == 1) {
				pickerModels.add(
						new SplitBillByPercentagePickerModel(pickerOption.getId(), pickerOption.getPickerId(),
								pickerOption.getPickerValue()));
			}


		}


		pickerDao.callBatchTasks(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				for (SplitBillByPercentagePickerModel pickerModel : pickerModels) {
					pickerDao.createOrUpdate(pickerModel);
				}
				return null; //batch task has to return something, null should do

			}
		});

	}



	@Override
	public List<PickerModel> loadPickerList(int groupID) {
		List<PickerModel> results = new ArrayList<>();
		RuntimeExceptionDao dao = repositoryHelper.getRuntimeExceptionDao(PickerModel.class);
		try {
			QueryBuilder qb = dao.queryBuilder();
			// The column name "groupID" must match the PickerModel column exactly, because the
			// name is passed as raw text.
			qb.where().eq("groupID", groupID);

			results = dao.query(qb.prepare());
		} catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
		return results;
	}




	/**
	 * Writes into the shared table for lists that have no typed table. Unlike the typed saves it
	 * never clears first, so rows from an earlier save stay unless a new option has the same model
	 * id. This includes options that have since changed to a status other than 1.
	 */
	@Override
	public void savePickerList(PickerOptionList pickerOptionListItem) {

		final RuntimeExceptionDao pickerDao = repositoryHelper.getRuntimeExceptionDao(PickerModel.class);

		final List<PickerModel> pickerModels =
				new ArrayList<>(pickerOptionListItem.getValues().size());

		for (PickerOption pickerOption : pickerOptionListItem.getValues()) {
			// Only options with status 1 are written, as in saveSplitBillByPercentageList.
			if (pickerOption.getStatus() == 1) {
				pickerModels.add(
						new PickerModel(pickerOption.getId(), pickerOptionListItem.getId(), pickerOption.getPickerId(),
								pickerOption.getPickerValue()));
			}
		}


		pickerDao.callBatchTasks(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				for (PickerModel pickerModel : pickerModels) {
					pickerDao.createOrUpdate(pickerModel);
				}
				return null; //batch task has to return something, null should do

			}
		});

	}




	@Override
	public List<SplitBillByPercentagePickerModel> loadSplitBillByPercentageList() {
		// Decimal ordering, and an empty list on error, as in loadTipPercentageList.
		List<SplitBillByPercentagePickerModel> results = new ArrayList<>();
		RuntimeExceptionDao dao = repositoryHelper.getRuntimeExceptionDao(SplitBillByPercentagePickerModel.class);
		try {
			QueryBuilder qb = orderedStringDecimalValues(dao.queryBuilder());
			results = dao.query(qb.prepare());
		} catch (SQLException e) {
			ZapperLog.e(TAG, e.getMessage(), e);
		}
		return results;
	}

	/**
	 * Routes one list to its typed save by mapping the list id onto PickerOptionEnum. The ten
	 * named cases each have their own table, and everything else goes to the shared table.
	 */
	private void savePickerListOption(PickerOptionList pickerOption) {
		PickerOptionEnum listOption = PickerOptionEnum.getPickerOption(pickerOption.getId());


		// An id with no enum constant is mapped to UNKNOWN so that the switch can run. Switching
		// on a null enum would throw NullPointerException.
		if (listOption == null) {
			listOption = PickerOptionEnum.UNKNOWN;
		}

		switch (listOption) {

			case TITLE:
				saveTitleList(pickerOption);
				break;
			case GENDER:
				saveGenderList(pickerOption);
				break;
			case CARD_INSTITUTION:
				saveCardInstitutionList(pickerOption);
				break;
			case MONTHS:
				saveMonthList(pickerOption);
				break;
			case YEAR:
				saveYearList(pickerOption);
				break;
			case CARD_TYPE:
				saveCardAccountTypeList(pickerOption);
				break;
			case START_YEAR:
				saveYearListBackDated(pickerOption);
				break;
			case EXPIRY_YEAR:
				saveYearListForwardDated(pickerOption);
				break;
			case TIPS:
				saveTipPercentageList(pickerOption);
				break;
			case SPLIT_BILL:
				saveSplitBillByPercentageList(pickerOption);
				break;

			// This branch catches UNKNOWN and every enum constant not listed above, and stores
			// them in the shared table keyed by the list id.
			default:
				savePickerList(pickerOption);
				break;

		}

	}

	@Override
	public void savePickerOptions(List<PickerOptionList> pickerOptionLists) {
		for (PickerOptionList pickerOption : pickerOptionLists) {

			savePickerListOption(pickerOption);

		}
	}

	/**
	 * The raw clause casts the text column in SQLite. Text with no leading number casts to 0, so
	 * such values sort first.
	 */
	private QueryBuilder orderedStringDecimalValues(QueryBuilder qb) {
		qb.orderByRaw("CAST(pickerValue AS REAL)");
		return qb;
	}

	/**
	 * Same as above but casts to INTEGER, so "7.9" sorts as 7. Each result is used only by the
	 * year and month loads.
	 */
	private QueryBuilder orderedStringIntegerValues(QueryBuilder qb) {
		qb.orderByRaw("CAST(pickerValue AS INTEGER)");
		return qb;
	}

	@Override
	public void clearTable() {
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
