/*
 * Hosts a two-tab voucher screen in a ViewPager2 fed by VoucherCollectionAdapter. Position 0 is
 * the buy tab and every other position is the owned-vouchers tab. onViewCreated wires the pager
 * and tabs, chooses the starting page from the arguments, schedules a slide-up reveal and may
 * schedule a detail bottom sheet. The recentlyPurchasedVoucher flag is set when the screen opens
 * on tab 1 after a purchase and cleared when tab 0 is reached, and onBackPressed uses it to choose
 * a back listener. The companion fields are static, so every instance shares them.
 */
package com.zenlaro.android.merchant.views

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
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.zenlaro.android.R
import com.zenlaro.android.base.views.BaseFragment
import com.zenlaro.android.eventbus.event.ClearSearchTextEvent
import com.zenlaro.android.merchant.views.bottomsheets.VoucherWebDetailView
import com.zenlaro.android.ui.views.FrameLayout
import kotlin.jvm.JvmStatic
import la.droid.lib.zapper.util.ZapperLog

class VouchersFragment : BaseFragment() {
    companion object {
        @JvmStatic
        val TAG: String = javaClass.simpleName

        /**
         * onBackPressed calls this listener unless recentlyPurchasedVoucher is true; otherwise it
         * calls backButtonListenerVouchers, which must then be set because it is dereferenced with
         * !!.
         */
        var backButtonListener: BackButtonListener? = null

        /**
         * Set to true by showPurchasedVoucherDetails whenever the arguments contain
         * "showVoucherDetail", even if the URL is empty, and set to false otherwise.
         */
        @JvmStatic
        var shouldRefresh = false
        var backButtonListenerVouchers: BackButtonListenerVouchers? = null

        @JvmStatic
        fun newInstance() = VouchersFragment()

        @JvmStatic
        fun newInstance(uri: Uri): VouchersFragment {
            val fragment = newInstance()
            fragment.arguments = bundleOf("url" to uri.toString())
            return fragment
        }

        @JvmStatic
        fun newInstance(voucherUrl: String, isVas: Boolean): VouchersFragment {
            val fragment = newInstance()
            fragment.arguments = bundleOf("voucher_url" to voucherUrl, "vas_enabled" to isVas)
            return fragment
        }
    }

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager2
    /**
     * True while a purchase flow put the user on tab 1; reaching tab 0 by scrolling or by tab
     * selection clears it.
     */
    private var recentlyPurchasedVoucher = false

