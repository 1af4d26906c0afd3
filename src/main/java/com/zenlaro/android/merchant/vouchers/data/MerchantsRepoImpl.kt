/*
 * Looks up merchants by location and search text through MerchantFinderService. Both methods run
 * the call synchronously, return the response body, and turn any thrown exception into a log entry
 * and a null result.
 */
package com.zenlaro.android.merchant.vouchers.data

import com.android.zcore.logcat.ZapperLog
import com.zenlaro.android.merchant.services.interfaces.mvvm.MerchantFinderService
import com.zenlaro.android.merchant.services.response.MerchantResponse
import com.zenlaro.android.merchant.vouchers.domain.MerchantsRepo
import javax.inject.Inject

class MerchantsRepoImpl @Inject constructor(private val merchantFinderService: MerchantFinderService): MerchantsRepo {

    private val TAG: String? = MerchantsRepoImpl::class.simpleName

    override suspend fun getCustomerInfo(
        latitude: String,
        longitude: String,
        searchString: String,
        getNearby: Boolean
    ): MerchantResponse? {
        return try {
            // The density argument is the fixed value "xxxhdpi", and getNearby is forwarded as
            // given.
            merchantFinderService.getCustomerInfo(latitude, longitude, "xxxhdpi", searchString, getNearby).execute().body()
        }catch (ex: Exception) {
            ZapperLog.e(TAG, ex.message, ex)
            null
        }
    }

    override suspend fun getNearby(
        lat: String,
        lng: String,
        search: String,
        establishment: String,
        preview: Boolean,
        queryString: String?
    ): MerchantResponse? {
        return try {
            // Only lat, lng and search are forwarded here, with the same fixed density; the final
            // flag is always false, whatever preview holds.
            merchantFinderService.getNearbyBasic(lat,lng,"xxxhdpi", search, false).execute().body()
        }catch (ex: Exception) {
            ZapperLog.e(TAG, ex.message, ex)
            null
        }
    }
}
