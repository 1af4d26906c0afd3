/*
 * Shows the customer's vouchers in a two-column grid, lets the user narrow them by merchant name
 * or by a location search, and opens a detail bottom sheet for a chosen voucher. Data arrives
 * through the event bus: refreshVoucherList posts GetMerchantJobStarted, and the Finished and
 * Failed handlers feed updateUI or the error layout. Typing schedules a debounced location search,
 * and its result is merged with the vouchers in showSearchResultsList. On resume the fragment
 * checks the launch arguments for a shared voucher first, then a sticky job result, and fetches
 * from the network only on first load. Fields such as voucherList, merchantFilter,
 * currentSearchString and voucherIdToLoad carry state between these callbacks, so the order in
 * which they are set matters.
 */
package com.zenlaro.android.merchant.views;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.bills.services.interfaces.OnItemClickListener;
import com.zenlaro.android.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.merchant.events.DeleteVoucherFailed;
import com.zenlaro.android.merchant.events.DeleteVoucherFinished;
import com.zenlaro.android.merchant.events.DeleteVoucherStarted;
import com.zenlaro.android.merchant.events.GetClaimVoucherFailed;
import com.zenlaro.android.merchant.events.GetClaimVoucherFinished;
import com.zenlaro.android.merchant.events.GetClaimVoucherStarted;
import com.zenlaro.android.merchant.events.GetLocationSearchFinished;
import com.zenlaro.android.merchant.events.GetLocationsSearchStarted;
import com.zenlaro.android.merchant.events.GetMerchantJobFailed;
import com.zenlaro.android.merchant.events.GetMerchantJobFinished;
import com.zenlaro.android.merchant.events.GetMerchantJobStarted;
import com.zenlaro.android.merchant.events.GetPlaceDetailsFinished;
import com.zenlaro.android.merchant.events.GetPlaceDetailsStarted;
import com.zenlaro.android.merchant.events.VoucherDeletedRequested;
import com.zenlaro.android.merchant.events.VoucherUpdatedStarted;
import com.zenlaro.android.merchant.interfaces.MerchantBottomSheetListener;
import com.zenlaro.android.merchant.model.LocationInfo;
import com.zenlaro.android.merchant.model.MapItem;
import com.zenlaro.android.merchant.repository.MerchantRepository;
import com.zenlaro.android.merchant.services.model.Voucher;
import com.zenlaro.android.merchant.util.Utils;
import com.zenlaro.android.merchant.views.adapters.MerchantSearchResultAdapter;
import com.zenlaro.android.merchant.views.adapters.VoucherAdapter;
import com.zenlaro.android.merchant.views.bottomsheets.MapBottomSheetFragment;
import com.zenlaro.android.merchant.views.bottomsheets.VoucherDetailBottomSheetFragment;
import com.zenlaro.android.ui.animations.ZapperAnimationUtil;
import com.zenlaro.android.ui.views.FrameLayout;
import com.zenlaro.android.util.MiscUtil;

import java.util.ArrayList;
import java.util.List;

