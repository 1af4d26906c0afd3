/*
 * Tells Room how to create, open and check the store card database. The open helper's delegate
 * creates the store_cards table, checks its layout against the expected columns, and passes
 * create, open and destructive-migration events on to the registered callbacks. The invalidation
 * tracker watches store_cards, which lets DAO flows query again after writes. clearAllTables
 * empties the table and compacts the file, and storeCardDao hands out one StoreCardDao_Impl bound
 * to this database.
 */
package com.zenlaro.store_card.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room implementation of StoreCardsDatabase, in the form Room's annotation processor generates
 * (the processor does not run in this build). Room.databaseBuilder finds it by name.
 */
public final class StoreCardsDatabase_Impl extends StoreCardsDatabase {
    /**
     * Written into room_master_table and passed to RoomOpenHelper as the expected identity, so it
     * must change whenever the schema below changes.
     */
    private static final String IDENTITY_HASH = "5b1e0c3fd2a4a8e8e1c6f1f5a9d8c7b1";

    /**
     * volatile, so the unlocked read in storeCardDao sees a fully built instance that another
     * thread created.
     */
    private volatile StoreCardDao _storeCardDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Every column is TEXT, only label and lastAccessed allow null, and id is the
                // primary key that the DAO's INSERT OR REPLACE matches on. These definitions must
                // agree with onValidateSchema, or the check fails when the database is opened.
                db.execSQL("CREATE TABLE IF NOT EXISTS `store_cards` (`id` TEXT NOT NULL, `cardTypeId` TEXT NOT NULL, `barcodeType` TEXT NOT NULL, `image` TEXT NOT NULL, `barcode` TEXT NOT NULL, `name` TEXT NOT NULL, `label` TEXT, `lastAccessed` TEXT, `created` TEXT NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the identity hash so the next open can compare it with IDENTITY_HASH.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Only store_cards is dropped; registered callbacks are told after the drop.
                db.execSQL("DROP TABLE IF EXISTS `store_cards`");
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // mDatabase is set and the invalidation tracker set up on the same database before
                // any user callback runs, so callbacks see a ready database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback _callback : mCallbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Expected layout, matching createAllTables column for column: id has primary key
                // position 1 and the rest 0.
                final HashMap<String, TableInfo.Column> _columns = new HashMap<>(9);
                _columns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("cardTypeId", new TableInfo.Column("cardTypeId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("barcodeType", new TableInfo.Column("barcodeType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("barcode", new TableInfo.Column("barcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("lastAccessed", new TableInfo.Column("lastAccessed", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // No foreign keys and no indices are expected, hence the two empty sets.
                final TableInfo _info = new TableInfo("store_cards", _columns, new HashSet<>(0), new HashSet<>(0));
                final TableInfo _existing = TableInfo.read(db, "store_cards");
                // Any difference in column names, types, nullability or key position makes the
                // result invalid, and the message includes both the expected and the found layout.
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "store_cards(com.zenlaro.store_card.room.StoreCardItem).\n"
                            + " Expected:\n" + _info + "\n Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // Only store_cards is registered for change tracking, with no shadow tables or views
        // mapped.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "store_cards");
    }

    @Override
    public void clearAllTables() {
        // Not allowed on the main thread, because the work below blocks on writes.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `store_cards`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs first so the delete is committed before the WAL checkpoint.
            // VACUUM is skipped while an outer transaction is still open, since SQLite cannot
            // vacuum inside a transaction.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public StoreCardDao storeCardDao() {
        // Once the DAO exists this returns it without locking; the second null check inside the
        // lock stops two threads from each building one.
        if (_storeCardDao != null) {
            return _storeCardDao;
        }
        synchronized (this) {
            if (_storeCardDao == null) {
                _storeCardDao = new StoreCardDao_Impl(this);
            }
            return _storeCardDao;
        }
    }
}
