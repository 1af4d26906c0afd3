package com.zenlaro.android.account.data

import com.android.zcore.logcat.ZapperLog
import com.zenlaro.android.account.domain.UserRepo
import com.zenlaro.android.merchant.services.interfaces.mvvm.UserService
import javax.inject.Inject
import org.json.JSONObject

/**
 * Repository implementation for fetching merchant information.
 */
class UserRepoImpl @Inject constructor(
    private val userService: UserService,
) : UserRepo {
    private val TAG = UserRepoImpl::class.simpleName
    /**
     * Fetches merchant information from the service.
     *
     * @return the merchant info JSON if successful, null otherwise.
     */
    override suspend fun getMerchantInfo(): JSONObject? = try {
        // A null service call throws here and, like any failed request, ends up returning null.
        userService.getUserDetail()!!.execute().body()
    } catch (ex: Exception) {
        // Every failure is logged and reported as null, so callers cannot tell a network error
        // from an empty body.
        ZapperLog.e(TAG, ex.message, ex)
        null
    }

}
