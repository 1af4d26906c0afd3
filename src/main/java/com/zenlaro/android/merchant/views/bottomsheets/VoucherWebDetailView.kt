/*
 * Shows a web page, passed in as the "url" argument, inside a full-height bottom sheet and links
 * that page to native actions through a JavaScript bridge. newInstance stores the URL in the
 * arguments, onCreateDialog sets up the sheet, onCreateView reads the URL and binds the views, and
 * onViewCreated calls showWebView, which configures the WebView, adds the bridge and loads the
 * page with a device-ID header. Bridge callbacks from the page can close the sheet, copy text or
 * record a share. The userTappedShare flag is set by the share callback and read in onResume,
 * which reports the share back to the page. The WebView client keeps https links to the page's
 * host or the payment host inside the sheet and hands all other links to outside apps.
 */
package com.zenlaro.android.merchant.views.bottomsheets

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.widget.AppCompatButton
import androidx.compose.ui.unit.dp

import com.android.zcore.logcat.ZapperLog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenlaro.android.R
import com.zenlaro.android.actionframework.ActionFramework
import com.zenlaro.android.actionframework.event.DefaultZapperActionListener
import com.zenlaro.android.actionframework.event.ZapperActionListener
import com.zenlaro.android.actionframework.model.Action
import com.zenlaro.android.actionframework.model.metadata.CopyClipBoardData
import com.zenlaro.android.actionframework.model.metadata.Share
import com.zenlaro.android.actionframework.model.metadata.VoucherRefreshStatusData
import com.zenlaro.android.base.util.MiscUtil
import com.zenlaro.android.base.views.BaseBottomSheetDialogFragment
import com.zenlaro.android.base.views.controls.RelativeLayout
import com.zenlaro.android.merchant.events.RefreshVouchersEvent
import com.zenlaro.android.merchant.util.DeviceIdWebInjector
import com.zenlaro.android.merchant.vouchers.ui.VouchersFragment

class VoucherWebDetailView : BaseBottomSheetDialogFragment() {

    private lateinit var mainView: RelativeLayout
    private lateinit var errorView: RelativeLayout
    private lateinit var webView: WebView
    private lateinit var view: View

    /**
     * Stays empty until onCreateView reads the arguments. It is both the first page loaded and one
     * of the two hosts that may open inside the WebView.
     */
    private var url: String = ""
    /**
     * Read from a string resource in onCreateView. shouldOverrideUrlLoading uses its host to allow
     * navigation and its full text to decide when to close the sheet.
     */
    private lateinit var PAYMENTURL: String
    /**
     * Set once in onCreateView and replaced in showWebView. The second instance, with the
     * overriding listener, is the one the page and onResume use.
     */
    private lateinit var actionFramework: ActionFramework
    private lateinit var dismiss: AppCompatButton

    /**
     * Set by the bridge's onShare and cleared in onResume, so each share is reported back to the
     * page at most once.
     */
    var userTappedShare = false
    val TAG = VoucherWebDetailView::class.java.simpleName

    /**
     * Coming back from a share sheet resumes the fragment. The flag is cleared before the response
     * is loaded so that a later resume does not send it again, and any exception is only logged.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (userTappedShare) {
                userTappedShare = false
                webView.loadUrl(actionFramework.createActionResponse(1, Action.SHARE))
            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    internal fun dismissBottomsheet() {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        view = inflater.inflate(R.layout.fragment_voucher_web_detail, container, false)
        actionFramework = ActionFramework(
            DefaultZapperActionListener(
                context,
                analytics,
                eventBus,
                seededDataBroker,
                configurationBroker,
                accountBroker,
                securityValueProvider
            )
        )
        // A missing argument gives an empty URL, not null.
        url = arguments?.getString("url") ?: ""
        ZapperLog.d(TAG, "URL_ENC", url)
        PAYMENTURL = getString(R.string.Zapper_buy_vouchers_api)

        mainView = view.findViewById(R.id.mainView)
        mainView.clipToOutline = true
        // Used as both the corner radius and the height added below the view in getOutline.
        val cornerRadius = 77.dp.value
        mainView.clipToOutline = true
        // Extend the outline below the view so only the top corners are rounded
        mainView.outlineProvider = object : ViewOutlineProvider() {
            // The outline is taller than the view by one radius. For a view 400 wide and 900 high
            // with radius 77, the rect is 0,0,400,977, so the rounded bottom corners fall outside
            // the clipped area and only the top corners show as rounded.
            override fun getOutline(view: View?, outline: Outline?) {
                view?.apply {
                    outline?.setRoundRect(0, 0, width, (height + cornerRadius).toInt(), cornerRadius)
                }
            }
        }

        errorView = view.findViewById(R.id.layout_provider_error_display)
        webView = view.findViewById(R.id.web_view_buy_vouchers)
        dismiss = view.findViewById(R.id.dismiss)
        dismiss.setOnClickListener {
            dismissBottomsheet()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showWebView()
    }

    private fun showWebView() {
        webView.settings.javaScriptEnabled = true
        webView.settings.userAgentString =
            getString(R.string.Zapper_engagemobileapp_android)
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.allowFileAccess = true
        webView.settings.domStorageEnabled = true
        webView.settings.loadWithOverviewMode = false
        webView.settings.allowContentAccess = true
        webView.webViewClient = getWebClient()
        webView.clearCache(false)

        // Replaces the instance made in onCreateView so that share, dismiss and clipboard calls
        // from the page reach the overrides below.
        actionFramework = ActionFramework(attachActionFramework())
        // Added before loadUrl so that the first page can already call the bridge as "Android".
        webView.addJavascriptInterface(actionFramework, "Android")
        val deviceID = securityValueProvider.getDeviceId()
        // The header goes only with this first load. Later requests pass through
        // shouldInterceptRequest instead.
        val header = DeviceIdWebInjector.addDeviceIdToHeader(deviceID)!!
        webView.loadUrl(url, header)
    }

    private fun attachActionFramework(): ZapperActionListener {
        return object : DefaultZapperActionListener(
            activity,
            analytics,
            eventBus,
            seededDataBroker,
            configurationBroker,
            accountBroker,
            securityValueProvider
        ) {

            /**
             * Only records the tap; the response is sent when the fragment resumes.
             */
            override fun onShare(share: Share) {
                super.onShare(share)
                userTappedShare = true
            }

