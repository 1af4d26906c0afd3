/*
 * Fetches the voucher provider list through BuyVouchersService. It returns the response body, or
 * logs the exception and returns null. The request runs synchronously inside this suspend
 * function, which does not switch threads itself.
 */
package com.zenlaro.android.merchant.vouchers.data

import com.android.zcore.logcat.ZapperLog
import com.zenlaro.android.merchant.services.interfaces.mvvm.BuyVouchersService
import com.zenlaro.android.merchant.services.response.ProviderResponse
import com.zenlaro.android.merchant.vouchers.domain.BuyVouchersRepo
import javax.inject.Inject

class BuyVouchersRepoImpl @Inject constructor(private val service: BuyVouchersService): BuyVouchersRepo {

    private val TAG: String? = BuyVouchersRepoImpl::class.simpleName

    override suspend fun getProviderList(): ProviderResponse? {
        return try {
            val response = service.getProviders()
            response.execute().body()
        }catch (ex: Exception) {
            ZapperLog.e(TAG, ex.message, ex)
            null
        }
    }
}
