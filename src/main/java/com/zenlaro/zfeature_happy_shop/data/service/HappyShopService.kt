/*
 * Declares the shop's HTTP endpoints as Retrofit suspend functions, each returning the decoded
 * response body, and a non-2xx response throws HttpException instead. Every path starts with a
 * slash, so it resolves from the root of the base URL's host. All calls except createCustomer pass
 * an email as a query parameter, while the three POSTs send one of the request models as the body.
 * The five product listing calls share page and limit paging parameters.
 */
package com.zenlaro.zfeature_happy_shop.data.service

import com.zenlaro.zfeature_happy_shop.data.model.HappyShopCategoryResponse
import com.zenlaro.zfeature_happy_shop.data.model.HappyShopCustomer
import com.zenlaro.zfeature_happy_shop.data.model.HappyShopEvent
import com.zenlaro.zfeature_happy_shop.data.model.HappyShopFavorite
import com.zenlaro.zfeature_happy_shop.data.model.HappyShopProductResponse
import com.zenlaro.zfeature_happy_shop.data.model.request.HappyShopCustomerRequest
import com.zenlaro.zfeature_happy_shop.data.model.request.HappyShopProductEventRequest
import com.zenlaro.zfeature_happy_shop.data.model.request.ToggleFavoriteRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface HappyShopService {

    /**
     * strategy defaults to CuratedProducts and onSale to false; Kotlin fills omitted defaults
     * before Retrofit builds the URL, so both are always sent.
     */
    @GET("/api/ShopAPI.ashx/products-recommended")
    suspend fun getRecommendedProducts(
        @Query("page") pageNumber: Int,
        @Query("limit") limit: Int,
        @Query("strategy") strategy: String = "CuratedProducts",
        @Query("email") email: String,
        @Query("onSale") onSale: Boolean = false
    ): HappyShopProductResponse

    @GET("/api/ShopAPI.ashx/products-favorites")
    suspend fun getFavoriteProducts(
        @Query("email") email: String,
        @Query("page") pageNumber: Int,
        @Query("limit") limit: Int
    ): HappyShopProductResponse

    /**
     * Same endpoint as getRecommendedProducts, but it sends no strategy parameter and defaults
     * onSale to true.
     */
    @GET("/api/ShopAPI.ashx/products-recommended")
    suspend fun getOnSaleProducts(
        @Query("page") pageNumber: Int,
        @Query("limit") limit: Int,
        @Query("email") email: String,
        @Query("onSale") onSale: Boolean = true
    ): HappyShopProductResponse

    @GET("/api/ShopAPI.ashx/products-search")
    suspend fun searchProducts(
        @Query("email") email: String,
        @Query("query") searchQuery: String,
        @Query("page") pageNumber: Int,
        @Query("limit") limit: Int
    ): HappyShopProductResponse

    @GET("/api/ShopAPI.ashx/category-items")
    suspend fun getCategoryItems(
        @Query("email") email: String,
        @Query("id") categoryId: String,
        @Query("page") pageNumber: Int,
        @Query("limit") limit: Int
    ): HappyShopProductResponse

    /**
     * Not paged, unlike the product calls.
     */
    @GET("/api/ShopAPI.ashx/categories")
    suspend fun getCategories(
        @Query("email") email: String
    ): HappyShopCategoryResponse

    /**
     * Sends email in the query, with productId and isFavorite in the request body.
     */
    @POST("/api/ShopAPI.ashx/product-favorite")
    suspend fun toggleFavorites(
        @Query("email") email: String,
        @Body body: ToggleFavoriteRequest
    ): HappyShopFavorite

    @POST("/api/ShopAPI.ashx/product-event")
    suspend fun addEvent(
        @Query("email") email: String,
        @Body body: HappyShopProductEventRequest
    ): HappyShopEvent

    /**
     * The only call without an email query; the email travels inside the request body instead.
     */
    @POST("/api/ShopAPI.ashx/customers")
    suspend fun createCustomer(
        @Body body: HappyShopCustomerRequest
    ): HappyShopCustomer
}
