/*
 * Domain contract for loading voucher providers; the shown implementation returns null on failure.
 */
package com.zenlaro.android.merchant.vouchers.domain

import com.zenlaro.android.merchant.services.response.ProviderResponse

interface BuyVouchersRepo {
    suspend fun getProviderList(): ProviderResponse?
}
