/*
 * Retrofit endpoint declarations for merchant lookups. Each method builds a GET request whose
 * annotated parameters become URL query parameters, and returns an unexecuted Call that yields a
 * MerchantResponse. Two methods target the same merchants/nearby path with different query sets.
 */
package com.zenlaro.android.merchant.services.interfaces.mvvm;

import com.zenlaro.android.merchant.services.response.MerchantResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MerchantFinderService {

    @GET("merchants/nearby")
    Call<MerchantResponse> getNearby(@Query("latitude") String lat, @Query("longitude") String lon,
                                     @Query("size") String size, @Query("$top") int top, @Query("$skip") int skip,
                                     @Query("$orderBy") String order, @Query("searchstring") String searchString,
                                     @Query("establishment") String estId, @Query("filterPreference") int preference,
                                     @Query("preview") boolean mode, @Query("hasLoyaltyCards") boolean loyalty);

    @GET("merchants/nearby")
    Call<MerchantResponse> getNearbyBasic(@Query("latitude") String lat, @Query("longitude") String lon,
                                     @Query("size") String size, @Query("searchstring") String searchString,
                                     @Query("preview") boolean mode);

    /**
     * Takes the same query set as getNearbyBasic but targets customers/myitems.
     */
    @GET("customers/myitems")
    Call<MerchantResponse> getCustomerInfo(@Query("latitude") String lat, @Query("longitude") String lon,
                                           @Query("size") String size, @Query("searchstring") String searchString,
                                           @Query("preview") boolean mode);


}
