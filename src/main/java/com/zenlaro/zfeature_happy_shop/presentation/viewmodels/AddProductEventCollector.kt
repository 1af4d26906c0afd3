/*
 * Records the outcome of a product event request by copying each emitted resource's data, possibly
 * null, into the view model's event result.
 */
package com.zenlaro.zfeature_happy_shop.presentation.viewmodels

import com.android.zcore.ZapperFlowResource

import kotlinx.coroutines.flow.FlowCollector

internal class AddProductEventCollector(
    private val model: HappyShopViewModel,
) : FlowCollector<ZapperFlowResource<Boolean>> {
    override suspend fun emit(value: ZapperFlowResource<Boolean>) {
        model._eventResult.value = value.data
    }
}
