/*
 * Retrofit endpoints for store cards and card types, all of them suspending. Each takes latitude
 * and longitude as optional query parameters, which Retrofit leaves out of the URL when null.
 * Writes go to cards paths and reads go to v2/cards paths.
 */
package com.zenlaro.store_card.data.service

import com.zenlaro.store_card.data.models.AddStoreCardRequest
import com.zenlaro.store_card.data.models.CardType
import com.zenlaro.store_card.data.models.ReplaceStoreCardRequest
import com.zenlaro.store_card.data.models.StoreCard

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface StoreCardService {

    @POST("cards")
    suspend fun addStoreCard(
        @Body storeCard: AddStoreCardRequest,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): Response<StoreCard>

    @GET("v2/cards")
    suspend fun storeCards(
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): Response<ArrayList<StoreCard>>

    @PUT("cards/{id}")
    suspend fun replaceStoreCard(
        @Body storeCard: ReplaceStoreCardRequest,
        @Path("id") id: String,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): Response<StoreCard>

    /**
     * Sends a GET for one card by id, with no request body.
     */
    @GET("v2/cards/{id}")
    suspend fun updateStoreCard(
        @Path("id") id: String,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): Response<StoreCard>

    /**
     * Response<Void> carries no body, so success can only be read from the status code.
     */
    @DELETE("cards/{id}")
    suspend fun deleteStoreCard(
        @Path("id") id: String,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): Response<Void>

    /**
     * Returns the list itself instead of a Response, so a non-2xx status is thrown as an
     * HttpException rather than returned as a value to inspect.
     */
    @GET("cardTypes")
    suspend fun storeCardTypes(
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): ArrayList<CardType>
}
