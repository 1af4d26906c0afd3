/*
 * Declares the Retrofit calls for the voucher-buying flow: a contact lookup by number, the store's
 * provider list, one provider's products, and the checkout POST. Each method only builds a Call,
 * which the caller must execute or enqueue.
 */
package com.zenlaro.android.merchant.services.interfaces.mvvm

import com.zenlaro.android.merchant.services.request.VoucherCheckoutRequest
import com.zenlaro.android.merchant.services.response.ContactsResponse
import com.zenlaro.android.merchant.services.response.ProductResponse
import com.zenlaro.android.merchant.services.response.ProviderResponse
import com.zenlaro.android.merchant.services.response.VoucherCheckoutResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Path

interface BuyVouchersService
{

    //CustomerContacts
    @GET("v1/customers/ZapperContact/{number}")
    fun sendCustomerContact(@Path("number") number: String): Call<ContactsResponse>


    @GET("providers/store")
    fun getProviders(): Call<ProviderResponse>

    @GET("v2/providers/{providerId}/products")
    fun getProducts(@Path("providerId") providerId: String): Call<ProductResponse>

    // @HTTP with hasBody set sends the request object as the POST body of the checkout.
    @JvmSuppressWildcards
    @HTTP(method = "POST", path = "providers/checkout", hasBody = true)
    fun sendVoucherCheckoutData(@Body voucherRequest: VoucherCheckoutRequest): Call<VoucherCheckoutResponse>
}
