/*
 * Shows the user's loyalty cards in a pull-to-refresh list, with a search box that filters cards
 * by merchant name and mixes in location results, a map sheet of card merchants and a detail sheet
 * for each card. Data arrives over EventBus: refreshLoyaltyList posts GetMerchantJobStarted, and
 * the Finished and Failed handlers either pass the returned list to updateUI or show the error
 * panel. Arguments from newInstance may name a card to open, in which case
 * checkArgumentsForLoyalty either posts a claim request or records loyaltyIdToLoad, which updateUI
 * and getLoyaltyDetail then match against the list. Typing is debounced through searchHandler and
 * searchRunnable. The flags firstLoad, searchItemClicked, itemSelected and locationLoading
 * coordinate the text watcher, taps on search results and the location search response.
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

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.bills.services.interfaces.OnItemClickListener;
import com.zenlaro.android.bottomsheet.BottomSheetFragment;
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
import com.zenlaro.android.ui.animations.ZapperAnimationUtil;
import com.zenlaro.android.ui.views.FrameLayout;
import com.zenlaro.android.util.MiscUtil;

import java.util.ArrayList;
import java.util.List;

import la.droid.lib.zapper.util.ZapperLog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LoyaltyFragment extends BaseFragment {

    public static final String TAG = "LoyaltyFragment";
    private LinearLayoutCompat layoutErrorDisplay;
    /**
     * Last list handed to updateUI, and null until the first load. The map button, the search
     * results, the marker lookup and the argument handling all read it; the map button checks it
     * for null before opening the map.
     */
    List<Loyalty> loyaltyList;

    /**
     * Stays true until a list is first shown. It delays the title and the layout reveal in
     * onResume, triggers the initial refresh, and makes updateUI slide the list up instead of
     * fading it in; checkArgumentsForLoyalty clears it when it opens a specific card.
     */
    private boolean firstLoad = true;
    private LinearLayoutCompat layoutNoSearchResult;
    private LinearLayoutCompat layoutLoyaltyList;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rvLoyaltyList;
    private RecyclerView rvMerchantList;
    private AppCompatTextView tvErrorTitle;
    private AppCompatTextView tvErrorDescription;
    private AppCompatEditText etSearch;
    private Button btnSearchClear;
    private LinearLayoutManager linearLayoutManager;
    private MerchantSearchResultAdapter merchantAdapter;
    List<LocationInfo> resultList;
    private LoyaltyAdapter loyaltyAdapter;
    /**
     * Text that updateUI matches against merchant names as a case-insensitive substring. updateUI
     * sets it back to null after one use, so each filter applies to a single rebuild.
     */
    String merchantFilter;
    private FrameLayout layoutSearch;

    /**
     * A new Handler is created each time a debounced search is scheduled; the pending
     * searchRunnable is removed from it on every edit and when the keyboard's search key is
     * pressed.
     */
    private Handler searchHandler;
    MapBottomSheetFragment mapBottomSheetFragment;
    /**
     * Raw loyalty_url argument, or null when it is absent or blank; while it is set, updateUI does
     * not show the empty-state panel for an empty list.
     */
    private String loyaltyToLoad = null;
    /**
     * Card id parsed from a JSON loyalty_url, with 0 meaning none. updateUI and getLoyaltyDetail
     * match it against both id and customerLoyaltyCardId, and showLoyaltyDetailFragment resets it
     * to 0.
     */
    private long loyaltyIdToLoad = 0;
    /**
     * Search result last tapped in the merchant list. Its coordinates center the map while the
     * search box still shows its name, and GetPlaceDetailsFinished fills them in for location
     * results.
     */
    private LocationInfo filterMerchant;
    /**
     * Query the last search ran with. It is sent with GetMerchantJobStarted and compared with
     * GetLocationSearchFinished to drop responses to older queries.
     */
    private String currentSearchString = "";
    /**
     * Trimmed text of the latest edit, read by searchRunnable when the 500 ms debounce fires.
     */
    private String pendingSearchString = "";
    List<LocationInfo> locationList;
    /**
     * Set just before a tapped result's name is written into the search box, so afterTextChanged
     * treats that change as a selection and refreshes the list instead of searching.
     */
    private boolean searchItemClicked = false;
    /**
     * True from the moment GetLocationsSearchStarted is posted until GetLocationSearchFinished
     * arrives; showSearchResultsList returns at once meanwhile, so the result list is built only
     * after locations are in.
     */
    private boolean locationLoading = false;
    /**
     * Set after a result is tapped. The next edit while filterMerchant is set, such as the user
     * typing again, clears the box and runs an empty search, so a past selection does not leave
     * the list filtered.
     */
    private boolean itemSelected = false;

    private final String SEARCH_ACTION = "Search";

    /**
     * Delegates with an empty url and vas false. checkArgumentsForLoyalty then turns the empty url
     * into null, finds no card id and returns false, so the normal list load runs.
     */
    public static LoyaltyFragment newInstance() {
        return LoyaltyFragment.newInstance("", false);
    }
    /**
     * loyalty_url is removed from the bundle on first read, so later onResume calls take the plain
     * list path.
     */
    public static LoyaltyFragment newInstance(String loyaltyUrl, boolean vasLoyalty) {
        Bundle bundle = new Bundle();
        LoyaltyFragment loyaltyFragment = new LoyaltyFragment();
        bundle.putString("loyalty_url", loyaltyUrl);
        bundle.putBoolean("vas_enabled", vasLoyalty);
        loyaltyFragment.setArguments(bundle);
        return loyaltyFragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusAndNavigationBarLight(false, true, 400);
        fragmentHandler.setMenuIcon(LoyaltyFragment.class);
        // The title is delayed 500 ms on the first show and set at once afterwards.
        setActionBarTitle(getString(R.string.Zapper_Loyalty), firstLoad ? 500 : 0);
        if(getActivity() != null){
            MiscUtil.hideSoftKeyboard(getActivity());
        }

        // When the arguments start a claim or open a known card, the default refresh and the
        // action bar setup below are skipped and that flow drives the screen.
        if(!checkArgumentsForLoyalty()) {
            if (firstLoad) {
                refreshLoyaltyList(true);
            }

            try {
                // On first load the layout is revealed after 400 ms, and showLoyaltyLayout adds
                // its own 300 ms, so the map button appears about 700 ms in; on later resumes only
                // the 300 ms remains. getActivity is checked because the fragment may be detached
                // when the runnable fires.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (getActivity() == null)
                                return;
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showLoyaltyLayout();
                                }
                            });

                        } catch (Exception ex) {
                            ZapperLog.e(TAG, ex.getMessage(), ex);
                        }
                    }
                }, firstLoad ? 400 : 0);
            } catch (Exception e) {
                ZapperLog.e(TAG, e.getMessage(), e);
            }
        }
    }

    /**
     * Reinstalls the menu icon and the map button after 300 ms. It also runs after the map and
     * detail sheets close, restoring the map button.
     */
    private void showLoyaltyLayout() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try{
                    setMenuIcon(LoyaltyFragment.class);
                    MiscUtil.hideSoftKeyboard(getActivity());
                    setActionBarButtonBackground(true, R.layout.layout_actionbar_maps, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The map is not opened while a refresh is running, because
                            // loyaltyList may be about to be replaced, nor before a list has loaded.
                            if (!swipeRefreshLayout.isRefreshing() && loyaltyList != null) {
                                showLoyaltyMap();
                            }
                        }
                    });
                }
                catch (Exception e){
                    ZapperLog.e(TAG, e.getMessage(), e);
                }
            }
        },300);
    }

    /**
     * The map centers on the tapped search result only while the box still shows exactly its name;
     * otherwise latitude and longitude are passed as 0.
     */
    private void showLoyaltyMap(){
        double latitude = 0;
        double longitude = 0;

        try{
            if(etSearch != null && etSearch.getText() != null && filterMerchant != null){
                String text = etSearch.getText().toString();
                if(filterMerchant.getName().equals(text)) {
                    latitude = filterMerchant.getLatitude();
                    longitude = filterMerchant.getLongitude();
                }
            }

        }
        catch(Exception e){
            ZapperLog.e(TAG, e.getMessage(), e);
        }

        // Only cards whose merchant has coordinates get a marker. coordinates[0] is read as
        // latitude and [1] as longitude, and the marker carries the card id so that
        // onMarkerSelected can find the card again.
        ArrayList<MapItem> mapItems = new ArrayList<>();
        for(Loyalty loyalty : loyaltyList){
            if(loyalty.merchant != null && loyalty.merchant.coordinates != null) {
                MapItem mapItem = new MapItem();
                mapItem.name = loyalty.merchant.name;
                mapItem.latitude = loyalty.merchant.coordinates[0];
                mapItem.longitude = loyalty.merchant.coordinates[1];
                mapItem.identifier = loyalty.id;
                mapItems.add(mapItem);
            }
        }

        mapBottomSheetFragment = MapBottomSheetFragment.newInstance(TAG, mapItems, latitude, longitude);
        mapBottomSheetFragment.setListener(new MapBottomSheetFragment.MapBottomSheetListener() {
            @Override
            public void onClose() {
                showLoyaltyLayout();
            }

            @Override
            public void onMarkerSelected(long loyaltyId) {
                // A linear search by card id; the first match opens its detail sheet and an
                // unknown id does nothing.
                if(loyaltyList == null || loyaltyList.size() <= 0)
                    return;

                for(Loyalty loyalty : loyaltyList){
                    if(loyalty.id == loyaltyId){
                        showLoyaltyDetailFragment(loyalty);
                        break;
                    }
                }
            }
        });
        // The map, detail and failure sheets all share this tag, and displayDownloadLoyaltyFailed
        // looks its own sheet up by it.
        mapBottomSheetFragment.show(getChildFragmentManager(), "BottomSheetFragment");
    }

    /**
     * Returns true when the arguments started a card-specific flow, which tells onResume to skip
     * the default refresh. With vas_enabled true and a non-blank url it posts
     * GetClaimLoyaltyStarted with the id Utils extracts from the share url. Otherwise the url is
     * parsed as JSON for a card id. Any exception is logged and false is returned.
     */
    private boolean checkArgumentsForLoyalty() {
        try {
            if(getArguments() == null){
                return false;
            }

            if(getArguments().containsKey("vas_enabled")) {
                boolean isEnabled = getArguments().getBoolean("vas_enabled", false);
                if (isEnabled) {
                    if (getArguments().containsKey("loyalty_url")) {
                        String url = getArguments().getString("loyalty_url");
                        loyaltyToLoad = url;

                        // A blank url counts as no url at all.
                        if (loyaltyToLoad != null && loyaltyToLoad.trim().isEmpty()) {
                            loyaltyToLoad = null;
                        }
                        getArguments().remove("vas_enabled");
                        getArguments().remove("loyalty_url");
                        if (loyaltyToLoad != null) {
                            try {
                                // updateUI runs with the current, possibly null, list and
                                // firstLoad cleared, so it fades rather than slides. Because
                                // updateUI stops the spinner, the spinner is turned back on
                                // afterwards for the claim request.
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
                }
                else{
                    if(getArguments().containsKey("loyalty_url")){
                        String url = getArguments().getString("loyalty_url");
                        loyaltyToLoad = url;
                        getArguments().remove("loyalty_url");
                        if(loyaltyToLoad != null && loyaltyToLoad.trim().isEmpty()){
                            loyaltyToLoad = null;
                        }
                        try {
                            // Only strings containing contextID are parsed. Example:
                            // {"contextID":2,"loyaltyCard":{"loyaltyCardID":42}} sets
                            // loyaltyIdToLoad to 42, while a plain share url leaves it at 0, and
                            // this branch then returns false.
                            if (loyaltyToLoad != null && loyaltyToLoad.contains("contextID")) {
                                JSONObject jsonObject = new JSONObject(loyaltyToLoad);
                                if (jsonObject.has("contextID")) {
                                    int contextID = jsonObject.getInt("contextID");
                                    if (contextID == 5 || contextID == 2) {
                                        JSONObject loyaltyCard = jsonObject.getJSONObject("loyaltyCard");
                                        if (loyaltyCard.has("loyaltyCardID")) {
                                            loyaltyIdToLoad = loyaltyCard.getLong("loyaltyCardID");
                                        }
                                    }
                                }
                            }
                        }
                        catch (Exception e) {
                            ZapperLog.e(TAG, e.getMessage(), e);
                        }
                        // If an id was found but the list has not loaded yet, getLoyaltyDetail
                        // returns false, so onResume refreshes and updateUI opens the card when
                        // the list arrives. If the loaded list already contains it, the sheet
                        // opens after 400 ms and true is returned.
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
                        if(loyaltyToLoad != null){
                            return true;
                        }
                    }
                }
            }
            else{
                // The same JSON handling as above, for arguments that have no vas_enabled key at
                // all.
                if (getArguments().containsKey("loyalty_url")) {
                    String url = getArguments().getString("loyalty_url");
                    loyaltyToLoad = url;
                    getArguments().remove("loyalty_url");
                    if (loyaltyToLoad != null && loyaltyToLoad.trim().isEmpty()) {
                        loyaltyToLoad = null;
                    }
                    try {
                        if (loyaltyToLoad != null && loyaltyToLoad.contains("contextID")) {
                            JSONObject jsonObject = new JSONObject(loyaltyToLoad);
                            if (jsonObject.has("contextID")) {
                                int contextID = jsonObject.getInt("contextID");
                                if (contextID == 5 || contextID == 2) {
                                    JSONObject loyaltyCard = jsonObject.getJSONObject("loyaltyCard");
                                    if (loyaltyCard.has("loyaltyCardID")) {
                                        loyaltyIdToLoad = loyaltyCard.getLong("loyaltyCardID");
                                    }
                                }
                            }
                        }
                    }
                    catch (Exception e) {
                        ZapperLog.e(TAG, e.getMessage(), e);
                    }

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
                    if(loyaltyToLoad != null){
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        return false;
    }

    /**
     * A card matches if either its id or its customerLoyaltyCardId equals the argument. Returns
     * true as soon as the first match is scheduled; a non-positive id or a missing or empty list
     * returns false. The delayed runnable clears both pending fields before it opens the sheet.
     */
    private boolean getLoyaltyDetail(long loyaltyId){
        if(loyaltyId > 0 && loyaltyList != null && loyaltyList.size() > 0){
            for(final Loyalty loyalty : loyaltyList){
                if(loyalty.id == loyaltyId || loyalty.customerLoyaltyCardId == loyaltyId){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loyaltyToLoad = null;
                            loyaltyIdToLoad = 0;
                            showLoyaltyDetailFragment(loyalty);
                        }
                    }, 400);

                    return true;
                }
            }
        }

        return false;
    }

    public LoyaltyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_loyalty, container, false);
        View v = view.findViewById(R.id.dummyActionBar);
        v.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.blue_dark));
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLoader);
        // Pulling to refresh reloads the whole list through the same event path as the first load.
        swipeRefreshLayout.setColorSchemeColors(getColor(R.color.blue_dark), getColor(R.color.blue_dark), getColor(R.color.blue_dark));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLoyaltyList(true);
            }
        });
        layoutErrorDisplay = view.findViewById(R.id.layout_error_display);
        // The error panel starts INVISIBLE, so it keeps its space, while the no-result panel
        // starts GONE.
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
        // Gives the keyboard a search key, which the editor action listener below handles.
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        btnSearchClear = view.findViewById(R.id.btn_clear_search);
        // Clearing the text fires afterTextChanged with an empty string, which normally runs
        // search("", false) and restores the unfiltered list.
        btnSearchClear.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(etSearch != null){
                    etSearch.setText("");
                    btnSearchClear.setVisibility(View.GONE);
                    MiscUtil.hideSoftKeyboard(getActivity());
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key runs the query at once with isTypedQuery false. That filters the
                // card list by merchant name instead of opening the result list.
                // currentSearchString is reset to empty afterwards.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE) {

                    merchantFilter = etSearch.getText().toString();
                    //Remove any pending search to avoid double search.
                    try{
                        if(searchHandler != null) {
                            searchHandler.removeCallbacks(searchRunnable);
                        }
                    }
                    catch (Exception e) {
                        ZapperLog.e(TAG, e.getMessage(), e);
                    }

                    search(etSearch.getText().toString(), false);
                    currentSearchString = "";

                    MiscUtil.hideSoftKeyboard(getActivity());
                }
                // Returning true consumes every editor action, not only search and done.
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

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (searchItemClicked) {
                        searchItemClicked = false;
                        refreshLoyaltyList(true);
                        return;
                    }

                    if (searchHandler != null && searchRunnable != null) {
                        searchHandler.removeCallbacks(searchRunnable);
                    }

                    if (s == null)
                        return;

                    if (etSearch != null)
                        btnSearchClear.setVisibility(etSearch.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);

                    if (filterMerchant != null && itemSelected) {
                        itemSelected = false;
                        etSearch.setText("");
                        search("", false);
                        return;
                    }

                    // Example: typing "co" only updates the highlight in the existing result
                    // adapter. Typing "cof" schedules searchRunnable 500 ms later, and each
                    // further keystroke cancels and reschedules it, so a search runs only after a
                    // pause.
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
                        // An empty box shows the full card list through an untyped empty search.
                        search("", false);
                    }
                }
                catch (Exception e){
                    ZapperLog.e(TAG, e.getMessage(), e);
                }
            }
        });

        return view;
    }

    /**
     * Logs the query as the value with the fixed "Search" action; exceptions are caught and
     * logged.
     */
    public void logSearchAnalytic(String action){
        try {
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.analytics_transmog_value), action);
            bundle.putString(getString(R.string.analytics_transmog_action), SEARCH_ACTION);
            analytics.logEvent(getString(R.string.analytics_loyalty_search), bundle, false);
        }
        catch (Exception e){
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * A typed, non-empty query shows the combined result list and logs analytics. Everything else,
     * including keyboard submissions and empty text, sets merchantFilter and rebuilds the card
     * list, which also stops the spinner started here.
     */
    private void search(String query, boolean isTypedQuery){
        currentSearchString = query;

        swipeRefreshLayout.setRefreshing(true);

        if (merchantAdapter != null) {
            merchantAdapter.updateSearchString(currentSearchString);
        }

        // While a location search is pending, showSearchResultsList returns at once and the
        // spinner keeps running until GetLocationSearchFinished builds the list.
        if (isTypedQuery && currentSearchString != null && currentSearchString.length() > 0) {
            showSearchResultsList();
            logSearchAnalytic(query);
        }
        else {
            merchantFilter = query;
            updateUI(loyaltyList);
        }

    }

    /**
     * Without a network it shows the connectivity sheet and posts nothing, so the spinner is not
     * started. GetMerchantJobFinished later answers the request through updateUI.
     */
    private void refreshLoyaltyList(boolean showLoader) {
        if(!isNetworkAvailable()){
            displayInternetConnectivityBottomSheet();
            return;
        }

        if(showLoader) {
            swipeRefreshLayout.setRefreshing(true);
        }
        eventBus.post(new GetMerchantJobStarted(currentSearchString, false, false));
    }

    private void showSearchResultsList() {
        if(locationLoading)
            return;

        // Utils merges card merchants and location results for the current query; an empty result
        // shows the no-result panel and hides both lists.
        resultList = Utils.getLoyaltyLocationInfoFromLists(loyaltyList, locationList, currentSearchString);
        layoutNoSearchResult.clearAnimation();
        rvMerchantList.clearAnimation();
        rvLoyaltyList.clearAnimation();
        layoutErrorDisplay.setVisibility(View.INVISIBLE);

        if(resultList.size() == 0){
            layoutNoSearchResult.clearAnimation();
            layoutNoSearchResult.setVisibility(View.VISIBLE);
            layoutLoyaltyList.setVisibility(View.VISIBLE);
            rvMerchantList.setVisibility(View.GONE);
            rvLoyaltyList.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

        // The layout manager is set up only on the first build, but the adapter is replaced on
        // every call with the new list and query.
        if(merchantAdapter == null) {
            linearLayoutManager = new LinearLayoutManager(getActivity());
            rvMerchantList.setLayoutManager(linearLayoutManager);
            rvMerchantList.setNestedScrollingEnabled(false);
            rvMerchantList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        merchantAdapter = new MerchantSearchResultAdapter(resultList, currentSearchString);
        merchantAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, int adapterNumber) {
                // The order matters here. searchItemClicked is set before setText, so the
                // resulting text change refreshes the list instead of searching. itemSelected is
                // set only after it, so that same change does not clear the box.
                filterMerchant = resultList.get(position);
                MiscUtil.hideSoftKeyboard(getActivity());
                searchItemClicked = true;
                currentSearchString = "";
                etSearch.setText(filterMerchant.getName());
                if (rvMerchantList.getVisibility() == View.VISIBLE) {
                    ZapperAnimationUtil.fadeOutAnimation(rvMerchantList, 100, null);
                }
                itemSelected = true;

                // The list reloads around the place once GetPlaceDetailsFinished returns its
                // coordinates.
                if (filterMerchant.isLocation()) {
                    //This is a location that we have selected, so find it
                    swipeRefreshLayout.setRefreshing(true);
                    eventBus.post(new GetPlaceDetailsStarted(filterMerchant.getId()));
                } else {
                    // For a card merchant, the name is compared exactly against every card. One
                    // match opens its detail sheet and clears the box, several matches rebuild the
                    // full list, and no match does nothing. Example: two cards from the same
                    // merchant set duplicateFound on the second.
                    if (loyaltyList.size() > 0) {
                        Loyalty loyalty = null;
                        boolean duplicateFound = false;
                        boolean matchFound = false;
                        for (Loyalty l : loyaltyList) {
                            if (l.merchant != null && l.merchant.name != null && l.merchant.name.equals(filterMerchant.getName())) {
                                if (matchFound)
                                    duplicateFound = true;
                                matchFound = true;
                                loyalty = l;
                            }
                        }
                        if (duplicateFound) {
                            updateUI(loyaltyList);
                        } else if (matchFound) {
                            Bundle bundle = new Bundle();
                            bundle.putString(getString(R.string.analytics_loyalty_id), String.valueOf(loyalty.id));
                            analytics.logEvent(getString(R.string.analytics_loyalty_content_view_merchant), bundle, false);
                            showLoyaltyDetailFragment(loyalty);
                            // With itemSelected set, this clear takes the empty-search path in
                            // afterTextChanged, so the unfiltered list returns.
                            etSearch.setText("");
                        }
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
     * Stores the list as loyaltyList before any view work, so the map, taps and searches see it
     * even if a later step throws. It stops the spinner and hides the search panels, then shows
     * the empty panel, a filtered list or the full list.
     */
    private void updateUI(List<Loyalty> loyaltyList) {
        this.loyaltyList = loyaltyList;
        try {
            if(swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }

            layoutNoSearchResult.setVisibility(View.GONE);
            rvMerchantList.setVisibility(View.GONE);
            layoutErrorDisplay.setVisibility(View.GONE);

            // A pending card id from the arguments opens its detail sheet 400 ms after the list
            // arrives; each card that matches by either id schedules one.
            if(loyaltyIdToLoad != 0){
                for(final Loyalty loyalty : loyaltyList){
                    if(loyalty.customerLoyaltyCardId == loyaltyIdToLoad || loyalty.id == loyaltyIdToLoad){

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showLoyaltyDetailFragment(loyalty);
                            }
                        }, 400);
                    }
                }
            }

            // The empty panel shows only when there are no cards and no pending url; with a
            // pending url the list area stays up while the claim completes.
            if ((loyaltyToLoad == null || loyaltyToLoad.trim().isEmpty()) && (loyaltyList == null || loyaltyList.size() == 0)) {
                if (layoutErrorDisplay.getVisibility() != View.VISIBLE) {
                    ZapperAnimationUtil.fade_in_animation(layoutErrorDisplay, 100);
                }
                layoutErrorDisplay.setVisibility(View.VISIBLE);
                layoutLoyaltyList.setVisibility(View.INVISIBLE);
                return;
            } else {
                layoutErrorDisplay.setVisibility(View.INVISIBLE);
                final List<Loyalty> shownList;
                // Example: merchantFilter "cof" keeps a card whose merchant is "Coffee Bar". If
                // nothing matches, the error panel is shown instead of an empty list.
                if(merchantFilter != null && merchantFilter.trim().length() > 0) {
                    ArrayList<Loyalty> filteredList = new ArrayList<>();
                    for (Loyalty loyalty : loyaltyList) {
                        if (loyalty.merchant != null && loyalty.merchant.name != null && loyalty.merchant.name.toLowerCase().contains(merchantFilter.toLowerCase())) {
                            filteredList.add(loyalty);
                        }
                    }
                    merchantFilter = null;

                    if(filteredList.size() == 0){
                        layoutErrorDisplay.setVisibility(View.VISIBLE);
                        layoutLoyaltyList.setVisibility(View.INVISIBLE);
                        return;
                    }

                    loyaltyAdapter = new LoyaltyAdapter(filteredList);
                    shownList = filteredList;
                }
                else {
                    loyaltyAdapter = new LoyaltyAdapter(loyaltyList);
                    shownList = loyaltyList;
                }

                final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
                rvLoyaltyList.setLayoutManager(layoutManager);
                loyaltyAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, int sourceQuadrant) {
                        // The position is looked up in shownList, the list the adapter shows, so
                        // a tap opens the card that was displayed.
                        Loyalty loyalty = shownList.get(position);
                        showLoyaltyDetailFragment(loyalty);
                        analytics.logEvent(getString(R.string.analytics_loyalty_card_tap), null, false);
                    }
                });

                rvLoyaltyList.setAdapter(loyaltyAdapter);
                rvLoyaltyList.clearAnimation();

                if (loyaltyList == null || loyaltyList.size() == 0) {
                    layoutErrorDisplay.setVisibility(View.VISIBLE);
                } else {
                    // The slide-up runs once, for the first list shown while the fragment is
                    // visible; later rebuilds fade the list in only if it was hidden. If the
                    // fragment is not visible on the first load, firstLoad stays true and the list
                    // layout is not revealed here.
                    if (isVisible() && firstLoad) {
                        firstLoad = false;
                        slideUpList();
                    } else if (!firstLoad) {
                        layoutLoyaltyList.setVisibility(View.VISIBLE);
                        rvMerchantList.setVisibility(View.INVISIBLE);
                        if (rvLoyaltyList.getVisibility() != View.VISIBLE) {
                            ZapperAnimationUtil.fade_in_animation(rvLoyaltyList, 100);
                        }
                        rvLoyaltyList.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    private void slideUpList(){
        layoutLoyaltyList.clearAnimation();
        Animation animation = AnimationUtils.loadAnimation(layoutLoyaltyList.getContext(), R.anim.slide_up_fade);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The layout becomes visible when the animation starts rather than before it, so
                // it appears together with the slide.
                layoutLoyaltyList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        layoutLoyaltyList.startAnimation(animation);
    }

    /**
     * The last detail sheet shown; it is replaced each time a card is opened.
     */
    private LoyaltyDetailBottomSheetFragment loyaltyDetailBottomSheetFragment;
    /**
     * Clears loyaltyIdToLoad first, so later updateUI calls do not reopen the same card. On close,
     * the sheet checks for a sticky LoyaltyCardUpdatedStarted to decide whether to reload the
     * list.
     */
    private void showLoyaltyDetailFragment(Loyalty loyalty){
        if(loyalty == null)
            return;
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
        }
        catch (Exception e){
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Back is always consumed and leads to the quadrant screen.
     */
    @Override
    public boolean onBackPressed() {
        MiscUtil.hideSoftKeyboard(getActivity());
        showQuadrantBackFragment();
        return true;
    }

    /**
     * The connectivity sheet appears when offline, and the error panel with retry text is still
     * set up. The null checks cover events that arrive before onCreateView has assigned the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetMerchantJobFailed getMerchantJobFailed){
        if (!isNetworkAvailable()) {
            displayInternetConnectivityBottomSheet();
        }
        if(swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }

        if(layoutLoyaltyList == null || layoutErrorDisplay == null)
            return;

        if(tvErrorTitle != null)
            tvErrorTitle.setText(getString(R.string.Zapper_Loyalty_Unavailable));

        if(tvErrorDescription != null)
            tvErrorDescription.setText(getString(R.string.Zapper_General_PleaseTryAgain));

        // A visible list is cross-faded into the error panel; otherwise the panel fades in only if
        // it is not already showing.
        if(layoutLoyaltyList.getVisibility() == View.VISIBLE){
            ZapperAnimationUtil.crossFade(layoutLoyaltyList, layoutErrorDisplay, 400);
        }
        else {
            if (layoutErrorDisplay.getVisibility() != View.VISIBLE) {
                ZapperAnimationUtil.fade_in_animation(layoutErrorDisplay, 400);
            }
            layoutErrorDisplay.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetMerchantJobFinished getMerchantJobFinished){
        // Missing customer info is treated as a failure: the error panel is shown and the map
        // button is removed by installing the empty action bar layout.
        if(getMerchantJobFinished.getCustomerInfo() == null){
            if (layoutLoyaltyList != null && layoutErrorDisplay != null) {
                if(tvErrorTitle != null)
                    tvErrorTitle.setText(getString(R.string.Zapper_Loyalty_Unavailable));

                if(tvErrorDescription != null)
                    tvErrorDescription.setText(getString(R.string.Zapper_General_PleaseTryAgain));
                if (layoutLoyaltyList.getVisibility() == View.VISIBLE) {
                    ZapperAnimationUtil.crossFade(layoutLoyaltyList, layoutErrorDisplay, 400);
                } else {
                    ZapperAnimationUtil.fade_in_animation(layoutErrorDisplay, 400);
                }
            }
            setActionBarButtonBackground(false, R.layout.layout_actionbar_none, null);

            if(swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            return;
        }

        updateUI(getMerchantJobFinished.getLoyaltyList());
    }

    /**
     * Ignored unless the event answers the currently selected result by id. The coordinates are
     * stored on filterMerchant, which centers the map, and a merchant request for that position is
     * posted with an empty search string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetPlaceDetailsFinished getPlaceDetailsFinished) {
        if(getPlaceDetailsFinished != null && getPlaceDetailsFinished.getId() != null && filterMerchant != null && filterMerchant.getId().equals(getPlaceDetailsFinished.getId())){
            filterMerchant.setLatitude(getPlaceDetailsFinished.getLatitude());
            filterMerchant.setLongitude(getPlaceDetailsFinished.getLongitude());
            eventBus.post(new GetMerchantJobStarted("", getPlaceDetailsFinished.getLatitude(), getPlaceDetailsFinished.getLongitude(), false));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetLocationSearchFinished getLocationSearchFinished) {
        try {
            // Cleared first, so that even a hidden or stale response stops blocking
            // showSearchResultsList.
            locationLoading = false;
            if(isHidden())
                return;
            String searchString = getLocationSearchFinished.getSearchString();
            // Responses for any query other than currentSearchString, compared case-insensitively,
            // empty locationList and are dropped. Example: a response for "cof" arriving after the
            // box has moved on to "coff".
            if (!searchString.equalsIgnoreCase(currentSearchString)) {
                locationList = new ArrayList<>();
                return;
            }

            locationList = getLocationSearchFinished.getLocationInfoList();
            showSearchResultsList();
        }
        catch (Exception e){
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Reads and removes the sticky LoyaltyCardUpdatedStarted, so each update that is posted causes
     * exactly one reload; the map button is restored either way.
     */
    private void checkForLoyaltyUpdateEvent(){
        ZapperLog.d("MOO", "Checking for loyalty update event");
        try {
            LoyaltyCardUpdatedStarted loyaltyCardUpdatedStarted = eventBus.getStickyEvent(LoyaltyCardUpdatedStarted.class);
            if(loyaltyCardUpdatedStarted != null){
                eventBus.removeStickyEvent(loyaltyCardUpdatedStarted);
                refreshLoyaltyList(true);
            }

            showLoyaltyLayout();
        }
        catch (Exception e){
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * When offline, only the connectivity sheet is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetClaimLoyaltyFailed getClaimLoyaltyFailed) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (!isNetworkAvailable()) {
            displayInternetConnectivityBottomSheet();
            return;
        }
        final GetClaimLoyaltyFailed e = getClaimLoyaltyFailed;
        if(e.getMessage() != null) {
            // The claim failure message is shown after a 1 second delay, and only when the event
            // carries a message and the user is still on this screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    displayDownloadLoyaltyFailed(e.getMessage());
                }
            }, 1000);
        } else {
            // A failure without a message falls back to a plain refresh of the list.
            refreshLoyaltyList(true);
        }
    }

    /**
     * Only an event that carries a claim response refreshes the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetClaimLoyaltyFinished getClaimLoyaltyFinished) {
        if(getClaimLoyaltyFinished != null && getClaimLoyaltyFinished.getClaimLoyaltyResponse() != null) {
            refreshLoyaltyList(true);
        }
    }

    /**
     * The delete is forwarded as DeleteLoyaltyCardStarted, and the spinner runs until Finished
     * triggers a reload or Failed stops it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoyaltyDeleteRequested loyaltyDeleteRequested) {
        eventBus.post(new DeleteLoyaltyCardStarted(loyaltyDeleteRequested.getLoyaltyId()));
        if(swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * getContext is checked because the event may arrive while the fragment is detached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteLoyaltyCardFailed deleteLoyaltyCardFailed) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (getContext() != null) {
            Toast.makeText(getContext(), getString(R.string.Zapper_General_PleaseTryAgain), Toast.LENGTH_LONG).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeleteLoyaltyCardFinished deleteLoyaltyCardFinished) {
        refreshLoyaltyList(true);
    }

    /**
     * Shows the claim failure message in a sheet under the shared tag; its callbacks other than
     * the positive button do nothing.
     */
    private void displayDownloadLoyaltyFailed(String message){
        new BottomSheetFragment.Builder()
                .setTitle(getString(R.string.Zapper_Previously_Downloaded))
                .setBody(message)
                .setPositive(getString(R.string.Zapper_General_Okay), R.drawable.green_background_round_corners)
                .setBottomSheetListener(new BottomSheetFragment.OnBottomSheetListener() {
                    @Override
                    public void onDialogCancelled() {

                    }

                    @Override
                    public void onPositiveBtnPressed() {
                        // The Okay button reloads the list and dismisses the sheet found under the
                        // shared tag.
                        refreshLoyaltyList(true);
                        BottomSheetFragment dialogInternetNotAvailable = (BottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                        if (dialogInternetNotAvailable != null) {
                            dialogInternetNotAvailable.dismiss();
                        }
                    }

                    @Override
                    public void onNegativeBtnPressed() {

                    }

                    @Override
                    public void onTileButtonPressed() {

                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {

                    }
                }).build()
                .show(getChildFragmentManager(), "BottomSheetFragment");
    }

    /**
     * Runs when the debounce timer fires. A location search starts only for a non-blank pending
     * string, and locationLoading is set before search, so showSearchResultsList waits for that
     * response. search then records the string as currentSearchString, which the response is
     * matched against.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            if(pendingSearchString != null && pendingSearchString.trim().length() > 0){
                locationLoading = true;
                eventBus.post(new GetLocationsSearchStarted(pendingSearchString));
            }
            search(pendingSearchString, true);
        }
    };
}