import la.droid.lib.zapper.util.ZapperLog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class VouchersFragmentJava extends BaseFragment {

    /**
     * Log tag; it is also passed to the map and detail bottom sheets when they are created.
     */
    public static final String TAG = "VouchersFragment";
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rvVoucherList, rvMerchantList;
    private AppCompatTextView tvErrorTitle, tvErrorDescription;
    private VoucherDetailBottomSheetFragment voucherDetailBottomSheet;
    private LinearLayoutCompat layoutVoucherList, layoutErrorDisplay, layoutNoSearchResult;
    private FrameLayout layoutSearch;
    private AppCompatEditText etSearch;
    private Button btnSearchClear;
    private VoucherAdapter voucherAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Stays true until a list has been slid into view. It selects the 350 ms title delay and the
     * first network fetch in onResume, and the slide-up animation in updateUI.
     */
    private boolean firstLoad = true;
    /**
     * Raw "voucher_url" argument: a share URL on the VAS path, or JSON text otherwise. While it is
     * non-blank, updateUI does not show the empty-state layout, and the download dialog claims it.
     */
    private String voucherToLoad = null;
    /**
     * Recreated for each debounced search, so it is null until text of three or more characters
     * has been typed.
     */
    private Handler searchHandler;
    /**
     * currentSearchString is the text whose results are expected or on screen, and location
     * results are matched against it. pendingSearchString is the trimmed latest input waiting for
     * the debounce.
     */
    private String currentSearchString = "", pendingSearchString = "";
    /**
     * Set when a search result is tapped, so that the afterTextChanged caused by writing the
     * result name into the field reloads the list instead of starting a new search.
     */
    private boolean searchItemClicked = false;
    private MerchantSearchResultAdapter merchantAdapter;
    /**
     * Zero means no voucher is pending. Otherwise updateUI and getVoucherDetail open the voucher
     * whose id or customerVoucherId equals it, then reset it to zero.
     */
    private long voucherIdToLoad = 0;
    /**
     * True from posting GetLocationsSearchStarted until GetLocationSearchFinished arrives;
     * showSearchResultsList does nothing while it is set.
     */
    private boolean locationLoading = false;
    private MapBottomSheetFragment mapBottomSheetFragment;

    /**
     * Last tapped search result. Its coordinates centre the map while the search text still equals
     * its name.
     */
    private LocationInfo filterMerchant;
    /**
     * Set after a result tap, so the user's next edit clears the field and restores the full list.
     */
    private boolean itemSelected = false;

    /**
     * Results of the last location search that matched currentSearchString, or an empty list after
     * a mismatched result.
     */
    List<LocationInfo> locationList;
    /**
     * Rows of the current merchant search adapter; result taps index into it by position.
     */
    List<LocationInfo> resultList;
    /**
     * One-shot name filter: updateUI applies it once and then sets it to null.
     */
    String merchantFilter;
    List<Voucher> voucherList;

    /**
     * Runs 500 ms after the last qualifying keystroke. For non-blank text it marks locationLoading
     * before posting the location search. The call to search that follows then reaches
     * showSearchResultsList, which returns early, and the merged list is drawn when the location
     * result arrives.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            if (pendingSearchString != null && pendingSearchString.trim().length() > 0) {
                locationLoading = true;
                eventBus.post(new GetLocationsSearchStarted(pendingSearchString));
            }
            search(pendingSearchString, true);
        }
    };


    /**
     * Builds the fragment with an empty argument bundle, so checkArgumentsForVoucher finds no
     * voucher to open.
     */
    public static VouchersFragment newInstance() {
        return newInstance(null, false);
    }

    /**
     * Both keys are written only when voucherId is non-null. checkArgumentsForVoucher removes them
     * once read, so a link is handled on one resume only.
     */
    public static VouchersFragment newInstance(final String voucherId, final boolean isVas) {
        Bundle bundle = new Bundle();
        VouchersFragment fragment = new VouchersFragment();
        if (voucherId != null) {
            bundle.putString("voucher_url", voucherId);
            bundle.putBoolean("vas_enabled", isVas);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Reuses the last GetMerchantJobFinished sticky event so that resuming does not refetch.
     * Returns true only when that event held a non-empty list, which is then rendered. An empty
     * sticky result is removed so that later checks fall through to the network. Any exception is
     * logged and gives false.
     */
    private boolean checkStickyVouchers() {
        try {
            final GetMerchantJobFinished getMerchantJobFinished = eventBus.getStickyEvent(GetMerchantJobFinished.class);
            if (getMerchantJobFinished != null) {
                if (getMerchantJobFinished.getVouchersList() != null && getMerchantJobFinished.getVouchersList().size() > 0) {
                    updateUI(getMerchantJobFinished.getVouchersList());
                    return true;
                } else {
                    //remove empty sticky results
                    eventBus.removeStickyEvent(getMerchantJobFinished);
                }
            }
        } catch (final Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }

        return false;
    }

    /**
     * The order matters. Launch arguments can open a specific voucher, then a sticky result is
     * tried, and a network fetch happens only on first load. When the arguments were handled, the
     * action bar is not set up here; showVouchersLayout runs later, when the detail sheet closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        setStatusAndNavigationBarLight(false, true, 400);
        fragmentHandler.setMenuIcon(VouchersFragment.class);
        //If coming from menu, delay title change
        setActionBarTitle(getString(R.string.Zapper_General_Vouchers), firstLoad ? 350 : 0);
        if (!checkArgumentsForVoucher()) {
            if (!checkStickyVouchers()) {
                if (firstLoad) {
                    refreshVoucherList(true);
                }
            }
            showVouchersLayout();
        }
    }

    /**
     * Restores the menu icon, hides the keyboard and installs the maps action-bar button after a
     * 300 ms delay. It is called after bottom sheets close and after delete results, so the action
     * bar is re-applied once a sheet is gone. Exceptions in the delayed work are logged, not
     * thrown.
     */
    private void showVouchersLayout() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    setMenuIcon(VouchersFragment.class);
                    MiscUtil.hideSoftKeyboard(getActivity());
                    setActionBarButtonBackground(true,
                            R.layout.layout_actionbar_maps, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Taps are ignored during a refresh, so the map is not built
                                    // from a list that is about to be replaced.
                                    if (!swipeRefreshLayout.isRefreshing()) {
                                        showVoucherMaps();
                                    }
                                }
                            });
                } catch (final Exception ex) {
                    ZapperLog.e(TAG, ex.getMessage(), ex);
                }
            }
        }, 300);
    }

    /**
     * Builds one map item per voucher whose merchant has coordinates, reading index 0 as latitude
     * and index 1 as longitude, and uses the voucher id as the marker identifier. The centre stays
     * 0,0 unless the search text still exactly equals the selected filterMerchant's name. For
     * example, after tapping a result "Cafe X" with the text unchanged, the map centres on that
     * result's coordinates; once the text has been edited, it gets 0,0.
     */
    private void showVoucherMaps() {
        double latitude = 0, longitude = 0;
        try {
            if (etSearch != null && etSearch.getText() != null && filterMerchant != null) {
                final String currentSearchString = etSearch.getText().toString();
                if (filterMerchant.getName().equals(currentSearchString)) {
                    latitude = filterMerchant.getLatitude();
                    longitude = filterMerchant.getLongitude();
                }
            }
        } catch (Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }

        ArrayList<MapItem> mapItems = new ArrayList<>();
        if (voucherList != null) {
            for (Voucher voucher : voucherList) {
                if (voucher.merchant != null && voucher.merchant.coordinates != null) {
                    MapItem mapItem = new MapItem();
                    mapItem.name = voucher.merchant.name;
                    mapItem.latitude = voucher.merchant.coordinates[0];
                    mapItem.longitude = voucher.merchant.coordinates[1];
                    mapItem.identifier = voucher.id;
                    mapItems.add(mapItem);
                }
            }
        }
        mapBottomSheetFragment = MapBottomSheetFragment.newInstance(TAG, mapItems, latitude, longitude);
        mapBottomSheetFragment.setListener(new MapBottomSheetFragment.MapBottomSheetListener() {
            @Override
            public void onClose() {
                showVouchersLayout();
            }

            @Override
            public void onMarkerSelected(long identifier) {
                if (voucherList != null && voucherList.size() > 0) {
                    for (Voucher voucher : voucherList) {
                        if (voucher.id == identifier) {
                            showVoucherDetailFragment(voucher);
                            break;
                        }
                    }
                }
            }
        });
        mapBottomSheetFragment.show(getChildFragmentManager(), "BottomSheetFragment");
    }

    /**
     * Handles two launch forms. On the VAS path, "voucher_url" is a share URL: the cached list is
     * shown and the download dialog offered, and true is returned only for a non-blank URL.
     * Otherwise, "voucher_url" is JSON text from which voucher.voucherID is read into
     * voucherIdToLoad. Both keys are removed once read. Any exception is logged and gives false,
     * which lets onResume go on with normal loading.
     */
    private boolean checkArgumentsForVoucher() {
        try {
            if (getArguments() == null) {
                return false;
            }
            ZapperLog.d("MOO", "checkArguments");

            // A blank URL becomes null, yet the keys are still removed, so the method returns
            // false and normal loading runs.
            if (getArguments().containsKey("vas_enabled") && getArguments().getBoolean("vas_enabled", false)) {
                if (getArguments().containsKey("voucher_url")) {
                    voucherToLoad = getArguments().getString("voucher_url");
                    if (voucherToLoad != null && voucherToLoad.trim().isEmpty()) {
                        voucherToLoad = null;
                    }
                    getArguments().remove("vas_enabled");
                    getArguments().remove("voucher_url");
                    if (voucherToLoad != null && voucherToLoad.trim().length() > 0) {
                        try {
                            // firstLoad is cleared here, so onResume will not fetch from the
                            // network on later resumes and the slide-up animation is skipped.
                            voucherList = MerchantRepository.getCachedVouchers(getContext());
                            firstLoad = false;
                            updateUI(voucherList);
                        } catch (final Exception ex) {
                            ZapperLog.e(TAG, ex.getMessage(), ex);
                        }
                        displayDownloadVoucherDialog();
                        return true;
                    }
                }
                return false;
            } else if (getArguments().containsKey("voucher_url")) {
                ZapperLog.d("MOO", "isVAS false");
                //This is the voucher id normal app
                voucherToLoad = getArguments().getString("voucher_url");
                ZapperLog.d("MOO", "voucher to load - " + voucherToLoad);
                getArguments().remove("voucher_url");
                if (voucherToLoad != null && voucherToLoad.trim().isEmpty()) {
                    voucherToLoad = null;
                }

                //todo parse to datatype
                try {
                    if (voucherToLoad != null) {
                        // The "contextID" check is case-sensitive, while the fallback lowercases
                        // the text. Only context IDs 1 and 4 are read. For example,
                        // {"contextID":1,"voucher":{"voucherID":42}} sets voucherIdToLoad to 42.
                        // {"voucher":{"voucherID":42}} reaches the fallback branch and also gives
                        // 42.
                        if (voucherToLoad.contains("contextID")) {
                            //json string
                            JSONObject json = new JSONObject(voucherToLoad);
                            if (json.has("contextID")) {
                                int contextID = json.getInt("contextID");
                                if (contextID == 4 || contextID == 1) {
                                    JSONObject voucherObject = json.getJSONObject("voucher");
                                    if (voucherObject.has("voucherID")) {
                                        voucherIdToLoad = voucherObject.getLong("voucherID");
                                    }
                                }
                            }
                        } else if (voucherToLoad.toLowerCase().contains("voucherid")) {
                            JSONObject json = new JSONObject(voucherToLoad);
                            if (json.has("voucher")) {
                                JSONObject voucherObject = json.getJSONObject("voucher");
                                if (voucherObject.has("voucherID")) {
                                    voucherIdToLoad = voucherObject.getLong("voucherID");
                                }
                            }
                        }
                    }
                } catch (final Exception ex) {
                    // A parse failure leaves voucherIdToLoad at 0, so the block below is skipped
                    // and false is returned.
                    ZapperLog.e(TAG, ex.getMessage(), ex);
                }


                if (voucherIdToLoad != 0) {
                    voucherList = MerchantRepository.getCachedVouchers(getContext());
                    boolean foundLoadedVoucher = true;
                    // Because || short-circuits, checkStickyVouchers runs first and may render the
                    // sticky list. That render replaces voucherList and can itself open the
                    // voucher and reset voucherIdToLoad to 0, in which case getVoucherDetail gets
                    // 0 and returns false.
                    if (checkStickyVouchers() || voucherIdToLoad > 0) {
                        foundLoadedVoucher = getVoucherDetail(voucherIdToLoad);
                    }

                    // When no cached voucher matched, voucherIdToLoad stays set. onResume then
                    // loads the list normally, and updateUI opens the voucher once a list
                    // containing it arrives.
                    if (!foundLoadedVoucher) {
                        ZapperLog.d("MOO", "voucherId to load - " + voucherIdToLoad);
                        return false;
                    }

                    // A match in getVoucherDetail has already set voucherToLoad to null, so that
                    // path renders the list here and still returns false. onResume then goes on to
                    // the sticky check and showVouchersLayout.
                    if (voucherToLoad != null) {
                        try {
                            firstLoad = false;
                            updateUI(voucherList);
                        } catch (Exception e) {
                            ZapperLog.e(TAG, e.getMessage(), e);
                        }
                        return true;
                    } else {
                        try {
                            firstLoad = false;
                            updateUI(voucherList);
                        } catch (Exception e) {
                            ZapperLog.e(TAG, e.getMessage(), e);
                        }
                    }
                }
            }
        } catch (final Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }
        return false;
    }

    /**
     * Matches either id or customerVoucherId. On a match it clears both pending markers before
     * opening the sheet, so updateUI will not open the same voucher again. Returns false for a
     * non-positive id or a null or empty list.
     */
    private boolean getVoucherDetail(final long voucherId) {
        if (voucherId > 0 && voucherList != null && voucherList.size() > 0) {
            for (Voucher voucher : voucherList) {
                if (voucher.id == voucherId || voucher.customerVoucherId == voucherId) {
                    voucherToLoad = null;
                    voucherIdToLoad = 0;
                    showVoucherDetailFragment(voucher);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Binds the views and wires pull-to-refresh, the clear button, IME submit and the
        // debounced text watcher. Fields set here are used by the event handlers, several of which
        // null-check them.
        final View rootView = inflater.inflate(R.layout.fragment_vouchers, container, false);

        final View actionBg = rootView.findViewById(R.id.dummyActionBar);
        actionBg.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.primary_green));

        swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLoader);

        swipeRefreshLayout.setColorSchemeColors(
                getColor(R.color.primary_green),
                getColor(R.color.primary_green),
                getColor(R.color.primary_green));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshVoucherList(true);
            }
        });

        layoutErrorDisplay = rootView.findViewById(R.id.layout_error_display);
        layoutErrorDisplay.setVisibility(View.INVISIBLE);
        layoutNoSearchResult = rootView.findViewById(R.id.layout_no_result);
        layoutNoSearchResult.setVisibility(View.GONE);

        layoutSearch = rootView.findViewById(R.id.layout_search);

        layoutVoucherList = rootView.findViewById(R.id.layout_voucher_list);
        rvVoucherList = rootView.findViewById(R.id.rvLoyaltyList);
        rvMerchantList = rootView.findViewById(R.id.rvMerchantList);

        tvErrorTitle = rootView.findViewById(R.id.tvErrorMessage);
        tvErrorDescription = rootView.findViewById(R.id.tvSubErrorMessage);

        etSearch = rootView.findViewById(R.id.etSearch);

        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        btnSearchClear = rootView.findViewById(R.id.btn_clear_search);
        btnSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etSearch != null) {
                    // Emptying the field fires the text watcher, which calls search("", false) and
                    // redraws the unfiltered grid from memory.
                    etSearch.setText("");
                    btnSearchClear.setVisibility(View.GONE);
                    MiscUtil.hideSoftKeyboard(getActivity());
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Submitting cancels any pending debounced search and filters the grid directly by
                // the typed text, because search(..., false) sets merchantFilter. Clearing
                // currentSearchString afterwards makes a late location result for this text fail
                // the match in the GetLocationSearchFinished handler, so it is dropped. Every
                // editor action is consumed, not only search and done.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    merchantFilter = etSearch.getText().toString();
                    try {
                        if (searchHandler != null) {
                            searchHandler.removeCallbacks(searchRunnable);
                        }
                    } catch (Exception ex) {
                        ZapperLog.e(TAG, ex.getMessage(), ex);
                    }

                    logSearchAnalytic(etSearch.getText().toString());
                    search(etSearch.getText().toString(), false);
                    currentSearchString = "";
                    MiscUtil.hideSoftKeyboard(getActivity());
                }
                return true;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The steps run in this order. First, a tapped-result flag short-circuits, because the
            // tap's own setText lands here. Next, the pending search is cancelled, the clear
            // button is toggled, and a prior selection is reset. Last, the new text is debounced.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (searchItemClicked) {
                        searchItemClicked = false;
                        //Just reset the list back to original state
                        refreshVoucherList(true);
                        return;
                    }
                    if (searchHandler != null && searchRunnable != null) {
                        searchHandler.removeCallbacks(searchRunnable);
                    }
                    if (s == null) {
                        return;
                    }
                    if (etSearch != null) {
                        if (etSearch.getText().toString().length() > 0) {
                            btnSearchClear.setVisibility(View.VISIBLE);
                        } else {
                            btnSearchClear.setVisibility(View.GONE);
                        }
                    }
                    // The nested setText re-enters this watcher with empty text, so search("",
                    // false) also runs there before the call below.
                    if (filterMerchant != null && itemSelected) {
                        itemSelected = false;
                        etSearch.setText("");
                        search("", false);
                        return;
                    }

                    // Text is trimmed first, so whitespace alone counts as empty and shows the
                    // full list. One or two characters only update the adapter's search string.
                    // Three or more characters start a 500 ms timer. Typing "caf" quickly removes
                    // the timer at each keystroke, so one search runs 500 ms after the "f".
                    pendingSearchString = s.toString().trim();
                    if (pendingSearchString.trim().length() > 0) {
                        if (merchantAdapter != null) {
                            merchantAdapter.updateSearchString(pendingSearchString);
                        }
                        if (pendingSearchString.trim().length() >= 3) {
                            searchHandler = new Handler();
                            searchHandler.postDelayed(searchRunnable, 500);
                        }
                    } else if (pendingSearchString != null && pendingSearchString.length() == 0) {
                        search("", false);
                    }
                } catch (final Exception ex) {
                    ZapperLog.e(TAG, ex.getMessage(), ex);
                }
            }
        });
        return rootView;
    }

    /**
     * Logs the search text to analytics under keys taken from string resources; any failure is
     * only logged.
     */
    public void logSearchAnalytic(final String searchItem) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.analytics_transmog_value), searchItem);
            analytics.logEvent(getString(R.string.analytics_voucher_search), bundle, false);
        } catch (final Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Records the text and shows the spinner. Debounced non-empty searches switch to the merged
     * result list. All other calls turn the text into the one-shot merchantFilter and redraw the
     * grid from the in-memory voucherList, without a network call. updateUI or
     * showSearchResultsList clears the spinner.
     */
    private void search(String searchString, boolean isRunnableSearch) {
        currentSearchString = searchString;
        swipeRefreshLayout.setRefreshing(true);
        if (merchantAdapter != null) {
            merchantAdapter.updateSearchString(currentSearchString);
        }
        if (isRunnableSearch && currentSearchString != null && currentSearchString.length() > 0) {
            showSearchResultsList();
            return;
        }
        merchantFilter = searchString;
        updateUI(voucherList);
    }

    /**
     * Posts a job request carrying currentSearchString; the GetMerchantJobFinished and
     * GetMerchantJobFailed handlers deal with the answer. When offline, only the connectivity
     * sheet is shown, nothing is posted, and the spinner is left as it was. Passing false
     * refreshes without showing the spinner.
     */
    private void refreshVoucherList(boolean showActivity) {
        if (!isNetworkAvailable()) {
            displayInternetConnectivityBottomSheet();
            return;
        }
        if (showActivity) {
            swipeRefreshLayout.setRefreshing(true);
        }

        eventBus.post(new GetMerchantJobStarted(currentSearchString, false, false));
    }

    /**
     * Returns at once while a location search is pending, because the result handler calls this
     * again. Otherwise it builds resultList from the vouchers and locations for
     * currentSearchString. An empty result shows the no-result panel. A non-empty result gets a
     * fresh adapter each time, while the layout manager is set only when no adapter existed yet.
     */
    private void showSearchResultsList() {
        if (locationLoading) {
            return;
        }
        resultList = Utils.getVoucherLocationInfoFromLists(voucherList, locationList, currentSearchString);
        layoutNoSearchResult.clearAnimation();
        rvMerchantList.clearAnimation();
        rvVoucherList.clearAnimation();
        layoutErrorDisplay.setVisibility(View.INVISIBLE);

        if (resultList.size() == 0) {
            layoutNoSearchResult.clearAnimation();
            layoutNoSearchResult.setVisibility(View.VISIBLE);
            layoutVoucherList.setVisibility(View.VISIBLE);
            rvMerchantList.setVisibility(View.GONE);
            rvVoucherList.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

        if (merchantAdapter == null) {
            linearLayoutManager = new LinearLayoutManager(getActivity());
            rvMerchantList.setLayoutManager(linearLayoutManager);
            rvMerchantList.setNestedScrollingEnabled(false);
            rvMerchantList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        merchantAdapter = new MerchantSearchResultAdapter(resultList, currentSearchString);
        merchantAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, int viewType) {
                // A location result requests place details, and the filter is applied when
                // GetPlaceDetailsFinished arrives. A merchant result counts the vouchers whose
                // merchant name exactly equals the result name. Two matches redraw the grid, one
                // match opens that voucher's detail and empties the field, and no match does
                // nothing further.
                filterMerchant = resultList.get(position);
                MiscUtil.hideSoftKeyboard(getActivity());
                searchItemClicked = true;
                // Cleared before setText, so the watcher's refresh and a late location result do
                // not use the typed text.
                currentSearchString = "";
                etSearch.setText(filterMerchant.getName());

                if (rvMerchantList.getVisibility() == View.VISIBLE) {
                    ZapperAnimationUtil.fadeOutAnimation(rvMerchantList, 100, null);
                }

                itemSelected = true;
                if (filterMerchant.isLocation()) {
                    swipeRefreshLayout.setRefreshing(true);
                    eventBus.post(new GetPlaceDetailsStarted(filterMerchant.getId()));
                } else {
                    boolean foundSingle = false;
                    boolean foundMultiple = false;

                    Voucher singleVoucher = null;
                    if (voucherList.size() > 0) {
                        for (Voucher voucher : voucherList) {
                            if (voucher.merchant != null && voucher.merchant.name != null) {
                                if (voucher.merchant.name.equals(filterMerchant.getName())) {
                                    if (foundSingle) {
                                        //Already found single, this is a second
                                        foundMultiple = true;
                                    }
                                    foundSingle = true;
                                    singleVoucher = voucher;
                                }
                            }
                        }

                        if (foundMultiple) {
                            updateUI(voucherList);
                        } else if (foundSingle) {
                            showVoucherDetailFragment(singleVoucher);
                            etSearch.setText("");
                        }
                    }

                }
            }
        });
        rvMerchantList.setAdapter(merchantAdapter);

        rvVoucherList.setVisibility(View.GONE);
        layoutNoSearchResult.setVisibility(View.GONE);
        layoutVoucherList.setVisibility(View.VISIBLE);
        rvMerchantList.clearAnimation();
        rvMerchantList.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * This is the main render. It stores the list, stops the spinner and hides the search panels.
     * It then opens a pending voucher by id and shows either the empty state or a freshly built
     * two-column adapter. Exceptions, including a null list reaching a loop, are logged and end
     * the render.
     */
    private void updateUI(List<Voucher> pList) {
        this.voucherList = pList;
        try {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }

            layoutNoSearchResult.setVisibility(View.GONE);
            rvMerchantList.setVisibility(View.GONE);
            layoutErrorDisplay.setVisibility(View.GONE);

            if (voucherIdToLoad != 0) {
                //Check to see if we are loading a certain voucher
                for (Voucher voucher : voucherList) {
                    if (voucher.customerVoucherId == voucherIdToLoad || voucher.id == voucherIdToLoad) {
                        voucherIdToLoad = 0;
                        showVoucherDetailFragment(voucher);
                        break;
                    }
                }
            }

            // An empty list shows the error layout only when no voucher URL is pending. With a
            // pending URL, the adapter is still attached and the error layout is shown further
            // down.
            if ((voucherToLoad == null || voucherToLoad.trim().isEmpty()) &&
                    (pList == null || pList.size() == 0)) {
                if (layoutErrorDisplay.getVisibility() != View.VISIBLE) {
                    ZapperAnimationUtil.fade_in_animation(layoutErrorDisplay, 100);
                }
                layoutErrorDisplay.setVisibility(View.VISIBLE);
                layoutVoucherList.setVisibility(View.INVISIBLE);
                return;
            }

            layoutErrorDisplay.setVisibility(View.INVISIBLE);

            final List<Voucher> shownList;
            // A case-insensitive substring match, applied once because the filter is cleared right
            // after. For example, "caf" keeps "Cafe X" and "Cafeteria" but not "Bakery". When
            // nothing matches, the error layout replaces the grid.
            if (merchantFilter != null && merchantFilter.trim().length() > 0) {
                ArrayList<Voucher> filteredList = new ArrayList<>();
                for (Voucher voucher : pList) {
                    if (voucher.merchant != null && voucher.merchant.name != null) {
                        if (voucher.merchant.name.toLowerCase().contains(merchantFilter.toLowerCase())) {
                            filteredList.add(voucher);
                        }
                    }
                }
                merchantFilter = null;
                if (filteredList.size() == 0) {
                    layoutErrorDisplay.setVisibility(View.VISIBLE);
                    layoutVoucherList.setVisibility(View.INVISIBLE);
                    return;
                }

                shownList = filteredList;
                voucherAdapter = new VoucherAdapter(filteredList, seededDataBroker);//todo do we need to pass in data broker?
            } else {
                shownList = pList;
                voucherAdapter = new VoucherAdapter(pList, seededDataBroker);//todo do we need to pass in data broker?
            }
            rvVoucherList.setLayoutManager(new GridLayoutManager(getContext(), 2));
            voucherAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, int viewType) {
                    // Reads from shownList, so a tap position maps into the filtered list when a
                    // filter was applied.
                    Voucher selectedVoucher = shownList.get(position);
                    showVoucherDetailFragment(selectedVoucher);
                }
            });
            rvVoucherList.setAdapter(voucherAdapter);
            rvVoucherList.clearAnimation();

            if (pList == null || pList.size() == 0) {
                layoutErrorDisplay.setVisibility(View.VISIBLE);
                return;
            }

            // firstLoad is cleared only when the slide animation plays. A render while the
            // fragment is not visible keeps it true, so the next visible render animates.
            if (isVisible() && firstLoad) {
                firstLoad = false;
                slideUpList();
            } else {
                //need to check for refresh
                if (firstLoad) {
                    //Keep previous list, nothing to do here
                } else {
                    layoutVoucherList.setVisibility(View.VISIBLE);
                    rvMerchantList.setVisibility(View.INVISIBLE);
                    if (rvVoucherList.getVisibility() != View.VISIBLE) {
                        ZapperAnimationUtil.fade_in_animation(rvVoucherList, 100);
                    }
                    rvVoucherList.setVisibility(View.VISIBLE);
                }
            }
        } catch (final Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * The layout is made visible when the animation starts, not before, so it does not flash in
     * ahead of the slide.
     */
    private void slideUpList() {
        layoutVoucherList.clearAnimation();
        Animation slideUpFadeIn = AnimationUtils.loadAnimation(layoutVoucherList.getContext(), R.anim.slide_up_fade);
        slideUpFadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                layoutVoucherList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        layoutVoucherList.startAnimation(slideUpFadeIn);
    }

    /**
     * Ignores null. Each call creates a new detail sheet under the shared "BottomSheetFragment"
     * tag, and closing it runs checkForVoucherUpdateEvent.
     */
    private void showVoucherDetailFragment(Voucher voucher) {
        if (voucher == null) {
            return;
        }

        voucherDetailBottomSheet = VoucherDetailBottomSheetFragment.newInstance(voucher, TAG);
        voucherDetailBottomSheet.setListener(new MerchantBottomSheetListener() {
            @Override
            public void onClose() {
                ZapperLog.d("MOO", "Bottomsheet closed");
                checkForVoucherUpdateEvent();
            }
        });
        voucherDetailBottomSheet.show(getChildFragmentManager(), "BottomSheetFragment");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Always reports the back press as handled, after hiding the keyboard.
     */
    @Override
    public boolean onBackPressed() {
        MiscUtil.hideSoftKeyboard(getActivity());
        showQuadrantBackFragment();
        return true;
    }

    /**
     * Shows the error text even when offline, in addition to the connectivity sheet. The null
     * checks let it run when the views are not bound. A visible list is cross-faded into the error
     * layout; otherwise the error layout fades in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final GetMerchantJobFailed getMerchantJobFailed) {
        if (!isNetworkAvailable()) {
            displayInternetConnectivityBottomSheet();
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        if (layoutVoucherList == null || layoutErrorDisplay == null) {
            return;
        }
        if (tvErrorTitle != null) {
            tvErrorTitle.setText(getString(R.string.Zapper_Vouchers_Unavailable));
        }

        if (tvErrorDescription != null) {
            tvErrorDescription.setText(getString(R.string.Zapper_General_PleaseTryAgain));
        }

        if (layoutVoucherList.getVisibility() == View.VISIBLE) {
            ZapperAnimationUtil.crossFade(layoutVoucherList, layoutErrorDisplay, 400);
        } else {
            if (layoutErrorDisplay.getVisibility() != View.VISIBLE) {
                ZapperAnimationUtil.fade_in_animation(layoutErrorDisplay, 400);
            }
            layoutErrorDisplay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A result without customer info is treated like a failure: the error layout is shown and the
     * maps action-bar button is replaced with none. Otherwise the list goes through updateUI,
     * which also applies any pending merchantFilter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final GetMerchantJobFinished getMerchantJobFinished) {
        if (getMerchantJobFinished.getCustomerInfo() == null) {
            if (layoutVoucherList != null && layoutErrorDisplay != null) {
                if (tvErrorTitle != null) {
                    tvErrorTitle.setText(getString(R.string.Zapper_Vouchers_Unavailable));
                }

                if (tvErrorDescription != null) {
                    tvErrorDescription.setText(getString(R.string.Zapper_General_PleaseTryAgain));
                }

                if (layoutVoucherList.getVisibility() == View.VISIBLE) {
                    ZapperAnimationUtil.crossFade(layoutVoucherList, layoutErrorDisplay, 400);
                } else {
                    ZapperAnimationUtil.fade_in_animation(layoutErrorDisplay, 400);
                }
            }
            setActionBarButtonBackground(false,
                    R.layout.layout_actionbar_none, null);

            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            return;
        }

        updateUI(getMerchantJobFinished.getVouchersList());

    }

    /**
     * Applies only to the currently selected filterMerchant, so details for an earlier selection
     * are ignored. The stored coordinates later centre the map, and vouchers are requested around
     * them with an empty search string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final GetPlaceDetailsFinished getPlaceDetailsFinished) {
        if (getPlaceDetailsFinished == null || getPlaceDetailsFinished.getId() == null) {
            return;
        }
        if (filterMerchant != null && filterMerchant.getId().equals(getPlaceDetailsFinished.getId())) {
            filterMerchant.setLatitude(getPlaceDetailsFinished.getLatitude());
            filterMerchant.setLongitude(getPlaceDetailsFinished.getLongitude());
            // apply
            eventBus.post(new GetMerchantJobStarted("",
                    getPlaceDetailsFinished.getLatitude(),
                    getPlaceDetailsFinished.getLongitude(), false));
        }

    }

    /**
     * Clears locationLoading before any other check, so a hidden or stale result does not block
     * later calls to showSearchResultsList. A result for other text, compared ignoring case,
     * empties locationList instead of drawing. For example, a late result for "caf" is dropped
     * after the debounced search for "cafe" has set currentSearchString.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final GetLocationSearchFinished getLocationSearchFinished) {
        try {
            locationLoading = false;
            if (isHidden()) {
                //TODO check for visible
                return;
            }

            if (!getLocationSearchFinished.getSearchString().equalsIgnoreCase(currentSearchString)) {
                locationList = new ArrayList<>();
                return;
            }
            locationList = getLocationSearchFinished.getLocationInfoList();
            showSearchResultsList();
        } catch (final Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Removes the sticky update event, so one update causes one quiet refresh. The action bar is
     * restored whether or not an update was found.
     */
    private void checkForVoucherUpdateEvent() {
        try {
            VoucherUpdatedStarted voucherUpdatedStarted = eventBus.getStickyEvent(VoucherUpdatedStarted.class);
            if (voucherUpdatedStarted != null) {
                eventBus.removeStickyEvent(voucherUpdatedStarted);
                refreshVoucherList(false);
            }
            showVouchersLayout();
        } catch (final Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * Loads the vouchers kept by MerchantRepository and renders them through updateUI.
     */
    private void getCachedVouchers() {
        voucherList = MerchantRepository.getCachedVouchers(getContext());
        updateUI(voucherList);
    }

    /**
     * Refetches after a successful claim. A null response leaves the spinner started by the
     * download dialog as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final GetClaimVoucherFinished getClaimVoucherFinished) {
        if (getClaimVoucherFinished != null && getClaimVoucherFinished.getClaimVoucherResponse() != null) {
            refreshVoucherList(true);
        }

    }

    /**
     * Forwards the voucher id as a DeleteVoucherStarted request and shows the spinner until the
     * delete result arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final VoucherDeletedRequested voucherDeletedRequested) {
        eventBus.post(new DeleteVoucherStarted(voucherDeletedRequested.getVoucherId()));
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * Refetches the list and restores the action bar once a delete completes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final DeleteVoucherFinished voucherDeleted) {
        refreshVoucherList(true);
        showVouchersLayout();
    }

    /**
     * Stops the spinner, shows a retry toast when a context is available, and restores the action
     * bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final DeleteVoucherFailed voucherDeleted) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (getContext() != null) {
            Toast.makeText(getContext(), getString(R.string.Zapper_General_PleaseTryAgain), Toast.LENGTH_LONG).show();
        }
        showVouchersLayout();
    }

    /**
     * When offline, only the connectivity sheet is shown. A failure with a message opens the
     * "previously downloaded" sheet with that message; one without a message just refetches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final GetClaimVoucherFailed getClaimVoucherFailed) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (!isNetworkAvailable()) {
            displayInternetConnectivityBottomSheet();
            return;
        }
        if (getClaimVoucherFailed.getMessage() != null) {
            displayDownloadVoucherFailed(getClaimVoucherFailed.getMessage());
        } else {
            refreshVoucherList(true);
        }
    }

    /**
     * Confirm turns the share URL into a voucher id with Utils, posts the claim, clears
     * voucherToLoad and dismisses the sheet. With no URL pending, confirm does nothing and the
     * sheet stays open. Cancel dismisses the sheet but leaves voucherToLoad set, so the
     * empty-state suppression in updateUI continues.
     */
    private void displayDownloadVoucherDialog() {
        final BottomSheetFragment.Builder builder = new BottomSheetFragment.Builder();
        final BottomSheetFragment fragment = builder
                .setTitle(getString(R.string.Zapper_Voucher_Download_Modal_Title))
                .setBody(getString(R.string.Zapper_Voucher_Download_Modal_Message))
                .setPositive(getString(R.string.Zapper_Voucher_Download_Modal_Confirm), R.drawable.green_background_round_corners)
                .setNegative(getString(R.string.Zapper_General_Cancel), R.drawable.white_background_with_border_and_round_corners)
                .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                    @Override
                    public void onPositiveBtnPressed() {
                        if (voucherToLoad != null && !voucherToLoad.trim().isEmpty()) {
                            //download voucher
                            swipeRefreshLayout.setRefreshing(true);
                            eventBus.post(new GetClaimVoucherStarted(Utils.getVoucherIdFromShareUrl(voucherToLoad)));
                            voucherToLoad = null;
                            final BottomSheetFragment fragment = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                            if (fragment != null) {
                                fragment.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onNegativeBtnPressed() {
                        final BottomSheetFragment fragment = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                        if (fragment != null) {
                            fragment.dismiss();
                        }
                    }

                    @Override
                    public void onTileButtonPressed() {
                    }

                    @Override
                    public void onDialogCancelled() {
                    }


                    // The listener has to implement the Parcelable methods, but it writes nothing
                    // to the parcel.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }
                }).build();

        fragment.show(getChildFragmentManager(), "BottomSheetFragment");
    }

    /**
     * Only a positive button is configured. Pressing it refetches the list and dismisses the sheet
     * found under the shared tag.
     */
    private void displayDownloadVoucherFailed(String errroMessage) {
        final BottomSheetFragment.Builder builder = new BottomSheetFragment.Builder();
        final BottomSheetFragment fragment = builder
                .setTitle(getString(R.string.Zapper_Previously_Downloaded))
                .setBody(errroMessage)
                .setPositive(getString(R.string.Zapper_General_Okay), R.drawable.green_background_round_corners)
                .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                    @Override
                    public void onPositiveBtnPressed() {
                        refreshVoucherList(true);
                        final BottomSheetFragment fragment = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                        if (fragment != null) {
                            fragment.dismiss();
                        }
                    }

                    @Override
                    public void onNegativeBtnPressed() {
                    }

                    @Override
                    public void onTileButtonPressed() {
                    }

                    @Override
                    public void onDialogCancelled() {
                    }


                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }
                }).build();

        fragment.show(getChildFragmentManager(), "BottomSheetFragment");
    }
}
