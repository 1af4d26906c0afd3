/*
 * Stores arbitrary objects as JSON strings in the cached_data table under a long key and reads
 * them back by key into a caller-given class. cacheData, getCachedData and deleteCachedData each
 * fetch the CacheModel DAO from the shared repository helper and lock on it for the database step;
 * any failure is logged and swallowed, so a read returns null both for a missing row and for an
 * error. onCreate and onUpgrade manage the table, and static helpers read and write the default
 * SharedPreferences apart from the database.
 */
package com.zenlaro.android.cache.repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.TableUtils;
import com.zenlaro.android.cache.dao.CacheModel;
import com.zenlaro.android.cache.repository.interfaces.CacheRepository;
import com.zenlaro.android.repository.OrmLiteRepository;
import com.zenlaro.android.repository.ZapperDatabaseHelperV2;
import com.zenlaro.android.repository.interfaces.RepositoryHelper;

import java.sql.SQLException;

import la.droid.lib.zapper.util.ZapperLog;

public class DefaultCacheRepository extends OrmLiteRepository implements CacheRepository {

    private final String TAG = "DefaultCacheRepository";
    private Gson gson = new Gson();

    public DefaultCacheRepository(Context context, RepositoryHelper injectedRepositoryHelper) {
        // The injected helper must be a ZapperDatabaseHelperV2, or this cast throws
        // ClassCastException.
        super(context, (ZapperDatabaseHelperV2) injectedRepositoryHelper);
    }
    @Override
    public void cacheData(final long key, final Object object)
    {
        try
        {
            // Gson writes a null object as the text null, which reads back as null.
            final String jsonString = gson.toJson(object);
            final CacheModel cacheModel  = new CacheModel(key, jsonString);
            RuntimeExceptionDao<CacheModel, Long> dao = repositoryHelper.getRuntimeExceptionDao(CacheModel.class);
            synchronized (dao)
            {
                // Inserts a new row or replaces the row with the same key, so caching under key 1
                // twice keeps only the second value.
                dao.createOrUpdate(cacheModel);
            }
        }
        catch (final Exception exception)
        {
            // Errors are only logged at debug level; the caller gets no signal that nothing was
            // cached.
            ZapperLog.d(TAG, exception.getMessage(), exception);
        }
    }

    @Override
    public Object getCachedData(final long key, final Class objectType)
    {
        try
        {
            final RuntimeExceptionDao<CacheModel, Long> dao = repositoryHelper.getRuntimeExceptionDao(CacheModel.class);
            final QueryBuilder<CacheModel, Long> queryBuilder  = dao.queryBuilder();
            synchronized (dao)
            {
                queryBuilder.where().eq(CacheModel.FIELD_ID, key);
                CacheModel cacheModel = null;
                cacheModel = dao.queryForFirst(queryBuilder.prepare());
                if (cacheModel != null)
                {
                    // If objectType doesn't match the stored JSON, Gson throws, the catch logs it
                    // and null is returned.
                    return gson.fromJson(cacheModel.getData(), objectType);
                }
            }
        }
        catch (final Exception exception)
        {
            ZapperLog.d(TAG, exception.getMessage(), exception);
        }
        return null;
    }

    @Override
    public void deleteCachedData(final long key)
    {
        try
        {
            final RuntimeExceptionDao<CacheModel, Long> dao = repositoryHelper.getRuntimeExceptionDao(CacheModel.class);
            synchronized (dao)
            {
                dao.deleteById(key);
            }
        }
        catch (final Exception exception)
        {
            ZapperLog.e(TAG, exception.getMessage(), exception);
        }
    }

    @Override
    public void onCreate() {
        try {
            TableUtils.createTable(repositoryHelper.getConnectionSource(), CacheModel.class);
        } catch (SQLException exception) {
            ZapperLog.e(TAG, exception.getMessage(), exception);
        }
    }

    @Override
    public void onUpgrade(int oldVersion, int newVersion) {
        // Only upgrades from versions below 34 drop the table, with errors ignored if it is
        // absent; for example 33 to 40 drops it, while 34 to 40 keeps the cached rows.
        if (oldVersion < 34) {
            try {
                // Drop cached table only for older versions
                TableUtils.dropTable(repositoryHelper.getConnectionSource(), CacheModel.class, true);
            } catch (SQLException exception) {
                ZapperLog.e(TAG, exception.getMessage(), exception);
            }
        }
    }

    public static void savePreference(final Context applicationContext, final String key, final boolean boolValue) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        // apply commits to memory at once and writes to disk in the background without reporting
        // failure.
        preferences.edit().putBoolean(key, boolValue).apply();
    }

    public static void savePreference(final Context applicationContext, final String key, final String stringValue) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        preferences.edit().putString(key, stringValue).apply();
    }

    public static boolean getPreferenceBoolean(final Context applicationContext, final String key) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        // A missing key reads as false here and as null in getPreferenceString.
        return preferences.getBoolean(key, false);
    }

    public static String getPreferenceString(final Context applicationContext, final String key) {
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext);
        return  preferences.getString(key, null);
    }

}
