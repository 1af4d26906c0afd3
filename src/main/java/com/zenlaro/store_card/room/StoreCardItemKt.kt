/*
 * Turns a stored Room row into the StoreCard model, supplying a barcode type when none is stored
 * and an empty string for a null lastAccessed.
 */
@file:JvmName("StoreCardItemKt")

package com.zenlaro.store_card.room

import com.zenlaro.store_card.data.models.StoreCard
import com.zenlaro.store_card.domain.util.BarcodeUtil

fun StoreCardItem.toStoreCard(): StoreCard {
    // A stored type is used as is; only when it is empty is the type worked out from barcode.
    val realBarcodeType = if (barcodeType.isEmpty()) BarcodeUtil.determineBarcodeType(barcode) else barcodeType
    return StoreCard(
        id, cardTypeId, realBarcodeType, image, barcode, name, label, lastAccessed ?: "", created
    )
}
