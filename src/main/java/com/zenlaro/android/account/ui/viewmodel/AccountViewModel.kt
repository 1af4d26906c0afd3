/*
 * Loads an account through AccountRepository and publishes it in accountModel, with state moving
 * from LOADING to SUCCESS or ERROR. getAccount launches two coroutines and returns at once, before
 * loading ends, so callers must watch state. One coroutine sets LOADING on Main. The other fetches
 * on IO and then switches back to Main to publish. A null result from the repository is the only
 * signal of failure.
 */
package com.zenlaro.android.account.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.zcore.logcat.ZapperLog
import com.zenlaro.android.account.model.AccountModel
import com.zenlaro.android.base.repository.interfaces.AccountRepository
import com.zenlaro.android.merchant.services.model.Loyalty
import com.zenlaro.android.merchant.viewmodel.state.EmittedState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AccountViewModel @Inject constructor(
    private val accountRepository: AccountRepository
): ViewModel() {
    val TAG = AccountModel::class.simpleName
    private var _loyaltyList = MutableLiveData<List<Loyalty>>()
    private val _state = MutableLiveData(EmittedState.LOADING)
    private val _accountModel = MutableLiveData<AccountModel>()

    val accountModel = _accountModel
    val loyaltyList = _loyaltyList
    val state = _state


    init {
        state.value = (EmittedState.LOADING)
    }

    suspend fun getAccount() {
        // LiveData.setValue may only be called on the main thread, so even this simple update is
        // dispatched to Main.
        viewModelScope.launch(Dispatchers.Main) {
            _state.value = (EmittedState.LOADING)
        }

        viewModelScope.launch(Dispatchers.IO) {
            // The repository call runs on the IO dispatcher so it does not hold up the main
            // thread.
            val result = accountRepository.getZapperAccount()

            // This returns to Main before either branch writes, since both branches use setValue
            // rather than postValue.
            withContext(Dispatchers.Main) {
                if (result == null) {
                    _state.value = EmittedState.ERROR
                    ZapperLog.d(TAG, "An error occurred")

                } else {
                    ZapperLog.d(TAG, "AccountResponse: $result")
                    // The model is set before state becomes SUCCESS, so a state observer reads
                    // the new accountModel.
                    _accountModel.value = result
                    _state.value = (EmittedState.SUCCESS)
                }
            }
        }
    }
}
