/*
 * Wraps HappyShopService calls in Flows for the rest of the feature. The one-shot calls (customer
 * creation, categories, favorites, favorite toggling, product events) return cold flows that emit
 * Loading(true) and then Loading(false) followed by a Success or Error result. Their catch
 * operators turn a thrown exception into the same ending as a failed response. The four product
 * lists instead return Pager flows whose sources receive the service, the email, any filter and
 * the caller's pageLoaded callback. No request is made until a collector collects the returned
 * flow. The only state the class holds is the injected service and the fixed page size.
 */
package com.zenlaro.zfeature_happy_shop.domain

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.android.zcore.ZapperFlowResource
import com.android.zcore.logcat.ZapperLog
import com.zenlaro.zfeature_happy_shop.data.model.HappyShopCategory
import com.zenlaro.zfeature_happy_shop.data.model.HappyShopProduct
import com.zenlaro.zfeature_happy_shop.data.model.request.HappyShopCustomerRequest
import com.zenlaro.zfeature_happy_shop.data.model.request.HappyShopProductEventRequest
import com.zenlaro.zfeature_happy_shop.data.model.request.ToggleFavoriteRequest
import com.zenlaro.zfeature_happy_shop.data.service.HappyShopService
import com.zenlaro.zfeature_happy_shop.data.source.HappyShopCategoryItemsSource
import com.zenlaro.zfeature_happy_shop.data.source.HappyShopOnSaleProductsSource
import com.zenlaro.zfeature_happy_shop.data.source.HappyShopRecommendedProductsSource
import com.zenlaro.zfeature_happy_shop.data.source.HappyShopSearchProductsSource
import com.zenlaro.zfeature_happy_shop.domain.interfaces.HappyShopInterface

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

class HappyShopRepository @Inject constructor(private val service: HappyShopService) : HappyShopInterface{
    /**
     * Tag used by every log call in this class.
     */
    val TAG = HappyShopRepository::class.simpleName

    /**
     * Page size and initial load size for all four pagers. Three of them derive their prefetch
     * distance from it as limit / 3, so setting it to 12 would make that distance 4. The favorites
     * request does not use it and passes its own limit of 20.
     */
    private val limit = 10

    /**
     * The flow body runs once for each collection, so collecting the returned flow twice sends two
     * create requests. A null response, or a success flag other than true, ends with
     * Loading(false), Success(false) and then Error. Collectors therefore see a false result as
     * well as the error.
     */
    override suspend fun createCustomer(customer: HappyShopCustomerRequest): Flow<ZapperFlowResource<Boolean>> {
        return flow {
            emit(ZapperFlowResource.Loading(true))
            ZapperLog.d(TAG, "CreateCustomerRequest: $customer")
            val customerResponse = service.createCustomer(customer)

            if(customerResponse?.success == true){
                ZapperLog.d(TAG, "CreateCustomerResponse: $customerResponse")
                emit(ZapperFlowResource.Loading(false))
                emit(ZapperFlowResource.Success(true))
            }else{
                emit(ZapperFlowResource.Loading(false))
                emit(ZapperFlowResource.Success(false))
                emit(ZapperFlowResource.Error("Error creating customer"))
            }
        }.catch {
            ZapperLog.e(TAG, it.message, it)
            emit(ZapperFlowResource.Loading(false))
            emit(ZapperFlowResource.Success(false))
            emit(ZapperFlowResource.Error("Error creating customer"))
        }
    }

    /**
     * A null response, null data or an empty list all end in Error without any Success. An empty
     * category list is therefore reported as a failure.
     */
    override suspend fun getCategories(email: String): Flow<ZapperFlowResource<ArrayList<HappyShopCategory>>> {
        // Because this var is captured by the flow lambda, it cannot be smart-cast, which is why
        // the !! below is needed. It is declared outside the flow, so every collection of the same
        // returned flow overwrites this one variable.
        var categories: ArrayList<HappyShopCategory>? = ArrayList()

        return flow {
            emit(ZapperFlowResource.Loading(true))
            categories = service.getCategories(email)?.data
            if(categories.isNullOrEmpty()){
                emit(ZapperFlowResource.Loading(false))
                emit(ZapperFlowResource.Error("Error getting categories"))
            }else{
                emit(ZapperFlowResource.Loading(false))
                emit(ZapperFlowResource.Success(categories!!))
            }

        }.catch {
            ZapperLog.e(TAG, it.message, it)
            emit(ZapperFlowResource.Loading(false))
            emit(ZapperFlowResource.Error("Error getting categories"))
        }
    }

    /**
     * Paging calls the factory lambda again on every invalidation and gets a fresh source, because
     * a PagingSource instance cannot be reused after it is invalidated.
     */
    override suspend fun getCategoryItems(
        email: String,
        categoryId: String
    ): Flow<PagingData<HappyShopProduct>> {
        // Each page holds 10 items, the first load too, since the sources' keys are page numbers of
        // that size; a new page is requested once the user is within 3 items of the loaded end,
        // since 10 / 3 is integer division.
        return Pager(
            config = PagingConfig(
                pageSize = limit,
                prefetchDistance = limit / 3,
                enablePlaceholders = false,
                initialLoadSize = limit
            ),
            pagingSourceFactory = {
                HappyShopCategoryItemsSource(
                    service,
                    email,
                    categoryId
                )
            }
        ).flow
    }

