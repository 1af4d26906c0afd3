/*
 * Turns an incoming launch Intent into one extras-only Intent that says which in-app destination
 * to open. extractDeeplinkFromIntent first resets the shared companion-object fields. It then runs
 * each checkFor probe against the Intent; a probe that matches stores its URL, guid or forwarded
 * Intent in those fields and sets deeplinkFound. After logging an analytics event about how the
 * app was started, it calls appendDeepLinkValues, only when something matched, and that method
 * reads the fields back in a fixed priority order to build the result. All state lives in the
 * companion object, so two extractions must not run at the same time. A payment link whose QR data
 * fails to decode shows an error dialog and posts a failure event instead.
 */
package com.zenlaro.android.applinking

import android.app.Activity
import android.content.Intent
import android.net.ParseException
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.android.zapperpayments.Enum.PaymentStatusEnum
import com.android.zcore.interfaces.ZapperAnalyticsInterface
import com.android.zcore.logcat.ZapperLog
import com.google.gson.Gson
import com.zenlaro.android.R
import com.zenlaro.android.applinking.enums.ParametersEnum
import com.zenlaro.android.base.activities.ZapperActivity
import com.zenlaro.android.base.eventbus.interfaces.EventBus
import com.zenlaro.android.payments.enums.DeepLinkPaymentResultEnum
import com.zenlaro.android.payments.events.DeepLinkPaymentFailed
import com.zenlaro.android.payments.events.DeepLinkPaymentStarted
import com.zenlaro.android.payments.model.DeepLinkPaymentModel

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.regex.Pattern

import la.droid.lib.comun.StringUtils

/**
 * Has no instance state. Each field lives in the companion object, so the results of one
 * extraction stay there until the next call to extractDeeplinkFromIntent resets them.
 */
