/*
 * Room database at schema version 1 holding only the store_cards table, handed out as one shared
 * instance by getDatabase so callers reach StoreCardDao through it.
 */
package com.zenlaro.store_card.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [StoreCardItem::class], version = 1)
abstract class StoreCardsDatabase : RoomDatabase() {

    abstract fun storeCardDao(): StoreCardDao

    companion object {
        /**
         * Volatile makes the instance stored under the lock visible to the unlocked read in
         * getDatabase.
         */
        @Volatile
        private var INSTANCE: StoreCardsDatabase? = null

        fun getDatabase(context: Context): StoreCardsDatabase {
            // Once set, the cached instance returns without locking; while it is null the build
            // runs under the companion's lock.
            return INSTANCE ?: synchronized(this) {
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    StoreCardsDatabase::class.java,
                    "store_cards_database"
                ).build()
                INSTANCE = instance
                instance
            }
        }
    }
}
