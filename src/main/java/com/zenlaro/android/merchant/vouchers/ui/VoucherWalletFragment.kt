/*
 * Shows the user's voucher wallet as a two-column grid with All, purchased and received filter
 * buttons, a delayed merchant-name search box, and separate error, empty and filtered-empty views.
 * Data arrives over the event bus: refreshVoucherList posts GetMerchantJobStarted, and the
 * GetMerchantJobFinished handler splits the result into allVouchers, purchasedFilterList and
 * receivedFilterList. setFilteredVouchers then passes the list for the active filter to updateUI.
 * voucherList is the shared "currently shown" list, and updateUI, search and the text watcher all
 * read and overwrite it. On resume, a voucher_url argument is handled first, either opening one
 * voucher's detail sheet or offering a claim dialog; otherwise the first resume loads from the
 * network. Claim, delete and sticky update events all end in another refresh.
 */
package com.zenlaro.android.merchant.vouchers.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.ui.text.toUpperCase
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.zcore.logcat.ZapperLog
import com.zenlaro.android.R
import com.zenlaro.android.base.animations.ZapperAnimationUtil
import com.zenlaro.android.base.bottomsheet.BottomSheetFragment
import com.zenlaro.android.base.enums.MenuIconEnum
import com.zenlaro.android.base.util.MiscUtil
import com.zenlaro.android.base.views.BaseFragment
import com.zenlaro.android.base.views.controls.FrameLayout
import com.zenlaro.android.base.views.controls.RelativeLayout
import com.zenlaro.android.home.views.LandingFragment
import com.zenlaro.android.merchant.enums.VoucherCategory
import com.zenlaro.android.merchant.events.ClearSearchTextEvent
import com.zenlaro.android.merchant.events.DeleteVoucherFailed
import com.zenlaro.android.merchant.events.DeleteVoucherFinished
import com.zenlaro.android.merchant.events.DeleteVoucherStarted
import com.zenlaro.android.merchant.events.GetClaimVoucherFailed
import com.zenlaro.android.merchant.events.GetClaimVoucherFinished
import com.zenlaro.android.merchant.events.GetClaimVoucherStarted
import com.zenlaro.android.merchant.events.GetLocationSearchFinished
import com.zenlaro.android.merchant.events.GetLocationsSearchStarted
import com.zenlaro.android.merchant.events.GetMerchantJobFailed
import com.zenlaro.android.merchant.events.GetMerchantJobFinished
import com.zenlaro.android.merchant.events.GetMerchantJobStarted
import com.zenlaro.android.merchant.events.GetPlaceDetailsFinished
import com.zenlaro.android.merchant.events.RefreshVouchersEvent
import com.zenlaro.android.merchant.events.VoucherDeletedRequested
import com.zenlaro.android.merchant.events.VoucherNavigationEvent
import com.zenlaro.android.merchant.events.VoucherUpdatedStarted
import com.zenlaro.android.merchant.model.LocationInfo
import com.zenlaro.android.merchant.repository.MerchantRepository
import com.zenlaro.android.merchant.services.model.Voucher
import com.zenlaro.android.merchant.util.Utils
import com.zenlaro.android.merchant.views.adapters.MerchantSearchResultAdapter
import com.zenlaro.android.merchant.views.adapters.VoucherAdapter
import com.zenlaro.android.merchant.views.bottomsheets.MapBottomSheetFragment
import com.zenlaro.android.merchant.views.bottomsheets.VoucherDetailBottomSheetFragment
import com.zenlaro.android.merchant.views.bottomsheets.VoucherWebDetailView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.Locale

/**
 * The root view is cached in a field, so a recreated view hierarchy reuses the same inflated
 * layout and its bound listeners.
 */
class VoucherWalletFragment : BaseFragment() {
    // Layouts
    private var layoutErrorDisplay: LinearLayoutCompat? = null
    /**
     * The four containers below are switched by showErrorState, showEmptyState,
     * showFilteredErrorState and showVouchersState. Each of those methods makes one container
     * visible and hides the others.
     */
    private var layoutEmptyDisplay: RelativeLayout? = null
    private var layoutVoucherList: LinearLayoutCompat? = null
    private var layoutEmptyFilterContent: LinearLayoutCompat? = null
    private var filterButtonsLayout: LinearLayout? = null
    /**
     * Holds the purchased/received empty view. It is lateinit, so any state method called before
     * onViewCreated throws.
     */
    private lateinit var layoutEmptyFilterDisplay: RelativeLayout
    private lateinit var emptyVoucherLogo: AppCompatImageView

    /**
     * Only reset, together with searchItemClicked, when the search text becomes empty.
     */
    private var itemSelected = false
    private var tvErrorTitle: AppCompatTextView? = null
    private var tvErrorDescription: AppCompatTextView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    private var mapBottomSheetFragment: MapBottomSheetFragment? = null
    private var voucherDetailBottomSheet: VoucherDetailBottomSheetFragment? = null
    private var mainVoucherLayout: LinearLayoutCompat? = null
    private var voucherFromNotification: Voucher? = null

    /**
     * Set by the filter buttons. The purchased and received flags decide which list the clear
     * button, setFilteredVouchers and refreshes restore; when both are false, All is assumed.
     */
    private var isAllVouchersClicked = false
    private var isReceivedFilterClicked = false
    private var isPurchasedFilterClicked = false

    private var searchItemClicked = false
    /**
     * Compared against GetPlaceDetailsFinished ids; coordinates are copied onto it only when the
     * ids match.
     */
    private var filterMerchant: LocationInfo? = null
    private var layoutNoSearchResult: LinearLayoutCompat? = null
    private var merchantAdapter: MerchantSearchResultAdapter? = null
    private var rvMerchantList: RecyclerView? = null
    private var rvVoucherList: RecyclerView? = null

    private var etSearch: AppCompatEditText? = null
    private var btnSearchClear: Button? = null

    private lateinit var btnAllFilter: Button
    private lateinit var btnDiscountsFilter: Button
    private lateinit var btnVouchersFilter: Button

    private var layoutSearch: FrameLayout? = null
    /**
     * Keeps the handler of the last scheduled searchRunnable, so the text watcher can cancel a
     * pending search when another keystroke arrives.
     */
    private var searchHandler: Handler? = null
    private var buyVouchersBtn: AppCompatButton? = null

