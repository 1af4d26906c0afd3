/*
 * Stores bin ranges in a database table through ORMLite and answers whether a number falls inside
 * an active range. onCreate creates the table and seeds it from a bundled JSON resource. onUpgrade
 * drops, recreates and reseeds the table when the old version is 24 to 27. Saves go row by row
 * through createOrUpdate. The two query methods log an SQLException and return a fallback value
 * instead of throwing.
 */
package com.zenlaro.android.repository;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.TableUtils;
import com.zenlaro.android.R;
import com.zenlaro.android.model.webotp.BinRange;
import com.zenlaro.android.model.webotp.BinRangeStatus;
import com.zenlaro.android.repository.interfaces.RepositoryHelper;
import com.zenlaro.android.repository.interfaces.WebOtpBinRepository;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import la.droid.lib.comun.StringUtils;
import la.droid.lib.zapper.util.ZapperLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORMLiteWebOtpBinRepository extends OrmLiteRepository implements WebOtpBinRepository {
    private static final String TAG = ORMLiteWebOtpBinRepository.class.getSimpleName();

    /**
     * The helper is cast to ZapperDatabaseHelperV2, so passing any other RepositoryHelper
     * implementation throws ClassCastException here.
     */
    public ORMLiteWebOtpBinRepository(Context context, RepositoryHelper repositoryHelper) {
        super(context, (ZapperDatabaseHelperV2) repositoryHelper);
    }

    /**
     * Sorts by modified_utc_date descending with a limit of one, so the first row holds the
     * largest value. Returns null when the table is empty or the query fails.
     */
    public String getMaxLastModifiedDate() {
        String maxDate = null;
        RuntimeExceptionDao<BinRange, Integer> dao = repositoryHelper.getRuntimeExceptionDao(BinRange.class);
        QueryBuilder<BinRange, Integer> queryBuilder = dao.queryBuilder();
        queryBuilder.orderBy("modified_utc_date", false).limit(1L);
        try {
            BinRange binRange = dao.queryForFirst(queryBuilder.prepare());
            if (binRange != null) {
                maxDate = binRange.modifiedUTCDate;
            }
        } catch (SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return maxDate;
    }

    /**
     * A null or empty list does nothing. Each element goes through save(BinRange), which skips
     * null entries and inserts or updates each row by its id.
     */
    public void save(final List<BinRange> binRangeList) {
        if (binRangeList != null && !binRangeList.isEmpty())
            for (BinRange binRange : binRangeList) {
                save(binRange);
            }
    }

    @Override
    public void save(final BinRange binRange) {
        if (binRange != null) {
            RuntimeExceptionDao<BinRange, Integer> dao = repositoryHelper.getRuntimeExceptionDao(BinRange.class);
            dao.createOrUpdate(binRange);
        }
    }

    /**
     * Both bounds are inclusive: a row with from_range 100 and to_range 200 matches every value
     * from 100 through 200, but only if its status equals the ACTIVE id. Only existence matters,
     * so counting rows is enough and none are loaded.
     */
    public boolean containedInActiveBinRange(int value) {
        RuntimeExceptionDao<BinRange, Integer> dao = repositoryHelper.getRuntimeExceptionDao(BinRange.class);
        QueryBuilder<BinRange, Integer> queryBuilder = dao.queryBuilder();

        boolean contained = false;
        try {
            queryBuilder.where().le("from_range", value)
                    .and().ge("to_range", value)
                    .and().eq("status", BinRangeStatus.ACTIVE.getId());

            long count = queryBuilder.countOf();
            contained = count > 0;
        } catch (SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
            contained = false;
        }

        return contained;
    }

    /**
     * If table creation throws, control jumps to the catch and seeding is skipped.
     */
    public void onCreate() {
        try {
            TableUtils.createTable(repositoryHelper.getConnectionSource(), BinRange.class);
            seedInitialValues();
        } catch (SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    public void onUpgrade(int oldVersion, int newVersion) {
        // Cases 24 through 27 fall through to one rebuild. For example, upgrading from 26 drops
        // and reseeds the table, while any other old version leaves it untouched.
        switch (oldVersion) {
            case 24:
            case 25:
            case 26:
            case 27:
                upgradeVersion28();
                break;
        }
    }

    private void upgradeVersion28() {
        try {
            // Passing true ignores errors from the drop, so a missing table does not stop the
            // recreate and reseed.
            TableUtils.dropTable(repositoryHelper.getConnectionSource(), BinRange.class, true);
            TableUtils.createTable(repositoryHelper.getConnectionSource(), BinRange.class);
            seedInitialValues();
        } catch (SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    public void clearTable() {
        try {
            // Deletes every row but keeps the table, and no reseed happens here.
            TableUtils.clearTable(repositoryHelper.getConnectionSource(), BinRange.class);
        } catch (SQLException e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void seedInitialValues() {
        save(getSeededBinRanges());
    }

    /**
     * Reads the raw seed resource as UTF-8 text, takes its BinRanges array and turns each element
     * into a BinRange by handing that element's JSON text to Gson. On JSONException the ranges
     * parsed so far are returned, which may be an empty list.
     */
    private List<BinRange> getSeededBinRanges() {
        List<BinRange> binRanges = new ArrayList<>();

        try {
            Gson gson = new GsonBuilder().create();

            String json = StringUtils.convertStreamToString(context.getResources().openRawResource(R.raw.bin_ranges_seed_data), "UTF-8");

            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.optJSONArray("BinRanges");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject j = jsonArray.optJSONObject(i);
                BinRange binRange = gson.fromJson(j.toString(), BinRange.class);
                binRanges.add(binRange);
            }

        } catch (JSONException e) {
            ZapperLog.e(TAG, String.format("BinRanges - JSONException : %s", e.getMessage()), new Exception(String.format("BinRanges - JSONException : %s", e.getMessage())));
        }

        return binRanges;
    }
}