class DeeplinkUtil {
    companion object {
        private val TAG = DeeplinkUtil::class.java.name
        /**
         * Holds either the bare guid extra or the whole incoming URL, depending on which probe
         * matched; appendDeepLinkValues forwards both under the same key.
         */
        private var voucherShareGuid: String? = null
        private var merchantShareGuid: String? = null
        private var loyaltyCardGuid: String? = null
        /**
         * Used for two things: the failure report built by showDeepLinkFailureMessage and the
         * payment extra built by appendDeepLinkValues.
         */
        private var deepLinkPaymentModel: DeepLinkPaymentModel? = null
        /**
         * Raw query values that are still URL-encoded; returnToAppWithError decodes
         * failureCallbackUrl only at the point it launches it.
         */
        private var successCallbackUrl: String? = null
        private var failureCallbackUrl: String? = null
        /**
         * Set by the guid, voucher, loyalty and merchant probes to the link itself, and by the
         * QR-data branch to the decoded QR content rather than the incoming URL.
         */
        private var deepLinkUrl: String? = null
        private var shortCodeUrl: String? = null
        private var appLinkUrl: String? = null
        private var storeCardsUrl: String? = null
        private var deepLinkPayment: DeepLinkPaymentModel? = null
        /**
         * Written by the link, inbox, fragment and calendar probes, so when several of them match,
         * the one called last wins.
         */
        private var notificationIntent: Intent? = null
        private var sourceApp: String? = null
        private var voucherProviderId: Int? = null
        private var appName: String? = null
        /**
         * Kept in a field so the OK button listener can dismiss the same dialog it belongs to.
         */
        private var alertDialog: AlertDialog? = null
        private var navigateAction: String? = null
        private var vasUrl: String? = null
        private var typeString: String? = null
        /**
         * Public so callers can read the activity reference after extraction; it is reset to null
         * at the start of every call.
         */
        var reference: String? = null
        /**
         * Public result flag; true when at least one probe matched during the latest call.
         */
        var deeplinkFound = false

        /**
         * The probes run independently, so several can match one Intent and each one's fields are
         * kept. Only the buy-vouchers and merchant checks exclude each other. Returns null when
         * nothing matched, and also when building the result throws, because getExtractedDeeplink
         * catches that.
         */
        @Suppress("DEPRECATION")
        fun extractDeeplinkFromIntent(intent: Intent, activity: ZapperActivity, analytics: ZapperAnalyticsInterface, eventBus: EventBus): Intent? {
            // clear values
            voucherShareGuid = null
            // Every field is reset before probing; otherwise values from the previous Intent would
            // reach appendDeepLinkValues and could outrank the new match.
            merchantShareGuid = null
            loyaltyCardGuid = null
            deepLinkPaymentModel = null
            successCallbackUrl = null
            failureCallbackUrl = null
            deepLinkUrl = null
            shortCodeUrl = null
            storeCardsUrl = null
            appLinkUrl = null
            deepLinkPayment = null
            vasUrl = null
            notificationIntent = null
            sourceApp = null
            navigateAction = null
            alertDialog = null
            voucherProviderId = null
            appName = null
            typeString = null
            reference = null
            deeplinkFound = false
            // A match here sets only typeString and reference, which appendDeepLinkValues adds on
            // top of whatever other extra it chooses.
            if (checkForActivityUrl(intent)) {

                deeplinkFound = true
            }
            if (checkForNavigateAction(intent)) {
                ZapperLog.d("Deeplink", "navigate")
                deeplinkFound = true
            }
            if (checkForVoucherShareGuid(intent)) {
                ZapperLog.d("Deeplink", "VoucherShare")
                deeplinkFound = true
            }
            if (checkForLink(intent, activity)) {
                ZapperLog.d("Deeplink", "Link")
                deeplinkFound = true
            }
            if (checkForInbox(intent, activity)) {
                ZapperLog.d("Deeplink", "Inbox")
                deeplinkFound = true
            }
            if (checkForFragmentLink(intent, activity, analytics)) {
                ZapperLog.d("Deeplink", "Fragment link")
                deeplinkFound = true
            }
            // Both checks react to store/vouchers URLs. The else keeps a URL that
            // checkForBuyVouchers already accepted from also being stored as a voucher share.
            if (checkForBuyVouchers(intent, activity)) {
                ZapperLog.d("Deeplink", "Buy Vouchers")
                deeplinkFound = true
            } else if (checkForMerchantLinks(intent, activity, analytics, eventBus)) {
                ZapperLog.d("Deeplink", "merchant/voucher/loyalty link")
                deeplinkFound = true
            }
            if (checkCalenderContact(intent, activity)) {
                ZapperLog.d("Deeplink", "calendar contact")
                deeplinkFound = true
            }
            intent.extras
            if (!deeplinkFound) {
                // Runs only when no probe matched. A VIEW link whose text contains the loaded_code
                // resource string is then kept as a short-code URL.
                if (intent.action == Intent.ACTION_VIEW && intent.data != null) {
                    val url = intent.data.toString()
                    if (url.contains(activity.getString(R.string.loaded_code))) {
                        shortCodeUrl = url
                        deeplinkFound = true
                    }
                }
            }
            if (!deeplinkFound) {
                ZapperLog.d("Deeplink", "nothing found")
            }
            // Logged on every call, whether or not anything matched; the deepLinkUrl put here may
            // be null.
            val bundle = Bundle()
            bundle.putString(activity.getString(R.string.analytics_app_continuation_qr_code), deepLinkUrl)
            // getAppThatStartedActivity also sets sourceApp as a side effect while it classifies
            // the referrer.
            bundle.putString(activity.getString(R.string.analytics_app_continuation_deep_link), getAppThatStartedActivity(activity))
            analytics.logEvent(activity.getString(R.string.analytics_app_continuation), bundle, false)
            return if (deeplinkFound) getExtractedDeeplink(activity) else null
        }

        /**
         * Wraps appendDeepLinkValues so an exception while building the extras is logged and
         * becomes a null result instead of reaching the caller.
         */
        private fun getExtractedDeeplink(activity: ZapperActivity): Intent? {
            return try {
                ZapperLog.d("deeplink", "Get extracted deeplink")
                val extrasIntent = appendDeepLinkValues(activity)
                ZapperLog.d("deeplink", "Extras - " + extrasIntent.extras)
                extrasIntent
            } catch (ex: Exception) {
                ZapperLog.e(TAG, ex.message, ex)
                null
            }
        }

        /**
         * Matches any Intent whose data URL contains store/vouchers, whatever its action. When the
         * provider-id key appears, its query value is parsed as an Int. For example, a value of 12
         * gives voucherProviderId 12. A non-numeric or empty value throws in toInt; that exception
         * is logged, voucherProviderId stays null and the method returns false.
         */
        private fun checkForBuyVouchers(intent: Intent, activity: ZapperActivity): Boolean {
            try {
                if (intent.data != null) {
                    val url = intent.data.toString()
                    if (url.contains("store/vouchers")) {
                        ZapperLog.d(TAG, "Buy Vouchers $url")
                        if (url.contains(activity.getString(R.string.voucher_provider_id))) {
                            voucherProviderId = getQueryValue(activity.getString(R.string.voucher_provider_id), url).toInt()
                        }
                        return true
                    }
                }
            } catch (ex: Exception) {
                ZapperLog.e(TAG, ex.message, ex)
            }
            return false
        }

        /**
         * checking fragment Navigate Action
         *
         * @param intent
         * return true if fragment navigate action existing false otherwise
         */
        private fun checkForNavigateAction(intent: Intent): Boolean {
            // Matches only when the ACTION_DATA extra exists and reads as a non-null String. A
            // value of another type reads as null from Bundle.getString, so it does not match.
            try {
                if (intent.hasExtra(ParametersEnum.ACTION_DATA.parameter)) {
                    if (intent.extras?.getString(ParametersEnum.ACTION_DATA.parameter) != null) {
                        navigateAction = intent.extras!!.getString(ParametersEnum.ACTION_DATA.parameter)
                        return true
                    }
                }
            } catch (ex: Exception) {
                ZapperLog.e(TAG, ex.message, ex)
            }
            return false
        }

        /**
         * checking for voucher shared link
         *
         * @param intent
         * @return true if voucher share link is found false otherwise
         */
        private fun checkForVoucherShareGuid(intent: Intent): Boolean {
            return try {
                if (intent.hasExtra("guid")) {
                    if (intent.extras?.getString("guid") != null) {
                        voucherShareGuid = intent.extras?.getString("guid")
                        val tempUrl = intent.data.toString()
                        val newUrl: String
                        val tempString = tempUrl.substring(tempUrl.length - 1)
                        newUrl = if (tempString.contains("/")) {
                            tempUrl
                        } else {
                            "$tempUrl/"
                        }
                        deepLinkUrl = newUrl + "guid" + "=" + voucherShareGuid
                        true
                    } else false
                } else false
            } catch (ex: Exception) {
                ZapperLog.d(TAG, ex.message, ex)
                false
            }
        }

        /**
         * checking for activity deeplink
         *
         * @param intent
         * @return true if activity deeplink exists false if not
         */
        private fun checkForActivityUrl(intent: Intent): Boolean {
            // Needs both a type extra equal to activity in any letter case and a reference extra.
            // A type value that is not a String reads as null and does not match.
            return try {
                // typeString and reference are cleared at the start of extraction, so values from
                // an earlier intent do not affect appendDeepLinkValues.
                if (intent.extras != null && intent.extras!!.containsKey("type")) {
                    typeString = intent.extras!!.getString("type")
                    if (typeString != null && typeString!!.lowercase() == "activity" && intent.hasExtra("reference")) {
                        reference = intent.getStringExtra("reference")
                        ZapperLog.d("Deeplink", "Activity URL found - $reference")
                        true
                    } else false
                } else false
            } catch (ex: Exception) {
                ZapperLog.e(TAG, ex.message, ex)
                false
            }
        }

        /**
         * checking for share link
         *
         * @param intent
         * @param activity
         * @return true if share started from another activity false otherwise
         */
        @Suppress("DEPRECATION")
        private fun checkForLink(intent: Intent, activity: ZapperActivity): Boolean {
            // Reads a forwarded Intent stored as a parcelable extra. It uses the typed
            // getParcelable on API 33 and later, and the untyped form on older versions. The
            // forwarded Intent is kept only when pinToOwnActivity accepts it; otherwise this
            // returns false.
            return try {
                if (intent.hasExtra(activity.getString(R.string.activity_link_from_notification))) {
                    val linkedIntent: Intent? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.extras?.getParcelable(activity.getString(R.string.activity_link_from_notification), Intent::class.java)
                    } else {
                        intent.extras?.getParcelable(activity.getString(R.string.activity_link_from_notification))
                    }
                    notificationIntent = linkedIntent?.takeIf { pinToOwnActivity(it, activity) }
                    if (notificationIntent != null) true else false
                } else false
            } catch (ex: Exception) {
                ZapperLog.e(TAG, ex.message, ex)
                false
            }
        }