    /**
     * Stays true until updateUI shows a non-empty list or the voucher-argument path clears it.
     * While true, the text watcher ignores every change, and onResume triggers a network refresh
     * instead of just re-showing the layout.
     */
    private var firstLoad = true
    /**
     * Trimmed text from the search box. The filter buttons re-run it against the newly chosen
     * list, and searchRunnable searches it after the 500 ms delay.
     */
    private var pendingSearchString = ""
    /**
     * Only updated on the keyboard search action. It is sent with GetMerchantJobStarted and used
     * to discard location results for an older query.
     */
    private var currentSearchString = ""
    var locationList: List<LocationInfo>? = null
    private var locationLoading = false
    /**
     * The raw voucher_url argument, or null when blank. While it is non-null, updateUI will not
     * switch to the error state for a null list.
     */
    private var voucherToLoad: String? = null
    /**
     * Voucher id parsed from the URL payload; 0 means none. getVoucherDetail and updateUI open the
     * first voucher whose id or customerVoucherId matches, then reset it to 0 so it opens only
     * once.
     */
    private var voucherIdToLoad: Long = 0L

    /**
     * Parsed from the "reference" argument in onCreateView; 0 means no notification voucher is
     * waiting.
     */
    private var voucherFromNotificationId: Long = 0

    /**
     * The three filter buttons, recoloured together by enableSelectedFilterButton.
     */
    private val buttonFilterList: ArrayList<Button> = ArrayList()
    /**
     * Null until a filter button is tapped. ClearSearchTextEvent treats null like the received
     * filter, because it falls into the else branch.
     */
    private var selectedButtonFilter: Button? = null

    /**
     * Looked up with the same ids as tvErrorTitle and tvErrorDescription, so writes through either
     * pair change the same two text views.
     */
    private lateinit var tvErrorMessage: AppCompatTextView
    private lateinit var tvSubErrorMessage: AppCompatTextView

    private var voucherAdapter: VoucherAdapter? = null

    /**
     * The list updateUI last received. search filters it, and clearing the search box re-renders
     * it.
     */
    var voucherList: List<Voucher>? = null
    var resultList: List<LocationInfo>? = null

    /**
     * One-shot filter set by the keyboard search action. updateUI applies it to the next list it
     * renders and then sets it back to null.
     */
    var merchantFilter: String? = null

