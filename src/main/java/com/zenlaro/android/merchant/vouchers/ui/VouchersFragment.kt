/*
 * Shows a two-page ViewPager2 of voucher screens (buy and wallet) with a tab strip, and picks the
 * opening page from the navigation saved state and the argument bundle. onCreateView inflates and
 * keeps the root view once; onViewCreated binds it, wires the adapter and tabs, chooses the page,
 * slides the pager in, and may open a web detail sheet for a just-purchased voucher. onResume sets
 * up the toolbar and turns a provider id argument, either an Int or a JSON string, into a sticky
 * NavigateToVoucherProductEvent. The companion's listeners and shouldRefresh are shared by all
 * instances, and recentlyPurchasedVoucher decides which listener handles back presses.
 */
package com.zenlaro.android.merchant.vouchers.ui

import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.android.zcore.logcat.ZapperLog
import com.google.android.material.tabs.TabLayoutMediator
import com.zenlaro.android.R
import com.zenlaro.android.base.enums.MenuIconEnum
import com.zenlaro.android.base.views.BaseFragment
import com.zenlaro.android.base.views.controls.FrameLayout
import com.zenlaro.android.databinding.FragmentVoucherTabsBinding
import com.zenlaro.android.merchant.events.ClearSearchTextEvent
import com.zenlaro.android.merchant.events.NavigateToVoucherProductEvent
import com.zenlaro.android.merchant.events.VoucherNavigationEvent
import com.zenlaro.android.merchant.views.bottomsheets.VoucherWebDetailView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class VouchersFragment : BaseFragment() {

    /**
     * Set in onViewCreated; every later use dereferences it with !!, so those methods only work
     * after onViewCreated has run.
     */
    private var binding: FragmentVoucherTabsBinding? = null
    /**
     * Holds the inflated root so onCreateView hands back the same view on later calls instead of
     * inflating again.
     */
    private var view: View? = null
    /**
     * Created in onViewCreated from this fragment and configurationBroker.
     */
    private lateinit var voucherCollectionAdapter: VoucherCollectionAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_voucher_tabs, container, false)
        }
        return view
    }

    private fun slideUpList() {
        // Stops any animation still running so the slide restarts from its beginning.
        binding!!.viewPager.clearAnimation()
        val slideUp =
            AnimationUtils.loadAnimation(binding!!.viewPager.context, R.anim.slide_up_fade)
        slideUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // The pager becomes visible only as the slide starts, not before it.
                binding!!.viewPager.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })
        binding!!.viewPager.startAnimation(slideUp)
    }

    /**
     * If backButtonListener exists and no voucher was just purchased, it alone handles back;
     * otherwise backButtonListenerVouchers does, if set. Returns true in every case, so the press
     * is reported as consumed even when neither listener is set.
     */
    override fun onBackPressed(): Boolean {
        if (backButtonListener != null && !recentlyPurchasedVoucher) {
            backButtonListener!!.onBack()
            return true
        }
        if (backButtonListenerVouchers != null) {
            backButtonListenerVouchers!!.onBack()
        }
        return true
    }

    private fun showPurchasedVoucherDetails() {
        // Only the key's presence matters; its value is never read. Present sets shouldRefresh
        // true, absent sets it false.
        if (arguments != null && arguments!!.containsKey(
                getString(R.string.Zapper_showvoucherdetail)
            )
        ) {
            shouldRefresh = true
            val voucherDetailUrl =
                arguments?.getString(getString(R.string.Zapper_voucherdetailurl)) ?: ""
            // A missing url falls back to "" and skips the sheet, but shouldRefresh stays true.
            if (voucherDetailUrl.isNotEmpty()) {
                try {
                    val voucherWebDetailView =
                        VoucherWebDetailView.newInstance(voucherDetailUrl)
                    val handler = Handler(Looper.getMainLooper())
                    // The block runs in a later main-thread message, so it switches to the wallet
                    // after the page chosen in onViewCreated has been applied.
                    handler.post {
                        // With no fragmentManager the sheet is skipped, but the wallet page and
                        // the flag below are still set.
                        if (fragmentManager != null)
                            voucherWebDetailView.show(
                                fragmentManager!!,
                                voucherWebDetailView.tag
                            )
                        binding!!.viewPager.setCurrentItem(VoucherNavigationEvent.WALLET, false)
                        recentlyPurchasedVoucher = true
                    }
                } catch (ex: Exception) {
                    ZapperLog.e(
                        TAG, ex.message, ex
                    )
                }
            }
        } else {
            shouldRefresh = false
        }
    }


    /**
     * True once a purchase detail or a VAS or context-id link has landed on the wallet; cleared
     * when page 0 is selected.
     */
    private var recentlyPurchasedVoucher = false

    private fun initTabs() {
        // Position 0 is labelled buy, every other position wallet.
        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager) { tab, position ->
            if (position == 0) tab.text = getString(R.string.Zapper_Buy_Vouchers)
            else tab.text = getString(R.string.Zapper_voucher_wallet)
        }.attach()

        binding!!.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    try {
                        // The selected tab's label gets full opacity and the other half; both
                        // labels pass through setTabTextBold.
                        setTabTextBold(position).alpha = 1.toFloat()
                        setTabTextBold(1).alpha = 0.5.toFloat()

                        recentlyPurchasedVoucher = false
                        // Handler() takes the current thread's looper; the search clear is posted
                        // 500 ms after returning to page 0.
                        Handler().postDelayed({
                            eventBus.post(ClearSearchTextEvent())
                        }, 500)
                    } catch (ex: Exception) {
                        ZapperLog.e(TAG, ex.message, ex)
                    }
                } else if (position == 1) {
                    try {
                        setTabTextBold(position).alpha = 1.toFloat()
                        setTabTextBold(0).alpha = 0.5.toFloat()
                    } catch (ex: Exception) {
                        ZapperLog.e(TAG, ex.message, ex)
                    }
                }
                super.onPageSelected(position)
            }
        })
    }


    /**
     * Assumes the TabLayout's first child holds one LinearLayout per tab whose second child is the
     * label TextView. With buying disabled it always uses tab 0 whatever the position. A
     * mismatched hierarchy makes a cast throw, which callers catch and log.
     */
    private fun setTabTextBold(position: Int): TextView {
        val linearLayout: LinearLayout
        if (!configurationBroker.featureConfigurationSettings.isBuyVouchers) {
            val tabScrollView: ViewGroup = binding!!.tabLayout.getChildAt(0) as ViewGroup
            linearLayout = tabScrollView.getChildAt(0) as LinearLayout
        } else {
            val tabScrollView: ViewGroup = binding!!.tabLayout.getChildAt(0) as ViewGroup
            linearLayout = tabScrollView.getChildAt(position) as LinearLayout
        }
        val tabTextView = linearLayout.getChildAt(1) as TextView
        tabTextView.setTypeface(tabTextView.typeface, Typeface.BOLD)
        return tabTextView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        voucherCollectionAdapter = VoucherCollectionAdapter(this, configurationBroker)
        binding = FragmentVoucherTabsBinding.bind(view)
        binding!!.viewPager.adapter = voucherCollectionAdapter

        initTabs()

        // A "tab" value left on the back stack entry restores that page; otherwise the purchase
        // page is shown.
        val savedStateHandle: Int? =
            this.findNavController().currentBackStackEntry?.savedStateHandle?.get<Int>(
                "tab"
            )
        if (savedStateHandle != null) {
            binding!!.viewPager.setCurrentItem(savedStateHandle, false)
        } else {
            binding!!.viewPager.setCurrentItem(VoucherNavigationEvent.PURCHASE, false)
        }
        try {
            // Precedence: the notification flag first; then, if neither vas_enabled nor
            // voucher_url is present, the receivedVoucher flag; else VAS or a context-id URL.
            // Example: newInstance("…contextid…", false) skips the first two, fails the vas check,
            // matches the URL and opens the wallet.
            if (arguments != null && arguments!!.containsKey("voucher_from_notification")) {
                if (arguments != null && arguments!!.getBoolean("voucher_from_notification")) {
                    binding!!.viewPager.setCurrentItem(VoucherNavigationEvent.WALLET, false)
                }
            } else if (!(arguments!=null && arguments!!.containsKey("vas_enabled")) &&
                !(arguments!=null && arguments!!.containsKey("voucher_url"))
            ) {
                if (arguments!=null && arguments!!.containsKey("receivedVoucher")) {
                    if (arguments!=null && arguments!!.getBoolean("receivedVoucher")) {
                        binding!!.viewPager.setCurrentItem(VoucherNavigationEvent.WALLET, false)
                        try {
                            // The reference is parsed only to be logged; a non-numeric value
                            // throws and is caught here.
                            val NotificationVoucherId = arguments?.getString("reference")?.toLong()
                            ZapperLog.d(TAG, "NotificationVoucherId: $NotificationVoucherId")
                        } catch (ex: Exception) {
                            ZapperLog.e(TAG, ex.message, ex)
                        }
                    }
                }
            } else if ((arguments!=null && arguments!!.getBoolean("vas_enabled")) || arguments?.getString(
                    "voucher_url"
                )!!.contains(getString(R.string.Zapper_contextid))
            ) {
                recentlyPurchasedVoucher = true
                binding!!.viewPager.setCurrentItem(VoucherNavigationEvent.WALLET, false)
            }

            // Inside the same try, so an exception in the argument handling above also skips the
            // toolbar colour.
            val toolbar = view.findViewById<FrameLayout>(R.id.dummyActionBar)
            toolbar.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.primary_green
                )
            )
        } catch (ex: Exception) {
            ZapperLog.e(
                BuyVoucherMessageFragment.TAG, ex.message, ex
            )
        }

        // The tabs are hidden when buying is disabled; the pager keeps its adapter.
        if (!configurationBroker.featureConfigurationSettings.isBuyVouchers)
            binding!!.tabLayout.visibility = View.GONE
        slideUpList()
        // Runs after the page choice above, and its posted block can still move the pager to the
        // wallet.
        showPurchasedVoucherDetails()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(voucherNavigationEvent: VoucherNavigationEvent) {
        // Delivered on the main thread and scrolls smoothly to the event's page.
        binding!!.viewPager.setCurrentItem(voucherNavigationEvent.page, true)
    }


    override fun onResume() {
        super.onResume()
        // On first load the toolbar setup waits 400 ms and is skipped if the fragment is no longer
        // visible by then.
        if (firstLoad) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                if (isVisible) {
                    setActionBarTitle(getString(R.string.Zapper_General_Vouchers))
                    setMenuIcon(MenuIconEnum.BACK_ICON_WHITE)
                    setStatusAndNavigationBarLight(false, true, 0)
                }
            }, 400L)
        } else {
            setActionBarTitle(getString(R.string.Zapper_General_Vouchers))
            setMenuIcon(MenuIconEnum.BACK_ICON_WHITE)
            setStatusAndNavigationBarLight(false, true, 0)
        }
        if (arguments != null && arguments!!.containsKey(getString(R.string.voucher_provider_id))) {
            // Read untyped because the value may be an Int or a JSON String.
            val providerId: Any? = arguments!![getString(R.string.voucher_provider_id)]
            if (providerId is Int) {
                val pid = arguments!!.getInt(getString(R.string.voucher_provider_id))
                // Zero or negative ids post nothing.
                if (pid > 0) {
                    // Sticky, so a subscriber that registers later still gets the latest event.
                    eventBus.postSticky(NavigateToVoucherProductEvent(pid))
                }
            } else if (providerId is String) {
                val providerJSON: String =
                    arguments!!.getString(getString(R.string.voucher_provider_id)) ?: ""
                arguments?.remove(getString(R.string.voucher_provider_id))
                if (providerJSON.isNotEmpty()) {
                    extractProviderId(providerJSON)?.let {
                        eventBus.postSticky(NavigateToVoucherProductEvent(it))
                    }
                }
            }
            // Removed in both cases so a later resume does not post the event again.
            arguments?.remove(getString(R.string.voucher_provider_id))
        }
    }

    /**
     * Prefers the "providerId" key, else reads "ProviderId". Example: {"ProviderId":12} gives 12.
     * Invalid JSON, a missing key, or a value getInt cannot turn into an int is logged and gives
     * null.
     */
    fun extractProviderId(jsonString: String): Int? {
        return try {
            if (jsonString.isEmpty()) return null
            if (JSONObject(jsonString).has("providerId")) {
                val providerJson = JSONObject(jsonString)
                providerJson.getInt("providerId")
            } else {
                val providerJson = JSONObject(jsonString)
                providerJson.getInt("ProviderId")
            }
        } catch (ex: Exception) {
            ZapperLog.e(
                TAG, ex.message, ex
            )
            null
        }
    }

    companion object {

        @JvmStatic
        val TAG = "VouchersFragment"

        @JvmStatic
        fun newInstance() =
            VouchersFragment()

        @JvmStatic
        fun newInstance(uri: Uri) =
            VouchersFragment().apply {
                // Stores the URI as a string under "url".
                arguments = bundleOf("url" to uri.toString())
            }

        @JvmStatic
        fun newInstance(voucherUrl: String, isVas: Boolean) =
            VouchersFragment().apply {
                // These two keys feed the VAS or context-id branch in onViewCreated.
                arguments = bundleOf(
                    "voucher_url" to voucherUrl,
                    "vas_enabled" to isVas
                )
            }

        /**
         * Companion properties are shared by every instance and keep their value until reassigned.
         */
        var backButtonListener: BackButtonListener? = null
        var backButtonListenerVouchers: BackButtonListenerVouchers? = null

        @JvmStatic
        var shouldRefresh = false

    }
}
