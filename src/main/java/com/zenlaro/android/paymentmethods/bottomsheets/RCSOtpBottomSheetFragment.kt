/*
 * Shows a bottom sheet whose WebView loads a page passed in, with JavaScript and DOM storage
 * enabled. newInstance stores a card type and a URL in the arguments. onViewCreated loads the URL,
 * or dismisses the sheet when either value is missing or null. onCreateDialog runs before the view
 * exists and sets bottomSheetDialog, which those dismiss calls use.
 */
package com.zenlaro.android.paymentmethods.bottomsheets

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.AppCompatEditText
import com.android.zcore.logcat.ZapperLog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenlaro.android.R
import com.zenlaro.android.base.util.MiscUtil
import com.zenlaro.android.base.views.BaseBottomSheetDialogFragment
import com.zenlaro.android.paymentmethods.model.RCSCardType

class RCSOtpBottomSheetFragment : BaseBottomSheetDialogFragment() {

    /**
     * Read from the arguments; it stays null when no card type was given, which makes the sheet
     * dismiss itself.
     */
    private var storeCardType: RCSCardType? = null
    private var url: String? = null

    private var etOtp: AppCompatEditText? = null
    private var webView: WebView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.add_rcs_otp_view, container, false)
        webView = view.findViewById(R.id.web_otp_view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // All four checks must pass to load the page; a missing bundle, a missing key or a null
        // URL goes to the else branch.
        if (arguments != null && requireArguments().containsKey(CARD_TYPE) && requireArguments().containsKey(URL) && requireArguments().getString(URL) != null) {
            storeCardType = requireArguments().getSerializable(CARD_TYPE) as RCSCardType?
            url = requireArguments().getString(URL)
            webView?.apply{
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                // A plain WebViewClient keeps link navigation inside this WebView instead of
                // handing it to another app.
                webViewClient = WebViewClient()
                ZapperLog.d(TAG, "Loading URL - ${this@RCSOtpBottomSheetFragment.url}")
                // containsKey only proves the key exists. The condition above also rules out a
                // null url stored under that key.
                loadUrl(this@RCSOtpBottomSheetFragment.url!!)
            }
        }else{
            bottomSheetDialog.dismiss()
        }

        // Runs even after a successful load, so a URL given without a card type still closes the
        // sheet.
        if(storeCardType == null){
            bottomSheetDialog.dismiss()
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        bottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet cannot be dragged or swiped away, and it opens fully expanded.
        bottomSheetDialog.behavior.isDraggable = false
        bottomSheetDialog.behavior.isHideable = false
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        bottomSheetDialog.setOnShowListener { di -> setupFullHeight(di as BottomSheetDialog) }

        // The white navigation bar is applied only on API 26 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MiscUtil.setWhiteNavigationBar(bottomSheetDialog)
        }

        return bottomSheetDialog
    }

    companion object {
        private const val CARD_TYPE = "cardType"
        private const val URL = "url"

        private const val TAG = "RCSOtpBottomSheetFragment"

        @JvmStatic
        fun newInstance(storeCardType: RCSCardType?, url: String?): RCSOtpBottomSheetFragment {
            val fragment = RCSOtpBottomSheetFragment()
            val args = Bundle()
            args.putSerializable(CARD_TYPE, storeCardType)
            args.putSerializable(URL, url)
            fragment.arguments = args
            return fragment
        }
    }
}