            /**
             * The sheet closes before the check. A refresh event is posted when the action equals
             * the "deleted" or "shared" string or when the static VouchersFragment flag is set,
             * and the flag is then cleared so the refresh happens once.
             */
            override fun dismissView(voucherRefreshStatusData: VoucherRefreshStatusData?) {
                super.dismissView(voucherRefreshStatusData)
                dismissBottomsheet()
                if (voucherRefreshStatusData!!.actionPerformed.equals(getString(R.string.Zapper_deleted)) ||
                    voucherRefreshStatusData.actionPerformed.equals(getString(R.string.Zapper_shared)) ||
                    VouchersFragment.shouldRefresh
                ) {
                    eventBus.post(RefreshVouchersEvent())
                    VouchersFragment.shouldRefresh = false
                }
            }

            /**
             * After the base handling, the data's text is placed on the system clipboard. If
             * clipboardData is null, the copied text is the literal "null".
             */
            override fun copyClipBoard(clipboardData: CopyClipBoardData?) {
                super.copyClipBoard(clipboardData)
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip: ClipData =
                    ClipData.newPlainText(null, clipboardData?.data.toString())
                clipboard.setPrimaryClip(clip)
                ZapperLog.d(TAG, "CLIPBOARD-ZAPPER", clip.getItemAt(0).text.toString())
            }
        }
    }

    private fun getWebClient(): WebViewClient {
        return object : WebViewClient() {

            override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
                super.onUnhandledKeyEvent(view, event)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                try {
                    ZapperLog.e(
                        TAG,
                        "ON-ERROR ${error?.description}",
                        Throwable(error?.description.toString())
                    )

                } catch (e: Exception) {
                    ZapperLog.e(TAG, "Error in onReceivedError", e)
                }
                super.onReceivedError(view, request, error)
            }

            /**
             * While the fragment has a context, every request is handed to DeviceIdWebInjector
             * with the current device ID. A null return lets the WebView load the request itself.
             */
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                context?.let {
                    val deviceID = securityValueProvider.getDeviceId()
                    return DeviceIdWebInjector.appendToRequest(
                        it, request!!.url.toString(), deviceID
                    )
                }
                return null
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            /**
             * Returning false keeps navigation in the WebView, and returning true means an intent
             * was started. For example, an http link to the page's own host fails the https test
             * and opens in an outside app.
             */
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {

                // Only the opened page's host and the payment page's host load inside, next to the bridge
                return if (request?.url?.scheme == "https" &&
                    request.url?.host in listOf(Uri.parse(url).host, Uri.parse(PAYMENTURL).host)
                ) {
                    // Close the sheet shortly after the payment page is reached
                    request?.url?.toString()?.let {
                        // This is a substring match on the whole URL, so any address that contains
                        // the payment URL counts. The 300 ms delay lets that navigation begin
                        // before the sheet closes.
                        if (it.contains(PAYMENTURL)) {
                            Handler(Looper.getMainLooper()).postDelayed(
                                { dismissBottomsheet() }, 300
                            )
                        }
                    }

                    false
                } else if (request?.url?.scheme != "zapper" &&
                    request?.url?.scheme == "tel" && request.url?.scheme == "mail"
                ) {
                    super.shouldOverrideUrlLoading(view, request)
                } else {
                    // The raw URI goes to whatever app handles ACTION_VIEW for its scheme, and the
                    // sheet stays open behind it.
                    val intent = Intent(Intent.ACTION_VIEW, request?.url)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    startActivity(intent)
                    true
                }
            }
        }
    }

    companion object {

        /**
         * Use this to build the sheet so that onCreateView finds the "url" argument.
         */
        @JvmStatic
        fun newInstance(url: String): VoucherWebDetailView {
            val voucherWebDetailView = VoucherWebDetailView()
            val bundle = Bundle()
            bundle.putString("url", url)
            ZapperLog.i(voucherWebDetailView.TAG, "URL AFTER BUY", url)
            voucherWebDetailView.arguments = bundle
            return voucherWebDetailView
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Stored in the inherited bottomSheetDialog field. Because the sheet can't be dragged or
        // hidden, it closes only through the dismiss button, the bridge's dismissView or reaching
        // the payment page.
        bottomSheetDialog = dialog as BottomSheetDialog
        bottomSheetDialog.behavior.isDraggable = false
        bottomSheetDialog.behavior.isHideable = false
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The full height is applied once the dialog is shown, after its views have been laid out.
        bottomSheetDialog.setOnShowListener {
            val d = it as BottomSheetDialog
            setupFullHeight(d)
        }

        // The white navigation bar is set only on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MiscUtil.setWhiteNavigationBar(bottomSheetDialog)
        }
        return bottomSheetDialog
    }
}
