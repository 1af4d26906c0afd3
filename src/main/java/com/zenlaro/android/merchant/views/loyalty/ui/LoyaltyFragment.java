/*
 * Shows the customer's loyalty cards and lets them filter the list by merchant name or jump to a
 * card from launch arguments. Loading goes through the event bus: refreshLoyaltyList posts a
 * merchant job, and the finished or failed event either redraws the list through updateUI or shows
 * the error layout. Typing in the search box is debounced. After 500 ms with at least three
 * characters, searchRunnable starts a location search and a preview search, and their merged
 * results fill a second list. Picking a result either opens a card or fetches place details.
 * Arguments carrying a share link or a JSON payload are read once in onResume to claim or open a
 * specific card, and detail and map bottom sheets report back through listeners.
 */
package com.zenlaro.android.merchant.views.loyalty.ui;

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

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.base.animations.ZapperAnimationUtil;
import com.zenlaro.android.base.bottomsheet.BottomSheetFragment;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.base.views.controls.FrameLayout;
import com.zenlaro.android.home.events.GetHomeInformationStarted;
import com.zenlaro.android.home.views.LandingFragment;
import com.zenlaro.android.merchant.events.DeleteLoyaltyCardFailed;
import com.zenlaro.android.merchant.events.DeleteLoyaltyCardFinished;
import com.zenlaro.android.merchant.events.DeleteLoyaltyCardStarted;
import com.zenlaro.android.merchant.events.GetClaimLoyaltyFailed;
import com.zenlaro.android.merchant.events.GetClaimLoyaltyFinished;
import com.zenlaro.android.merchant.events.GetClaimLoyaltyStarted;
import com.zenlaro.android.merchant.events.GetLocationSearchFinished;
import com.zenlaro.android.merchant.events.GetLocationsSearchStarted;
import com.zenlaro.android.merchant.events.GetMerchantJobFailed;
import com.zenlaro.android.merchant.events.GetMerchantJobFinished;
import com.zenlaro.android.merchant.events.GetMerchantJobStarted;
import com.zenlaro.android.merchant.events.GetPlaceDetailsFinished;
import com.zenlaro.android.merchant.events.GetPlaceDetailsStarted;
import com.zenlaro.android.merchant.events.LoyaltyCardUpdatedStarted;
import com.zenlaro.android.merchant.events.LoyaltyDeleteRequested;
import com.zenlaro.android.merchant.interfaces.MerchantBottomSheetListener;
import com.zenlaro.android.merchant.model.LocationInfo;
import com.zenlaro.android.merchant.model.MapItem;
import com.zenlaro.android.merchant.services.model.Loyalty;
import com.zenlaro.android.merchant.util.Utils;
import com.zenlaro.android.merchant.views.adapters.LoyaltyAdapter;
import com.zenlaro.android.merchant.views.adapters.MerchantSearchResultAdapter;
import com.zenlaro.android.merchant.views.bottomsheets.LoyaltyDetailBottomSheetFragment;
import com.zenlaro.android.merchant.views.bottomsheets.MapBottomSheetFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LoyaltyFragment extends BaseFragment {
    public static final String TAG = "LoyaltyFragment";
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayoutCompat layoutErrorDisplay;
    private LinearLayoutCompat layoutNoSearchResult;
    private FrameLayout layoutSearch;
    private LinearLayoutCompat layoutLoyaltyList;
    private RecyclerView rvLoyaltyList;
    private RecyclerView rvMerchantList;
    private LoyaltyAdapter loyaltyAdapter;
    /**
     * Last list handed to updateUI. It is null until the first result arrives, and the map, search
     * merge and detail lookups all read it.
     */
    List<Loyalty> loyaltyList;
    /**
     * One-shot name filter. updateUI applies it and then sets it back to null, so the next refresh
     * shows every card again.
     */
    String merchantFilter;
    private AppCompatTextView tvErrorTitle;
    private AppCompatTextView tvErrorDescription;
    /**
     * True until the list has been shown once. While it is true, onResume reloads and delays the
     * layout by 400 ms, and updateUI slides the list in instead of fading it.
     */
    private boolean firstLoad = true;
    private LinearLayoutManager linearLayoutManager;
    private MerchantSearchResultAdapter merchantAdapter;
    private AppCompatEditText etSearch;
    private Button btnSearchClear;
    private Handler searchHandler;
    /**
     * Raw launch argument, which may be a share URL or a JSON payload. While it is non-null and
     * non-blank, updateUI keeps the list layout even when there are no cards.
     */
    private String loyaltyToLoad = null;
    /**
     * Search text of the last search that ran. Location results are compared with it so that late
     * answers are dropped.
     */
    private String currentSearchString = "";
    /**
     * Latest trimmed text typed into the box, waiting for the debounce. searchRunnable passes it
     * on to search.
     */
    private String pendingSearchString = "";
    /**
     * Set just before a result click writes the merchant name into the box, so the watcher reloads
     * the list instead of starting another search. It is cleared on first use.
     */
    private boolean searchItemClicked = false;
    /**
     * Card id taken from a JSON payload, where 0 means none. updateUI opens the matching card, and
     * showLoyaltyDetailFragment sets it back to 0.
     */
    private long loyaltyIdToLoad = 0;
    /**
     * True while a location search is in flight. showSearchResultsList returns at once until
     * GetLocationSearchFinished clears it.
     */
    private boolean locationLoading = false;
    /**
     * Set when a search result is picked. The next edit of the box, while filterMerchant is set,
     * clears the text and restores the full list.
     */
    private boolean itemSelected = false;
    List<LocationInfo> resultList;
    /**
     * Search result the user picked. Place details may fill in its coordinates, and the map
     * centres on them only while the box still shows its name.
     */
    private LocationInfo filterMerchant;

    private final String SEARCH_ACTION = "Search";

    /**
     * Empty URL with the flag false. checkArgumentsForLoyalty then takes the JSON branch, turns
     * the blank string into null, finds id 0 and returns false, so onResume does a normal load.
     */
    public static LoyaltyFragment newInstance() {
        return LoyaltyFragment.newInstance("", false);
    }

    /**
     * With the flag true, the URL is treated as a share link to claim. With it false, the URL is
     * parsed as a JSON payload naming a card. checkArgumentsForLoyalty reads and removes both
     * keys.
     */
    public static LoyaltyFragment newInstance(String url, boolean autoDownloadLoyalty) {

        Bundle args = new Bundle();
        LoyaltyFragment fragment = new LoyaltyFragment();
        args.putString("loyalty_url", url);
        args.putBoolean("vas_enabled", autoDownloadLoyalty);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        clearActionBarButton();

        setStatusAndNavigationBarLight(false, true, 400);
        if (getActivity() != null) {
            MiscUtil.hideSoftKeyboard(getActivity());
        }
        if (checkArgumentsForLoyalty()) {
            return;
        }


        if (firstLoad) {
            refreshLoyaltyList(true);
        }

        try {
            // The delayed work checks getActivity because the fragment can be detached before the
            // 400 ms pass. Any exception is only logged.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (getActivity() == null) {
                            return;
                        }

                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                showLoyaltyLayout();
                            }
                        });
                    } catch (Exception e) {
                        ZapperLog.e(TAG, e.getMessage(), e);
                    }
                }
            }, firstLoad ? 400 : 0);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Hides the soft keyboard. onResume calls it, and so do closing the map sheet and closing the
     * card detail sheet.
     */
    private void showLoyaltyLayout() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 300);

        MiscUtil.hideSoftKeyboard(getActivity());
    }

    MapBottomSheetFragment mapBottomSheetFragment;

    /**
     * Builds one map marker per card whose merchant has coordinates, using element 0 as latitude
     * and element 1 as longitude. The map centre stays 0,0 unless the picked search result's name
     * equals the current box text.
     */
    private void showLoyaltyMap() {
        double locationLatitude = 0;
        double locationLongitude = 0;

        try {
            if (etSearch != null && etSearch.getText() != null && filterMerchant != null) {
                String currentSearch = etSearch.getText().toString();
                if (filterMerchant.getName().equals(currentSearch)) {
                    locationLatitude = filterMerchant.getLatitude();
                    locationLongitude = filterMerchant.getLongitude();
                }
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }


        ArrayList<MapItem> mapItemList = new ArrayList<>();
        for (Loyalty loyalty : loyaltyList) {
            if (loyalty.merchant == null || loyalty.merchant.coordinates == null) {
                continue;
            }
            MapItem item = new MapItem();
            item.name = loyalty.merchant.name;
            item.latitude = loyalty.merchant.coordinates[0];
            item.longitude = loyalty.merchant.coordinates[1];
            // The card id is used as the marker identifier, so onMarkerSelected can find the card
            // again by comparing ids.
            item.identifier = loyalty.id;
            mapItemList.add(item);
        }

        mapBottomSheetFragment = MapBottomSheetFragment.newInstance(TAG, mapItemList, locationLatitude, locationLongitude);
        mapBottomSheetFragment.setListener(new MapBottomSheetFragment.MapBottomSheetListener() {
            @Override
            public void onClose() {
                showLoyaltyLayout();
            }

            @Override
            public void onMarkerSelected(long identifier) {
                // With no cards loaded the marker tap is ignored; otherwise only the first card
                // with that id is opened.
                if (loyaltyList == null || loyaltyList.size() <= 0) {
                    return;
                }

                for (Loyalty loyalty : loyaltyList) {
                    if (loyalty.id == identifier) {
                        showLoyaltyDetailFragment(loyalty);
                        break;
                    }
                }
            }
        });
        mapBottomSheetFragment.show(getChildFragmentManager(), "BottomSheetFragment");
    }

    /**
     * Returns true when it has taken over loading, either by starting a claim or by finding the
     * card to open, so onResume skips its own refresh. The keys are removed from the arguments, so
     * a later resume does not repeat the work.
     */
    private boolean checkArgumentsForLoyalty() {
        try {
            if (getArguments() == null) {
                return false;
            }

            // Claim path: a blank URL becomes null and falls through to return false. Otherwise
            // the list is redrawn with whatever it holds, the spinner starts, and a claim is
            // posted with the id taken from the URL. The claim finished and failed handlers
            // continue from there.
            if (getArguments().containsKey("vas_enabled") && getArguments().getBoolean("vas_enabled", false)) {
                if (getArguments().containsKey("loyalty_url")) {
                    loyaltyToLoad = getArguments().getString("loyalty_url");
                    if (loyaltyToLoad != null && loyaltyToLoad.trim().isEmpty()) {
                        loyaltyToLoad = null;
                    }
                    getArguments().remove("vas_enabled");
                    getArguments().remove("loyalty_url");
                    if (loyaltyToLoad != null) {
                        try {
                            firstLoad = false;
                            updateUI(loyaltyList);
                        } catch (Exception e) {
                            ZapperLog.e(TAG, e.getMessage(), e);
                        }
                        swipeRefreshLayout.setRefreshing(true);
                        eventBus.post(new GetClaimLoyaltyStarted(Utils.getLoyaltyIdFromShareUrl(loyaltyToLoad)));
                        return true;
                    }

                }
            } else if (getArguments().containsKey("loyalty_url")) {
                loyaltyToLoad = getArguments().getString("loyalty_url");
                getArguments().remove("loyalty_url");
                if (loyaltyToLoad != null && loyaltyToLoad.trim().isEmpty()) {
                    loyaltyToLoad = null;
                }

                try {
                    // The contains check avoids parsing plain strings as JSON. Only contextID 5 or
                    // 2 is read, for example {"contextID":5,"loyaltyCard":{"loyaltyCardID":42}}
                    // gives loyaltyIdToLoad 42. A parse error is logged and leaves the id at 0.
                    if (loyaltyToLoad != null && loyaltyToLoad.contains("contextID")) {
                        JSONObject jsonObject = new JSONObject(loyaltyToLoad);
                        if (jsonObject.has("contextID")) {
                            int contextID = jsonObject.getInt("contextID");
                            if (contextID == 5 || contextID == 2) {
                                jsonObject = jsonObject.getJSONObject("loyaltyCard");
                                if (jsonObject.has("loyaltyCardID")) {
                                    loyaltyIdToLoad = jsonObject.getLong("loyaltyCardID");

                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    ZapperLog.e(TAG, e.getMessage(), e);
                }

                // An id of 0 means a normal load. A positive id whose card is not in the current
                // list also returns false, but the id stays set, so updateUI opens the card once
                // the refreshed list arrives.
                if (loyaltyIdToLoad == 0) {
                    return false;
                } else if (loyaltyIdToLoad > 0) {
                    if (!getLoyaltyDetail(loyaltyIdToLoad)) {
                        return false;
                    }
                }

                try {
                    firstLoad = false;
                    updateUI(loyaltyList);
                } catch (Exception e) {
                    ZapperLog.e(TAG, e.getMessage(), e);
                }


                // Reaching here with a positive id means the card was found and scheduled, so
                // normal loading is skipped.
                if (loyaltyToLoad != null) {
                    return true;
                }
            }


        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        return false;
    }

    /**
     * Looks up a card by either its id or its customer card id. On a match, the detail sheet opens
     * 400 ms later, and the pending link and id are cleared at that moment. It returns false for a
     * non-positive id or an empty or null list.
     */
    private boolean getLoyaltyDetail(long identifier) {
        if (identifier <= 0) {
            return false;
        }

        if (loyaltyList == null || loyaltyList.size() <= 0) {
            return false;
        }

        for (Loyalty l : loyaltyList) {
            if (l.id == identifier || l.customerLoyaltyCardId == identifier) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loyaltyToLoad = null;
                        loyaltyIdToLoad = 0;
                        showLoyaltyDetailFragment(l);
                    }
                }, 400);
                return true;
            }
        }

        return false;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loyalty, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLoader);
        swipeRefreshLayout.setColorSchemeColors(getColor(R.color.blue_dark), getColor(R.color.blue_dark), getColor(R.color.blue_dark));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Pull-to-refresh reloads through the event bus with the current search string.
                refreshLoyaltyList(true);
            }
        });

        layoutErrorDisplay = view.findViewById(R.id.layout_error_display);
        layoutErrorDisplay.setVisibility(View.INVISIBLE);

        layoutNoSearchResult = view.findViewById(R.id.layout_no_result);
        layoutNoSearchResult.setVisibility(View.GONE);


        layoutSearch = view.findViewById(R.id.layout_search);
        layoutLoyaltyList = view.findViewById(R.id.layout_loyalty_list);
        rvLoyaltyList = view.findViewById(R.id.rvLoyaltyList);
        rvMerchantList = view.findViewById(R.id.rvMerchantList);
        tvErrorTitle = view.findViewById(R.id.tvErrorMessage);
        tvErrorDescription = view.findViewById(R.id.tvSubErrorMessage);

        etSearch = view.findViewById(R.id.etSearch);
        // Shows a search key on the keyboard. The action listener below accepts both DONE and
        // SEARCH.
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        btnSearchClear = view.findViewById(R.id.btn_clear_search);
        btnSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (etSearch != null) {
                    // Clearing the text re-enters the text watcher with an empty string, which
                    // runs a non-preview search and shows the full list again.
                    etSearch.setText("");
                    btnSearchClear.setVisibility(View.GONE);
                    MiscUtil.hideSoftKeyboard(getActivity());
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int i, KeyEvent event) {
                // On submit, any pending debounce is cancelled and a non-preview search filters
                // the card list by the typed text. The search string is then reset to empty. The
                // method returns true for every action, so the box consumes all editor actions.
                if (i == EditorInfo.IME_ACTION_DONE || i == EditorInfo.IME_ACTION_SEARCH) {
                    merchantFilter = etSearch.getText().toString();

                    try {
                        if (searchHandler != null) {
                            searchHandler.removeCallbacks(searchRunnable);
                        }
                    } catch (Exception e) {
                        ZapperLog.e(TAG, e.getMessage(), e);
                    }
                    search(etSearch.getText().toString(), false);
                    currentSearchString = "";
                    MiscUtil.hideSoftKeyboard(getActivity());
                }
                return true;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    if (searchItemClicked) {
                        searchItemClicked = false;
                        refreshLoyaltyList(true);
                        return;
                    }
                    if (searchHandler != null && searchRunnable != null) {
                        // Cancelling here removes the run queued by the previous keystroke, before
                        // a new handler may replace it.
                        searchHandler.removeCallbacks(searchRunnable);
                    }
                    if (editable != null) {
                        if (etSearch != null) {
                            btnSearchClear.setVisibility(etSearch.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);
                        }

                        if (filterMerchant != null && itemSelected) {
                            itemSelected = false;
                            // setText re-enters this watcher with empty text. Since itemSelected
                            // is already false, that inner call also runs search with an empty
                            // string.
                            etSearch.setText("");
                            search("", false);
                            return;
                        }

                        pendingSearchString = editable.toString().trim();
                        if (pendingSearchString.trim().length() > 0) {
                            if (merchantAdapter != null) {
                                merchantAdapter.updateSearchString(pendingSearchString);

                            }
                            if (pendingSearchString.trim().length() >= 3) {
                                // Three characters is the minimum before a location and preview
                                // search is scheduled. Shorter text only updates the highlight in
                                // any existing results adapter.
                                searchHandler = new Handler();
                                searchHandler.postDelayed(searchRunnable, 500);
                            }

                        } else {
                            // An empty box runs a non-preview search with an empty string, which
                            // clears the filter and redraws every card.
                            if (pendingSearchString != null && pendingSearchString.length() == 0) {
                                search("", false);
                            }
                        }
                    }
                } catch (Exception e) {
                    ZapperLog.e(TAG, e.getMessage(), e);
                }
            }
        });

        return view;
    }

    /**
     * Logs the search term and the search action under the loyalty search event. Any failure is
     * only logged.
     */
    public void logSearchAnalytic(String searchString) {
        try {
            Bundle b = new Bundle();
            b.putString(getString(R.string.analytics_transmog_value), searchString);
            b.putString(getString(R.string.analytics_transmog_action), SEARCH_ACTION);
            analytics.logEvent(getString(R.string.analytics_loyalty_search), b, false);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Starts the spinner first. A preview with non-empty text shows the merged results list and
     * logs the term. Anything else stores the text as merchantFilter and redraws the card list
     * through updateUI, which stops the spinner.
     */
    private void search(String searchString, boolean preview) {
        currentSearchString = searchString;
        swipeRefreshLayout.setRefreshing(true);
        if (merchantAdapter != null) {
            merchantAdapter.updateSearchString(currentSearchString);
        }

        if (preview && currentSearchString != null && currentSearchString.length() > 0) {
            showSearchResultsList();
            logSearchAnalytic(searchString);
        } else {
            merchantFilter = searchString;
            updateUI(loyaltyList);
        }
    }

    /**
     * Without a network connection, it shows the connectivity sheet and posts no request. The
     * merchant job carries the current search string, and its result arrives as
     * GetMerchantJobFinished or GetMerchantJobFailed.
     */
    private void refreshLoyaltyList(boolean showLoader) {
        if (!isNetworkAvailable()) {
            displayInternetConnectivityBottomSheet();
            return;
        }
        if (showLoader) {
            swipeRefreshLayout.setRefreshing(true);
        }

        eventBus.post(new GetMerchantJobStarted(currentSearchString, false, false));
    }

    /**
     * While a location search is in flight this returns early and leaves the spinner running.
     * GetLocationSearchFinished clears the flag and calls here again. It merges cards and
     * locations for the current text and shows either the results list or the no-result layout.
     */
    private void showSearchResultsList() {
        if (locationLoading) {
            return;
        }

        resultList = Utils.getLoyaltyLocationInfoFromLists(loyaltyList, locationList, currentSearchString);

        layoutNoSearchResult.clearAnimation();
        rvMerchantList.clearAnimation();
        rvLoyaltyList.clearAnimation();
        layoutErrorDisplay.setVisibility(View.INVISIBLE);
        if (resultList.size() == 0) {
            layoutNoSearchResult.clearAnimation();
            layoutNoSearchResult.setVisibility(View.VISIBLE);
            layoutLoyaltyList.setVisibility(View.VISIBLE);
            rvMerchantList.setVisibility(View.GONE);
            rvLoyaltyList.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

        // The layout manager is set up only the first time. The adapter itself is rebuilt on every
        // call with the new results.
        if (merchantAdapter == null) {
            linearLayoutManager = new LinearLayoutManager(getActivity());
            rvMerchantList.setLayoutManager(linearLayoutManager);
            rvMerchantList.setNestedScrollingEnabled(false);
            rvMerchantList.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        }

        merchantAdapter = new MerchantSearchResultAdapter(resultList, currentSearchString);
        // searchItemClicked is set before setText, so the watcher reloads the list instead of
        // searching. A location entry fetches place details, whose handler reloads cards near
        // those coordinates. A merchant entry is matched to cards by exact name: two or more
        // matches show the list, and exactly one opens that card directly.
        merchantAdapter.setOnItemClickListener((i, view) -> {

            filterMerchant = resultList.get(i);
            MiscUtil.hideSoftKeyboard(getActivity());
            searchItemClicked = true;
            currentSearchString = "";
            etSearch.setText(filterMerchant.getName());
            if (rvMerchantList.getVisibility() == View.VISIBLE) {
                ZapperAnimationUtil.fadeOutAnimation(rvMerchantList, 100L, null);
            }

            itemSelected = true;
            if (filterMerchant.isLocation()) {
                swipeRefreshLayout.setRefreshing(true);
                eventBus.post(new GetPlaceDetailsStarted(filterMerchant.getId()));
                return;
            }

            if (loyaltyList.size() > 0) {
                boolean multipleMerchants = false;
                boolean found = false;
                Loyalty foundLoyalty = null;
                for (Loyalty loyalty : loyaltyList) {
                    if (loyalty.merchant == null || loyalty.merchant.name == null) {
                        continue;
                    }
                    if (loyalty.merchant.name.equals(filterMerchant.getName())) {
                        if (found) {
                            multipleMerchants = true;
                        }

                        found = true;
                        foundLoyalty = loyalty;
                    }
                }

                // If I have more than one location of a merchant, show the list
                if (multipleMerchants) {
                    updateUI(loyaltyList);
                } else {
                    // If I got only one merchant result, go right into that
                    if (found) {
                        Bundle b = new Bundle();
                        b.putString(getString(R.string.analytics_loyalty_id), String.valueOf(foundLoyalty.id));
                        analytics.logEvent(getString(R.string.analytics_loyalty_content_view_merchant), b, false);
                        showLoyaltyDetailFragment(foundLoyalty);
                        // Clearing the box re-enters the watcher, where filterMerchant and
                        // itemSelected are set, so the search is reset.
                        etSearch.setText("");
                    }
                }
            }
        });
        rvMerchantList.setAdapter(merchantAdapter);
        rvLoyaltyList.setVisibility(View.GONE);
        layoutNoSearchResult.setVisibility(View.GONE);
        layoutLoyaltyList.setVisibility(View.VISIBLE);
        rvMerchantList.clearAnimation();
        rvMerchantList.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Stores the list, hides the search views, opens any pending card, and handles the empty case.
     * It then applies the one-shot filter as a case-insensitive substring match, so "door" matches
     * "Blue Door Deli". Exceptions are logged.
     */
    private void updateUI(List<Loyalty> loyaltyList) {
        this.loyaltyList = loyaltyList;
        try {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }

            layoutNoSearchResult.setVisibility(View.GONE);
            rvMerchantList.setVisibility(View.GONE);
            layoutErrorDisplay.setVisibility(View.GONE);

            // Each card whose id or customer card id equals the pending id gets a detail sheet 400
            // ms later. The id itself is cleared by showLoyaltyDetailFragment.
            if (loyaltyIdToLoad != 0) {
                for (Loyalty l : loyaltyList) {
                    if (l.customerLoyaltyCardId == loyaltyIdToLoad || l.id == loyaltyIdToLoad) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showLoyaltyDetailFragment(l);
                            }
                        }, 400);
                    }
                }
            }

            // A pending link skips the empty-list error, so the layout stays in place while a
            // claim is running.
            if (loyaltyToLoad != null && !loyaltyToLoad.trim().isEmpty()) {
                // a pending loyalty link keeps the list layout even without cards
            } else if (loyaltyList == null || loyaltyList.size() == 0) {
                if (layoutErrorDisplay.getVisibility() != View.VISIBLE) {
                    ZapperAnimationUtil.fade_in_animation(layoutErrorDisplay, 100L);
                }
                layoutErrorDisplay.setVisibility(View.VISIBLE);
                layoutLoyaltyList.setVisibility(View.INVISIBLE);
                return;
            }

            layoutErrorDisplay.setVisibility(View.INVISIBLE);
            final List<Loyalty> shownList;
            if (merchantFilter != null && merchantFilter.trim().length() > 0) {
                ArrayList<Loyalty> loyalties = new ArrayList<>();
                for (Loyalty l : loyaltyList) {
                    if (l.merchant != null && l.merchant.name != null) {
                        if (l.merchant.name.toLowerCase().contains(merchantFilter.toLowerCase())) {
                            loyalties.add(l);
                        }
                    }
                }
                merchantFilter = null;
                // When no card name contains the filter, the error layout is shown, the same as
                // for no cards at all.
                if (loyalties.size() == 0) {
                    layoutErrorDisplay.setVisibility(View.VISIBLE);
                    layoutLoyaltyList.setVisibility(View.INVISIBLE);
                    return;
                }
                loyaltyAdapter = new LoyaltyAdapter(loyalties);
                shownList = loyalties;
            } else {
                loyaltyAdapter = new LoyaltyAdapter(loyaltyList);
                shownList = loyaltyList;
            }

            rvLoyaltyList.setLayoutManager(new LinearLayoutManager(getContext()));
            // Reads from shownList, so click positions map into the filtered list when a filter
            // was applied. Unless messageStatus is 3, it also asks for home information before
            // opening the card.
            loyaltyAdapter.setOnItemClickListener((i, view) -> {
                Loyalty l = shownList.get(i);
                if (l.messageStatus != 3) {
                    eventBus.post(new GetHomeInformationStarted());
                }

                showLoyaltyDetailFragment(l);
                analytics.logEvent(getString(R.string.analytics_loyalty_card_tap), null, false);
            });

            rvLoyaltyList.setAdapter(loyaltyAdapter);
            rvLoyaltyList.clearAnimation();
            if (loyaltyList == null || loyaltyList.size() == 0) {
                layoutErrorDisplay.setVisibility(View.VISIBLE);
            } else {
                // The first visible display slides the list in. Later displays fade it in only if
                // it was not already visible.
                if (isVisible() && firstLoad) {
                    firstLoad = false;
                    slideUpList();
                } else if (!firstLoad) {
                    layoutLoyaltyList.setVisibility(View.VISIBLE);
                    rvMerchantList.setVisibility(View.INVISIBLE);
                    if (rvLoyaltyList.getVisibility() != View.VISIBLE) {
                        ZapperAnimationUtil.fade_in_animation(rvLoyaltyList, 100L);
                    }
                    rvLoyaltyList.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    private void slideUpList() {
        layoutLoyaltyList.clearAnimation();
        // Setting visibility in onAnimationStart keeps the list hidden until the slide actually
        // begins.
        Animation slide_up = AnimationUtils.loadAnimation(layoutLoyaltyList.getContext(), R.anim.slide_up_fade);
        slide_up.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                layoutLoyaltyList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });
        layoutLoyaltyList.startAnimation(slide_up);
    }

    /**
     * Runs 500 ms after the last qualifying keystroke. locationLoading is set before the preview
     * search, so showSearchResultsList waits for the location results. search also records the
     * text as currentSearchString, which those results are checked against.
     */
    private Runnable searchRunnable = () -> {
        if (pendingSearchString != null && pendingSearchString.trim().length() > 0) {
            locationLoading = true;
            eventBus.post(new GetLocationsSearchStarted(pendingSearchString));
        }
        search(pendingSearchString, true);
    };

    /**
     * A null card is ignored. The pending id is cleared first, so a later updateUI does not open
     * the same card again. When the sheet closes, the fragment checks for a card update.
     */
    private void showLoyaltyDetailFragment(Loyalty loyalty) {
        if (loyalty == null) {
            return;
        }

        loyaltyIdToLoad = 0;

        try {
            loyaltyDetailBottomSheetFragment = LoyaltyDetailBottomSheetFragment.newInstance(loyalty, TAG);
            loyaltyDetailBottomSheetFragment.setListener(new MerchantBottomSheetListener() {
                @Override
                public void onClose() {
                    checkForLoyaltyUpdateEvent();
                }
            });
            loyaltyDetailBottomSheetFragment.show(getChildFragmentManager(), "BottomSheetFragment");
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }

    }

    /**
     * Held so the listener set in showLoyaltyDetailFragment belongs to the sheet currently shown.
     */
    private LoyaltyDetailBottomSheetFragment loyaltyDetailBottomSheetFragment;
    List<LocationInfo> locationList;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Until the view exists, onBackPressed swallows back presses without navigating.
        loaded = true;
    }

    boolean loaded = false;

    @Override
    public boolean onBackPressed() {
        if (!loaded) {
            return true;
        }

        Bundle bundle = new Bundle();
        bundle.putInt(LandingFragment.QUADRANT_ID, LandingFragment.LOYALTY_CARDS_VIEW);
        navigate(R.id.loyalty_quadrant_back, bundle);
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetMerchantJobFailed event) {
        if (!isNetworkAvailable()) {
            displayInternetConnectivityBottomSheet();
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        if (layoutLoyaltyList == null || layoutErrorDisplay == null) {
            return;
        }

        if (tvErrorTitle != null) {
            tvErrorTitle.setText(getString(R.string.Zapper_Loyalty_Unavailable));
        }

        if (tvErrorDescription != null) {
            tvErrorDescription.setText(getString(R.string.Zapper_General_PleaseTryAgain));
        }

        if (layoutLoyaltyList.getVisibility() == View.VISIBLE) {
            ZapperAnimationUtil.crossFade(layoutLoyaltyList, layoutErrorDisplay, 400);
        } else {
            if (layoutErrorDisplay.getVisibility() != View.VISIBLE) {
                ZapperAnimationUtil.fade_in_animation(layoutErrorDisplay, 400);
            }

            layoutErrorDisplay.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetMerchantJobFinished event) {
        if (event.getCustomerInfo() == null) {
            if (layoutLoyaltyList != null && layoutErrorDisplay != null) {
                if (tvErrorTitle != null) {
                    tvErrorTitle.setText(getString(R.string.Zapper_Loyalty_Unavailable));
                }
                if (tvErrorDescription != null) {
                    tvErrorDescription.setText(getString(R.string.Zapper_General_PleaseTryAgain));
                }

                if (layoutLoyaltyList.getVisibility() == View.VISIBLE) {
                    ZapperAnimationUtil.crossFade(layoutLoyaltyList, layoutErrorDisplay, 400);
                } else {
                    ZapperAnimationUtil.fade_in_animation(layoutErrorDisplay, 400);
                }
            }
            clearActionBarButton();

            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        } else {

            updateUI(event.getLoyaltyList());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetPlaceDetailsFinished event) {
        if (event == null || event.getId() == null) {
            return;
        }

        if (filterMerchant != null) {
            if (filterMerchant.getId().equals(event.getId())) {
                filterMerchant.setLatitude(event.getLatitude());
                filterMerchant.setLongitude(event.getLongitude());
                eventBus.post(new GetMerchantJobStarted("", event.getLatitude(), event.getLongitude(), false));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetLocationSearchFinished event) {
        try {
            // The flag is cleared before any early return, so later preview searches are not
            // blocked when this fragment is hidden or the answer is stale.
            locationLoading = false;

            if (isHidden()) {
                return;
            }

            // If I get a late search, don't bother to do anything
            if (!event.getSearchString().equalsIgnoreCase(currentSearchString)) {
                locationList = new ArrayList<>();
                return;
            }

            locationList = event.getLocationInfoList();
            showSearchResultsList();
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * If a sticky card-update event is present, it is removed and the list is reloaded once, so
     * later closes do not reload again. The keyboard is hidden in either case.
     */
    private void checkForLoyaltyUpdateEvent() {
        ZapperLog.d("MOO", "Checking for loyalty update event");
        try {
            LoyaltyCardUpdatedStarted loyaltyCardUpdatedStarted = eventBus.getStickyEvent(LoyaltyCardUpdatedStarted.class);
            if (loyaltyCardUpdatedStarted != null) {
                eventBus.removeStickyEvent(loyaltyCardUpdatedStarted);
                refreshLoyaltyList(true);
            }
            showLoyaltyLayout();
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetClaimLoyaltyFinished event) {
        if (event == null || event.getClaimLoyaltyResponse() == null) {
            return;
        }

        refreshLoyaltyList(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoyaltyDeleteRequested event) {
        eventBus.post(new DeleteLoyaltyCardStarted(event.getLoyaltyId()));
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteLoyaltyCardFinished event) {
        refreshLoyaltyList(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteLoyaltyCardFailed event) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (getContext() != null) {
            Toast.makeText(getContext(), getString(R.string.Zapper_General_PleaseTryAgain), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetClaimLoyaltyFailed event) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (!isNetworkAvailable()) {
            displayInternetConnectivityBottomSheet();
            return;
        }

        if (event.getMessage() != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    displayDownloadLoyaltyFailed(event.getMessage());
                }
            }, 1000);
        } else {
            refreshLoyaltyList(true);
        }
    }

    /**
     * Shows a one-button sheet with the given message as its body. Pressing the button reloads the
     * list and dismisses the fragment found under the shared bottom sheet tag. The other callbacks
     * do nothing.
     */
    private void displayDownloadLoyaltyFailed(String error) {
        BottomSheetFragment.Builder builder = new BottomSheetFragment.Builder();
        builder.setTitle(getString(R.string.Zapper_Previously_Downloaded))
                .setBody(error)
                .setPositive(getString(R.string.Zapper_General_Okay), R.drawable.green_background_round_corners)
                .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                    @Override
                    public void onPositiveBtnPressed() {
                        refreshLoyaltyList(true);
                        BottomSheetFragment fragment =
                                (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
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

                    // Parcelable member required by the listener type. It reports no special
                    // contents, and writeToParcel below writes nothing.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                    }

                    @Override
                    public void onDialogCancelled() {

                    }
                })
                .build().show(getChildFragmentManager(), "BottomSheetFragment");
    }
}
