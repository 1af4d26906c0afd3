/*
 * Attaches a device id as a "deviceid" header, either as a ready header map or by re-requesting a
 * matching URL through OkHttp. appendToRequest acts only on URLs that contain the configured
 * vouchers settings string, and it logs the outgoing request and the response. It returns null on
 * every path, so it never produces a substitute WebResourceResponse.
 */
package com.zenlaro.android.merchant.util

import android.content.Context
import android.webkit.WebResourceResponse

import com.android.zcore.logcat.ZapperLog
import com.zenlaro.android.R

import okhttp3.OkHttpClient
import okhttp3.Request

class DeviceIdWebInjector
{
    companion object
    {
        val TAG = "DeviceIdWebInjector"


        // Returns a new single-entry map, so id "abc" gives {deviceid=abc}.
        fun addDeviceIdToHeader(id: String): Map<String, String>
        {
            val map = HashMap<String, String>()
            map["deviceid"] = id
            return map
        }

        fun appendToRequest(
            mContext: Context?,
            url: String,
            id: String
        ): WebResourceResponse?
        {
            if (mContext == null)
                return null
            val requestUrl = mContext.getString(R.string.settings_url_zapper_vouchers)

            if (url.contains(requestUrl))
            {
                try
                {
                    // The trim lambda drops leading and trailing spaces and control characters.
                    // execute() blocks, so on Android's main thread it throws
                    // NetworkOnMainThreadException, which the catch below logs.
                    val client = OkHttpClient()
                    val request: Request = Request.Builder()
                        .url(url.trim { it <= ' ' })
                        .addHeader(
                            "deviceid", id
                        )
                        .build()

                    ZapperLog.d(TAG, "[JS URL]:", " " + request.url)
                    ZapperLog.d(TAG, "[JS HEADERS]:", request.headers.toString())

                    // The response is not used beyond logging its body object, and is closed afterwards.
                    client.newCall(request).execute().use { response ->
                        val responseBody = response.body
                        ZapperLog.w(TAG, "[JS RESP]:", responseBody.toString())
                    }
                } catch (e: Exception)
                {
                    ZapperLog.e(TAG, e.message, e)
                }
            }
            return null
        }
    }
}
