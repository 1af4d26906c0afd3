/*
 * Declares the shop's data operations, all as suspend functions that hand back a Flow rather than
 * a value. Customer creation, categories, favorite products, product events and favorite toggling
 * emit ZapperFlowResource values, while recommended, on-sale, category and search product lists
 * emit PagingData. Every call except customer creation takes the customer's email. The
 * recommended, on-sale and search listings also take a pageLoaded callback that receives a list of
 * product ids, which the category listing does not.
 */
package com.zenlaro.zfeature_happy_shop.domain.interfaces

import androidx.paging.PagingData

import com.android.zcore.ZapperFlowResource
import com.zenlaro.zfeature_happy_shop.data.model.HappyShopCategory
import com.zenlaro.zfeature_happy_shop.data.model.HappyShopProduct
import com.zenlaro.zfeature_happy_shop.data.model.request.HappyShopCustomerRequest
import com.zenlaro.zfeature_happy_shop.data.model.request.HappyShopProductEventRequest
import com.zenlaro.zfeature_happy_shop.data.model.request.ToggleFavoriteRequest

import java.util.ArrayList

import kotlinx.coroutines.flow.Flow

interface HappyShopInterface {
    suspend fun createCustomer(customer: HappyShopCustomerRequest) : Flow<ZapperFlowResource<Boolean>>
    suspend fun getCategories(email: String): Flow<ZapperFlowResource<ArrayList<HappyShopCategory>>>
    suspend fun getRecommendedProducts(email: String, pageLoaded: (List<String>) -> Unit): Flow<PagingData<HappyShopProduct>>
    suspend fun getOnSaleProducts(email: String, pageLoaded: (List<String>) -> Unit): Flow<PagingData<HappyShopProduct>>
    suspend fun getCategoryItems(email: String, categoryId: String): Flow<PagingData<HappyShopProduct>>
    /**
     * The search source sends email to the service as the email query.
     */
    suspend fun searchProducts(email: String, searchQuery: String, pageLoaded: (List<String>) -> Unit): Flow<PagingData<HappyShopProduct>>
    suspend fun getFavoriteProducts(email: String): Flow<ZapperFlowResource<ArrayList<HappyShopProduct>>>
    suspend fun addProductEvent(email: String, body: HappyShopProductEventRequest): Flow<ZapperFlowResource<Boolean>>
    suspend fun toggleFavorites(email: String, body: ToggleFavoriteRequest): Flow<ZapperFlowResource<Boolean>>
}
