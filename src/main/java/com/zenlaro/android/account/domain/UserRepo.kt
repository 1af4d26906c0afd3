package com.zenlaro.android.account.domain

import org.json.JSONObject

/**
 * Interface for user repository.
 */
interface UserRepo {
    /**
     * Fetches merchant information.
     *
     * @return the merchant info JSON if successful, null otherwise.
     */
    suspend fun getMerchantInfo():JSONObject?
}
