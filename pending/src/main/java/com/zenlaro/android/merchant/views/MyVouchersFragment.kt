/*
 * Shows the customer's vouchers in a two-column grid, with merchant search, a map of voucher
 * locations, and detail sheets for single vouchers. Network work runs over the event bus:
 * refreshVoucherList posts GetMerchantJobStarted, and the onEvent handlers pass the result to
 * updateUI, which switches between the error, empty and list layouts. Typing in the search box is
 * debounced by 500 ms and then starts a location search; its results are merged with the vouchers'
 * own merchants into a result list whose rows filter the grid or open a voucher. On resume, launch
 * arguments may carry a voucher URL that opens that voucher or offers to download it. onCreateView
 * must bind the views first, because later handlers reach them through non-null assertions.
 */
package com.zenlaro.android.merchant.views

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
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenlaro.android.R
import com.zenlaro.android.base.views.BaseFragment
import com.zenlaro.android.bottomsheet.BottomSheetFragment
import com.zenlaro.android.eventbus.event.ClearSearchTextEvent
import com.zenlaro.android.eventbus.event.RefreshVouchersEvent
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
import com.zenlaro.android.merchant.events.GetPlaceDetailsStarted
import com.zenlaro.android.merchant.events.VoucherDeletedRequested
import com.zenlaro.android.merchant.events.VoucherUpdatedStarted
import com.zenlaro.android.merchant.model.LocationInfo
import com.zenlaro.android.merchant.model.MapItem
import com.zenlaro.android.merchant.repository.MerchantRepository
import com.zenlaro.android.merchant.services.model.Voucher
import com.zenlaro.android.merchant.util.Utils
import com.zenlaro.android.merchant.views.adapters.MerchantSearchResultAdapter
import com.zenlaro.android.merchant.views.adapters.VoucherAdapter
import com.zenlaro.android.merchant.views.bottomsheets.MapBottomSheetFragment
import com.zenlaro.android.merchant.views.bottomsheets.VoucherDetailBottomSheetFragment
import com.zenlaro.android.merchant.views.bottomsheets.VoucherWebDetailView
import com.zenlaro.android.ui.animations.ZapperAnimationUtil
import com.zenlaro.android.ui.views.FrameLayout
import com.zenlaro.android.ui.views.RelativeLayout
import com.zenlaro.android.util.MiscUtil
import java.util.ArrayList
import java.util.Locale
import la.droid.lib.zapper.util.ZapperLog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class MyVouchersFragment : BaseFragment() {

    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var layoutEmptyDisplay: RelativeLayout? = null
    private var mainVoucherLayout: LinearLayoutCompat? = null
    private var rvVoucherList: RecyclerView? = null
    private var rvMerchantList: RecyclerView? = null
    private var tvErrorTitle: AppCompatTextView? = null
    private var tvErrorDescription: AppCompatTextView? = null
    private var voucherDetailBottomSheet: VoucherDetailBottomSheetFragment? = null
    private var buyVouchersBtn: AppCompatButton? = null
    private var mapBottomSheetFragment: MapBottomSheetFragment? = null

    private var linearLayoutManager: LinearLayoutManager? = null
    private var voucherAdapter: VoucherAdapter? = null
    private var merchantAdapter: MerchantSearchResultAdapter? = null

    /**
     * Last list passed to updateUI; it can hold a filtered subset as well as the full list.
     */
    var voucherList: List<Voucher>? = null
    /**
     * Voucher id parsed from the launch URL; 0 means no voucher is waiting to be opened.
     */
    private var voucherIdToLoad: Long = 0
    /**
     * Raw voucher URL or JSON from the arguments, kept until it is claimed or matched; blank
     * values are stored as null.
     */
    private var voucherToLoad: String? = null

    /**
     * Merchant name filter that updateUI applies once and then clears.
     */
    var merchantFilter: String? = null
    /**
     * Row picked from the search results, used for later name matching, place lookups and the
     * map's centre.
     */
    private var filterMerchant: LocationInfo? = null

    private var etSearch: AppCompatEditText? = null
    private var layoutErrorDisplay: LinearLayoutCompat? = null
    private var layoutNoSearchResult: LinearLayoutCompat? = null
    private var layoutVoucherList: LinearLayoutCompat? = null
    private var layoutSearch: FrameLayout? = null
    private var btnSearchClear: Button? = null
    private var searchHandler: Handler? = null
    /**
     * Stays true until a non-empty list is rendered or the argument path renders; until then, text
     * changes in the search box are ignored.
     */
    private var firstLoad = true
    private var itemSelected: Boolean = false
    /**
     * Set just before a result row writes its name into the search box, so the text watcher
     * refreshes the list instead of starting a new search.
     */
    private var searchItemClicked: Boolean = false
    /**
     * Text that results are currently shown for; it is also sent as the search term with each
     * GetMerchantJobStarted.
     */
    private var currentSearchString: String? = ""
    private var pendingSearchString: String? = ""
    /**
     * True while a location search is in flight; showSearchResultsList waits until it is cleared.
     */
    private var locationLoading = false
    var locationList: List<LocationInfo>? = null
    var resultList: List<LocationInfo>? = null

    /**
     * Debounced search step. A location search is posted only for non-blank text, and search(…,
     * true) then tries to show the result list. That list stays hidden while locationLoading is
     * set, so GetLocationSearchFinished is what finally shows it.
     */
    private val searchRunnable =
        Runnable {
            if (pendingSearchString?.trim()?.isNotEmpty() == true) {
                locationLoading = true
                eventBus.post(GetLocationsSearchStarted(pendingSearchString))
            }
            search(pendingSearchString, true)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_vouchers, container, false)

        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLoader)
        swipeRefreshLayout?.setColorSchemeColors(
            getColor(R.color.primary_green),
            getColor(R.color.primary_green),
            getColor(R.color.primary_green),
        )
        // Pull to refresh always shows the spinner and asks for a fresh voucher list.
        swipeRefreshLayout?.setOnRefreshListener {
            refreshVoucherList(true)
        }

        layoutErrorDisplay = rootView.findViewById(R.id.layout_error_display)
        layoutEmptyDisplay = rootView.findViewById(R.id.empty_vouchers_error_view)
        mainVoucherLayout = rootView.findViewById(R.id.voucher_view)

        layoutErrorDisplay?.visibility = View.INVISIBLE
        layoutEmptyDisplay?.visibility = View.GONE

        layoutNoSearchResult = rootView.findViewById(R.id.layout_no_result)
        layoutNoSearchResult?.visibility = View.GONE
        layoutSearch = rootView.findViewById(R.id.layout_search)

        layoutVoucherList = rootView.findViewById(R.id.layout_voucher_list)
        rvVoucherList = rootView.findViewById(R.id.rvLoyaltyList)
        rvMerchantList = rootView.findViewById(R.id.rvMerchantList)
        tvErrorTitle = rootView.findViewById(R.id.tvErrorMessage)
        tvErrorDescription = rootView.findViewById(R.id.tvSubErrorMessage)

        etSearch = rootView.findViewById(R.id.etSearch)
        // Makes the keyboard show a search key, which the editor-action listener in
        // addTextWatchers handles.
        etSearch?.imeOptions = EditorInfo.IME_ACTION_SEARCH
        btnSearchClear = rootView.findViewById(R.id.btn_clear_search)
        buyVouchersBtn = rootView.findViewById(R.id.btn_buy_vouchers)
        buyVouchersBtn?.setOnClickListener {
            showBackFragment(VouchersFragment.newInstance())
        }

        // Clearing the text fires the text watcher's empty-text branch, which resets the search
        // flags and shows the full list again.
        btnSearchClear?.setOnClickListener {
            etSearch?.let {
                it.setText("")
                btnSearchClear?.visibility = View.GONE
                MiscUtil.hideSoftKeyboard(activity)
            }
        }
        addTextWatchers()
        listenToBackButtonEvent()

        return rootView
    }

    /**
     * Gives VouchersFragment a listener whose onBack calls showQuadrantBackFragment.
     */
    private fun listenToBackButtonEvent() {
        VouchersFragment.setBackButtonListenerVouchers(
            object : BackButtonListenerVouchers {
                override fun onBack() {
                    showQuadrantBackFragment()
                }
            },
        )
    }

    private fun addTextWatchers() {
        // Pressing search or done searches right away, with no three-character minimum. The
        // listener returns true, so every editor action is consumed, including ones it does not
        // handle.
        etSearch?.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_DONE -> {
                    merchantFilter = etSearch?.text.toString()
                    logSearchAnalytic(etSearch?.text.toString())
                    if (etSearch?.text.toString().isNotEmpty()) {
                        // A no-argument Handler binds to the calling thread's looper, which is the
                        // main thread here.
                        searchHandler = Handler()
                        searchHandler?.postDelayed(
                            searchRunnable,
                            500L,
                        )
                    }
                    currentSearchString = etSearch?.text.toString()
                    MiscUtil.hideSoftKeyboard(activity)
                }
            }
            true
        }

        etSearch?.addTextChangedListener(
            object : TextWatcher {
                // Flow: empty text shows the whole list. Text shorter than 3 characters clears
                // searchItemClicked. A click-set text refreshes from the server. Otherwise any
                // pending search is cancelled and, from 3 characters on, a new one is scheduled
                // 500 ms later. Typing "caf" and then "cafe" within 500 ms runs a single search,
                // for "cafe".
                override fun afterTextChanged(s: Editable) {
                    try {
                        if (firstLoad) return

                        if (s.toString().isEmpty()) {
                            searchItemClicked = false
                            itemSelected = false
                            updateUI(voucherList)
                            return
                        }

                        // Deleting a picked merchant's name below 3 characters drops click mode,
                        // so typing again searches normally.
                        if (s.toString().length < 3) {
                            searchItemClicked = false
                        }

                        if (searchItemClicked) {
                            refreshVoucherList(true)
                            return
                        }

                        // Cancels only the runnable posted through the most recent handler; this
                        // is what makes the search debounced.
                        searchHandler?.removeCallbacks(searchRunnable)

                        if (etSearch != null) {
                            btnSearchClear?.visibility =
                                if (etSearch?.text.toString().isNotEmpty()) View.VISIBLE else View.GONE
                        }

                        // Send search
                        when {
                            // The first edit after a row was picked clears the box and resets the
                            // search.
                            filterMerchant != null && itemSelected -> {
                                itemSelected = false
                                etSearch?.setText("")
                                search("", false)
                            }
                            else -> {
                                pendingSearchString = s.toString().trim()
                                pendingSearchString?.let {
                                    if (it.isNotEmpty()) {
                                        merchantAdapter?.updateSearchString(pendingSearchString)
                                        if (it.length >= 3) {
                                            searchHandler = Handler()
                                            searchHandler?.postDelayed(
                                                searchRunnable,
                                                500L,
                                            )
                                        }
                                    } else {
                                        search("", false)
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        ZapperLog.e(TAG, e.message, e)
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }
            },
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: ClearSearchTextEvent) {
        etSearch?.setText("")
    }

    /**
     * Reuses the last successful merchant job from the sticky event store. An empty or null list
     * removes that sticky event and returns false; a non-empty list is rendered and returns true.
     */
    private fun checkStickyVouchers(): Boolean {
        try {
            eventBus.getStickyEvent(GetMerchantJobFinished::class.java)?.let {
                val sticky = it.vouchersList
                if (sticky != null && sticky.size > 0) {
                    updateUI(sticky)

                    return true
                } else {
                    eventBus.removeStickyEvent(it)
                }
            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        showVouchersLayout()
        // Short-circuit order matters: a voucher in the arguments wins, then a cached sticky list,
        // and only on first load does it fetch from the network. Each of the first two checks may
        // render on its own.
        if (!checkArgumentsForVoucher() && !checkStickyVouchers() && firstLoad) {
            swipeRefreshLayout!!.isRefreshing = false
            refreshVoucherList(true)
        }
    }

    /**
     * Runs 300 ms later on the main looper. It hides the keyboard and puts the map button in the
     * action bar; the button opens the map only when no refresh is running.
     */
    private fun showVouchersLayout() {
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                MiscUtil.hideSoftKeyboard(activity)
                setActionBarButtonBackground(
                    true,
                    R.layout.layout_actionbar_maps,
                ) {
                    if (!swipeRefreshLayout!!.isRefreshing) {
                        val contentParams = Bundle()
                        contentParams.putString(getString(R.string.analytics_button_press), "map")
                        analytics.logEvent("Vouchers", contentParams, false)
                        showVoucherMaps()
                    }
                }
            } catch (e: Exception) {
                ZapperLog.e(TAG, e.message, e)
            }
        }, 300)
    }

    /**
     * The map centre stays at 0.0, 0.0 unless the search box text exactly equals the picked
     * merchant's name. In that case the centre is that merchant's stored coordinates.
     */
    private fun showVoucherMaps() {
        var latitude = 0.0
        var longitude = 0.0

        try {
            if (etSearch != null && etSearch?.text != null && filterMerchant != null) {
                etSearch?.text?.let { s ->
                    filterMerchant?.let { merchant ->
                        if (merchant.name == s.toString()) {
                            latitude = merchant.latitude
                            longitude = merchant.longitude
                        }
                    }
                }
            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }

        val items = ArrayList<MapItem>()

        // Only vouchers whose merchant has coordinates become markers; index 0 is read as latitude
        // and index 1 as longitude.
        voucherList?.forEach { it ->

            if (it.merchant != null && it.merchant.coordinates != null) {
                var item = MapItem()
                item.name = it.merchant.name
                item.latitude = it.merchant.coordinates[0]
                item.longitude = it.merchant.coordinates[1]
                item.identifier = it.id
                items.add(item)
            }
        }

        mapBottomSheetFragment =
            MapBottomSheetFragment.newInstance(
                TAG,
                items,
                latitude,
                longitude,
            )

        mapBottomSheetFragment?.setListener(
            object : MapBottomSheetFragment.MapBottomSheetListener {
                override fun onClose() {
                    showVouchersLayout()
                }

                // Markers carry the voucher id, so a tap looks up the first voucher with that id
                // and opens its detail sheet.
                override fun onMarkerSelected(identifier: Long) {
                    voucherList?.let {
                        if (it.size > 0) {
                            val voucher = it.firstOrNull { it.id == identifier }

                            if (voucher != null) {
                                showVoucherDetailFragment(voucher)
                            }
                        }
                    }
                }
            },
        )
        mapBottomSheetFragment!!.show(childFragmentManager, "BottomSheetFragment")
    }

    /**
     * Returns true only when it takes over the first display on resume. The keys it reads are
     * removed from the arguments, so a later resume does not handle the same voucher twice.
     */
    private fun checkArgumentsForVoucher(): Boolean {
        try {
            if (arguments == null) return false

            ZapperLog.d("MOO", "checkArguments")

            try {
                // Path for a URL launched with vas_enabled true: it offers to download the voucher
                // instead of looking it up by id.
                if (requireArguments().containsKey("vas_enabled") &&
                    requireArguments().getBoolean("vas_enabled", false)
                ) {
                    if (requireArguments().containsKey("voucher_url")) {
                        voucherToLoad =
                            requireArguments().getString(
                                "voucher_url",
                            )

                        voucherToLoad?.let {
                            if (it.trim().isEmpty()) {
                                voucherToLoad = null
                            }
                        }

                        requireArguments().remove("vas_enabled")
                        requireArguments().remove("voucher_url")

                        // A null voucherToLoad skips this block and ends at the return false
                        // below.
                        voucherToLoad?.let {
                            if (it.trim().isNotEmpty()) {
                                voucherList?.let {
                                    if (it.isNotEmpty()) {
                                        try {
                                            refreshVoucherList(true)
                                        } catch (e: Exception) {
                                            ZapperLog.e(TAG, e.message, e)
                                        }
                                    }
                                }
                                displayDownloadVoucherDialog()
                                return true
                            } else {
                                return false
                            }
                        }
                    }
                    return false
                } else {
                    // Path without vas_enabled: the URL is kept so that the parsing below can find
                    // a voucher id in it.
                    if (requireArguments().containsKey(
                            "voucher_url",
                        )
                    ) {
                        ZapperLog.d("MOO", "isVAS false")
                        voucherToLoad =
                            requireArguments().getString(
                                "voucher_url",
                            )
                        ZapperLog.d("MOO", "voucher to load - $voucherToLoad")
                        requireArguments().remove("voucher_url")

                        voucherToLoad?.let {
                            if (it.trim().isEmpty()) {
                                voucherToLoad = null
                            }
                        }
                    } else {
                        return false
                    }
                }
            } catch (e: Exception) {
                ZapperLog.e(TAG, e.message, e)
                return false
            }

            try {
                voucherToLoad?.let {
                    // Two payload shapes are accepted. A string containing "contextID" gives
                    // voucher.voucherID only for context 1 or 4. Any other string that contains
                    // "voucherid", in any case, gives voucher.voucherID from its voucher object.
                    if (it.contains("contextID")) {
                        val json = JSONObject(it)
                        if (json.has("contextID")) {
                            val contextId = json.getInt("contextID")
                            if (contextId == 1 || contextId == 4) {
                                val voucherObject = json.getJSONObject("voucher")
                                if (voucherObject.has("voucherID")) {
                                    voucherIdToLoad =
                                        voucherObject.getLong("voucherID")
                                }
                            }
                        }
                    } else {
                        if (it.lowercase(Locale.getDefault())
                                .contains("voucherid")
                        ) {
                            val json = JSONObject(it)
                            if (json.has("voucher")) {
                                val voucherObject = json.getJSONObject("voucher")
                                if (voucherObject.has("voucherID")) {
                                    voucherIdToLoad =
                                        voucherObject.getLong("voucherID")
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                ZapperLog.e(TAG, e.message, e)
            }

            try {
                if (voucherIdToLoad == 0L) {
                    return false
                }

                // Cached vouchers are used so the voucher can be found without waiting for the
                // network.
                voucherList = MerchantRepository.getCachedVouchers(context)

                // && binds tighter than ||, so this holds when there is no sticky list and the id
                // is not positive, or when getVoucherDetail finds and opens the voucher.
                // checkStickyVouchers may render the sticky list on its own, and updateUI then
                // opens a matching voucher.
                if (!checkStickyVouchers() && voucherIdToLoad <= 0 || getVoucherDetail(voucherIdToLoad)) {
                    // getVoucherDetail sets voucherToLoad to null on a match, so a match takes the
                    // run branch below, renders the list, and the method then returns false.
                    voucherToLoad?.let {
                        try {
                            firstLoad = false
                            updateUI(voucherList)
                        } catch (e: Exception) {
                            ZapperLog.e(TAG, e.message, e)
                        }
                        return true
                    }
                        ?: run {
                            try {
                                firstLoad = false
                                updateUI(voucherList)
                            } catch (e: Exception) {
                                ZapperLog.e(TAG, e.message, e)
                            }
                        }
                } else {
                    ZapperLog.d("MOO", "voucherId to load - $voucherIdToLoad")
                }
            } catch (e: Exception) {
                ZapperLog.e(TAG, e.message, e)
                return false
            }

            return false
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
            return false
        }
    }

    /**
     * Matches on either the voucher id or the customer voucher id, and the first match wins. A
     * match clears both pending fields before opening the sheet, so the same voucher does not open
     * again.
     */
    private fun getVoucherDetail(voucherId: Long): Boolean {
        if (voucherId > 0L) {
            voucherList?.let {
                if (it.isNotEmpty()) {
                    for (voucher in it) {
                        if (voucher.id == voucherId || voucher.customerVoucherId == voucherId) {
                            voucherToLoad = null
                            voucherIdToLoad = 0
                            showVoucherDetailFragment(voucher)
                            return true
                        }
                    }
                }
            }
        }

        return false
    }

    fun logSearchAnalytic(search: String?) {
        try {
            val contentParams = Bundle()
            contentParams.putString(getString(R.string.analytics_transmog_value), search)
            analytics.logEvent(getString(R.string.analytics_voucher_search), contentParams, false)
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    /**
     * A non-empty search with showPreview set shows the merged result list. Otherwise the text
     * becomes a one-time merchant filter for the grid.
     */
    private fun search(
        searchString: String?,
        showPreview: Boolean,
    ) {
        currentSearchString = searchString
        swipeRefreshLayout!!.isRefreshing = true

        // The fallback block runs only when this chain gives null, which includes the case where
        // no merchant adapter exists yet.
        merchantAdapter?.updateSearchString(currentSearchString)?.also { swipeRefreshLayout!!.isRefreshing = false }
            ?: run {
                if (showPreview && currentSearchString != null && currentSearchString!!.isNotEmpty()) {
                    showSearchResultsList()
                    return
                }
                merchantFilter = searchString
                updateUI(voucherList)
            }
    }

    /**
     * Results come back through the GetMerchantJobFinished or GetMerchantJobFailed handlers. With
     * no network, only the connectivity sheet is shown and nothing is posted.
     */
    private fun refreshVoucherList(showLoader: Boolean) {
        if (!isNetworkAvailable) {
            displayInternetConnectivityBottomSheet()
            return
        }

        if (showLoader) {
            swipeRefreshLayout!!.isRefreshing = true
        }
        eventBus.post(GetMerchantJobStarted(currentSearchString, false, false))
    }

    /**
     * Merges voucher merchants with the latest location results for the current text and shows
     * them in place of the grid. No match shows the no-result layout.
     */
    private fun showSearchResultsList() {
        if (locationLoading) return

        resultList =
            Utils.getVoucherLocationInfoFromLists(
                voucherList,
                locationList,
                currentSearchString,
            )
        layoutNoSearchResult!!.clearAnimation()
        rvMerchantList!!.clearAnimation()
        rvVoucherList!!.clearAnimation()
        layoutErrorDisplay!!.visibility = View.GONE
        layoutEmptyDisplay?.visibility = View.GONE

        if (resultList?.isEmpty() == true) {
            layoutNoSearchResult!!.clearAnimation()
            layoutNoSearchResult!!.visibility = View.VISIBLE
            layoutVoucherList!!.visibility = View.VISIBLE
            rvMerchantList!!.visibility = View.GONE
            rvVoucherList!!.visibility = View.GONE
            swipeRefreshLayout!!.isRefreshing = false
            return
        }

        // The layout manager and scrolling settings are set only the first time, while no merchant
        // adapter exists; the adapter itself is rebuilt on every call.
        merchantAdapter?.let {
        } ?: run {
            linearLayoutManager = LinearLayoutManager(activity)
            rvMerchantList!!.layoutManager = linearLayoutManager
            rvMerchantList!!.isNestedScrollingEnabled = false
            rvMerchantList!!.overScrollMode = View.OVER_SCROLL_NEVER
        }

        merchantAdapter = MerchantSearchResultAdapter(resultList, currentSearchString)
        merchantAdapter!!.setOnItemClickListener { pos, _ ->

            filterMerchant = resultList?.get(pos)

            MiscUtil.hideSoftKeyboard(activity)
            // Set before setText: setText fires the text watcher, and in click mode the watcher
            // refreshes instead of starting a new search.
            searchItemClicked = true
            etSearch!!.setText(filterMerchant?.name)
            currentSearchString = filterMerchant?.name
            if (rvMerchantList!!.visibility == View.VISIBLE) {
                ZapperAnimationUtil
                    .fadeOutAnimation(
                        rvMerchantList!!,
                        100L,
                        null,
                    )
            }

            itemSelected = true

            filterMerchant?.let {
                // Location rows have no vouchers of their own. Their coordinates are fetched, and
                // GetPlaceDetailsFinished then asks for vouchers near that place.
                if (it.isLocation()) {
                    swipeRefreshLayout!!.isRefreshing = true
                    eventBus.post(GetPlaceDetailsStarted(it.id))
                    return@setOnItemClickListener
                }
            }

            voucherList!!.let { list ->
                if (list.isNotEmpty()) {
                    val multiple = ArrayList<Voucher>()

                    var includesPlace = false
                    var multipleVouchers = false
                    var singleSelected: Voucher? = null

                    // Exact name match against the picked row. With vouchers A(Cafe), B(Cafe) and
                    // C(Deli), picking Cafe sets includesPlace at A and multipleVouchers at B, so
                    // both are shown. Picking Deli opens C directly.
                    list.forEach {
                        it.merchant?.name
                            ?.let { merchantName ->

                                if (merchantName == filterMerchant?.name) {
                                    multiple.add(it)

                                    if (includesPlace) {
                                        multipleVouchers = true
                                    }
                                    includesPlace = true
                                    singleSelected = it
                                }
                            }
                    }

                    if (multipleVouchers) {
                        // updateUI stores this subset as voucherList until the next full result
                        // arrives.
                        updateUI(multiple)
                    } else {
                        if (includesPlace) {
                            if (singleSelected?.detailViewUrl == null) {
                                showVoucherDetailFragment(singleSelected!!)
                            } else {
                                showVoucherWebDetailFragment(singleSelected)
                            }

                            // Clearing the box fires the text watcher's empty branch, which
                            // re-renders voucherList.
                            etSearch!!.setText("")
                        }
                    }
                }
            }
            currentSearchString = ""
        }

        rvMerchantList!!.adapter = merchantAdapter
        rvVoucherList!!.visibility = View.GONE
        layoutNoSearchResult!!.visibility = View.GONE
        layoutVoucherList!!.visibility = View.VISIBLE
        rvMerchantList!!.clearAnimation()
        rvMerchantList!!.visibility = View.VISIBLE
        swipeRefreshLayout!!.isRefreshing = false
    }

    private fun showVoucherWebDetailFragment(voucher: Voucher?) {
        // Callers pass only vouchers with a non-null detailViewUrl. The sheet is shown 500 ms
        // later.
        val webFragment = VoucherWebDetailView.newInstance(voucher?.detailViewUrl.toString())
        Handler(Looper.getMainLooper()).postDelayed(
            {
                childFragmentManager.let {
                    webFragment.show(it, webFragment.tag)
                }
            },
            500L,
        )
    }

    /**
     * Keeps the passed list as voucherList, opens a voucher still waiting by id, picks the error,
     * empty or list state, then applies merchantFilter once. Exceptions, including failed non-null
     * assertions, are caught and logged.
     */
    private fun updateUI(voucherList: List<Voucher>?) {
        this.voucherList = voucherList
        try {
            swipeRefreshLayout?.isRefreshing = false
            layoutNoSearchResult!!.visibility = View.GONE
            rvMerchantList!!.visibility = View.GONE
            if (voucherIdToLoad != 0L) {
                // With a pending id, a null list throws here and ends in the catch below.
                for (voucher in voucherList!!) {
                    if (voucher.customerVoucherId == voucherIdToLoad ||
                        voucher.id == voucherIdToLoad
                    ) {
                        voucherIdToLoad = 0
                        showVoucherDetailFragment(voucher)
                        break
                    }
                }
            }

            // The error state is chosen only when no voucher URL is pending and the list is null.
            if (voucherToLoad == null) {
                if (voucherList == null) {
                    if (layoutErrorDisplay!!.visibility != View.VISIBLE) {
                        ZapperAnimationUtil.fade_in_animation(
                            layoutErrorDisplay!!,
                            100L,
                        )
                    }
                    showErrorState()
                    return
                }
            }

            if (voucherList!!.isEmpty()) {
                if (layoutEmptyDisplay!!.visibility != View.VISIBLE) {
                    ZapperAnimationUtil.fade_in_animation(
                        layoutEmptyDisplay!!,
                        100L,
                    )
                }
                showEmptyState()
            } else {
                showVouchersState()
            }

            val filteredList: MutableList<Voucher>
            val shownList: List<Voucher>
            // Case-insensitive substring match on the merchant name: a filter of "cof" matches
            // "Coffee Bar". Vouchers without a merchant name are dropped.
            if (merchantFilter != null && merchantFilter!!.trim().isNotEmpty()) {
                filteredList = ArrayList<Voucher>()

                for (voucher in voucherList) {
                    if (voucher.merchant != null && voucher.merchant.name != null) {
                        val name = voucher.merchant.name.lowercase(Locale.getDefault())
                        val search = merchantFilter!!.lowercase(Locale.getDefault())

                        if (name.contains(search)) {
                            filteredList.add(voucher)
                        }
                    }
                }

                // The filter is cleared whatever the result, so the next render shows the full
                // list.
                merchantFilter = null
                if (filteredList.size == 0) {
                    showEmptyState()
                    return
                }

                shownList = filteredList
                voucherAdapter = VoucherAdapter(filteredList, seededDataBroker)
            } else {
                shownList = voucherList
                voucherAdapter = VoucherAdapter(voucherList, seededDataBroker)
            }

            rvVoucherList!!.layoutManager = GridLayoutManager(context, 2)
            // Positions refer to shownList, which is the filtered list when a filter applied, so a
            // click maps to the voucher that is actually shown.
            voucherAdapter!!.setOnItemClickListener { pos, _ ->
                val voucher = shownList[pos]

                if (voucher.detailViewUrl == null) {
                    showVoucherDetailFragment(voucher)
                } else {
                    showVoucherWebDetailFragment(voucher)
                }
            }

            rvVoucherList!!.adapter = voucherAdapter
            rvVoucherList!!.clearAnimation()

            if (voucherList.isEmpty()) {
                showEmptyState()
            } else {
                if (voucherList.isNotEmpty()) firstLoad = false

                if (isVisible && firstLoad) {
                    // Do animation
                    slideUpList()
                } else {
                    if (firstLoad) {
                        return
                    }
                    layoutVoucherList!!.visibility = View.VISIBLE
                    rvMerchantList!!.visibility = View.INVISIBLE
                    if ((rvVoucherList!!.visibility != View.VISIBLE)) {
                        ZapperAnimationUtil.fade_in_animation(
                            rvVoucherList!!,
                            100L,
                        )
                    }
                    rvVoucherList!!.visibility = View.VISIBLE
                }
            }
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    /**
     * The list layout is made visible when the animation starts, so it does not appear before it
     * slides in.
     */
    private fun slideUpList() {
        layoutVoucherList!!.clearAnimation()
        val animation =
            AnimationUtils.loadAnimation(layoutVoucherList!!.context, R.anim.slide_up_fade)

        animation.setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    layoutVoucherList!!.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            },
        )

        layoutVoucherList!!.startAnimation(animation)
    }

    /**
     * A new sheet is created each time. Closing it checks whether the voucher changed meanwhile
     * and refreshes if so.
     */
    private fun showVoucherDetailFragment(voucher: Voucher?) {
        if (voucher == null) return

        voucherDetailBottomSheet = VoucherDetailBottomSheetFragment.newInstance(voucher, TAG)

        voucherDetailBottomSheet?.let {
            it.setListener(
                object : VoucherDetailBottomSheetFragment.VoucherDetailBottomSheetListener {
                    override fun onClose() {
                        ZapperLog.d("MOO", "Bottomsheet closed")
                        checkForVoucherUpdateEvent()
                    }
                },
            )
        }

        voucherDetailBottomSheet?.show(childFragmentManager, "BottomSheetFragment")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: GetMerchantJobFailed?) {
        // The error layout is shown even when the network is down; the connectivity sheet is shown
        // in addition.
        if (!isNetworkAvailable) {
            displayInternetConnectivityBottomSheet()
        }
        swipeRefreshLayout?.isRefreshing = false
        if (layoutVoucherList == null || layoutErrorDisplay == null) return

        tvErrorTitle?.text = getString(R.string.Zapper_Vouchers_Unavailable)
        tvErrorDescription?.text = getString(R.string.Zapper_General_PleaseTryAgain)
        // If the list is on screen it cross-fades into the error view; otherwise the error view
        // fades in and the other layouts are hidden.
        if (layoutVoucherList!!.visibility == View.VISIBLE) {
            ZapperAnimationUtil.crossFade(
                layoutVoucherList!!,
                layoutErrorDisplay!!,
                400L,
            )
        } else {
            if (layoutErrorDisplay!!.visibility != View.VISIBLE) {
                ZapperAnimationUtil.fade_in_animation(
                    layoutErrorDisplay!!,
                    400L,
                )
            }

            showErrorState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: GetMerchantJobFinished) {
        // A result without customer info is shown as the error state, and the map button is
        // removed from the action bar.
        if (e.customerInfo == null) {
            if (layoutVoucherList != null && layoutErrorDisplay != null) {
                tvErrorTitle?.text = getString(R.string.Zapper_Vouchers_Unavailable)
                tvErrorDescription?.text = getString(R.string.Zapper_General_PleaseTryAgain)
                if (layoutVoucherList!!.visibility == View.VISIBLE) {
                    ZapperAnimationUtil.crossFade(
                        layoutVoucherList!!,
                        layoutErrorDisplay!!,
                        400L,
                    )
                } else {
                    ZapperAnimationUtil.fade_in_animation(
                        layoutErrorDisplay!!,
                        400L,
                    )
                }
            }

            setActionBarButtonBackground(false, R.layout.layout_actionbar_none, null)
            swipeRefreshLayout?.isRefreshing = false
        } else {
            // After a result row was picked, the new list is only stored, so the filtered view
            // already on screen stays.
            if (!searchItemClicked) {
                updateUI(e.vouchersList)
            } else {
                voucherList = e.vouchersList
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: GetPlaceDetailsFinished?) {
        // Acts only on details for the row that is still picked; the stored coordinates are
        // updated so the map can centre on them.
        e?.let {
            if (it.id != null) {
                filterMerchant?.let { filter ->
                    if (filter.id == it.id) {
                        filter.latitude = it.latitude
                        filter.longitude = it.longitude
                        // Asks for vouchers near the place with an empty search string.
                        eventBus.post(GetMerchantJobStarted("", it.latitude, it.longitude, false))
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: RefreshVouchersEvent) {
        try {
            // The refresh is posted, so it runs after the current event dispatch ends rather than
            // inside it.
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
            // Cleared first, so a later showSearchResultsList is not blocked even when this result
            // is dropped.
            locationLoading = false

            if (isHidden) return
            // A reply for an older search (compared ignoring case) is dropped, and any earlier
            // locations are cleared.
            if (!e.searchString.equals(currentSearchString, true)) {
                locationList = ArrayList()
                return
            }
            locationList = e.locationInfoList
            showSearchResultsList()
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    private fun checkForVoucherUpdateEvent() {
        try {
            // VoucherUpdatedStarted is read as a sticky flag and removed once used, so each change
            // causes one quiet refresh with no spinner.
            val event: VoucherUpdatedStarted? =
                eventBus.getStickyEvent(VoucherUpdatedStarted::class.java)

            if (event != null) {
                eventBus.removeStickyEvent(event)
                refreshVoucherList(false)
            }
            showVouchersLayout()
        } catch (e: Exception) {
            ZapperLog.e(TAG, e.message, e)
        }
    }

    private fun getCachedVouchers() {
        voucherList = MerchantRepository.getCachedVouchers(context)
        updateUI(voucherList)
    }

    /**
     * The three state methods set all three layouts, so exactly one of error, list and empty stays
     * visible.
     */
    private fun showErrorState() {
        layoutErrorDisplay!!.visibility = View.VISIBLE
        layoutVoucherList!!.visibility = View.GONE
        layoutEmptyDisplay!!.visibility = View.GONE
    }

    private fun showVouchersState() {
        layoutErrorDisplay!!.visibility = View.GONE
        layoutVoucherList!!.visibility = View.VISIBLE
        layoutEmptyDisplay!!.visibility = View.GONE
    }

    private fun showEmptyState() {
        layoutErrorDisplay!!.visibility = View.GONE
        layoutVoucherList!!.visibility = View.GONE
        layoutEmptyDisplay!!.visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: GetClaimVoucherFinished?) {
        e?.let {
            // Refreshes only when the claim returned a response.
            it.claimVoucherResponse?.let {
                refreshVoucherList(true)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: VoucherDeletedRequested) {
        // Forwards the request as DeleteVoucherStarted and shows the spinner until a delete result
        // event arrives.
        eventBus.post(DeleteVoucherStarted(e.voucherId))
        swipeRefreshLayout?.isRefreshing = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: DeleteVoucherFinished?) {
        refreshVoucherList(true)
        showVouchersLayout()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: DeleteVoucherFailed?) {
        swipeRefreshLayout?.isRefreshing = false
        context?.let { Toast.makeText(it, getString(R.string.Zapper_General_PleaseTryAgain), Toast.LENGTH_LONG).show() }
        showVouchersLayout()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(e: GetClaimVoucherFailed) {
        swipeRefreshLayout?.isRefreshing = false
        if (!isNetworkAvailable) {
            displayInternetConnectivityBottomSheet()
            return
        }

        // A failure message is shown in a sheet whose OK button refreshes; with no message, the
        // list is refreshed right away.
        e.message?.let {
            displayDownloadVoucherFailed(it)
        } ?: refreshVoucherList(true)
    }

    private fun displayDownloadVoucherDialog() {
        val bottomSheetFragment =
            BottomSheetFragment.Builder()
                .setTitle(getString(R.string.Zapper_Voucher_Download_Modal_Title))
                .setBody(getString(R.string.Zapper_Voucher_Download_Modal_Message))
                .setPositive(
                    getString(R.string.Zapper_Voucher_Download_Modal_Confirm),
                    R.drawable.green_background_round_corners,
                )
                .setNegative(
                    getString(R.string.Zapper_General_Cancel),
                    R.drawable.white_background_with_border_and_round_corners,
                )
                .setBottomSheetListener(
                    object : BottomSheetFragment.OnBottomSheetListener {
                        // The voucher id is taken from the share URL and claimed, and
                        // voucherToLoad is cleared, so a second tap cannot claim it again. A blank
                        // URL does nothing and leaves the sheet open.
                        override fun onPositiveBtnPressed() {
                            voucherToLoad?.let {
                                if (it.trim().isEmpty()) return
                                showVouchersState()
                                swipeRefreshLayout!!.isRefreshing = true
                                eventBus
                                    .post(
                                        GetClaimVoucherStarted(
                                            Utils.getVoucherIdFromShareUrl(
                                                voucherToLoad,
                                            ),
                                        ),
                                    )
                                voucherToLoad = null

                                // Looks the sheet up by the tag it was shown with and dismisses
                                // it.
                                val fragment =
                                    childFragmentManager
                                        .findFragmentByTag(
                                            "BottomSheetFragment",
                                        ) as? BottomSheetFragment
                                fragment?.dismiss()
                            }
                        }

                        override fun onNegativeBtnPressed() {
                            val fragment =
                                childFragmentManager
                                    .findFragmentByTag(
                                        "BottomSheetFragment",
                                    ) as? BottomSheetFragment
                            fragment?.dismiss()
                        }

                        // Parcelable members are required by the listener type; nothing is
                        // written.
                        override fun describeContents(): Int {
                            return 0
                        }

                        override fun onDialogCancelled() {
                        }

                        override fun onTileButtonPressed() {
                        }

                        override fun writeToParcel(
                            dest: Parcel,
                            flags: Int,
                        ) {
                        }
                    },
                )
                .build()

        bottomSheetFragment.show(childFragmentManager, "BottomSheetFragment")
    }

    private fun displayDownloadVoucherFailed(message: String) {
        val bottomSheetFragment =
            BottomSheetFragment.Builder()
                .setTitle(getString(R.string.Zapper_Previously_Downloaded))
                .setBody(message)
                .setPositive(
                    getString(R.string.Zapper_General_Okay),
                    R.drawable.green_background_round_corners,
                )
                .setBottomSheetListener(
                    object : BottomSheetFragment.OnBottomSheetListener {
                        override fun onPositiveBtnPressed() {
                            refreshVoucherList(true)
                            val fragment =
                                childFragmentManager
                                    .findFragmentByTag(
                                        "BottomSheetFragment",
                                    ) as? BottomSheetFragment
                            fragment?.dismiss()
                        }

                        override fun describeContents(): Int {
                            return 0
                        }

                        override fun onDialogCancelled() {
                        }

                        override fun onNegativeBtnPressed() {
                        }

                        override fun onTileButtonPressed() {
                        }

                        override fun writeToParcel(
                            dest: Parcel,
                            flags: Int,
                        ) {
                        }
                    },
                )
                .build()

        bottomSheetFragment.show(childFragmentManager, "BottomSheetFragment")
    }

    companion object {
        val TAG = "MyVouchersFragment"

        @JvmOverloads
        fun newInstance(
            voucherUrl: String? = null,
            isVas: Boolean = false,
        ): MyVouchersFragment {
            val fragment = MyVouchersFragment()
            val args = Bundle()

            voucherUrl?.let {
                args.putString("voucher_url", voucherUrl)
                args.putBoolean("vas_enabled", isVas)
            }

            fragment.arguments = args
            return fragment
        }
    }
}
