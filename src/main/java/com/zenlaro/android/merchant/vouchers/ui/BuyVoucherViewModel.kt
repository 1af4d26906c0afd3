/*
 * Fetches the buy-vouchers store's provider list on the IO dispatcher and publishes the outcome
 * through two LiveData fields set on the main thread.
 */
package com.zenlaro.android.merchant.vouchers.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.zcore.logcat.ZapperLog
import com.zenlaro.android.merchant.services.model.VoucherProvider
import com.zenlaro.android.merchant.viewmodel.state.EmittedState
import com.zenlaro.android.merchant.vouchers.domain.BuyVouchersRepo
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the voucher providers of the buy-vouchers store.
 */
class BuyVoucherViewModel @Inject constructor(
    private val buyVouchersRepo: BuyVouchersRepo
) : ViewModel() {
    val TAG = BuyVoucherViewModel::class.simpleName

    /**
     * Starts as LOADING, so observers show loading before the first fetch.
     */
    val state = MutableLiveData(EmittedState.LOADING)
    val voucherProviderList = MutableLiveData<List<VoucherProvider>>()

    /**
     * Returns once the coroutines are launched; observe state and voucherProviderList for the outcome.
     */
    suspend fun getProviderViaRepo() {
        viewModelScope.launch(Dispatchers.Main) {
            state.value = EmittedState.LOADING
        }

        // The repository call runs on the IO dispatcher, and the result is moved to Main because
        // LiveData.value may only be set on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            val result = buyVouchersRepo.getProviderList()

            withContext(Dispatchers.Main) {
                // A null result, null data or null providers all count as an error. On error the
                // provider list keeps its previous value; on success it is replaced.
                if (result?.data?.providers == null) {
                    state.value = EmittedState.ERROR
                    ZapperLog.d(TAG, "An error occurred")
                } else {
                    state.value = EmittedState.SUCCESS
                    voucherProviderList.value = result.data.providers
                }
            }
        }
    }
}
