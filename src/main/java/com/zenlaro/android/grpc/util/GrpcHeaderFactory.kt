/*
 * Builds the gRPC request metadata for one call. The method's path value is appended to the base
 * URL, and a security header factory from MiscUtil is asked for the headers for that URL. Each
 * returned entry is copied into a new Metadata object as an ASCII header.
 */
package com.zenlaro.android.grpc.util

import android.content.Context

import com.android.zcore.logcat.ZapperLog
import com.android.zcore_network.retrofit.security.SecurityValueProvider
import com.zenlaro.android.base.util.MiscUtil
import com.zenlaro.android.grpc.enums.GrpcMethodEnum

import io.grpc.Metadata

import java.io.UnsupportedEncodingException
import java.security.NoSuchAlgorithmException

class GrpcHeaderFactory {

    companion object {
        /**
         * Joins the parts with a single slash, so a base "host" and method value "svc/Do" give
         * "host/svc/Do". Any exception is logged and yields an empty URL.
         */
        private fun getUrl(
            zapperUrl: String,
            methodEnum: GrpcMethodEnum
        ): String {
            return try {
                "${zapperUrl}/${methodEnum.value}"
            } catch (e: Exception) {
                ZapperLog.e("GrpcHeaderFactory", e.message, e)
                ""
            }
        }

        /**
         * These exceptions are declared for Java callers and are not caught here, so failures from
         * the header factory call reach the caller.
         */
        @Throws(UnsupportedEncodingException::class, NoSuchAlgorithmException::class)
        fun getHeaders(
            context: Context,
            baseUrl: String,
            methodEnum: GrpcMethodEnum,
            securityValueProvider: SecurityValueProvider
        ): Metadata {
            val url = getUrl(baseUrl, methodEnum)

            val headerAuthorization = MiscUtil.getSecurityHeaderFactory(context, securityValueProvider).getHeaders(url)
            val headers = Metadata()

            ZapperLog.d("GRPC Headers","GRPC Url - $url")

            // Only header names are logged, and values are masked. Metadata.Key.of rejects ASCII
            // keys ending in "-bin" with an IllegalArgumentException, which is not caught.
            for (header in headerAuthorization) {
                ZapperLog.d("GRPC Headers","${header.key} - <redacted>")
                headers.put(Metadata.Key.of(header.key, Metadata.ASCII_STRING_MARSHALLER), header.value)
            }
            return headers
        }

    }
}