    /**
     * The three lists are rebuilt from scratch on every successful GetMerchantJobFinished.
     */
    private var allVouchers: List<Voucher> = ArrayList()
    private var receivedFilterList: ArrayList<Voucher> = ArrayList()
    private var purchasedFilterList: ArrayList<Voucher> = ArrayList()
    private var view: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflating only once keeps the same root across onCreateView calls. Everything bound to
        // it in onViewCreated therefore belongs to this one hierarchy.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_vouchers, container, false)
        }

        shouldApplyNavigationBarMargin = false

        // requireArguments throws when no bundle is set, and a missing or non-numeric "reference"
        // also throws. Either case is only logged and leaves the id at 0. newInstance always sets
        // a bundle.
        try {
            if (requireArguments().containsKey("receivedVoucher")) {
                voucherFromNotificationId = arguments?.getString("reference")!!.toLong()
            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLoader)

        swipeRefreshLayout?.setColorSchemeColors(
            getColor(R.color.primary_green),
            getColor(R.color.primary_green),
            getColor(R.color.primary_green)
        )

        // Pull-to-refresh goes through the loader path, which also clears the search field before
        // requesting vouchers again.
        swipeRefreshLayout?.setOnRefreshListener {
            refreshVoucherList(true)
        }

        layoutErrorDisplay = view.findViewById(R.id.layout_error_display)
        layoutEmptyDisplay = view.findViewById(R.id.empty_vouchers_error_view)

        layoutEmptyFilterDisplay = view.findViewById(R.id.empty_vouchers_filter_view)

        layoutEmptyFilterContent = layoutEmptyFilterDisplay.findViewById(R.id.empty_voucher_layout_content)

        emptyVoucherLogo = layoutEmptyFilterDisplay.findViewById(R.id.empty_voucher_logo)

        // The top margin value is a raw pixel count, not dp, as LayoutParams margins always are.
        val layoutParams = LinearLayoutCompat.LayoutParams(
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
            LinearLayoutCompat.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = 48
        }

        emptyVoucherLogo.layoutParams = layoutParams

        mainVoucherLayout = view.findViewById(R.id.voucher_view)

        layoutErrorDisplay?.visibility = View.GONE
        layoutEmptyDisplay?.visibility = View.GONE

        layoutNoSearchResult = view.findViewById(R.id.layout_no_result)
        layoutNoSearchResult?.visibility = View.GONE

        layoutSearch = view.findViewById(R.id.layout_search)

        layoutVoucherList = view.findViewById(R.id.layout_voucher_list)
        filterButtonsLayout = view.findViewById(R.id.filterButtonsLayout)

        rvVoucherList = view.findViewById(R.id.rvLoyaltyList)
        rvMerchantList = view.findViewById(R.id.rvMerchantList)

        tvErrorTitle = view.findViewById(R.id.tvErrorMessage)
        tvErrorDescription = view.findViewById(R.id.tvSubErrorMessage)

        etSearch = view.findViewById(R.id.etSearch)

        // Makes the keyboard show a search key, whose action the editor listener in
        // addTextWatchers handles.
        etSearch?.imeOptions = EditorInfo.IME_ACTION_SEARCH

        btnSearchClear = view.findViewById(R.id.btn_clear_search)
        buyVouchersBtn = view.findViewById(R.id.btn_buy_vouchers)
        // The buy button in the normal layout and the one inside the filtered-empty view post the
        // same purchase navigation event.
        buyVouchersBtn?.setOnClickListener {
            eventBus.post(
                VoucherNavigationEvent(
                    VoucherNavigationEvent.PURCHASE
                )
            )
        }

        layoutEmptyFilterDisplay.findViewById<AppCompatButton>(R.id.btn_buy_vouchers).setOnClickListener {
            eventBus.post(
                VoucherNavigationEvent(
                    VoucherNavigationEvent.PURCHASE
                )
            )
        }

        btnSearchClear?.setOnClickListener {
            if (etSearch != null) {
                // Clears search and restores the list of the active filter
                clearSearchField()
                MiscUtil.hideSoftKeyboard(this.activity)
                when {
                    isPurchasedFilterClicked -> updateUI(purchasedFilterList)
                    isReceivedFilterClicked -> updateUI(receivedFilterList)
                    else -> updateUI(allVouchers)
                }
            }
        }

        // Bound before addTextWatchers and initFilterButtons, so every view those set up can reach
        // is already looked up.
        tvErrorMessage = view.findViewById(R.id.tvErrorMessage)
        tvSubErrorMessage = view.findViewById(R.id.tvSubErrorMessage)
        addTextWatchers()
        listenToBackButtonEvent()
        initFilterButtons()
    }


    /**
     * Cleared first so that running onViewCreated again does not add the buttons twice.
     */
    private fun initFilterButtons() {
        buttonFilterList.clear()
        // Uses the cached root field, so it needs onCreateView to have run.
        btnAllFilter = view!!.findViewById(R.id.btn_all_filter)
        btnDiscountsFilter = view!!.findViewById(R.id.btn_discounts_filter)
        btnVouchersFilter = view!!.findViewById(R.id.btn_vouchers_filter)

        buttonFilterList.add(btnAllFilter)
        buttonFilterList.add(btnDiscountsFilter)
        buttonFilterList.add(btnVouchersFilter)


        // updateUI runs before search because search filters voucherList, which updateUI has just
        // replaced. For example, with pending text "caf", tapping All shows allVouchers and then
        // narrows it to merchants whose names contain "CAF". All renders even an empty list,
        // whereas the other two buttons switch to the filtered-empty view.
        btnAllFilter.setOnClickListener {
            enableSelectedFilterButton(btnAllFilter)
            updateUI(allVouchers)
            if (pendingSearchString.isNotEmpty()) search(pendingSearchString,false)
            isAllVouchersClicked = true
            isPurchasedFilterClicked = false
            isReceivedFilterClicked = false
        }

        btnDiscountsFilter.setOnClickListener {
            enableSelectedFilterButton(btnDiscountsFilter)
            isAllVouchersClicked = false
            isPurchasedFilterClicked = true
            isReceivedFilterClicked = false
            // An empty purchased list goes straight to the filtered-empty view without touching
            // voucherList, so a later search still runs on the previous list.
            if (purchasedFilterList.isNotEmpty()) {
                updateUI(purchasedFilterList)
                if (pendingSearchString.isNotEmpty()) search(pendingSearchString,false)
            } else {
                showFilteredErrorState()
            }
        }

        btnVouchersFilter.setOnClickListener {
            enableSelectedFilterButton(btnVouchersFilter)
            isAllVouchersClicked = false
            isPurchasedFilterClicked = false
            isReceivedFilterClicked = true

            if (receivedFilterList.isNotEmpty()) {
                updateUI(receivedFilterList)
                if (pendingSearchString.isNotEmpty()) search(pendingSearchString,false)
            } else {
                showFilteredErrorState()
            }
        }
    }

    /**
     * setText("") fires afterTextChanged. Once firstLoad is false, that path resets the search
     * flags and calls updateUI(voucherList), so clearing also re-renders the current list.
     */
    private fun clearSearchField(){
        etSearch!!.setText("")
        pendingSearchString = ""
        btnSearchClear?.visibility = View.GONE
    }

    /**
     * Every button is first reset to the grey unselected style, and only the button passed in is
     * then given the green style and stored as selectedButtonFilter.
     */
    private fun enableSelectedFilterButton(button: Button) {
        buttonFilterList.forEach {
            it.background = context?.getDrawable(R.drawable.background_white_grey_round_corners)
            context?.let { ctx ->
                it.setTextColor(ctx.getColor(R.color.medium_grey))
            }

            if (it == button) {
                selectedButtonFilter = it
                it.background = context?.getDrawable(R.drawable.green_background_round_corners)
                context?.let { ctx ->
                    it.setTextColor(ctx.getColor(R.color.white))
                }
            }
        }
    }


    /**
     * Whatever calls onBack on this static listener slot ends up in onBackPressed, which always
     * navigates home.
     */
    private fun listenToBackButtonEvent() {
        VouchersFragment.backButtonListenerVouchers = object : BackButtonListenerVouchers {
            override fun onBack() {
                onBackPressed()
            }
        }
    }

    private fun addTextWatchers() {
        // Both search and done actions are handled, and the listener returns true, so every editor
        // action counts as consumed. The text is stored as merchantFilter and currentSearchString,
        // logged for analytics, and searched after 500 ms when it is non-empty.
        etSearch?.setOnEditorActionListener { v, actionId, event ->
           if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                merchantFilter = etSearch?.text.toString()
                logSearchAnalytic(merchantFilter ?: "")
                if (etSearch?.text.toString().isNotEmpty()) {
                    searchHandler = Handler()
                    searchHandler!!.postDelayed(searchRunnable, 500L)
                }
                currentSearchString = etSearch?.text.toString()
                MiscUtil.hideSoftKeyboard(this.activity)
            }
            true
        }

        etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                try {

                    // Skipping edits during the first load means text set before any list exists
                    // does not trigger a search or an updateUI call with a null list.
                    if (!firstLoad) {
                        // An empty box returns early and re-renders voucherList, before pending
                        // searches are cancelled and before pendingSearchString is updated.
                        if (!firstLoad && s.toString().isEmpty()) {
                            searchItemClicked = false
                            itemSelected = false
                            updateUI(voucherList)
                            return
                        }
                        // Cancelling the earlier runnable makes the search a debounce. Typing "p",
                        // "pi", "piz" schedules only on "piz", and typing "pizz" within 500 ms
                        // replaces that run with one for "pizz".
                        if (searchHandler != null && searchRunnable != null) searchHandler!!.removeCallbacks(
                            searchRunnable
                        )

                        etSearch?.let { et ->
                            btnSearchClear?.let { btn ->
                                btn.visibility = if (et.text.toString().isNotEmpty()) View.VISIBLE else View.GONE
                            }
                        }

                        // Trimming with it <= ' ' strips spaces and control characters from both
                        // ends, like Java's String.trim.
                        pendingSearchString = s.toString().trim { it <= ' ' }
                        if (pendingSearchString.trim { it <= ' ' }.isNotEmpty()) {
                            // Only search once at least 3 characters are typed
                            if (pendingSearchString.trim { it <= ' ' }.length >= 3) {
                                searchHandler = Handler()
                                searchHandler!!.postDelayed(searchRunnable, 500L)
                            }
                        }else if (pendingSearchString.isEmpty()){
                            search("", false)
                        }
                    }
                } catch (e: Exception) {
                    ZapperLog.e(TAG, e.message, e)
                }
            }
        })
    }

    /**
     * Reuses the last sticky GetMerchantJobFinished. A non-empty list is rendered and the method
     * returns true. A sticky event with a null or empty list is removed, so later calls stop
     * finding it, and the method returns false.
     */
    private fun checkStickyVouchers(): Boolean {
        try {
            val stickyEvent: GetMerchantJobFinished? =
                eventBus.getStickyEvent(GetMerchantJobFinished::class.java)
            if (stickyEvent != null) {
                if (stickyEvent.vouchersList != null && stickyEvent.vouchersList.size > 0) {
                    voucherList = stickyEvent.vouchersList
                    updateUI(stickyEvent.vouchersList)
                    return true
                } else {
                    eventBus.removeStickyEvent(stickyEvent)
                }
            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
        return false
    }

    /**
     * Clears the box and re-renders the list of the selected filter. Any selection other than All
     * or Discounts, including none yet, shows receivedFilterList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: ClearSearchTextEvent) {
        clearSearchField()
        buttonFilterList.add(btnAllFilter)
        buttonFilterList.add(btnDiscountsFilter)
        buttonFilterList.add(btnVouchersFilter)
        when {
            selectedButtonFilter == btnAllFilter -> updateUI(allVouchers)
            selectedButtonFilter == btnDiscountsFilter -> updateUI(purchasedFilterList)
            else -> updateUI(receivedFilterList)
        }
    }

    override fun onResume() {
        super.onResume()
        // A voucher argument that was handled (detail sheet opened, claim dialog shown, or cached
        // list rendered) takes over this resume. Otherwise the first resume waits 200 ms and then
        // refreshes with the loader, and later resumes only make sure the layout is visible.
        if (!checkArgumentsForVoucher()) {
            if (firstLoad) {
                Handler(Looper.getMainLooper()).postDelayed({
                    if (childFragmentManager != null) {
                        swipeRefreshLayout!!.isRefreshing = false
                        refreshVoucherList(true)
                    }
                }, 200)
            } else {
                showVouchersLayout()
            }
        }
    }

    /**
     * The fade runs only while the main layout is hidden, so repeated calls do not replay the
     * animation.
     */
    private fun showVouchersLayout() {
        setMenuIcon(MenuIconEnum.BACK_ICON_WHITE)
        if (mainVoucherLayout!!.visibility != View.VISIBLE) {
            ZapperAnimationUtil.fade_in_animation(mainVoucherLayout, 200L, null)
        }
    }

    /**
     * Returns true when the argument has been fully handled and false when onResume should load
     * the list normally. Both branches remove the keys they read, so the next resume does not
     * process the same URL again.
     */
    private fun checkArgumentsForVoucher(): Boolean {
        try {
            if (arguments == null) {
                return false
            }
            if (requireArguments().containsKey("vas_enabled") && requireArguments().getBoolean(
                    "vas_enabled",
                    false
                )
            ) {
                if (requireArguments().containsKey("voucher_url")) {
                    voucherToLoad = requireArguments().getString("voucher_url")

                    // A blank URL counts as absent, so only real content reaches the parsing
                    // below.
                    if (voucherToLoad != null && voucherToLoad?.trim { it <= ' ' }?.isEmpty() == true)
                        voucherToLoad = null

                    requireArguments().remove("vas_enabled")
                    requireArguments().remove("voucher_url")

                    if (voucherToLoad != null && voucherToLoad?.trim { it <= ' ' }
                            ?.isNotEmpty() == true) {
                        // An already-loaded list is refreshed in the background while the payload
                        // below is parsed.
                        if (voucherList != null && !voucherList!!.isEmpty()) {
                            try {
                                refreshVoucherList(true)
                            } catch (e: Exception) {
                                ZapperLog.e(TAG, e.message, e)
                            }
                        }
                        // A payload containing the context-id key is parsed as JSON. Only context
                        // ids 1 and 4 are read for a nested voucher id; any other id leaves
                        // voucherIdToLoad unchanged.
                        if (voucherToLoad!!.contains(getString(R.string.Zapper_contextid))) {
                            val parser = JSONObject(voucherToLoad)
                            if (parser.has(getString(R.string.Zapper_contextid))) {
                                val contextId: Int = parser.getInt(getString(R.string.Zapper_contextid))
                                if (contextId == 1 || contextId == 4) {
                                    val voucher = parser.getJSONObject(getString(R.string.Zapper_voucher))
                                    if (voucher.has(getString(R.string.Zapper_voucherid))) {
                                        voucherIdToLoad = voucher.getLong(getString(R.string.Zapper_voucherid))
                                    }
                                }
                            }
                            // If sticky vouchers were found or an id was parsed, but no voucher in
                            // voucherList matches it, false is returned so the list loads.
                            // voucherIdToLoad stays set, so updateUI opens the voucher once the
                            // list arrives.
                            if ((checkStickyVouchers() || voucherIdToLoad > 0) && !getVoucherDetail(
                                    voucherIdToLoad
                                )
                            ) {
                                return false //make sure voucher list loads
                            }
                        } else {
                            // A URL without the context-id key is treated as a share link, and the
                            // dialog offers to claim it.
                            displayDownloadVoucherDialog()
                        }
                        // Returned both after opening a matching voucher and after showing the
                        // claim dialog.
                        return true
                    }
                }
            } else if (requireArguments().containsKey("voucher_url")) {
                voucherToLoad = requireArguments().getString("voucher_url")

                if (voucherToLoad != null && voucherToLoad?.trim { it <= ' ' }?.isEmpty() == true)
                    voucherToLoad = null

                requireArguments().remove("voucher_url")

                try {
                    if (voucherToLoad != null) {
                        if (voucherToLoad!!.contains(getString(R.string.Zapper_contextid))) {
                            val parser = JSONObject(voucherToLoad)
                            if (parser.has(getString(R.string.Zapper_contextid))) {
                                val contextId: Int = parser.getInt(getString(R.string.Zapper_contextid))
                                if (contextId == 1 || contextId == 4) {
                                    val voucher = parser.getJSONObject(getString(R.string.Zapper_voucher))
                                    if (voucher.has(getString(R.string.Zapper_voucherid))) {
                                        voucherIdToLoad = voucher.getLong(getString(R.string.Zapper_voucherid))
                                    }
                                }
                            }
                        } else {
                            // This fallback needs the lower-cased payload to contain the
                            // voucher-id key. It then expects a top-level voucher object holding
                            // that id.
                            if (voucherToLoad!!.lowercase(Locale.getDefault())
                                    .contains(getString(R.string.Zapper_voucherid))
                            ) {
                                val parser = JSONObject(voucherToLoad)
                                if (parser.has(getString(R.string.Zapper_voucher))) {
                                    val voucher = parser.getJSONObject(getString(R.string.Zapper_voucher))
                                    if (voucher.has(getString(R.string.Zapper_voucherid))) {
                                        voucherIdToLoad = voucher.getLong(getString(R.string.Zapper_voucherid))
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    ZapperLog.e(TAG, e.message, e)
                }
                if (voucherIdToLoad != 0L) {
                    // The repository's cached list stands in until the network result arrives.
                    voucherList = MerchantRepository.getCachedVouchers(context)
                    if ((checkStickyVouchers() || voucherIdToLoad > 0) && !getVoucherDetail(
                            voucherIdToLoad
                        )
                    ) {
                        ZapperLog.d("MOO", "voucherId to load - $voucherIdToLoad")
                        return false //make sure voucher list loads
                    }
                    // After a match, getVoucherDetail has already set voucherToLoad to null. This
                    // block is then skipped, the code below renders the cached list, and the
                    // method falls through to return false. onResume then sees firstLoad false and
                    // only re-shows the layout.
                    if (voucherToLoad != null) {
                        try {
                            firstLoad = false
                            updateUI(voucherList)
                        } catch (e: Exception) {
                            ZapperLog.e(TAG, e.message, e)
                        }
                        return true
                    }
                    try {
                        firstLoad = false
                        updateUI(voucherList)
                    } catch (e: Exception) {
                        ZapperLog.e(TAG, e.message, e)
                    }
                }
            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
        return false
    }

    /**
     * Matches on either id or customerVoucherId. Clearing both pending fields stops updateUI from
     * opening the same voucher a second time. Returns false for ids of 0 or below and for a null
     * or empty list.
     */
    private fun getVoucherDetail(voucherId: Long): Boolean {
        if (voucherId > 0 && voucherList != null && !voucherList!!.isEmpty()) {
            for (voucher in voucherList!!) {
                if (voucher.id == voucherId || voucher.customerVoucherId == voucherId) {
                    voucherToLoad = null
                    voucherIdToLoad = 0
                    showVoucherDetailFragment(voucher)
                    return true
                }
            }
        }
        return false
    }

    /**
     * A remote location search is posted only for non-blank text, and locationLoading stays true
     * until GetLocationSearchFinished. The local search always runs afterwards.
     */
    private val searchRunnable: Runnable = Runnable {
        if (pendingSearchString != null && pendingSearchString?.trim { it <= ' ' }?.isNotEmpty() == true) {
            locationLoading = true
            eventBus.post(GetLocationsSearchStarted(pendingSearchString))
        }
        search(pendingSearchString, true)
    }

    /**
     * Analytics failures are logged and never interrupt the search.
     */
    private fun logSearchAnalytic(search: String) {
        try {
            val bundle = Bundle()
            bundle.putString(getString(R.string.analytics_transmog_value), search)
            analytics.logEvent(getString(R.string.analytics_voucher_search), bundle, false)
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    /**
     * Filtering is a case-insensitive substring match on the merchant name over voucherList.
     * voucherList is put back after the results are shown, so each search starts from the
     * unfiltered list. Vouchers with no merchant or name never match. When nothing matches,
     * only the no-result view is shown and the list is not replaced.
     */
    private fun search(searchString: String, showPreview: Boolean) {
        // Before any list has arrived there is nothing to filter, so the call does nothing.
        val sourceList = voucherList ?: return
        val filteredList: MutableList<Voucher> = ArrayList()
        for (item in sourceList) {
            if (item.merchant != null && item.merchant.name != null) {
                // Upper-cases both sides with the current Compose locale. For example, "caf"
                // matches "Blue Cafe" because "BLUE CAFE" contains "CAF".
                val isMatch = item.merchant.name.toUpperCase(androidx.compose.ui.text.intl.Locale.current)
                    .contains(searchString.toUpperCase(androidx.compose.ui.text.intl.Locale.current))
                if (isMatch) {
                    filteredList.add(item)
                }
            }
        }
        if (filteredList.isNotEmpty()) {
            updateUI(filteredList)
            voucherList = sourceList
        } else {
            // updateUI hides this no-result view again the next time it runs.
            layoutNoSearchResult!!.clearAnimation()
            layoutNoSearchResult!!.visibility = View.VISIBLE
        }
    }

    private fun refreshVoucherList(showLoader: Boolean) {
        if (!isNetworkAvailable()) {
            // While offline, the connectivity sheet replaces the request. Choosing its negative
            // option shows the error state only when nothing has been loaded yet, so an existing
            // list stays on screen.
            displayInternetConnectivityBottomSheet(object : RefreshCallBack {
                override fun onRefresh() {}

                override fun onPositiveResult() {}

                override fun onNegativeResult() {
                    if (allVouchers.isEmpty()) {
                        showErrorState()
                    }
                }
            })
        } else {
            // The loader path also clears the search box, so the refreshed list is not narrowed by
            // old text.
            if (showLoader) {
                // Clear search field on screen refresh
                clearSearchField()
                swipeRefreshLayout!!.isRefreshing = true
            } else {
                swipeRefreshLayout!!.isRefreshing = false
            }
            // The result comes back through the GetMerchantJobFinished or GetMerchantJobFailed
            // handlers below.
            eventBus.post(GetMerchantJobStarted(currentSearchString, false, false))
        }
    }

    private fun navigateBackToHomeScreen() {
        val bundle = Bundle()
        // Sends LandingFragment.VOUCHERS_VIEW under QUADRANT_ID as the argument of the
        // vouchers_quadrant_back navigation action.
        bundle.putInt(LandingFragment.QUADRANT_ID, LandingFragment.VOUCHERS_VIEW)
        navigate(R.id.vouchers_quadrant_back, bundle)
    }

    /**
     * Both callers reach this only when detailViewUrl is non-null. The sheet is shown after a 500
     * ms main-thread delay rather than immediately.
     */
    private fun showVoucherWebDetailFragment(vouchers: Voucher?) {
        val bottomSheetDialogFragment =
            VoucherWebDetailView.newInstance(vouchers?.detailViewUrl.toString())
        val h = Handler(Looper.getMainLooper())
        h.postDelayed({
            bottomSheetDialogFragment.show(
                childFragmentManager,
                bottomSheetDialogFragment.tag
            )
        }, 500L)
    }

    /**
     * voucherList becomes the list passed in. A search puts the unfiltered list back afterwards.
     * Passing null shows the error state unless a voucher URL is still pending.
     */
    private fun updateUI(selectedFilterPointsList: List<Voucher>?) {
        voucherList = selectedFilterPointsList
        // Tracks the list the adapter actually displays, so click positions index the same items
        // even when merchantFilter narrows them.
        var shownVouchers: List<Voucher>? = selectedFilterPointsList
        showVouchersLayout()
        try {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout!!.isRefreshing = false
            }

            // Every render starts by hiding the no-result view and the merchant results.
            layoutNoSearchResult!!.visibility = View.GONE
            rvMerchantList!!.visibility = View.GONE

            // A pending voucher id opens its first match. A null list makes the !! throw, which
            // the catch below only logs.
            if (voucherIdToLoad != 0L) {
                for (voucher in selectedFilterPointsList!!) {
                    if (voucher.customerVoucherId == voucherIdToLoad || voucher.id == voucherIdToLoad) {
                        voucherIdToLoad = 0
                        showVoucherDetailFragment(voucher)
                        break
                    }
                }
            }
            // The error state is used only when there is no list and no pending voucher URL. A
            // non-null URL with a null list reaches the !! below and throws into the catch
            // instead.
            if (voucherToLoad == null && selectedFilterPointsList == null) {
                if (layoutErrorDisplay!!.visibility != View.VISIBLE) {
                    ZapperAnimationUtil.fade_in_animation(layoutErrorDisplay, 100L)
                }
                showErrorState()
                return
            } else {
                if (selectedFilterPointsList!!.isEmpty()) {
                    if (layoutEmptyDisplay!!.visibility != View.VISIBLE) {
                        ZapperAnimationUtil.fade_in_animation(layoutEmptyDisplay, 100L)
                    }
                    showEmptyState()
                } else {
                    showVouchersState()
                }
                // merchantFilter is applied once with a lower-case contains check in the default
                // locale and then set to null, so later renders show the full list.
                if (merchantFilter != null && merchantFilter?.trim { it <= ' ' }?.isNotEmpty() == true) {
                    val filteredVouchersList: MutableList<Voucher> = ArrayList()
                    for (voucher in selectedFilterPointsList) {
                        if (voucher.merchant != null && voucher.merchant.name != null) {
                            if (voucher.merchant.name.lowercase(Locale.getDefault())
                                    .contains(merchantFilter!!.lowercase(Locale.getDefault()))
                            ) {
                                filteredVouchersList.add(voucher)
                            }
                        }
                    }
                    merchantFilter = null
                    if (filteredVouchersList.isNotEmpty()) {
                        shownVouchers = filteredVouchersList
                        voucherAdapter = VoucherAdapter(filteredVouchersList, seededDataBroker)
                    }
                } else {
                    voucherAdapter = VoucherAdapter(selectedFilterPointsList, seededDataBroker)
                }
            }
            // A new two-column grid manager is set on every render.
            rvVoucherList!!.layoutManager = GridLayoutManager(context, 2)
            // Vouchers without a detail URL open the native detail sheet; those with one open the
            // web detail sheet.
            voucherAdapter!!.setOnItemClickListener { position, view ->
                val voucher: Voucher = shownVouchers?.get(position)!!
                if (voucher.detailViewUrl == null) showVoucherDetailFragment(voucher) else showVoucherWebDetailFragment(
                    voucher
                )
            }
            rvVoucherList!!.adapter = voucherAdapter

            rvVoucherList!!.clearAnimation()

            // An empty list switches to the empty view. A non-empty list sets firstLoad to false,
            // which arms the text watcher.
            if (selectedFilterPointsList.isEmpty()) {
                showEmptyState()
            } else {
                firstLoad = false
                if (isVisible && firstLoad) {
                    //show listing animation
                    slideUpList()
                } else if (!firstLoad) {
                    // Shows the list container and hides the merchant results. The recycler fades
                    // in only when it is not already visible.
                    layoutVoucherList!!.visibility = View.VISIBLE
                    rvMerchantList!!.visibility = View.INVISIBLE
                    if (rvVoucherList!!.visibility != View.VISIBLE) {
                        ZapperAnimationUtil.fade_in_animation(rvVoucherList, 100L)
                    }
                    rvVoucherList!!.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    /**
     * The container is made visible when the slide_up_fade animation starts, so it never shows
     * before the slide begins.
     */
    private fun slideUpList() {
        layoutVoucherList!!.clearAnimation()
        val slideUp: Animation? = layoutVoucherList?.context?.let {
            AnimationUtils.loadAnimation(
                it, R.anim.slide_up_fade
            )
        }
        slideUp!!.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                layoutVoucherList!!.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })

        layoutVoucherList!!.startAnimation(slideUp)
    }


    /**
     * A null voucher does nothing. When the sheet closes, checkForVoucherUpdateEvent runs so that
     * an edit made inside it triggers a refresh.
     */
    private fun showVoucherDetailFragment(selectedVoucherToDisplay: Voucher?) {
        selectedVoucherToDisplay?.let {
            voucherDetailBottomSheet =
                VoucherDetailBottomSheetFragment.newInstance(selectedVoucherToDisplay, TAG)
            voucherDetailBottomSheet?.setListener {
                ZapperLog.d("MOO", "Bottomsheet closed")
                checkForVoucherUpdateEvent()
            }
            voucherDetailBottomSheet?.show(
                childFragmentManager,
                "BottomSheetFragment"
            )
        }
    }

    /**
     * Always consumes the back press and navigates to the landing screen.
     */
    override fun onBackPressed(): Boolean {
        navigateBackToHomeScreen()
        return true
    }

    /**
     * Offline failures also show the connectivity sheet. The spinner always stops, and the error
     * view either cross-fades from a visible list or fades in on its own.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: GetMerchantJobFailed?) {
        if (!isNetworkAvailable()) {
            displayInternetConnectivityBottomSheet()
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout!!.isRefreshing = false
        }
        if (layoutVoucherList != null && layoutErrorDisplay != null) {
            if (tvErrorTitle != null) {
                tvErrorTitle!!.text = getString(R.string.Zapper_Vouchers_Unavailable)
            }
            if (tvErrorDescription != null) {
                tvErrorDescription!!.text = getString(R.string.Zapper_General_PleaseTryAgain)
            }

            if (layoutVoucherList!!.visibility == View.VISIBLE) {
                ZapperAnimationUtil.crossFade(layoutVoucherList, layoutErrorDisplay, 400L)
            } else {
                if (layoutErrorDisplay!!.visibility != View.VISIBLE) {
                    ZapperAnimationUtil.fade_in_animation(layoutErrorDisplay, 400L)
                }
                showErrorState()

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: GetMerchantJobFinished) {
        // A result with no customerInfo is handled like a failure: the unavailable texts are shown
        // and the spinner stops, but showErrorState is not called.
        if (e.customerInfo == null) {
            if (layoutVoucherList != null && layoutErrorDisplay != null) {
                if (tvErrorTitle != null) {
                    tvErrorTitle!!.text = getString(R.string.Zapper_Vouchers_Unavailable)
                }
                if (tvErrorDescription != null) {
                    tvErrorDescription!!.text = getString(R.string.Zapper_General_PleaseTryAgain)
                }

                if (layoutVoucherList!!.visibility == View.VISIBLE) {
                    ZapperAnimationUtil.crossFade(layoutVoucherList, layoutErrorDisplay, 400L)
                } else {
                    ZapperAnimationUtil.fade_in_animation(layoutErrorDisplay, 400L)
                }
            }
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout!!.isRefreshing = false
            }
        } else {
            if (!searchItemClicked) {
                voucherList = e.vouchersList
            } else {
                voucherList = e.vouchersList
            }

            // New lists replace the old ones, so repeated results never pile up.
            allVouchers = ArrayList()
            receivedFilterList = ArrayList()
            purchasedFilterList = ArrayList()

            allVouchers = voucherList!!
            // An empty result goes straight to the empty view. Otherwise setFilteredVouchers
            // splits the list and renders it.
            if (allVouchers.isNotEmpty()) {
                setFilteredVouchers(allVouchers)
            } else {
                showEmptyState()
            }
        }
    }

    /**
     * The guard stops a second register call, which EventBus would reject for a subscriber that is
     * already registered.
     */
    override fun register() {
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    override fun unregister() {
        if (eventBus != null) {
            eventBus.unregister(this)
        }
    }

    private fun setFilteredVouchers(vouchers: List<Voucher>) {
        for (voucher in vouchers) {
            // The voucher from a notification opens once, on the first load whose list contains
            // it.
            if (voucher.id == voucherFromNotificationId) {
                if (voucher.detailViewUrl == null) {
                    showVoucherDetailFragment(voucher)
                } else {
                    showVoucherWebDetailFragment(voucher)
                }

                ZapperLog.d(TAG, "3. NotificationVoucherId: $voucherFromNotificationId")
                voucherFromNotificationId = 0
            }
            // Each voucher goes into the purchased or received list by its category. Vouchers in
            // neither category appear only under All.
            if (voucher.voucherCategory == VoucherCategory.Purchased.value) {
                purchasedFilterList.add(voucher)
            }
            if (voucher.voucherCategory == VoucherCategory.Received.value) {
                receivedFilterList.add(voucher)
            }
        }
        // The active filter survives a refresh. For example, with the received filter active, a
        // result of three purchased vouchers and no received ones shows the filtered-empty view.
        if (isPurchasedFilterClicked) {
            if (purchasedFilterList.isNotEmpty()) {
                updateUI(purchasedFilterList)
            } else {
                showFilteredErrorState()
            }
        } else if (isReceivedFilterClicked) {
            if (receivedFilterList.isNotEmpty()) {
                updateUI(receivedFilterList)
            } else {
                showFilteredErrorState()
            }
        } else {
            updateUI(allVouchers)
        }
    }

    /**
     * Only details for the merchant in filterMerchant are used. Its coordinates are stored and a
     * location-based job is started with an empty search string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: GetPlaceDetailsFinished?) {
        if (e != null && e.id != null && filterMerchant != null && filterMerchant?.id == e.id) {
            filterMerchant?.latitude = e.latitude
            filterMerchant?.longitude = e.longitude
            eventBus.post(GetMerchantJobStarted("", e.latitude, e.longitude, false))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: RefreshVouchersEvent) {
        try {
            // Posting to the main looper delays the refresh until the current event dispatch has
            // finished.
            Handler(Looper.getMainLooper()).post {
                refreshVoucherList(true)
            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: GetLocationSearchFinished) {
        try {
            locationLoading = false
            // locationLoading is cleared even when the fragment is hidden; the result itself is
            // ignored then.
            if (isHidden) return
            // A reply for a query other than currentSearchString (compared case-insensitively) is
            // stale and leaves an empty list.
            if (!e.searchString.equals(currentSearchString, ignoreCase = true)) {
                locationList = ArrayList()

            } else {
                locationList = e.locationInfoList
            }
        } catch (ex: Exception) {
            ZapperLog.e(TAG, ex.message, ex)
        }
    }


    /**
     * The sticky VoucherUpdatedStarted is removed before refreshing, so one update causes one
     * refresh. The refresh runs without the loader and without clearing the search box.
     */
    private fun checkForVoucherUpdateEvent() {
        try {
            //check if we are coming back from voucher update
            val stickyEvent: VoucherUpdatedStarted? =
                eventBus.getStickyEvent(VoucherUpdatedStarted::class.java)
            if (stickyEvent != null) {
                eventBus.removeStickyEvent(stickyEvent)
                refreshVoucherList(false)
            }
            showVouchersLayout()
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    /**
     * Renders the repository's cached vouchers through updateUI.
     */
    private fun getCachedVouchers() {
        voucherList = MerchantRepository.getCachedVouchers(context)
        updateUI(voucherList)
    }

    /**
     * Pull-to-refresh stays enabled here and in the list state. It is disabled in the empty and
     * filtered-empty states.
     */
    private fun showErrorState() {
        if (layoutErrorDisplay!!.visibility != View.VISIBLE) {
            ZapperAnimationUtil.fade_in_animation(layoutErrorDisplay, 200L, null)
        }
        layoutErrorDisplay!!.visibility = View.VISIBLE
        layoutVoucherList!!.visibility = View.GONE
        layoutEmptyDisplay!!.visibility = View.GONE
        layoutEmptyFilterDisplay.visibility = View.GONE

        // Overwrites any unavailable texts set just before, since these views share their ids with
        // tvErrorTitle and tvErrorDescription.
        tvErrorMessage.text = getString(R.string.Zapper_No_Vouchers)
        tvSubErrorMessage.text = getString(R.string.Zapper_No_Vouchers_Description)
        swipeRefreshLayout!!.isEnabled = true
        swipeRefreshLayout!!.isRefreshing = false
    }

    /**
     * Used when the purchased or received filter has no vouchers. The view holds its own buy
     * button, wired up in onViewCreated.
     */
    private fun showFilteredErrorState() {
        if (layoutEmptyFilterDisplay.visibility != View.VISIBLE) {
            ZapperAnimationUtil.fade_in_animation(layoutEmptyFilterDisplay, 200L, null)
        }
        layoutEmptyFilterDisplay.visibility = View.VISIBLE
        layoutErrorDisplay!!.visibility = View.GONE
        layoutVoucherList!!.visibility = View.GONE
        layoutEmptyDisplay!!.visibility = View.GONE
        swipeRefreshLayout!!.isEnabled = false
        swipeRefreshLayout!!.isRefreshing = false
    }

    private fun showVouchersState() {
        if (layoutVoucherList!!.visibility != View.VISIBLE) {
            ZapperAnimationUtil.fade_in_animation(layoutVoucherList!!, 200L, null)
        }
        layoutErrorDisplay!!.visibility = View.GONE
        layoutVoucherList!!.visibility = View.VISIBLE
        layoutEmptyDisplay!!.visibility = View.GONE
        layoutEmptyFilterDisplay.visibility = View.GONE
        swipeRefreshLayout!!.isEnabled = true
        swipeRefreshLayout!!.isRefreshing = false
    }

    /**
     * Hides the other containers first and then shows the empty view.
     */
    private fun showEmptyState() {
        layoutErrorDisplay!!.visibility = View.GONE
        layoutVoucherList!!.visibility = View.GONE
        layoutEmptyFilterDisplay.visibility = View.GONE
        ZapperAnimationUtil.fade_in_animation(layoutErrorDisplay, 200L, null)
        layoutEmptyDisplay!!.visibility = View.VISIBLE
        swipeRefreshLayout!!.isEnabled = false
        swipeRefreshLayout!!.isRefreshing = false
    }

    /**
     * A refresh follows only when the claim returned a response.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: GetClaimVoucherFinished?) {
        if (e != null && e.claimVoucherResponse != null) {
            refreshVoucherList(true)
        }
    }

    /**
     * Forwards the deletion request as DeleteVoucherStarted and shows the spinner until the
     * finished or failed event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: VoucherDeletedRequested) {
        eventBus.post(DeleteVoucherStarted(e.voucherId))
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout!!.isRefreshing = true
        }
    }

    /**
     * A finished deletion reloads the list with the loader, which also clears the search box.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: DeleteVoucherFinished?) {
        refreshVoucherList(true)
        showVouchersLayout()
    }

    /**
     * On failure, the spinner stops and a long toast asks the user to try again; the current list
     * stays as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: DeleteVoucherFailed?) {
        swipeRefreshLayout?.isRefreshing = false
        context?.let { Toast.makeText(it, getString(R.string.Zapper_General_PleaseTryAgain), Toast.LENGTH_LONG).show() }
        showVouchersLayout()
    }

    /**
     * Checks run in order: offline shows the connectivity sheet, a message shows the
     * previously-downloaded sheet, and otherwise the list is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: GetClaimVoucherFailed) {
        swipeRefreshLayout?.isRefreshing = false
        if (!isNetworkAvailable()) {
            displayInternetConnectivityBottomSheet()
        } else if (e.message != null) {
            displayDownloadVoucherFailed(e.message!!)
        } else {
            refreshVoucherList(true)
        }
    }

    private fun displayDownloadVoucherDialog() {
        BottomSheetFragment.Builder()
            .setTitle(getString(R.string.Zapper_Voucher_Download_Modal_Title))
            .setBody(getString(R.string.Zapper_Voucher_Download_Modal_Message))
            .setPositive(
                getString(R.string.Zapper_Voucher_Download_Modal_Confirm),
                R.drawable.green_background_round_corners
            )
            .setNegative(
                getString(R.string.Zapper_General_Cancel),
                R.drawable.white_background_with_border_and_round_corners
            )
            .setBottomSheetListener(object : BottomSheetFragment.OnBottomSheetListener {
                override fun onPositiveBtnPressed() {
                    // Does nothing when the URL has already been used or is blank. Setting
                    // voucherToLoad to null after posting means each link is claimed at most once.
                    if (voucherToLoad == null || voucherToLoad?.trim { it <= ' ' }
                            ?.isEmpty() == true) return
                    showVouchersState()
                    swipeRefreshLayout!!.isRefreshing = true
                    // The spinner started here runs until a claim event arrives.
                    // GetClaimVoucherFinished then refreshes the list, and GetClaimVoucherFailed
                    // stops the spinner.
                    eventBus.post(GetClaimVoucherStarted(Utils.getVoucherIdFromShareUrl(voucherToLoad)))
                    voucherToLoad = null
                    // The sheet is found by the same tag it was shown with, and then dismissed.
                    val bottomSheetFragment =
                        childFragmentManager.findFragmentByTag("BottomSheetFragment") as BottomSheetFragment?
                    bottomSheetFragment?.dismiss()
                }

                override fun onNegativeBtnPressed() {
                    val bottomSheetFragment =
                        childFragmentManager.findFragmentByTag("BottomSheetFragment") as BottomSheetFragment?
                    bottomSheetFragment?.dismiss()
                }

                // The listener interface declares Parcel methods as well; these stubs write
                // nothing.
                override fun describeContents(): Int = 0
                override fun onTileButtonPressed() {}
                override fun onDialogCancelled() {}
                override fun writeToParcel(dest: Parcel, flags: Int) {}
            })
            .build()
            .show(childFragmentManager, "BottomSheetFragment")
    }

    private fun displayDownloadVoucherFailed(message: String) {
        BottomSheetFragment.Builder()
            .setTitle(getString(R.string.Zapper_Previously_Downloaded))
            .setBody(message)
            .setPositive(
                getString(R.string.Zapper_General_Okay),
                R.drawable.green_background_round_corners
            )
            .setBottomSheetListener(object : BottomSheetFragment.OnBottomSheetListener {
                // Confirming reloads the list with the loader before the sheet is dismissed.
                override fun onPositiveBtnPressed() {
                    refreshVoucherList(true)
                    val bottomSheetFragment =
                        childFragmentManager.findFragmentByTag("BottomSheetFragment") as BottomSheetFragment?
                    bottomSheetFragment?.dismiss()
                }

                override fun describeContents(): Int = 0
                override fun onNegativeBtnPressed() {}
                override fun onTileButtonPressed() {}
                override fun onDialogCancelled() {}
                override fun writeToParcel(dest: Parcel, flags: Int) {}
            })
            .build()
            .show(childFragmentManager, "BottomSheetFragment")
    }

    companion object {
        val TAG = "VoucherWalletFragment"

        @JvmOverloads
        fun newInstance(voucherUrl: String? = null, isVas: Boolean = false) = VoucherWalletFragment().apply {
            val bundle = Bundle()
            // vas_enabled is stored only together with a URL. Without a URL the bundle is empty,
            // so checkArgumentsForVoucher finds neither key.
            voucherUrl?.let {
                bundle.apply {
                    putString("voucher_url", it)
                    putBoolean("vas_enabled", isVas)
                }
            }
            // A bundle is always set, even an empty one, so requireArguments in onCreateView finds
            // arguments.
            arguments = bundle
        }
    }
}
