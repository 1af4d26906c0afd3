package com.zenlaro.android.base.util

import android.content.Context
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import kotlin.jvm.JvmStatic

class FacebookUtil {

    companion object {
        /**
         * JvmStatic lets Java callers use FacebookUtil.initializeFacebookSDK without going through
         * Companion. The logging behaviour is added in the callback so it is set only after
         * initialization finishes.
         */
        @JvmStatic
        fun initializeFacebookSDK(context: Context) {
            // Initialize the SDK and enable app event logging once it is ready
            FacebookSdk.sdkInitialize(
                context
            ) { FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS) }
        }
    }
}
