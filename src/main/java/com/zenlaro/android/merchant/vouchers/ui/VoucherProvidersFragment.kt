/*
 * Shows voucher providers from BuyVoucherViewModel in a one-column list, with a search box that
 * filters them by title. onCreate starts the load, and onViewCreated binds the layout and observes
 * the view model's state and provider list. Each list emission rebuilds the adapter, re-attaches
 * item clicks and consumes any sticky NavigateToVoucherProductEvent so the fragment can jump
 * straight to that provider. Tapping an active provider shows its redeem locations in a bottom
 * sheet or navigates directly, passing the provider as JSON under "provider". The local
 * voucherProviderList is what click positions index into, so it must always match what the adapter
 * displays.
 */
package com.zenlaro.android.merchant.vouchers.ui

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.SpannableString
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.android.zcore.logcat.ZapperLog
import com.google.gson.Gson
import com.zenlaro.android.R
import com.zenlaro.android.base.interfaces.BaseBottomSheetListener
import com.zenlaro.android.base.views.BaseFragment
import com.zenlaro.android.databinding.FragmentNativeBuyVouchersBinding
import com.zenlaro.android.home.views.LandingFragment
import com.zenlaro.android.merchant.events.NavigateToVoucherProductEvent
import com.zenlaro.android.merchant.services.model.VoucherProvider
import com.zenlaro.android.merchant.viewmodel.state.EmittedState
import com.zenlaro.android.merchant.views.adapters.ProviderListAdapter
import kotlinx.coroutines.launch

/***
 *  Use to display list of providers for user to select to purchase.
 */

class VoucherProvidersFragment : BaseFragment(){
    /**
     * Set in onViewCreated and cleared in onDestroyView; the many binding!! calls assume a live
     * view between those two points.
     */
    private var binding: FragmentNativeBuyVouchersBinding? = null
    private var providerListAdapter : ProviderListAdapter?= null

    /**
     * Backing list for the adapter and for click lookups; filterProviders and the list observer
     * both replace its contents so adapter positions stay valid indexes here.
     */
    private val voucherProviderList = ArrayList<VoucherProvider>()
    /**
     * Cached root view; onCreateView reuses it when non-null, so a recreated view keeps the same
     * widgets and onViewCreated binds them again.
     */
    private var view: View? = null
    private lateinit var vm: BuyVoucherViewModel
    private var gson = Gson()

    companion object {
        val TAG = "VoucherProvidersFragment"

        fun newInstance(): VoucherProvidersFragment {
            return VoucherProvidersFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment and built with the base class's viewModelFactory.
        vm = ViewModelProvider(this, viewModelFactory).get(BuyVoucherViewModel::class.java)
        // Launched from onCreate rather than onViewCreated, so the load runs once per fragment
        // instance; its result reaches the UI through the LiveData observers.
        lifecycleScope.launch {
                vm.getProviderViaRepo()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (view == null)
            view = inflater.inflate(R.layout.fragment_native_buy_vouchers, container, false)
        shouldApplyNavigationBarMargin = false
        // Replaces the shared static VouchersFragment.backButtonListener each time the view is
        // created, so back presses route to this fragment's home navigation.
        listenToBackButtonEvent()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentNativeBuyVouchersBinding.bind(view)
        binding!!.swipeRefreshLoader.setColorSchemeColors(
            getColor(R.color.primary_green),
            getColor(R.color.primary_green),
            getColor(R.color.primary_green)
        )
        // Registered after binding is set because both observers use binding!!; they are tied to
        // viewLifecycleOwner so they stop when the view is destroyed.
        observerState()
        observeProviderList()

        // Setup search functionality
        binding!!.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding!!.btnClearSearch.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit; clearing the text gives an empty query, which restores the
                // full list.
                filterProviders(s.toString())
            }
        })

