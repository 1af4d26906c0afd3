/*
 * Shows a vouchers store page inside a WebView and keeps the user in the app while they browse it.
 * onViewCreated works out the URL from the fragment arguments, then showWebView sets up the
 * WebView, a JavaScript bridge and a custom WebViewClient. It posts myRunnable to the main looper,
 * which loads the page with a device-id header map and installs the back-button handler on
 * VouchersFragment. The client sends every request through DeviceIdWebInjector, shows the error
 * layout when the main frame fails, and chooses which links open outside the app. The pending
 * runnable is removed in onStop and unregister, so a stopped fragment does not start a load.
 */
package com.zenlaro.android.merchant.views

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.LinearLayoutCompat

import com.zenlaro.android.R
import com.zenlaro.android.actionframework.ActionFramework
import com.zenlaro.android.actionframework.event.DefaultZapperActionListener
import com.zenlaro.android.actionframework.model.metadata.DisplayWebview
import com.zenlaro.android.actionframework.model.metadata.Navigate
import com.zenlaro.android.actionframework.model.metadata.Payment
import com.zenlaro.android.base.views.BaseFragment
import com.zenlaro.android.merchant.util.DeviceIdWebInjector

import la.droid.lib.zapper.util.ZapperLog

/**
 * This fragment handles the webView and displays the web content; It
 * handles the back button of the mobile and also shows the error view when loading fails
 */
class BuyVouchersFragment : BaseFragment() {

    val TAG = BuyVouchersFragment::class.java.simpleName

    private lateinit var webView: WebView
    private lateinit var errorView: LinearLayoutCompat
    private var myHandler = Handler(Looper.getMainLooper())
    private lateinit var url: String
    private lateinit var actionFramework: ActionFramework

    companion object {
        /**
         * The string is encoded here and decoded in onViewCreated, so the URL comes back
         * unchanged.
         */
        fun newInstance(uri: Uri): BuyVouchersFragment {
            val bundle = Bundle()
            val fragment = BuyVouchersFragment()
            bundle.putString("url", Uri.encode(uri.toString()))
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_buy_vouchers, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The keys are checked in this order: "url" is used as given, "urlResource" gets "store"
        // appended, and otherwise the default vouchers resource gets "store" appended. For
        // example, VoucherCollectionAdapter passes only "urlResource", so the page is that
        // resource string followed by "store".
        url = if (requireArguments().containsKey("url")) {
            Uri.decode(requireArguments().getString("url"))
        } else if (requireArguments().containsKey("urlResource")) {
            val resId = requireArguments().getInt("urlResource")
            getString(resId) + "store"
        } else {
            getString(R.string.settings_url_zapper_vouchers) + "store"
        }


        errorView = view.findViewById(R.id.layout_buy_error_display)

        webView = view.findViewById(R.id.web_view_buy_vouchers)

        // Both views must be assigned before this call, because showWebView touches both lateinit
        // fields.
        showWebView()
    }

    override fun register() {}

    override fun unregister() {
        myHandler.removeCallbacks(myRunnable)
    }

    override fun onStop() {
        super.onStop()
        myHandler.removeCallbacks(myRunnable)
    }

    /**
     * The brokers and providers passed in come from BaseFragment, and the overrides other than
     * onNavigate hand straight to the base listener.
     */
    private fun attachActionFramework() = object : DefaultZapperActionListener(
        activity, analytics, eventBus, seededDataBroker,
        configurationBroker, accountBroker, vehicleBroker, securityValueProvider
    ) {

        override fun onFail(payload: String?) {
            super.onFail(payload)
        }

        override fun onPayment(payment: Payment?) {
            super.onPayment(payment)
        }

        override fun displayWebview(url: DisplayWebview?) {
            super.displayWebview(url)
        }

        override fun onNavigate(navigate: Navigate) {
            try {
                ZapperLog.e(TAG, "DESTINATION: " + navigate.destination, null)
                // onNavigate only logs the destination and replaces a null context with an empty
                // one on the UI thread. If the fragment is detached, activity!! throws and the
                // catch below logs it.
                this@BuyVouchersFragment.activity!!.runOnUiThread { if (navigate.context == null) navigate.context = "" }
            } catch (e: Exception) {
                ZapperLog.e(TAG, e.message, e)
            }
        }
    }

    /**
     * When back button is pressed, go back to the previous webpage visited. If you cannot go back anymore navigate to the quadrant fragment
     */
    private fun listenToBackButtonEvent() {
        // The handler is set on VouchersFragment's static property only when myRunnable runs, not
        // when the view is created.
        VouchersFragment.backButtonListener = object : BackButtonListener {
            override fun onBack() {
                if (webView.canGoBack()) { // if you can go back to another webpage, go back to it
                    webView.goBack()
                } else {
                    showQuadrantBackFragment()
                }
            }
        }
    }

    /**
     * DeviceIdWebInjector's header map must not be null, or the !! throws on the main thread.
     */
    private val myRunnable = Runnable {
        val map = DeviceIdWebInjector.addDeviceIdToHeader(securityValueProvider.getDeviceId())
        webView.loadUrl(url, map!!)
        listenToBackButtonEvent()
    }

    private fun getWebClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
                super.onUnhandledKeyEvent(view, event)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                ZapperLog.i(TAG, "ON-ERROR", error.toString())

                // Only a failed main-frame load swaps to the error layout; failed sub-resources
                // leave the page showing. Only showWebView makes the WebView visible again.
                if (request?.isForMainFrame == true) {
                    webView.visibility = View.GONE
                    errorView.visibility = View.VISIBLE
                }

                super.onReceivedError(view, request, error)
            }

            /**
             * Every request goes through DeviceIdWebInjector, and whatever response it returns is
             * used. A null result lets the WebView load the request itself.
             */
            override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                return DeviceIdWebInjector.appendToRequest(
                    requireContext(),
                    request!!.url.toString(),
                    securityValueProvider.getDeviceId()
                )
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            /**
             * An https link to the same host as the store URL stays in the WebView. An https link
             * to any other host, or any zapper-scheme link, goes to an ACTION_VIEW activity.
             * Everything else, such as http, gets the default handling.
             */
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if (request?.url?.scheme == "https") {
                    // Here url is the fragment's field holding the store URL, not a parameter of
                    // this method.
                    if (request?.url?.host == Uri.parse(url).host) {
                        return false
                    }
                    startActivity(Intent(Intent.ACTION_VIEW, request?.url))
                    return true
                }
                if (request?.url?.scheme == "zapper") {
                    val intent = Intent(Intent.ACTION_VIEW, request?.url).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    }
                    startActivity(intent)
                    return true
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
    }


    /**
     * All settings, the client and the bridge are in place before the load is posted, so the first
     * page already has them.
     */
    private fun showWebView() {
        webView.visibility = View.VISIBLE
        errorView.visibility = View.GONE

        // clear the cache
        webView.clearCache(true)

        actionFramework = ActionFramework(attachActionFramework())

        // enable javascript
        webView.settings.javaScriptEnabled = true

        webView.settings.userAgentString = "EngageMobileApp Android"
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.allowFileAccess = true
        webView.settings.domStorageEnabled = true
        webView.settings.loadWithOverviewMode = false
        webView.settings.allowContentAccess = true
        WebView.setWebContentsDebuggingEnabled(false)

        webView.webViewClient = getWebClient()

        // Page scripts reach the action framework through a global object named "Android".
        webView.addJavascriptInterface(actionFramework, "Android")

        // The load is posted rather than run directly, so it happens on a later pass of the main
        // looper and can be cancelled by removeCallbacks.
        myHandler.post(myRunnable)
    }
}
