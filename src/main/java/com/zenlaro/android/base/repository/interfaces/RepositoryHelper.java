/*
 * Contract ZapperDatabaseHelperV2 fulfils; only repositories registered before onCreate or
 * onUpgrade fires get those calls, with old and new version numbers on upgrade.
 */
package com.zenlaro.android.base.repository.interfaces;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;

public interface RepositoryHelper {
    void registerRepository(Repository repository);
    void onCreate(SQLiteDatabase database, ConnectionSource connectionSource);
    void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion);
    Object getReadableDatabase();
    void close();
}
