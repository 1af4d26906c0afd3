/*
 * Room entity for one store_cards row, keyed by id; an empty barcodeType is filled in from the
 * barcode by toStoreCard.
 */
package com.zenlaro.store_card.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "store_cards")
data class StoreCardItem(
    @PrimaryKey val id: String, 
    val cardTypeId: String, 
    val barcodeType: String = "", 
    val image: String, 
    val barcode: String, 
    val name: String, 
    val label: String?, 
    val lastAccessed: String?, 
    val created: String
)
