/*
 * Room access to the store_cards table: observes every row as a Flow, bulk-inserts cards and
 * empties the table.
 */
package com.zenlaro.store_card.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface StoreCardDao {

    @Query("SELECT * FROM store_cards")
    fun getAllStoreCards(): Flow<List<StoreCardItem>>

    /**
     * REPLACE overwrites any existing row with the same id instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertStoreCards(storeCard: List<StoreCardItem>)

    @Query("DELETE FROM store_cards")
    suspend fun clearTable()

}
