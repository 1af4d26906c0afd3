package com.zenlaro.android.base.repository;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.zenlaro.android.base.eventbus.interfaces.EventBus;
import com.zenlaro.android.base.events.SyncDataChangesStarted;
import com.zenlaro.android.base.repository.interfaces.Repository;
import com.zenlaro.android.base.repository.interfaces.RepositoryHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Single SQLite helper that fans the ORMLite create and upgrade callbacks out to every registered
 * repository, in registration order.
 */
public class ZapperDatabaseHelperV2 extends OrmLiteSqliteOpenHelper implements RepositoryHelper {

    // name of the database file for your application

    public static final String DATABASE_NAME = "zapperV2.db";

    // any time you make changes to your database objects, you may have to increase the database version

    public static final int DATABASE_VERSION = 34;

    private static ZapperDatabaseHelperV2 zdbInstance = null;

    public EventBus eventBus;

    private List<Repository> repositories;

    private Context context;

    /**
     * Returns one shared instance per application context; the event bus passed on later calls is
     * ignored once the instance exists. A new application (one per Robolectric test) gets its own.
     */
    public static synchronized ZapperDatabaseHelperV2 getInstance(Context context, EventBus eventBus) {

        if (zdbInstance == null || zdbInstance.context != context) {
            zdbInstance = ZapperDatabaseHelperV2.newInstance(context, eventBus);
        }

        return zdbInstance;
    }

    /**
     * Builds a fresh helper every time, bypassing the shared instance, so two helpers can then
     * open the same database file.
     */
    public static synchronized ZapperDatabaseHelperV2 newInstance(Context context, EventBus eventBus) {
        return new ZapperDatabaseHelperV2(context, eventBus);
    }

    public ZapperDatabaseHelperV2(Context context, EventBus eventBus) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        this.context = context;
        this.eventBus = eventBus;

        repositories = new ArrayList<>();
    }

    /**
     * Repositories must be registered before the database is first opened, or they miss onCreate
     * and onUpgrade. Registering the same repository twice makes it receive each callback twice.
     */
    public void registerRepository(Repository repo) {
        repositories.add(repo);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        onCreateRepo();
    }

    private void onCreateRepo() {
        for (Repository repo : repositories) {
            repo.onCreate();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Repositories upgrade their tables first, so the sync event below is posted only after
        // the schema has been migrated.
        onUpgradeRepo(oldVersion, newVersion);

        // Keyed on the starting version only, so an upgrade from 23, 24 or 25 straight to the
        // current version still forces a sync.
        switch (oldVersion) {
            case 23:
            case 24:
            case 25:
                // force a data sync when upgrading from these versions
                eventBus.post(new SyncDataChangesStarted());
                break;

            default:
                break;
        }
    }

    private void onUpgradeRepo(int oldVersion, int newVersion) {
        for (Repository repo : repositories) {
            repo.onUpgrade(oldVersion, newVersion);
        }
    }

    @Override
    public void close() {
        super.close();
    }
}
