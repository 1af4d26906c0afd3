/*
 * Keeps card BIN ranges in an ORMLite table, seeded from a bundled JSON resource and extended by
 * saves through createOrUpdate. Callers can ask whether a card BIN falls inside an active range
 * and read the newest modified date. onCreate builds and seeds the table, upgrades from versions
 * 24–27 drop, rebuild and reseed it, and clearTable empties it without reseeding.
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
import com.zenlaro.android.base.model.webotp.BinRange;
import com.zenlaro.android.base.model.webotp.BinRangeStatus;
import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;
import com.zenlaro.android.base.repository.interfaces.WebOtpBinRepository;

import java.io.InputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import la.droid.lib.comun.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ORMLiteWebOtpBinRepository extends OrmLiteRepository implements WebOtpBinRepository
{
    private final static String TAG = ORMLiteWebOtpBinRepository.class.getSimpleName();

    public ORMLiteWebOtpBinRepository(Context context, RepositoryHelper repositoryHelper)
    {
        super(context, (ZapperDatabaseHelperV2) repositoryHelper);
    }

    /**
     * Sorts by modified_utc_date in descending order with a limit of one, so the first row holds
     * the largest value under the column's sort order; returns null for an empty table or a failed
     * query.
     */
    @Override
    public String getMaxLastModifiedDate()
    {
        RuntimeExceptionDao<BinRange, Integer>
                binRangeDao = repositoryHelper.getRuntimeExceptionDao(BinRange.class);
        QueryBuilder<BinRange, Integer> queryBuilder = binRangeDao.queryBuilder();

        queryBuilder.orderBy("modified_utc_date", false);
        queryBuilder.limit(1L);

        try
        {
            BinRange result = binRangeDao.queryForFirst(queryBuilder.prepare());

            if (result != null)
            {
                return result.modifiedUTCDate;
            }

        } catch (SQLException e)
        {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        return null;
    }

    /**
     * A null or empty list does nothing, and null entries inside the list are skipped by the
     * single-item save.
     */
    @Override
    public void save(List<BinRange> binRanges)
    {
        if (binRanges == null || binRanges.isEmpty())
        {
            return;
        }

        for (BinRange binRange : binRanges)
        {
            save(binRange);
        }
    }

    /**
     * createOrUpdate inserts a new row or overwrites the row with the same Integer id.
     */
    @Override
    public void save(BinRange binRange)
    {
        if (binRange == null)
        {
            return;
        }

        RuntimeExceptionDao<BinRange, Integer> binRangeDao = repositoryHelper.getRuntimeExceptionDao(BinRange.class);

        binRangeDao.createOrUpdate(binRange);
    }

    /**
     * Counts rows whose inclusive from_range to to_range span contains the BIN and whose status is
     * the ACTIVE id. For example, BIN 412345 matches an active range of 410000–419999 and gives
     * true. A query error is logged and reported as false.
     */
    @Override
    public boolean containedInActiveBinRange(int creditCardBin)
    {
        RuntimeExceptionDao<BinRange, Integer> binRangeDao = repositoryHelper.getRuntimeExceptionDao(BinRange.class);

        QueryBuilder<BinRange, Integer> queryBuilder = binRangeDao.queryBuilder();

        long resultCount;
        try
        {
            queryBuilder
                .where()
                .le("from_range", creditCardBin)
                .and()
                .ge("to_range", creditCardBin)
                .and()
                .eq("status", BinRangeStatus.ACTIVE.getId());

            resultCount = queryBuilder.countOf();

        } catch (SQLException e)
        {
            ZapperLog.e(TAG, e.getMessage(), e);

            return false;
        }

        return resultCount > 0;
    }

    @Override
    public void onCreate()
    {
        try
        {
            TableUtils.createTable(repositoryHelper.getConnectionSource(), BinRange.class);
            seedInitialValues();
        }
        catch (SQLException e)
        {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Only old versions 24–27 rebuild the table; every other old version leaves it untouched.
     */
    @Override
    public void onUpgrade(int oldVersion, int newVersion)
    {
        switch (oldVersion)
        {
            case 24:
            case 25:
            case 26:
            case 27:
                upgradeVersion28();
        }
    }

    private void upgradeVersion28()
    {
        try
        {
            // Passing ignoreErrors as true lets the drop go through when the table does not exist,
            // so the create and the reseed still run.
            TableUtils.dropTable(repositoryHelper.getConnectionSource(), BinRange.class, true);
            TableUtils.createTable(repositoryHelper.getConnectionSource(), BinRange.class);
            seedInitialValues();
        }
        catch (SQLException e)
        {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void clearTable()
    {
        try
        {
            TableUtils.clearTable(repositoryHelper.getConnectionSource(), BinRange.class);
        }
        catch (SQLException e)
        {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Saves the bundled ranges through save(List), so an empty parse result stores nothing.
     */
    @Override
    public void seedInitialValues()
    {
        save(getSeededBinRanges());
    }

    /**
     * Expects a top-level object whose "BinRanges" array holds one JSON object per range, and Gson
     * maps each object to a BinRange. A JSONException is logged, and the ranges parsed before it
     * are returned, so the list may be empty.
     */
    private List<BinRange> getSeededBinRanges()
    {
        List<BinRange> binRanges = new ArrayList<>();

        try
        {
            Gson gson = new GsonBuilder().create();

            InputStream rawBinRanges = context.getResources().openRawResource(R.raw.bin_ranges_seed_data);
            String jsonBinRanges = StringUtils.convertStreamToString(rawBinRanges, "UTF-8");
            JSONObject jObject = new JSONObject(jsonBinRanges);
            JSONArray binRangesArray = jObject.optJSONArray("BinRanges");
            for (int i = 0; i < binRangesArray.length(); i++)
            {
                BinRange binRange = gson.fromJson(binRangesArray.optJSONObject(i).toString(), BinRange.class);
                binRanges.add(binRange);
            }
        }
        catch (JSONException e)
        {
            String exception = String.format("BinRanges - JSONException : %s", e.getMessage());
            ZapperLog.e(TAG, exception, new Exception(exception));
        }

        return binRanges;
    }
}
