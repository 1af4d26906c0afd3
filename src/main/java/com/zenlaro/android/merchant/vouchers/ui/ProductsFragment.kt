/*
 * Shows the vouchers one provider sells and starts a checkout for the one the user picks. The
 * provider arrives as JSON in the arguments and is parsed in onCreate, before onViewCreated, the
 * click handling or onResume read it. onViewCreated binds the views and, when the device is
 * online, posts a product-list request on the event bus. The finished handler rebuilds the shared
 * product list and the adapter, then attaches the click listener, so clicks only work after a list
 * result arrives. A click either opens the buy-voucher screen or posts a checkout request, and a
 * checkout result carrying a payment action goes to ActionFramework.
 */
package com.zenlaro.android.merchant.vouchers.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.zcore.logcat.ZapperLog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.gson.Gson
import com.zenlaro.android.R
import com.zenlaro.android.actionframework.ActionFramework
import com.zenlaro.android.actionframework.event.DefaultZapperActionListener
import com.zenlaro.android.actionframework.model.Action
import com.zenlaro.android.base.enums.MenuIconEnum
import com.zenlaro.android.base.views.BaseFragment
import com.zenlaro.android.base.views.controls.RelativeLayout
import com.zenlaro.android.merchant.events.ProductListEventFailed
import com.zenlaro.android.merchant.events.ProductListEventFinished
import com.zenlaro.android.merchant.events.ProductListEventStarted
import com.zenlaro.android.merchant.events.VoucherCheckoutEventFailed
import com.zenlaro.android.merchant.events.VoucherCheckoutEventFinished
import com.zenlaro.android.merchant.events.VoucherCheckoutEventStarted
import com.zenlaro.android.merchant.events.VoucherNavigationEvent
import com.zenlaro.android.merchant.services.model.Product
import com.zenlaro.android.merchant.services.model.VoucherProvider
import com.zenlaro.android.merchant.services.request.VoucherCheckoutRequest
import com.zenlaro.android.merchant.views.adapters.ProductListAdapter
import com.zenlaro.android.merchant.views.bottomsheets.WalkThroughBottomSheet
import com.zenlaro.android.preferences.repository.PreferenceRepository
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ProductsFragment : BaseFragment() {

    /**
     * Read by nearly every method here, so it must be parsed in onCreate before any view or event
     * callback runs.
     */
    private lateinit var voucherProvider: VoucherProvider
    private lateinit var actionFramework : ActionFramework

    /**
     * Backing list handed to the adapter, and clicked positions index straight into it. Entry 0 is
     * the custom-amount product only when the provider's ownAmount is valid.
     */
    private val voucherProductList: java.util.ArrayList<Product> = java.util.ArrayList()
    private lateinit var productListAdapter: ProductListAdapter

    private lateinit var productImage: AppCompatImageView
    private lateinit var productName: AppCompatTextView
    private lateinit var productRecycleView: RecyclerView
    private lateinit var productsView: LinearLayoutCompat
    private lateinit var headerView: RelativeLayout
    private lateinit var swipeRefreshLoader: SwipeRefreshLayout
    private lateinit var checkoutErrorView: LinearLayoutCompat
    private lateinit var productsErrorView: LinearLayoutCompat

    /**
     * Keeps the inflated layout so repeated onCreateView calls reuse it. onViewCreated still
     * rebinds the views and posts a new request each time.
     */
    private var view: View? = null
    private val gson = Gson()

    companion object {

        var TAG: String = ProductsFragment::class.java.simpleName

        @JvmStatic
        fun newInstance(): ProductsFragment =
            ProductsFragment().apply { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the same "provider" key that this class later fills when it forwards the provider
        // to the buy-voucher screen and to the walkthrough.
        voucherProvider = gson.fromJson(arguments?.getString("provider"),VoucherProvider::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,  savedInstanceState: Bundle?): View? {
        if(view == null) view = inflater.inflate(R.layout.fragment_products, container, false)
        shouldApplyNavigationBarMargin = true
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built from the base fragment's brokers. It is used only when a checkout result carries a
        // payment action.
        actionFramework = ActionFramework(
            DefaultZapperActionListener(
                context,
                analytics,
                eventBus,
                seededDataBroker,
                configurationBroker,
                accountBroker,
                securityValueProvider))

        productRecycleView = view.findViewById(R.id.rv_products)
        swipeRefreshLoader = view.findViewById(R.id.swipeRefreshLoader)
        productsView = view.findViewById(R.id.productsView)
        headerView = view.findViewById(R.id.headerView)
        productImage = view.findViewById(R.id.productImage)
        productName = view.findViewById(R.id.productName)
        productsErrorView = view.findViewById(R.id.layout_product_error_display)
        checkoutErrorView = view.findViewById(R.id.layout_checkout_error_display)
        swipeRefreshLoader.setColorSchemeColors(
            getColor(R.color.primary_green),
            getColor(R.color.primary_green),
            getColor(R.color.primary_green)
        )
        // The spinner is the loading indicator from the start. The product-list handlers turn it
        // off, and so does the offline branch of the click listener.
        swipeRefreshLoader.isRefreshing = true


        // When offline, no request is posted. The error view appears only on a negative result
        // from the sheet, and the other callbacks leave the spinner running.
        if (!isNetworkAvailable()) {
            displayInternetConnectivityBottomSheet(object :RefreshCallBack{
                override fun onRefresh() {}
                override fun onPositiveResult() {}
                override fun onNegativeResult() {
                    productsErrorView.visibility = View.VISIBLE
                }
            })
        }else{
            // The request carries the provider id as a string. Its outcome comes back as
            // ProductListEventFinished or ProductListEventFailed.
            Handler(Looper.myLooper()!!).postDelayed({
                eventBus.post(ProductListEventStarted(voucherProvider.id.toString()))
            }, 200)
        }

        try{
            // The walkthrough opens automatically only if the provider has walkthrough entries and
            // the stored flag says it has not been seen. The flag is set right after the sheet is
            // shown, and any exception is logged and ignored.
            if(voucherProvider.walkthrough.isNotEmpty() && !PreferenceRepository.hasSeenWalkthrough(requireContext())){
                initWalkThrough()
                PreferenceRepository.setHasSeemWalkthrough(requireContext(),true)
            }
        } catch (e: Exception) {
            ZapperLog.e(BuyVoucherMessageFragment.TAG, e.message, e)
        }
    }

    private fun initWalkThrough() {
        // Passes the raw provider JSON from the arguments rather than re-serialising
        // voucherProvider.
        val bottomSheetFragment =  WalkThroughBottomSheet.newInstance(arguments?.getString("provider"))
        bottomSheetFragment.show(childFragmentManager, "BottomSheetFragment")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e:ProductListEventFailed){
        swipeRefreshLoader.isRefreshing = false
        // Pull-to-refresh is disabled after either outcome, so the user cannot trigger another
        // load from this screen.
        swipeRefreshLoader.isEnabled = false
        productsErrorView.visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e:ProductListEventFinished){
        swipeRefreshLoader.isRefreshing = false
        swipeRefreshLoader.isEnabled = false
        ZapperLog.d(TAG,gson.toJson(e.response))
        // A null response is handled like a failed request: the error view is shown and no list is
        // built.
        if(e.response == null){
            productsErrorView.visibility = View.VISIBLE
            return
        }

        headerView.visibility = View.VISIBLE
        productName.text = e.response.data.name
        try {
            context?.let {
                Glide.with(it)
                    .load(e.response.data.logoUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(productImage)
            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }

        // The custom-amount entry is a Product that holds only min, max and the checkout code as
        // its productCode. No amount is set on it.
        val ownAmount = Product()
        ownAmount.min = e.response.data.ownAmount.min
        ownAmount.max = e.response.data.ownAmount.max
        ZapperLog.d("CHECKOUT",e.response.data.ownAmount.checkout.toString())
        ownAmount.productCode = e.response.data.ownAmount.checkout

        // Cleared first so a repeated result replaces the entries instead of appending duplicates.
        voucherProductList.clear()
        // The custom-amount entry goes first in the list when the provider allows it
        if (e.response.data.ownAmount.isValid){
            voucherProductList.add(ownAmount)
        }

        voucherProductList.addAll(e.response.data.products)

        // A new adapter is built for every result and gets the isValid flag so it can treat
        // position 0 as the custom entry. A GridLayoutManager with span 1 gives a single column.
        productListAdapter = ProductListAdapter(voucherProductList, e.response.data.ownAmount.isValid,context)
        productRecycleView.layoutManager = GridLayoutManager(context,1)
        productRecycleView.adapter = productListAdapter
        val animation = AnimationUtils.loadAnimation(productsView.context, R.anim.slide_up_fade)
        productsView.startAnimation(animation)
        // Must follow the adapter assignment because the listener is set on the adapter just
        // created.
        setItemClickListener(e.response.data.ownAmount.isValid)
    }

    private fun setItemClickListener(isValid: Boolean) {
        productListAdapter.setOnItemClickListener {
            val voucherCheckoutRequest = VoucherCheckoutRequest()

            // An offline click stops the spinner and shows the connectivity sheet without building
            // or posting any request.
            if (!isNetworkAvailable()) {
                swipeRefreshLoader.isRefreshing = false
                swipeRefreshLoader.isEnabled = false
                displayInternetConnectivityBottomSheet()
                return@setOnItemClickListener
            }

            // Positions map to the list built above. With a valid custom amount and two products,
            // positions 0, 1 and 2 are the custom entry, product one and product two. Without a
            // valid custom amount, position 0 is the first product and falls through to the else
            // branch.
            if (it == 0 && isValid) {
                // Providers that allow gifting go to the buy-voucher screen with no amount,
                // instead of checking out here.
                if(voucherProvider.canGift){
                    val buyVoucherBundle = Bundle()
                    buyVoucherBundle.putString("provider", gson.toJson(voucherProvider))
                    navigate(R.id.show_buy_voucher,buyVoucherBundle)
                    return@setOnItemClickListener
                }

                voucherCheckoutRequest.id = voucherProvider.id
                ZapperLog.d("CHECKOUT",voucherProductList[0].productCode.toString())
                // This is the ownAmount checkout code stored in productCode when the list was
                // built.
                voucherCheckoutRequest.productCode = voucherProductList[0].productCode
                eventBus.post(VoucherCheckoutEventStarted(voucherCheckoutRequest))
            } else {
                if(voucherProvider.canGift){
                    val buyVoucherBundle = Bundle()
                    // The amount is multiplied by 100, so a product amount of 50 is passed as
                    // 5000. The direct checkout below uses the same scaling.
                    buyVoucherBundle.putInt("amount", voucherProductList[it].amount * 100)
                    buyVoucherBundle.putString("provider", gson.toJson(voucherProvider))
                    navigate(R.id.show_buy_voucher,buyVoucherBundle)
                    return@setOnItemClickListener
                }

                voucherCheckoutRequest.id = voucherProvider.id
                voucherCheckoutRequest.amount = voucherProductList[it].amount * 100
                voucherCheckoutRequest.productCode = voucherProductList[it].productCode
                // Direct checkouts from this screen send no gift details.
                voucherCheckoutRequest.gift = null
                eventBus.post(VoucherCheckoutEventStarted(voucherCheckoutRequest))
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: VoucherCheckoutEventFailed) {
        checkoutErrorView.visibility = View.VISIBLE
        // Clears the adapter's processing state so the list can be used again after the error view
        // appears.
        productListAdapter.setProcessing(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: VoucherCheckoutEventFinished) {
        val response = e.response
        if (response == null) {
            checkoutErrorView.visibility = View.VISIBLE
            productListAdapter.setProcessing(false)
            return
        }
        val actionData = response.actionData
        // Only the PAYMENT action is acted on. Any other action id leaves the screen unchanged,
        // including the adapter's processing state.
        if (actionData!!.actionId == Action.PAYMENT.actionId) {
            actionFramework.onPayment(actionData.paymentMetadata)
        }
    }

    override fun onResume() {
        super.onResume()
        setWalkThroughMenu()
        // Posted to the looper so it runs after the current message. The isVisible check skips the
        // title and icon if the fragment is no longer visible by then.
        Handler(Looper.myLooper()!!).post {
            if (isVisible){
                setActionBarTitle(voucherProvider.title)
                setMenuIcon(MenuIconEnum.BACK_ICON_WHITE)
            }
        }
    }

    private fun setWalkThroughMenu(){
        setMenuIcon(MenuIconEnum.BACK_ICON_WHITE)
        // The info button reopens the walkthrough whenever the provider has one, whatever the
        // stored seen flag says.
        if(voucherProvider.walkthrough.isNotEmpty()){
            showActionBarButton(R.menu.action_bar_info_icon) { initWalkThrough() }
        }
    }

    override fun onBackPressed(): Boolean {
        // Stores "tab" = PURCHASE in the previous back-stack entry's saved state for that
        // destination to read. Returning true reports the back press as handled.
        zapperNavController.previousBackStackEntry?.savedStateHandle?.set("tab", VoucherNavigationEvent.PURCHASE)
        popBackStack()
        return true
    }
}
