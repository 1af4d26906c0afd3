/*
 * Stores any object as JSON text in the cached_data table under a long key and reads it back into
 * a requested class, locking on the DAO from the helper around each database call. Every cache
 * operation logs its failures and does not rethrow them, so callers get a missing value instead of
 * an error. Static helpers read and write booleans and strings in the default shared preferences,
 * apart from the database. onCreate creates the table, and onUpgrade drops it for database
 * versions below 34.
 */
package com.zenlaro.android.base.cache.repository;

import android.content.Context;
import android.preference.PreferenceManager;

import com.android.zcore.logcat.ZapperLog;
import com.google.gson.Gson;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.table.TableUtils;
import com.zenlaro.android.base.cache.dao.CacheModel;
import com.zenlaro.android.base.cache.repository.interfaces.CacheRepository;
import com.zenlaro.android.base.repository.OrmLiteRepository;
import com.zenlaro.android.base.repository.ZapperDatabaseHelperV2;
import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;

import java.sql.SQLException;

/**
 * Object caching repository
 *
 */
public class DefaultCacheRepository extends OrmLiteRepository implements CacheRepository {

    private final String TAG = DefaultCacheRepository.class.getSimpleName();

    /**
     * One Gson instance converts values both ways for all calls; Gson keeps no per-call state, so
     * it can be shared across threads.
     */
    private Gson gson = new Gson();

    public DefaultCacheRepository(Context context, RepositoryHelper repositoryHelper) {
        // Casts the helper to the database helper type the superclass takes, so passing any other
        // RepositoryHelper throws ClassCastException.
        super(context, (ZapperDatabaseHelperV2) repositoryHelper);
    }

    /**
     * Serializes value to JSON and upserts by key: calling twice with key 1 leaves one row holding
     * the second value, and a null value is stored as the JSON text null.
     */
    public void cacheData(final long key, final Object value) throws SQLException {
        try {
            final CacheModel cacheModel = new CacheModel(key, gson.toJson(value));

            final RuntimeExceptionDao<CacheModel, Long> dao = repositoryHelper.getRuntimeExceptionDao(CacheModel.class);
            synchronized (dao) {
                dao.createOrUpdate(cacheModel);
            }
        } catch (Exception e) {
            ZapperLog.d(TAG, e.getMessage(), e);
        }
    }

    /**
     * Returns null when no row has the key, when the stored JSON is null, or when reading or
     * parsing fails, so a null result does not tell these cases apart.
     */
    public <T> T getCachedData(final long key, final Class<T> objectType) {
        try {
            final RuntimeExceptionDao<CacheModel, Long> dao = repositoryHelper.getRuntimeExceptionDao(CacheModel.class);
            final QueryBuilder<CacheModel, Long> queryBuilder = dao.queryBuilder();

            synchronized (dao) {
                // Filtering on the key column matches at most one row, because the key is the
                // primary id.
                queryBuilder.where().eq(CacheModel.FIELD_ID, key);
                final CacheModel cacheModel = dao.queryForFirst(queryBuilder.prepare());

                if (cacheModel != null) {
                    return gson.fromJson(cacheModel.getData(), objectType);
                }
            }
        } catch (Exception e) {
            ZapperLog.d(TAG, e.getMessage(), e);
        }

        return null;
    }

    public void deleteCachedData(long key) {
        try {
            final RuntimeExceptionDao<CacheModel, Long> dao = repositoryHelper.getRuntimeExceptionDao(CacheModel.class);

            synchronized (dao) {
                dao.deleteById(key);
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Preference writes use apply, which commits in the background and reports no failure to the
     * caller.
     */
    public static void savePreference(Context context, String key, boolean value){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void savePreference(Context context, String key, String value){
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * A missing key reads as false here and as null in getPreferenceString.
     */
    public static boolean getPreferenceBoolean(Context context, String key){
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static String getPreferenceString(Context context, String key){
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }

    @Override
    public void onCreate() {
        try {
            // Create stored cache tables
            TableUtils.createTable(repositoryHelper.getConnectionSource(), CacheModel.class);
        } catch (SQLException e){
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onUpgrade(int oldVersion, int newVersion) {
        // Drop the stored cache table when upgrading from older database versions
        if(oldVersion < 34) {
            try {
                TableUtils.dropTable(repositoryHelper.getConnectionSource(), CacheModel.class, true);
            } catch (SQLException e){
                ZapperLog.e(TAG, e.getMessage(), e);
            }
        }
    }
}
