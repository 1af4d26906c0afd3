/*
 * Declares one Retrofit GET that returns the user detail as a JSONObject call.
 */
package com.zenlaro.android.merchant.services.interfaces.mvvm

import org.json.JSONObject

import retrofit2.Call
import retrofit2.http.GET

interface UserService
{

    //User
    @GET("v1/devices/GetUserDetail")
    fun getUserDetail(): Call<JSONObject>
}
