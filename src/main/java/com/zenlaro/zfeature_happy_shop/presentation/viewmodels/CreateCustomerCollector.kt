/*
 * Stores the customer creation result. Only when that result is exactly true does it start loading
 * categories and then recommended products; false or null data triggers nothing further.
 */
package com.zenlaro.zfeature_happy_shop.presentation.viewmodels

import com.android.zcore.ZapperFlowResource

import kotlinx.coroutines.flow.FlowCollector

internal class CreateCustomerCollector(
    private val model: HappyShopViewModel,
) : FlowCollector<ZapperFlowResource<Boolean>> {
    override suspend fun emit(value: ZapperFlowResource<Boolean>) {
        model._createCustomerResult.value = value.data

        // If customer creation succeeded, load data
        if (value.data == true) {
            model.getCategories()
            model.getRecommendedProducts()
        }
    }
}
