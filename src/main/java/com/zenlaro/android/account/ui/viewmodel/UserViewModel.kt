/*
 * Fetches merchant info through UserRepo and publishes the JSON in merchantInfo, with state going
 * LOADING then SUCCESS or ERROR. getUserInfo launches two coroutines and returns immediately. One
 * sets LOADING on Main. The other calls the repository on IO and hops back to Main to publish.
 * With UserRepoImpl, any exception during the request is logged and turned into null, so here a
 * failure shows up only as the ERROR branch.
 */
package com.zenlaro.android.account.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.zcore.logcat.ZapperLog
import com.zenlaro.android.account.domain.UserRepo
import com.zenlaro.android.merchant.viewmodel.state.EmittedState
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * ViewModel for user-related operations.
 *
 * @param userRepo The user repository to fetch merchant info.
 */
class UserViewModel @Inject constructor(
    private val userRepo: UserRepo

) : ViewModel() {
    val TAG = UserViewModel::class.simpleName

    private val _state = MutableLiveData<EmittedState>(EmittedState.LOADING)
    val state: MutableLiveData<EmittedState> = _state

    private val _merchantInfoResponse = MutableLiveData<JSONObject>()
    val merchantInfo: MutableLiveData<JSONObject> = _merchantInfoResponse


    suspend fun getUserInfo() {
        viewModelScope.launch(Dispatchers.Main) {
            _state.value = (EmittedState.LOADING)
        }

        viewModelScope.launch(Dispatchers.IO) {
            // The repository call is made on the IO dispatcher so the request does not run on the
            // main thread.
            val result = userRepo.getMerchantInfo()

            // LiveData.setValue must run on the main thread, hence this switch before either
            // branch updates values.
            withContext(Dispatchers.Main) {
                if (result == null) {
                    _state.value = (EmittedState.ERROR)
                    ZapperLog.d(TAG, "An error occurred")
                } else {
                    ZapperLog.d(TAG, "MerchantInfoResponse: $result")
                    // merchantInfo is updated before SUCCESS is emitted, so state observers read
                    // the new data.
                    _merchantInfoResponse.value = result
                    _state.value = (EmittedState.SUCCESS)
                }
            }
        }
    }

}