    /**
     * Uses the same paging settings as the category items. The query is fixed for the lifetime of
     * this Pager, so a new search needs a new call. pageLoaded is handed to the source unchanged.
     */
    override suspend fun searchProducts(
        email: String,
        searchQuery: String,
        pageLoaded: (list: List<String>)->Unit
    ): Flow<PagingData<HappyShopProduct>> {
        return Pager(
            config = PagingConfig(
                pageSize = limit,
                prefetchDistance = limit / 3,
                enablePlaceholders = false,
                initialLoadSize = limit
            ),
            pagingSourceFactory = {
                HappyShopSearchProductsSource(
                    service,
                    email,
                    searchQuery,
                    pageLoaded
                )
            }
        ).flow
    }

    /**
     * Unlike the other pagers, the prefetch distance here is fixed and does not follow limit.
     */
    override suspend fun getRecommendedProducts(
        email: String,
        pageLoaded: (list: List<String>)->Unit
    ): Flow<PagingData<HappyShopProduct>> {
        // A next page is requested 2 items before the loaded end.
        return Pager(
            config = PagingConfig(
                pageSize = limit,
                prefetchDistance = 2,
                enablePlaceholders = false,
                initialLoadSize = limit
            ),
            pagingSourceFactory = {
                HappyShopRecommendedProductsSource(
                    service,
                    email,
                    pageLoaded
                )
            }
        ).flow
    }

    /**
     * Uses the same settings as the search. pageLoaded is passed by name to the source.
     */
    override suspend fun getOnSaleProducts(
        email: String,
        pageLoaded: (list: List<String>)->Unit
    ): Flow<PagingData<HappyShopProduct>> {
        return Pager(
            config = PagingConfig(
                pageSize = limit,
                prefetchDistance = limit / 3,
                enablePlaceholders = false,
                initialLoadSize = limit
            ),
            pagingSourceFactory = {
                HappyShopOnSaleProductsSource(
                    service,
                    email,
                    pageLoaded = pageLoaded
                )
            }
        ).flow
    }

    /**
     * Makes one unpaged request for page 1 with up to 20 items, so no favorites beyond those are
     * fetched. An empty list ends in Error, the same as a failed request.
     */
    override suspend fun getFavoriteProducts(email: String): Flow<ZapperFlowResource<ArrayList<HappyShopProduct>>> {
        var favoriteProducts: ArrayList<HappyShopProduct>? = ArrayList()

        return flow {
            emit(ZapperFlowResource.Loading(true))
            // This assignment replaces the ArrayList created above, so that initial value is never
            // emitted.
            favoriteProducts = service.getFavoriteProducts(email = email, pageNumber = 1, limit = 20)?.data


            if(favoriteProducts.isNullOrEmpty()){
                emit(ZapperFlowResource.Loading(false))
                emit(ZapperFlowResource.Error("Error getting favorite products"))
            }else{
                // Logs the whole product list, so the log line grows with the number of favorites.
                ZapperLog.d(TAG, "FavoriteProductsResponse: $favoriteProducts")
                emit(ZapperFlowResource.Loading(false))
                emit(ZapperFlowResource.Success(favoriteProducts!!))
            }
        }.catch {
            ZapperLog.e(TAG, it.message, it)
            emit(ZapperFlowResource.Loading(false))
            emit(ZapperFlowResource.Error("Error getting favorite products"))
        }
    }

    /**
     * Follows the same emission pattern as createCustomer. Only success == true counts as a
     * successful toggle, and any other response emits Success(false) and then Error.
     */
    override suspend fun toggleFavorites(
        email: String,
        body: ToggleFavoriteRequest
    ): Flow<ZapperFlowResource<Boolean>> {
        return flow {
            emit(ZapperFlowResource.Loading(true))
            val toggleFavoriteResponse = service.toggleFavorites(email = email,body = body)

            if(toggleFavoriteResponse?.success == true){
                ZapperLog.d(TAG, "ToggleFavoriteResponse: $toggleFavoriteResponse")
                emit(ZapperFlowResource.Loading(false))
                emit(ZapperFlowResource.Success(true))
            }else{
                emit(ZapperFlowResource.Loading(false))
                emit(ZapperFlowResource.Success(false))
                emit(ZapperFlowResource.Error("Error toggling favorite"))
            }
        }.catch {
            // The toggle's failure path emits Success(false) before the error, just as the else
            // branch does.
            ZapperLog.e(TAG, it.message, it)
            emit(ZapperFlowResource.Loading(false))
            emit(ZapperFlowResource.Success(false))
            emit(ZapperFlowResource.Error("Error toggling favorite"))
        }
    }

    /**
     * A null or unsuccessful response emits Success(false) and then Error. Like the other one-shot
     * calls, the request is sent again on each collection.
     */
    override suspend fun addProductEvent(
        email: String,
        body: HappyShopProductEventRequest
    ): Flow<ZapperFlowResource<Boolean>> {
        return flow {
            emit(ZapperFlowResource.Loading(true))
            val addProductEventResponse = service.addEvent(email = email, body =  body)

            if(addProductEventResponse?.success == true){
                ZapperLog.d(TAG, "AddProductEvent: $addProductEventResponse")
                emit(ZapperFlowResource.Loading(false))
                emit(ZapperFlowResource.Success(true))
            }else{
                emit(ZapperFlowResource.Loading(false))
                emit(ZapperFlowResource.Success(false))
                emit(ZapperFlowResource.Error("Error adding product event"))
            }
        }.catch {
            // A thrown exception during the event request is logged and turned into the same
            // failure sequence as an unsuccessful response.
            ZapperLog.e(TAG, it.message, it)
            emit(ZapperFlowResource.Loading(false))
            emit(ZapperFlowResource.Success(false))
            emit(ZapperFlowResource.Error("Error adding product event"))
        }
    }
}