    private lateinit var voucherCollectionAdapter: VoucherCollectionAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_voucher_tabs, container, false)
    }

    private fun slideUpList() {
        // Cancels any running animation so two animations never overlap on the pager.
        viewPager.clearAnimation()

        val animation: Animation =
            AnimationUtils.loadAnimation(viewPager.context, R.anim.slide_up_fade)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // The pager becomes visible only when the animation starts, so it appears already
                // animating instead of popping in.
                viewPager.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })
        viewPager.startAnimation(animation);
    }

    /**
     * Always returns true, so the back press counts as handled in both branches.
     */
    override fun onBackPressed(): Boolean {
        if (backButtonListener != null && !recentlyPurchasedVoucher) {
            backButtonListener!!.onBack()
            return true
        }

        backButtonListenerVouchers!!.onBack()
        return true
    }

    private fun showPurchasedVoucherDetails() {
        if (arguments != null && requireArguments().containsKey("showVoucherDetail")) {
            shouldRefresh = true
            // A missing URL becomes an empty string, so no bottom sheet is shown, but
            // shouldRefresh has already been set to true.
            val url = arguments?.getString("voucherDetailUrl") ?: ""
            if (url.isNotEmpty()) {
                try {
                    val bottomSheetDialogFragment = VoucherWebDetailView.newInstance(url)

                    // Timer to schedule showing of VoucherDetail modal
                    Handler(Looper.getMainLooper()).postDelayed({
                        // show() after the state has been saved would throw, so the sheet is
                        // skipped in that case; the tab switch below still happens.
                        fragmentManager?.takeIf { !it.isStateSaved }?.let {
                            bottomSheetDialogFragment.show(it, bottomSheetDialogFragment.tag)
                        }
                        // Switching to tab 1 happens in the same 500 ms callback, so the
                        // owned-vouchers list sits behind the sheet.
                        viewPager.setCurrentItem(1, false)
                        recentlyPurchasedVoucher = true
                    }, 500)
                } catch (e: Exception) {
                    ZapperLog.e("VouchersFragment", e.message, e)
                }
            }
        } else {
            shouldRefresh = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        voucherCollectionAdapter = VoucherCollectionAdapter(this, configurationBroker)

        viewPager = view.findViewById(R.id.pager)
        tabLayout = view.findViewById(R.id.tab_layout)

        viewPager.adapter = voucherCollectionAdapter

        // Trace: {vas_enabled=false, voucher_url="…contextID…"} gives true in both clauses, so the
        // pager jumps straight to tab 1 without a smooth scroll.
        if (arguments != null && (requireArguments().containsKey("vas_enabled") || requireArguments().containsKey("voucher_url"))
            && (requireArguments().getBoolean("vas_enabled") || requireArguments().getString("voucher_url")!!.contains("contextID"))) {
            recentlyPurchasedVoucher = true
            viewPager.setCurrentItem(1, false)
        }

        // Colouring the dummy action bar
        val frameLayout: FrameLayout = view.findViewById(R.id.dummyActionBar)
        frameLayout.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.primary_green
            )
        )

        // onPageScrolled fires repeatedly during a drag with the leftmost visible page as its
        // position, so dragging back from tab 1 reports 0 and clears the purchase flag.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                when (position) {
                    0 -> {
                        setTabTextBold(position).alpha = 1.0f
                        setTabTextBold(1).alpha = 0.5f
                       recentlyPurchasedVoucher = false
                    }

                    1 -> {
                        setTabTextBold(position).alpha = 1.0f
                        setTabTextBold(0).alpha = 0.5f
                    }
                }
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        })


        // Set the Action Bar Title
        setActionBarTitle(getString(R.string.Zapper_General_Vouchers), 350)

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    setTabTextBold(tab.position).alpha = 1.0f
                    if (tab.position == 0)
                        recentlyPurchasedVoucher = false
                    // Posting defers the event until after the current tab-selection dispatch has
                    // finished on the main thread.
                    Handler(Looper.getMainLooper()).post {
                        eventBus.post(ClearSearchTextEvent())
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    setTabTextBold(tab.position).alpha = 0.5f
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })

        // attach() builds the tabs from the adapter, so setTabTextBold can only find tab views
        // after this call.
        TabLayoutMediator(tabLayout, viewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                when (position) {
                    0 -> {
                        tab.text = getString(R.string.Zapper_Buy_Vouchers)
                    }

                    else -> {
                        tab.text = getString(R.string.Zapper_My_Vouchers)
                    }
                }
            }).attach()

        // The 500 ms delay gives the tab setup time to settle before the reveal animation runs.
        Handler(Looper.myLooper()!!).postDelayed({
            slideUpList()
        }, 500)

        try {
            // Dims tab 1 at first; the try guards against the view casts in setTabTextBold
            // failing.
            setTabTextBold(1).alpha = 0.5f
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }

        showPurchasedVoucherDetails()
    }

    /**
     * Walks the TabLayout's internal views: child 0 is the tab strip, its child at the given
     * position is the tab, and that tab's child 1 is the label. Both tabs end up bold, so alpha
     * alone marks the selected one. Any other view layout makes a cast throw.
     */
    private fun setTabTextBold(position: Int) : TextView {
        val tabLayoutTabView = tabLayout.getChildAt(0) as ViewGroup
        val tabLayoutTabViewGroup = tabLayoutTabView.getChildAt(position) as LinearLayout
        val voucherTabView = tabLayoutTabViewGroup.getChildAt(1) as TextView
        voucherTabView.setTypeface(voucherTabView.typeface, Typeface.BOLD)
        return voucherTabView
    }

    override fun onResume() {
        super.onResume()
        // Restyles the system bars and menu icon on each resume, because other screens may have
        // changed them.
        setStatusAndNavigationBarLight(false, true, 400)
        fragmentHandler.setMenuIcon(this::class.java)
    }

    override fun register() {
    }

    override fun unregister() {
    }
}
