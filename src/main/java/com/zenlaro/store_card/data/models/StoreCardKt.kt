/*
 * Converts a network card into the Room-side StoreCardItem; JvmName sets the Java class name that
 * holds this extension.
 */
@file:JvmName("StoreCardKt")

package com.zenlaro.store_card.data.models

import com.zenlaro.store_card.domain.util.BarcodeUtil
import com.zenlaro.store_card.room.StoreCardItem

/**
 * When barcodeType is null or empty, BarcodeUtil decides: a barcode of thirteen digits such as
 * 1234567890123 gives EAN_13, and AB12 gives CODE_128.
 */
fun StoreCard.toStoreCardItem(): StoreCardItem {
    // Determine the barcode type when the card does not carry one.
    val determinedBarcodeType = this.barcodeType?.takeIf { it.isNotEmpty() }
        ?: BarcodeUtil.determineBarcodeType(barcode)

    // A null label is stored as an empty string.
    return StoreCardItem(
        id = this.id,
        name = this.name,
        cardTypeId = this.cardTypeId,
        barcodeType = determinedBarcodeType,
        image = this.image,
        barcode = this.barcode,
        label = this.label ?: "",
        lastAccessed = this.lastAccessed,
        created = this.created
    )
}