        /**
         * Resolves the forwarded Intent through the package manager and accepts it only when the
         * resolved activity belongs to this app's own package. It then changes the Intent in
         * place: it fixes the component to the resolved one, so a later launch goes to that exact
         * activity, and it clears the URI-permission grant flags so forwarding it carries no URI
         * read or write grants. Returns false without changing the Intent when nothing resolves or
         * the package differs.
         */
        private fun pinToOwnActivity(linkedIntent: Intent, activity: Activity): Boolean {
            val component = linkedIntent.resolveActivity(activity.packageManager) ?: return false
            if (component.packageName != activity.packageName) {
                return false
            }
            linkedIntent.component = component
            linkedIntent.removeFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                    Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
            )
            return true
        }

        /**
         * checking for Inbox has come from landing activity has meesage it
         *
         * @param intent
         * @param activity
         * @return true if an inbox message id is found false otherwise
         */
        private fun checkForInbox(intent: Intent, activity: ZapperActivity): Boolean {
            // Needs both the inbox marker extra and a String message id. It does not forward the
            // incoming Intent; it builds a new one carrying only the marker, set to true, and the
            // message id.
            return try {
                if (intent.hasExtra(activity.getString(R.string.inbox_from_notification))) {
                    val messageId = intent.getStringExtra(activity.getString(R.string.message_id))
                    if ((messageId != null)) {
                        notificationIntent = Intent(activity, ZapperActivity::class.java)
                        notificationIntent!!.putExtra(activity.getString(R.string.inbox_from_notification), true)
                        notificationIntent!!.putExtra(activity.getString(R.string.message_id), messageId)
                        true
                    } else false
                } else false
            } catch (ex: Exception) {
                ZapperLog.e(TAG, ex.message, ex)
                false
            }
        }

        /**
         * checking fragment link had existed
         *
         * @param intent
         * @param activity
         * @return true if fragment link exists false otherwise
         */
        private fun checkForFragmentLink(intent: Intent, activity: ZapperActivity, analytics: ZapperAnalyticsInterface): Boolean {
            // -1 is the not-present default for both int extras. A missing or -1 link id means no
            // match, while a missing navigate-from-landing value is forwarded as -1. The optional
            // reference and react-context strings are copied only when present, and every match
            // logs a push-notification analytics event.
            return try {
                if (intent.hasExtra("EXTRA_LINK_TO_FRAGMENT")) {
                    val extraLinkId = intent.getIntExtra("EXTRA_LINK_TO_FRAGMENT", -1)
                    val extraNavFromHome = intent.getIntExtra("EXTRA_NAVIGATE_FROM_LANDING_BUTTON", -1)
                    if (extraLinkId != -1) {
                        notificationIntent = Intent(activity, ZapperActivity::class.java)
                        notificationIntent!!.putExtra("EXTRA_LINK_TO_FRAGMENT", extraLinkId)
                        notificationIntent!!.putExtra("EXTRA_NAVIGATE_FROM_LANDING_BUTTON", extraNavFromHome)
                        if (intent.hasExtra("reference")) {
                            notificationIntent!!.putExtra("reference", intent.getStringExtra("reference"))
                        }
                        if (intent.hasExtra(activity.getString(R.string.react_context))) {
                            notificationIntent!!.putExtra(activity.getString(R.string.react_context), intent.getStringExtra(activity.getString(R.string.react_context)))
                        }
                        analytics.logEvent(activity.getString(R.string.analytics_push_notification), null, false)
                        true
                    } else false
                } else false
            } catch (ex: Exception) {
                ZapperLog.e(TAG, ex.message, ex)
                false
            }
        }

        /**
         * checking for merchnat deeplink
         *
         * @param intent
         * @param activity
         * @return true if merchant deeplink exists false if not
         */
        private fun checkForMerchantLinks(intent: Intent, activity: ZapperActivity, analytics: ZapperAnalyticsInterface, eventBus: EventBus): Boolean {
            // Only VIEW Intents with data are considered. The branches are tried in order and the
            // first marker found wins. For example, a URL carrying a non-empty guid query value is
            // treated as a voucher share even if it also contains the merchant or loyalty marker.
            return try {
                if (!(intent.action != Intent.ACTION_VIEW || intent.data == null)) {
                    val url = intent.data.toString()
                    val qrcodeUrl: String
                    // getQueryValue returns an empty string when the key is absent or has no
                    // value, so each comparison tests for a non-empty value. For example, a URL
                    // with guid= followed by & falls through to the next branch.
                    if (getQueryValue("guid", url) != "") {
                        voucherShareGuid = url
                        deepLinkUrl = url
                        true
                    } else if (getQueryValue(activity.getString(R.string.qr_data), url) != "") {
                        ZapperLog.d("MOO", "Deeplink payment started")
                        eventBus.post(DeepLinkPaymentStarted())
                        successCallbackUrl = getQueryValue(activity.getString(R.string.success_callback_url), url)
                        failureCallbackUrl = getQueryValue(activity.getString(R.string.failure_callback_url), url)
                        // A failure here leaves appName possibly null. An empty app name is then
                        // reported in the failure.
                        try {
                            // The app name is decoded before the QR data. If only the QR data
                            // fails, which URLDecoder signals with an exception on a malformed
                            // percent sequence, the failure report still names the app.
                            appName = URLDecoder.decode(getQueryValue(activity.getString(R.string.third_party_app_name), url), "UTF-8")
                            qrcodeUrl = URLDecoder.decode(getQueryValue(activity.getString(R.string.qr_data), url), "UTF-8")
                            deepLinkUrl = qrcodeUrl
                            return true
                        } catch (e: Exception) {
                            showDeepLinkFailureMessage(activity, DeepLinkPaymentResultEnum.INVALID_QR_DATA, appName ?: "", eventBus)
                        }
                        // Reached only after the catch, so the caller treats the Intent as
                        // unmatched by this probe.
                        false
                    } else if (ZapperNavigationLinkUtil.hasAppLink(url)) {
                        appLinkUrl = url
                        true
                    } else if (url.contains(activity.getString(R.string.loyalty_data))) {
                        loyaltyCardGuid = url
                        deepLinkUrl = url
                        true
                    } else if (url.contains("store/vouchers") && url.contains(activity.getString(R.string.voucher_provider_id))) {
                        ZapperLog.d("deeplink", "store/vouchers Buy Vouchers $url")
                        voucherShareGuid = url
                        deepLinkUrl = url
                        true
                    } else if (url.contains(activity.getString(R.string.voucher_data))) {
                        ZapperLog.d("deeplink", "voucherShareGuid $url")
                        voucherShareGuid = url
                        deepLinkUrl = url
                        true
                    } else if (url.contains(activity.getString(R.string.merchant_data))) {
                        merchantShareGuid = url
                        deepLinkUrl = url
                        true
                    } else if (url.contains(activity.getString(R.string.shortcode))) {
                        shortCodeUrl = url
                        true
                    } else if (url.contains(activity.getString(R.string.Zapper_storecards_url_path))) {
                        ZapperLog.d(TAG, "STORECARDS")
                        storeCardsUrl = url
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            } catch (ex: Exception) {
                ZapperLog.e(TAG, ex.message, ex)
                false
            }
        }

        /**
         * checking for add meeting to calendar
         *
         * @param intent
         * @param activity
         * @return true if intent contain customAppUri false otherwise
         */
        private fun checkCalenderContact(intent: Intent, activity: ZapperActivity): Boolean {
            // Any String customAppUri extra matches, whatever its value. The value itself is not
            // forwarded; the new Intent carries only the fixed fragment link id 3.
            return try {
                if (intent.getStringExtra("customAppUri") != null) {
                    notificationIntent = Intent(activity, ZapperActivity::class.java)
                    notificationIntent!!.putExtra("EXTRA_LINK_TO_FRAGMENT", 3)
                    true
                } else false
            } catch (ex: Exception) {
                ZapperLog.e(TAG, ex.message, ex)
                false
            }
        }

        /**
         * getQueryValue
         *
         * @param getParam
         * @param URL
         * @return the value of the requested query
         */
        private fun getQueryValue(getParam: String, URL: String): String {
            // Puts the key text into the pattern as given and collects one or more characters up
            // to the next ampersand. Each find overwrites out, so the last occurrence wins. For
            // example, key id on a?id=5&x=1&id=7 returns 7, and it returns an empty string when
            // there is no match. The value is not URL-decoded.
            val p = Pattern.compile(getParam + "=([^&]+)")
            val m = p.matcher(URL)
            var out = ""
            while (m.find()) {
                out = m.group(1)!!
            }
            return out
        }

        /**
         * showDeepLinkFailureMessage
         *
         * @param activity
         * @param deepLinkPaymentError
         * @param appName
         */
        private fun showDeepLinkFailureMessage(activity: ZapperActivity, deepLinkPaymentError: DeepLinkPaymentResultEnum, appName: String, eventBus: EventBus) {
            // The failure event is posted at once on the calling thread, while the dialog is built
            // and shown inside runOnUiThread.
            deepLinkPaymentModel = DeepLinkPaymentModel()
            deepLinkPaymentModel!!.setThirdPartyApp(appName)
            deepLinkPaymentModel!!.setPaymentStatus(PaymentStatusEnum.FAIL)
            deepLinkPaymentModel!!.setErrorCode(deepLinkPaymentError.code)
            eventBus.post(DeepLinkPaymentFailed(deepLinkPaymentModel))
            val builder = AlertDialog.Builder(activity)
            activity.runOnUiThread(Runnable {
                builder.setMessage(deepLinkPaymentError.stringResource)
                // Touching outside the dialog does not close it, so this button is the way out: it
                // dismisses the dialog and leaves through returnToAppWithError.
                builder.setPositiveButton(R.string.ok) { dialog, which ->
                    alertDialog!!.dismiss()
                    returnToAppWithError(activity)
                }
                alertDialog = builder.create()
                alertDialog!!.setCanceledOnTouchOutside(false)
                // If the activity is already finishing, the dialog is created and cancelled
                // instead of shown.
                if (!activity.isFinishing) {
                    alertDialog!!.show()
                } else {
                    alertDialog!!.cancel()
                }
            })
        }

        /**
         * returnToAppWithError
         *
         * @param activity
         */
        private fun returnToAppWithError(activity: ZapperActivity) {
            if (failureCallbackUrl != null) {
                val intent = Intent(Intent.ACTION_VIEW)
                try {
                    intent.data = Uri.parse(URLDecoder.decode(failureCallbackUrl, "UTF-8"))
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent)
                    }
                } catch (e: UnsupportedEncodingException) {
                    activity.finish()
                }
            }
            activity.finish()
        }

        /**
         * getAppThatStartedActivity
         *
         * @param activity
         * @return activityStartedFrom
         */
        private fun getAppThatStartedActivity(activity: Activity): String {
            // Classifies the referrer: none counts as app-to-app, http or https as web-to-app,
            // android-app as app-to-app, and any other scheme leaves an empty string. It also
            // stores in sourceApp the decoded third-party app name from the referrer's query,
            // which is empty when that key is absent. Any other exception is logged and the value
            // computed so far is returned.
            var activityStartedFrom = ""
            try {
                val referrer = getReferrer(activity)
                if (referrer == null) {
                    activityStartedFrom = activity.getString(R.string.analytics_app_continuation_app_to_app)
                    return activityStartedFrom
                }
                if (referrer.scheme != null && (referrer.scheme == "http" || referrer.scheme == "https")) {
                    activityStartedFrom = activity.getString(R.string.analytics_app_continuation_web_to_app)
                } else if (referrer.scheme == "android-app") {
                    activityStartedFrom = activity.getString(R.string.analytics_app_continuation_app_to_app)
                }
                try {
                    sourceApp = URLDecoder.decode(getQueryValue(activity.getString(R.string.third_party_app_name), referrer.toString()), "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    ZapperLog.d(TAG, e.message, e)
                }
            } catch (ex: Exception) {
                ZapperLog.e(TAG, ex.message, ex)
            }
            return activityStartedFrom
        }

        /**
         * appendDeepLinkValues
         *
         * @param activity
         * @return extrasIntent
         */
        private fun appendDeepLinkValues(activity: ZapperActivity): Intent {
            // Builds the result in three passes over the fields set by the probes. First, one main
            // extra is chosen by a fixed priority starting with store cards, then voucher share,
            // app link, loyalty and merchant. Second, flags are added for share and short-code
            // URLs. Third, a second priority chain writes the voucher, merchant, loyalty, payment
            // or notification extra again and returns early. putExtra replaces an existing key, so
            // writing a key twice leaves one value.
            val extrasIntent = Intent()
            // A provider id of zero or less is not forwarded.
            if (voucherProviderId != null && voucherProviderId!! > 0) {
                extrasIntent.putExtra(activity.getString(R.string.voucher_provider_id), voucherProviderId)
            }
            // Uses the same activity test as checkForActivityUrl, so the reference is forwarded
            // under ActivityUrl whenever that type was seen.
            if (typeString != null && typeString!!.lowercase() == "activity") {
                extrasIntent.putExtra("ActivityUrl", reference)
            }
            if (storeCardsUrl != null) {
                extrasIntent.putExtra("storeCardUrl", storeCardsUrl)
            } else if (voucherShareGuid != null) {
                extrasIntent.putExtra(activity.getString(R.string.voucher_share_guid), voucherShareGuid)
            } else if (appLinkUrl != null) {
                extrasIntent.putExtra(activity.getString(R.string.applink_url), appLinkUrl)
            } else if (loyaltyCardGuid != null) {
                extrasIntent.putExtra(activity.getString(R.string.loyalty_card_guid), loyaltyCardGuid)
            } else if (merchantShareGuid != null) {
                extrasIntent.putExtra(activity.getString(R.string.merchant_share_guid), merchantShareGuid)
            } else if (deepLinkPayment != null) {
                extrasIntent.putExtra(activity.getString(R.string.deeplink_payment), deepLinkPayment)
            } else if (shortCodeUrl != null) {
                extrasIntent.putExtra(activity.getString(R.string.shortcode_url), shortCodeUrl)
            } else if (notificationIntent != null) {
                extrasIntent.putExtra(activity.getString(R.string.activity_link_from_notification), notificationIntent)
            } else if (vasUrl != null) {
                extrasIntent.putExtra(activity.getString(R.string.react_context), vasUrl)
                extrasIntent.putExtra("EXTRA_LINK_TO_FRAGMENT", 11)
            } else if (navigateAction != null) {
                extrasIntent.putExtra(ParametersEnum.ACTION_DATA.parameter, navigateAction)
            }
            // Both checks run on the lower-cased URL. A deepLinkUrl gets the vas_deeplink flag
            // only when it contains both this scheme prefix and the word share.
            if (deepLinkUrl != null && deepLinkUrl!!.lowercase().contains("zapper:")) {
                if (deepLinkUrl!!.lowercase().contains("share")) {
                    extrasIntent.putExtra(activity.getString(R.string.vas_deeplink), true)
                    extrasIntent.putExtra(activity.getString(R.string.deeplink_url), deepLinkUrl)
                }
            }
            if (appLinkUrl != null && ZapperNavigationLinkUtil.hasAppLink(appLinkUrl)) {
                extrasIntent.putExtra(activity.getString(R.string.applink_url), appLinkUrl)
            }
            // Lower-cased as well; a short-code URL containing both tested words gets the
            // shortcode_link flag along with the URL itself.
            if (shortCodeUrl != null) {
                if (shortCodeUrl!!.lowercase().contains("zapper")) {
                    if (shortCodeUrl!!.lowercase().contains("url")) {
                        extrasIntent.putExtra(activity.getString(R.string.shortcode_link), true)
                        extrasIntent.putExtra(activity.getString(R.string.shortcode_url), shortCodeUrl)
                    }
                }
            }
            if (voucherShareGuid != null) {
                extrasIntent.putExtra(activity.getString(R.string.voucher_share_guid), voucherShareGuid)
                return extrasIntent
            } else if (merchantShareGuid != null) {
                extrasIntent.putExtra(activity.getString(R.string.merchant_share_guid), merchantShareGuid)
                return extrasIntent
            } else if (!StringUtils.isEmpty(loyaltyCardGuid)) {
                extrasIntent.putExtra(activity.getString(R.string.loyalty_card_guid), loyaltyCardGuid)
                return extrasIntent
            } else if (deepLinkUrl != null && deepLinkUrl!!.length > 0) {
                deepLinkPaymentModel = DeepLinkPaymentModel()
                deepLinkPaymentModel!!.setSuccessCallBackUrl(successCallbackUrl)
                deepLinkPaymentModel!!.setFailureCallBackUrl(failureCallbackUrl)
                deepLinkPaymentModel!!.setThirdPartyApp(appName)
                deepLinkPaymentModel!!.setDeepLinkUrl(deepLinkUrl)
                extrasIntent.putExtra(activity.getString(R.string.deeplink_payment), deepLinkPaymentModel)
                return extrasIntent
            } else if (notificationIntent != null) {
                extrasIntent.putExtra(activity.getString(R.string.activity_link_from_notification), notificationIntent)
                return extrasIntent
            } else if (navigateAction != null) {
                extrasIntent.putExtra(ParametersEnum.ACTION_DATA.parameter, navigateAction)
            }
            return extrasIntent
        }

        private fun getReferrer(activity: Activity): Uri? {
            return getReferrerCompatible(activity)
        }

        /**
         * Reads the activity's own launch Intent, not the Intent passed to
         * extractDeeplinkFromIntent. A Uri under EXTRA_REFERRER wins. Otherwise a string referrer
         * extra is parsed, and null is returned when neither is present.
         */
        @Suppress("DEPRECATION")
        private fun getReferrerCompatible(activity: Activity): Uri? {
            val intent = activity.intent
            val referrer = intent.getStringExtra("referrer")
            val referrerUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_REFERRER)
            if (referrerUri != null) {
                return referrerUri
            }
            var uri: Uri? = null
            if (referrer != null) {
                try {
                    uri = Uri.parse(referrer)
                } catch (e: ParseException) {
                    ZapperLog.d(TAG, e.message, e)
                }
            }
            return uri
        }
    }
}
