/*
 * Logs a product event as JSON, then sends it to the repository and passes each result to
 * AddProductEventCollector.
 */
package com.zenlaro.zfeature_happy_shop.presentation.viewmodels

import com.android.zcore.logcat.ZapperLog
import com.google.gson.Gson
import com.zenlaro.zfeature_happy_shop.data.model.request.HappyShopProductEventRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

internal suspend fun runAddProductEvent(
    model: HappyShopViewModel,
    body: HappyShopProductEventRequest,
) {
    ZapperLog.d("HappyShopViewModel", "Adding product event: ${Gson().toJson(body)}")
    // Throws if no account model is loaded, because the email is read with a non-null assertion;
    // flowOn moves only the upstream to IO, and collection stays on the caller's context.
    model.repository
        .addProductEvent(model._accountModel.value!!.email, body)
        .flowOn(Dispatchers.IO)
        .collect(AddProductEventCollector(model))
}