        // Clear search button
        binding!!.btnClearSearch.setOnClickListener {
            binding!!.etSearch.text?.clear()
            binding!!.btnClearSearch.visibility = View.GONE
        }
    }

    /**
     * Always filters from the view model's full list, not the already-filtered local list, so
     * widening a query brings providers back. For titles "Alpha" and "Beta Store", query "st"
     * keeps only "Beta Store", while "A" keeps both because matching ignores case.
     */
    private fun filterProviders(query: String) {
        val allProviders = vm.voucherProviderList.value ?: emptyList()
        val filtered = if (query.isEmpty()) {
            allProviders
        } else {
            allProviders.filter { provider ->
                provider.title.contains(query, ignoreCase = true)
            }
        }

        // Update the adapter
        voucherProviderList.clear()
        voucherProviderList.addAll(filtered)
        // The adapter gets its own copy, while the local list is refilled too so click positions
        // map to the filtered items.
        providerListAdapter?.setProviderList(ArrayList(filtered))
        providerListAdapter?.notifyDataSetChanged()

        // Show/hide no results message
        if (filtered.isEmpty()) {
            binding?.layoutNoResult?.visibility = View.VISIBLE
            binding?.layoutProviders?.visibility = View.GONE
        } else {
            binding?.layoutNoResult?.visibility = View.GONE
            binding?.layoutProviders?.visibility = View.VISIBLE
        }
    }

    private fun showLoader() {
        // The swipe-refresh gesture is enabled only while loading; hideLoader turns it off again.
        binding!!.swipeRefreshLoader.isRefreshing = true
        binding!!.swipeRefreshLoader.isEnabled = true
    }

    private fun hideLoader() {
        binding!!.swipeRefreshLoader.isRefreshing = false
        binding!!.swipeRefreshLoader.isEnabled = false
    }

    private fun observerState() {
        vm.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                EmittedState.LOADING ->
                    showLoader()
                EmittedState.ERROR ->
                    showErrorView()
                // Nothing to do here; the provider list observer hides the loader through
                // showProviders.
                EmittedState.SUCCESS -> {
                }
            }
        }
    }

    private fun observeProviderList() {
        vm.voucherProviderList.observe(viewLifecycleOwner){
                providerList ->
            ZapperLog.d(TAG,"LIST_PAPA: $providerList")
            voucherProviderList.clear()
            // Copies from the LiveData's current value rather than the lambda argument; a null
            // value would throw here.
            voucherProviderList.addAll(vm.voucherProviderList.value!!)

            // A new adapter is created on each emission, so showProviders must re-attach the click
            // listener each time.
            providerListAdapter = ProviderListAdapter(voucherProviderList, context)
            val spanCount = 1
            val layoutManager = GridLayoutManager(context, spanCount)
            binding!!.rvBuyVouchers.layoutManager = layoutManager
            binding!!.rvBuyVouchers.adapter = providerListAdapter
            showProviders()

            try{
                val providerNavigateEvent : NavigateToVoucherProductEvent? = eventBus.getStickyEvent(
                    NavigateToVoucherProductEvent::class.java)

                if (providerNavigateEvent != null){
                    // The sticky event is acted on only for a positive id and is removed first, so
                    // it triggers navigation at most once.
                    if (providerNavigateEvent.providerId > 0){
                        eventBus.removeStickyEvent(providerNavigateEvent)
                        // Linear search for the provider's index; proId stays -1 if no id matches.
                        // For ids [4, 9, 12] and event id 9, proId becomes 1.
                        var i = 0
                        var proId = -1
                        for (provider in voucherProviderList){
                            if (provider.id == providerNavigateEvent.providerId){
                                proId = i
                                break
                            }
                            ++i
                        }
                        ZapperLog.d("VoucherProvider navigate event found","Provider ID - ${providerNavigateEvent.providerId}")

                        binding!!.rvBuyVouchers.scrollToPosition(proId)
                        val h = Handler()
                        // After 500 ms it navigates only if a match was found and is Active,
                        // choosing products or own-amount like showProductsOrOwnAmount but
                        // skipping the location sheet and the analytics event.
                        h.postDelayed({
                            if (proId >= 0 && voucherProviderList[proId].state == "Active"){
                                if (voucherProviderList[proId].hasProducts){
                                    val b = Bundle()
                                    b.putString("provider", gson.toJson(voucherProviderList[proId]))
                                    navigate(R.id.show_products, b)
                                }else{
                                    val b = Bundle()
                                    b.putString("provider", gson.toJson(voucherProviderList[proId]))
                                    navigate(R.id.show_buy_voucher, b)
                                }
                            }
                        }, 500)
                    }
                }
            }catch (exp : Exception){
                // Any failure while handling the event is logged and the list stays shown.
                ZapperLog.e(TAG,exp.message,exp)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // When offline on resume, the loader is stopped and a connectivity sheet appears;
        // declining it shows the error view.
        if(!isNetworkAvailable()) {
            hideLoader()
            displayInternetConnectivityBottomSheet(object: BaseFragment.RefreshCallBack {
                override fun onRefresh() {}
                override fun onNegativeResult() {
                    showErrorView()
                }
                override fun onPositiveResult() {}
            })
        }
    }

    override fun register() {}
    override fun unregister() {}

    /**
     * Builds a spannable string that contains the locations where the voucher provider can be redeemed.
     */
    fun buildVoucherLocationsDisplayString(providerName : String, inStore : List<String>, online : List<String>):SpannableString
    {
        // Builds HTML with a header, an "In store:" block and an "Online:" block, each location in
        // bold on its own line. An empty list omits its block, so inStore ["Mall"] with online []
        // gives the header, "In store:", a bold "Mall" and a trailing blank line.
        var strVoucherLocations = "This \"$providerName\" voucher can be redeemed at the following locations:<br /><br />"
        if (inStore.count() > 0 )
        {
            strVoucherLocations += "In store:<br />"
            for (location in inStore)
            {
                strVoucherLocations += "<b>$location</b><br />"
            }
            strVoucherLocations+="<br />"
        }
        if (online.count() > 0)
        {
            strVoucherLocations += "Online:<br />"
            for(location in online)
            {
                strVoucherLocations += "<b>$location</b><br />"
            }
        }

        // Converts the HTML tags to styled spans in compact mode, then wraps the result as a
        // SpannableString for the bottom sheet.
        val spannedStrVoucherLocations = Html.fromHtml(strVoucherLocations,
            Html.FROM_HTML_MODE_COMPACT)
        val span = SpannableString(spannedStrVoucherLocations)
        return span
    }

    /**
     * Shows a modal bottom sheet with the locations where the given voucher provider can be redeemed.
     * Once the user has read this information, they can progress to selecting a product or volume to purchase.
     */
    fun displayVoucherLocationBottomSheet(voucherProvider : VoucherProvider)
    {
        val strTitle = "Redeem at select locations"
        // Reads locations directly; the click handler only calls this after checking locations is
        // non-null and has at least one entry.
        val spannedStrVoucherLocations = buildVoucherLocationsDisplayString(voucherProvider.title, voucherProvider.locations.inStore, voucherProvider.locations.online)

        val drawableId = R.drawable.green_button_round_corners
        val cancelDrawableId = R.drawable.white_background_with_border_and_round_corners
        displaySpannableStringBottomSheet(strTitle, spannedStrVoucherLocations, "Got it", drawableId,"Cancel", cancelDrawableId, object:
            BaseBottomSheetListener {
            // "Got it" continues to product or amount selection; cancelling or dismissing does
            // nothing.
            override fun onPositive() {
                showProductsOrOwnAmount(voucherProvider)
            }
            override fun onNegative() {}
            override fun onDialogCancelled() {}
        })
    }

    private fun showProviders() {
        // Ends loading and restores the list in place of any error view before animating it in.
        hideLoader()
        dismissErrorView()
        val layoutAnimationController =
            AnimationUtils.loadAnimation(
                binding!!.rvBuyVouchers.context,
                R.anim.slide_up_fade
            )
        binding!!.rvBuyVouchers.startAnimation(layoutAnimationController)

        // set the item click listener to the Adapter
        setItemClickListener()
    }

    private fun listenToBackButtonEvent(){
        VouchersFragment.backButtonListener = object : BackButtonListener {
            override fun onBack() {
                navigateBackToHomeScreen()
            }
        }
    }

    /**
     * Navigates back to the home screen.
     */
    private fun navigateBackToHomeScreen() {
        val bundle = Bundle()
        // Passes the vouchers quadrant id so the landing screen opens on the vouchers view.
        bundle.putInt(LandingFragment.QUADRANT_ID, LandingFragment.VOUCHERS_VIEW)
        navigate(R.id.vouchers_quadrant_back, bundle)
    }

    private fun showErrorView() {
        hideLoader()
        // The list and the error layout are shown in turn, never both; dismissErrorView reverses
        // this.
        binding!!.rvBuyVouchers.visibility      = View.GONE
        binding!!.layoutProviderErrorDisplay.visibility= View.VISIBLE
    }

    private fun dismissErrorView() {
        binding!!.rvBuyVouchers.visibility             = View.VISIBLE
        binding!!.layoutProviderErrorDisplay.visibility       = View.GONE
    }

    private fun setItemClickListener() {
        providerListAdapter?.let { adapter ->
            adapter.setOnItemClickListener { position ->
                val voucherProvider = voucherProviderList[position]

                // Taps on providers whose state is not "Active" are ignored.
                if(voucherProvider.state == "Active") {
                    // The locations sheet appears only when at least one in-store or online
                    // location exists; otherwise the user goes straight on.
                    if (voucherProvider.locations != null && (voucherProvider.locations.inStore.count() > 0 || voucherProvider.locations.online.count() > 0)) {
                        // If the locations are known, display these to the user as a modal
                        // bottom sheet. They can then continue or cancel from there.
                        displayVoucherLocationBottomSheet(voucherProvider)
                    } else {
                        // The locations are unknown, so we proceed straight to the product selection or
                        // volume purchase screen.
                        showProductsOrOwnAmount(voucherProvider)
                    }
                }
            }
        }
    }

    /**
     *  Navigates to the product list if the voucher provider has products, otherwise to the amount purchase screen.
     */
    fun showProductsOrOwnAmount (voucherProvider : VoucherProvider)
    {
        // Checked again because this is also reached from the bottom sheet's positive button.
        if(voucherProvider.state == "Active") {
            val b1 = Bundle()
            b1.putString(getString(R.string.Zapper_Cap_provider), voucherProvider.title)
            // Logs the chosen provider's title as an analytics event before navigating.
            analytics.logEvent(getString(R.string.Zapper_voucherpurchaseprovider), b1, false)

            // Providers with products open the product list; others open the screen for buying an
            // own amount.
            if (voucherProvider.hasProducts) {
                val b = Bundle()
                b.putString("provider", gson.toJson(voucherProvider))
                navigate(R.id.show_products, b)
            } else {
                val b = Bundle()
                b.putString("provider", gson.toJson(voucherProvider))
                navigate(R.id.show_buy_voucher, b)
            }
        }
    }

    override fun onDestroyView() {
        // Dropping the binding before the view is destroyed keeps no references to the old views.
        binding = null
        super.onDestroyView()
    }
}
