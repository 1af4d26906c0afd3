/*
 * Domain contract for merchant lookups by coordinates and search text. getCustomerInfo defaults
 * getNearby to false, and a null result means the shown implementation hit an exception.
 */
package com.zenlaro.android.merchant.vouchers.domain

import com.zenlaro.android.merchant.services.response.MerchantResponse

interface MerchantsRepo {
    suspend fun getCustomerInfo(
        latitude: String,
        longitude: String,
        searchString: String,
        getNearby: Boolean = false
    ): MerchantResponse?

    suspend fun getNearby(
        lat: String,
        lng: String,
        search: String,
        establishment: String,
        preview: Boolean,
        queryString: String?
    ): MerchantResponse?
}
