/*
 * Declares the Retrofit calls behind the merchant screens: nearby merchant and customer-item
 * searches, contact and user lookups, marking loyalty cards and vouchers as read, claiming and
 * deleting them, and the voucher store and checkout. Every method returns an unexecuted Call, so
 * nothing is sent until the caller executes or enqueues it. Query values are sent as given, with
 * latitude, longitude and size passed as strings. Several calls repeat ones in the voucher-buying
 * and user interfaces, with the same paths.
 */
package com.zenlaro.android.merchant.services.interfaces.mvvm

import com.android.zcore_network.retrofit.model.BaseResponse
import com.zenlaro.android.merchant.services.request.AssignLoyaltyRequest
import com.zenlaro.android.merchant.services.request.AssignVoucherRequest
import com.zenlaro.android.merchant.services.request.DeleteLoyaltyRequest
import com.zenlaro.android.merchant.services.request.DeleteVoucherRequest
import com.zenlaro.android.merchant.services.request.MarkLoyaltyReadRequest
import com.zenlaro.android.merchant.services.request.MarkVoucherReadRequest
import com.zenlaro.android.merchant.services.request.VoucherCheckoutRequest
import com.zenlaro.android.merchant.services.response.ContactsResponse
import com.zenlaro.android.merchant.services.response.MerchantResponse
import com.zenlaro.android.merchant.services.response.ProductResponse
import com.zenlaro.android.merchant.services.response.ProviderResponse
import com.zenlaro.android.merchant.services.response.VoucherCheckoutResponse

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MerchantsApiService
{

    // Fetches the customer's own items around a point, narrowed by searchstring, with preview sent
    // as a true or false query value.
    @GET("customers/myitems")
    fun getCustomerInfo(
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String,
        @Query("size") size: String,
        @Query("searchstring") searchstring: String,
        @Query("preview") preview: Boolean
    ): Call<MerchantResponse>

    // The backslashes stop Kotlin string templates, so the literal names $top, $skip and $orderBy
    // reach the URL. top and skip page the result, so top 20 with skip 40 asks for the third page
    // of twenty.
    @GET("merchants/nearby")
    fun getNearby(
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String,
        @Query("size") size: String,
        @Query("\$top") top: Int,
        @Query("\$skip") skip: Int,
        @Query("\$orderBy") order: String,
        @Query("searchstring") searchstring: String,
        @Query("establishment") establishment: String,
        @Query("filterPreference") filterPreference: Int,
        @Query("preview") preview: Boolean,
        @Query("hasLoyaltyCards") hasLoyaltyCards: Boolean
    ): Call<MerchantResponse>

    // Calls the same merchants/nearby path with only location, size, search and preview, and sends
    // no paging, ordering or filter parameters.
    @GET("merchants/nearby")
    fun getNearbyBasic(
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String,
        @Query("size") size: String,
        @Query("searchstring") searchstring: String,
        @Query("preview") preview: Boolean
    ): Call<MerchantResponse>

    //CustomerContacts
    @GET("v1/customers/ZapperContact/{number}")
    fun sendCustomerContact(@Path("number") number: String): Call<ContactsResponse>

    //User
    @GET("v1/devices/GetUserDetail")
    fun getUserDetail(): Call<JSONObject>

    //Loyalty Mark as Read
    @POST("customers/readloyaltycards")
    fun markLoyaltyAsRead(@Body loyaltyRequest: MarkLoyaltyReadRequest): Call<BaseResponse>

    //Voucher Mark as Read
    @POST("customers/readvouchers")
    fun markVouchersAsRead(@Body voucherRequest: MarkVoucherReadRequest): Call<BaseResponse>

    //Providers
    @GET("providers/store")
    fun getProviders(): Call<ProviderResponse>

    //Products
    @GET("v2/providers/{providerId}/products")
    fun getProducts(@Path("providerId") providerId: String): Call<ProductResponse>

    //VoucherCheckout
    @JvmSuppressWildcards
    @HTTP(method = "POST", path = "providers/checkout", hasBody = true)
    @Headers("Content-Type: application/json")
    fun sendVoucherCheckoutData(@Body voucherRequest: VoucherCheckoutRequest): Call<VoucherCheckoutResponse>

    //Claim vouchers
    @POST("v1/customers/AssignSharedDiscount")
    fun getClaimVoucher(@Body postVoucherRequest: AssignVoucherRequest): Call<BaseResponse>

    //Claim loyalty cards
    @POST("v1/customers/AssignLoyaltyCard")
    fun getClaimLoyaltyCard(@Body postVoucherRequest: AssignLoyaltyRequest): Call<BaseResponse>

    // Retrofit's @DELETE rejects a @Body parameter, so the delete is declared through @HTTP with
    // hasBody set. The raw ResponseBody comes back unparsed and must be closed by whoever reads
    // it.
    @JvmSuppressWildcards
    @HTTP(method = "DELETE", path = "customers/deleteloyaltycard", hasBody = true)
    fun deleteLoyaltyCard(@Body deleteLoyaltyRequest: DeleteLoyaltyRequest): Call<ResponseBody>

    //DeleteVoucher
    @HTTP(method = "DELETE", path = "customers/deleteVoucher", hasBody = true)
    fun deleteVoucher(@Body deleteVoucherRequest: DeleteVoucherRequest): Call<ResponseBody>
}
