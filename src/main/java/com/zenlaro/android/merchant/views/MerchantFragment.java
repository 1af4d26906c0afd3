/*
 * Shows a searchable list of merchants and opens a detail bottom sheet for the merchant the user
 * picks. Loading goes through the event bus: onCreate or refreshMerchantList posts a start event,
 * and the matching finished or failed handler either passes the merchant list to updateUI or shows
 * the error layout. Typing in the search box is debounced by 500 ms through searchHandler and
 * searchRunnable, and the result is a preview list built from merchantList, locationList and the
 * search text. Pressing the keyboard search key instead filters the main list by name. Flags such
 * as searchItemClicked, showSearchPreview and firstLoad carry state between the text watcher, the
 * click handlers and updateUI, so the order in which they are set matters.
 */
package com.zenlaro.android.merchant.views;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.zcore.logcat.ZapperLog;
import com.zenlaro.android.R;
import com.zenlaro.android.base.animations.ZapperAnimationUtil;
import com.zenlaro.android.base.enums.MenuIconEnum;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.base.views.controls.FrameLayout;
import com.zenlaro.android.bills.services.interfaces.OnItemClickListener;
import com.zenlaro.android.bills.views.controls.StickyScrollView;
import com.zenlaro.android.merchant.events.GetGroupMerchantsFinished;
import com.zenlaro.android.merchant.events.GetGroupMerchantsStarted;
import com.zenlaro.android.merchant.events.GetMerchantJobFailed;
import com.zenlaro.android.merchant.events.GetMerchantJobFinished;
import com.zenlaro.android.merchant.events.GetMerchantJobStarted;
import com.zenlaro.android.merchant.interfaces.MerchantBottomSheetListener;
import com.zenlaro.android.merchant.model.LocationInfo;
import com.zenlaro.android.merchant.services.model.Merchant;
import com.zenlaro.android.merchant.util.Utils;
import com.zenlaro.android.merchant.views.adapters.MerchantAdapter;
import com.zenlaro.android.merchant.views.adapters.MerchantSearchResultAdapter;
import com.zenlaro.android.merchant.views.bottomsheets.MerchantDetailBottomSheetFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MerchantFragment extends BaseFragment {

    /**
     * Used as the log tag and passed to the detail sheet when it is created.
     */
    public static final String TAG = MerchantFragment.class.getSimpleName();
    /**
     * Passed with merchantList to Utils.getMerchantLocationInfoFromLists to build the preview
     * rows.
     */
    List<LocationInfo> locationList;
    /**
     * Merchants from the latest response; updateUI replaces it, and search, checkMerchantUrl and
     * both click handlers read from it.
     */
    List<Merchant> merchantList;
    /************************* RECYCLER VIEW *************************/
    private RecyclerView rvMerchantList;
    private RecyclerView rvMerchantSearchList;
    private MerchantAdapter merchantAdapter;
    private MerchantSearchResultAdapter merchantSearchAdapter;
    private Button btnSearchClear;

    /**
     * Name filter used by the next updateUI call; updateUI sets it back to null after use, so a
     * later refresh shows the unfiltered list.
     */
    String merchantFilter;
    /**
     * Preview row tapped last; its name is written into the search box and matched against
     * merchantList.
     */
    private LocationInfo filterMerchant;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Stays true until a non-empty list is shown while the fragment is visible; it drives the
     * refresh in onResume, the slide-up animation and the keyboard-hide delay.
     */
    private boolean firstLoad = true;
    private AppCompatEditText etSearch;

    private AppCompatTextView tvTitle;
    private StickyScrollView svMerchant;

    private FrameLayout layoutSearch;
    private LinearLayoutCompat layoutMerchantList;
    private LinearLayoutCompat layoutErrorDisplay;
    private LinearLayoutCompat layoutNoSearchResult;

    /**
     * Replaced with a new Handler on each keystroke that qualifies for a preview; the runnable is
     * created once in the constructor, so removeCallbacks on the current handler can cancel the
     * pending search.
     */
    private Handler searchHandler;
    private Runnable searchRunnable;

    /**
     * Text of the most recent search; it is sent with GetMerchantJobStarted and used to build and
     * highlight the preview list.
     */
    private String currentSearchString = "";

    /**
     * Trimmed search box text waiting for the debounce delay to expire.
     */
    private String pendingSearchString = "";
    private SwipeRefreshLayout swipeRefreshLayout;

    private AppCompatTextView tvErrorTitle;
    private AppCompatTextView tvErrorDescription;

    /**
     * Set just before a preview tap writes text into the search box, so the text watcher skips
     * that one change instead of scheduling a new preview.
     */
    private boolean searchItemClicked = false;
    private boolean itemSelected = false;
    private boolean showSearchPreview = false;
    /**
     * Scroll offset at which the action bar title appears; zero until the first scroll event
     * measures it.
     */
    private int merchantTitleHeight;
    /**
     * Whether the action bar currently shows the title; this lets the scroll listener change the
     * title only on the crossing, not on every scroll event.
     */
    private boolean isTitleVisible;
    /**
     * Preview rows currently shown; the positions from preview clicks index into this list.
     */
    List<LocationInfo> resultList;

    private MerchantDetailBottomSheetFragment merchantDetailBottomSheetFragment;
    private final String SEARCH_ACTION = "Search";

    /**
     * Opens the finder with an empty URL, no group merchants and VAS off.
     */
    public static MerchantFragment newInstance() {
        return newInstance("", false);
    }

    /**
     * Only one group key is stored: a non-empty loyalty value wins, and the voucher value is kept
     * only when the loyalty value is null or empty. onCreate reads whichever key is present.
     */
    public static MerchantFragment newInstance(String merchantUrl, boolean isVas, String loyaltyGroupMerchants, String voucherGroupMerchants) {
        Bundle args = new Bundle();
        MerchantFragment fragment = new MerchantFragment();
        args.putString("loyalty_url", merchantUrl);
        if (loyaltyGroupMerchants != null && loyaltyGroupMerchants.length() > 0) {
            args.putString("loyalty_group_merchants", loyaltyGroupMerchants);
        } else if (voucherGroupMerchants != null && voucherGroupMerchants.length() > 0) {
            args.putString("voucher_group_merchants", voucherGroupMerchants);
        }
        args.putBoolean("vas_enabled", isVas);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the four-argument form with no group merchants.
     */
    public static MerchantFragment newInstance(String merchantUrl, boolean isVas) {
        return newInstance(merchantUrl, isVas, null, null);
    }

    public MerchantFragment() {
        super();
        /* Pending Search Delay */
        searchRunnable = new Runnable() {
            public void run() {
                showSearchPreview = true;
                search(pendingSearchString, true);
            }
        };
    }

    /**
     * Consumes the "loyalty_url" argument once and opens the detail sheet for the merchant it
     * names. For a URL ending "?nearbyMerchantId=42", the first merchant whose id or
     * zapperMerchantId is 42 as a string is shown. Any exception is logged and not thrown.
     */
    private void checkMerchantUrl() {
        try {
            if (getArguments() != null && getArguments().containsKey("loyalty_url")) {
                String merchantId;
                String url = getArguments().getString("loyalty_url");
                // The key is removed before the lookup, so later updateUI calls do not repeat it
                // even when no merchant matched.
                getArguments().remove("loyalty_url");
                if (getArguments().containsKey("vas_enabled")) {
                    getArguments().remove("vas_enabled");
                }
                // URLs without this parameter, including the empty one from newInstance(), consume
                // the argument and open nothing.
                if (url.contains("nearbyMerchantId")) {
                    merchantId = Uri.parse(url).getQueryParameter("nearbyMerchantId");
                    for (Merchant merchant : merchantList) {
                        if (String.valueOf(merchant.id).equals(merchantId) || String.valueOf(merchant.zapperMerchantId).equals(merchantId)) {
                            showMerchantDetailFragment(merchant);
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * On the first resume this starts a list load. The menu icon is applied again and the keyboard
     * hidden after 400 ms on first load, or on the next loop pass after that.
     */
    @Override
    public void onResume() {
        super.onResume();
        setStatusAndNavigationBarLight(true, true, 400);
        setMenuIcon(MenuIconEnum.BACK_ICON_GREY);
        if (firstLoad) {
            refreshMerchantList(true);
        }
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setMenuIcon(MenuIconEnum.BACK_ICON_GREY);
                    MiscUtil.hideSoftKeyboard(getActivity());
                }
            }, firstLoad ? 400 : 0);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Logs the list-view analytics event and, when group arguments are present, asks for group
     * merchants. GetGroupMerchantsStarted takes the voucher value first and the loyalty value
     * second, and the return keeps the voucher branch from also running when the loyalty key is
     * set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Bundle bundle = new Bundle();
            analytics.logEvent(getString(R.string.analytics_merchant_list_view), bundle, false);
            if (getArguments() != null) {
                if (getArguments().containsKey("loyalty_group_merchants")) {
                    eventBus.post(new GetGroupMerchantsStarted(null, getArguments().getString("loyalty_group_merchants")));
                    return;
                }
                if (getArguments().containsKey("voucher_group_merchants")) {
                    eventBus.post(new GetGroupMerchantsStarted(getArguments().getString("voucher_group_merchants"), null));
                }
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View helperView = inflater.inflate(R.layout.fragment_merchant, container, false);
        View actionBar = helperView.findViewById(R.id.dummyActionBar);
        actionBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.off_white));

        swipeRefreshLayout = helperView.findViewById(R.id.swipeRefreshLoader);
        swipeRefreshLayout.setColorSchemeColors(getColor(R.color.primary_blue), getColor(R.color.primary_blue), getColor(R.color.primary_blue));
        // Places the refresh spinner 136 dp from the top so it appears below the header rather
        // than at the top edge.
        swipeRefreshLayout.setProgressViewOffset(false, 0, MiscUtil.dpToPixel(getContext(), 136));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads the list and keeps the current search string in the
                // request.
                refreshMerchantList(true);
            }
        });

        layoutErrorDisplay = helperView.findViewById(R.id.layout_error_display);
        // INVISIBLE keeps the error layout's space in the layout, while the no-result layout
        // starts GONE and takes no space.
        layoutErrorDisplay.setVisibility(View.INVISIBLE);

        layoutNoSearchResult = helperView.findViewById(R.id.layout_no_result);
        layoutNoSearchResult.setVisibility(View.GONE);

        layoutSearch = helperView.findViewById(R.id.layout_search);
        layoutMerchantList = helperView.findViewById(R.id.layout_merchant_list);
        rvMerchantList = helperView.findViewById(R.id.rvMerchantList);
        rvMerchantSearchList = helperView.findViewById(R.id.rvMerchantSearchList);

        tvErrorTitle = helperView.findViewById(R.id.tvErrorMessage);
        tvErrorDescription = helperView.findViewById(R.id.tvSubErrorMessage);

        etSearch = helperView.findViewById(R.id.etSearch);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        btnSearchClear = helperView.findViewById(R.id.btn_clear_search);
        // Clearing the text also fires the text watcher with an empty string, and that runs
        // search("", false) to restore the full list.
        btnSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etSearch != null) {
                    etSearch.setText("");
                    btnSearchClear.setVisibility(View.GONE);
                    MiscUtil.hideSoftKeyboard(getActivity());
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search or done key cancels any pending debounced preview, so it cannot
                // appear after this search. It then searches without a preview, which filters the
                // main list by name.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE)) {
                    merchantFilter = etSearch.getText().toString();
                    try {
                        if (searchHandler != null) {
                            searchHandler.removeCallbacks(searchRunnable);
                        }
                    } catch (Exception e) {
                        ZapperLog.e(TAG, e.getMessage(), e);
                    }
                    logSearchAnalytic(etSearch.getText().toString());
                    search(etSearch.getText().toString(), false);
                    MiscUtil.hideSoftKeyboard(getActivity());
                }
                // Returns true for every editor action, so other IME actions are consumed too.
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
                if (s != null) {
                    try {
                        // Callbacks are removed before the searchItemClicked check, so even text
                        // written by a preview tap cancels a pending search. For example, typing
                        // "ca" only updates the adapter highlight, typing "caf" schedules a
                        // preview for 500 ms later, and each later keystroke restarts that wait.
                        pendingSearchString = s.toString().trim();
                        if (searchHandler != null && searchRunnable != null) {
                            searchHandler.removeCallbacks(searchRunnable);
                        }
                        // In this skip case the clear button visibility is not updated.
                        if (searchItemClicked) {
                            searchItemClicked = false;
                            return;
                        }
                        if (etSearch != null) {
                            btnSearchClear.setVisibility(etSearch.getText().toString().length() > 0 ? View.VISIBLE : View.GONE);
                        }
                        if (pendingSearchString.trim().length() > 0) {
                            if (merchantSearchAdapter != null) {
                                merchantSearchAdapter.updateSearchString(pendingSearchString);
                            }
                            // Fewer than three characters never trigger a preview search.
                            if (pendingSearchString.trim().length() >= 3) {
                                searchHandler = new Handler();
                                searchHandler.postDelayed(searchRunnable, 500);
                            }
                        } else if (pendingSearchString != null && pendingSearchString.length() == 0) {
                            showSearchPreview = false;
                            // An empty box searches right away with no delay and shows the full
                            // list again.
                            search("", false);
                        }
                    } catch (Exception e) {
                        ZapperLog.e(TAG, e.getMessage(), e);
                    }
                }
            }
        });

        tvTitle = helperView.findViewById(R.id.tvTitle);

        svMerchant = helperView.findViewById(R.id.svMerchant);

        svMerchant.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    // The title is measured once, plus a 30 px margin. A 90 px title gives a
                    // threshold of 120, so the title appears once scrollY reaches 120 and clears
                    // when the view scrolls back below it.
                    if (merchantTitleHeight == 0 && tvTitle != null) {
                        merchantTitleHeight = tvTitle.getHeight() + 30;
                    }
                    if (scrollY >= merchantTitleHeight) {
                        if (!isTitleVisible) {
                            setActionBarTitleGrey(getString(R.string.Zapper_Merchant_Finder));
                            isTitleVisible = true;
                        }
                    } else if (isTitleVisible) {
                        setActionBarTitle("");
                        isTitleVisible = false;
                    }
                } catch (Exception e) {
                    ZapperLog.e(TAG, e.getMessage(), e);
                }
            }
        });

        return helperView;
    }

    /**
     * Runs without a network call, on the lists already in memory. The preview path builds result
     * rows from merchantList and locationList. The other path stores the text as merchantFilter
     * and runs updateUI on merchantList again, and updateUI stops the spinner started here.
     */
    private void search(String searchText, boolean showPreview) {
        currentSearchString = searchText;
        this.showSearchPreview = showPreview;
        try {
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.analytics_transmog_value), searchText);
            analytics.logEvent(getString(R.string.analytics_merchant_finder_search), bundle, false);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
        swipeRefreshLayout.setRefreshing(true);
        if (merchantSearchAdapter != null) {
            merchantSearchAdapter.updateSearchString(currentSearchString);
        }
        // After the assignment above, showSearchPreview equals showPreview, so the preview appears
        // only for a preview request with non-empty text.
        if (this.showSearchPreview && showPreview && currentSearchString != null && currentSearchString.length() > 0) {
            showSearchResultsList();
            logSearchAnalytic(searchText);
        } else {
            merchantFilter = searchText;
            updateUI(merchantList);
        }
    }

    public void logSearchAnalytic(String searchText) {
    }

    /**
     * With no network it shows the connectivity sheet and posts nothing. Otherwise the spinner
     * started here is stopped by the finished or failed event handler.
     */
    private void refreshMerchantList(boolean showLoader) {
        if (!isNetworkAvailable()) {
            displayInternetConnectivityBottomSheet();
            return;
        }
        if (showLoader) {
            swipeRefreshLayout.setRefreshing(true);
        }
        eventBus.post(new GetMerchantJobStarted(currentSearchString, false, true));
    }


    private void showSearchResultsList() {
        // Builds the preview rows from the in-memory lists and the current search string.
        resultList = Utils.getMerchantLocationInfoFromLists(merchantList, locationList, currentSearchString);
        layoutNoSearchResult.clearAnimation();
        rvMerchantSearchList.clearAnimation();
        rvMerchantList.clearAnimation();
        layoutErrorDisplay.setVisibility(View.INVISIBLE);
        // No matches: the no-result message shows inside the visible list container, both recycler
        // views are hidden and the spinner stops.
        if (resultList.size() == 0) {
            layoutNoSearchResult.clearAnimation();
            layoutNoSearchResult.setVisibility(View.VISIBLE);
            layoutMerchantList.setVisibility(View.VISIBLE);
            rvMerchantSearchList.setVisibility(View.GONE);
            rvMerchantList.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // The layout manager is set only before the first adapter exists, but a new adapter is
        // built on every call with the latest results.
        if (merchantSearchAdapter == null) {
            linearLayoutManager = new LinearLayoutManager(getActivity());
            rvMerchantSearchList.setLayoutManager(linearLayoutManager);
            rvMerchantSearchList.setNestedScrollingEnabled(false);
            rvMerchantSearchList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        merchantSearchAdapter = new MerchantSearchResultAdapter(resultList, currentSearchString);
        merchantSearchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, int viewType) {
                /***** Cancel the pending delayed search before applying the selected item *****/
                if (searchHandler != null && searchRunnable != null) {
                    searchHandler.removeCallbacks(searchRunnable);
                }
                // Reads the resultList field at click time, so the position maps to the rows last
                // built.
                filterMerchant = resultList.get(position);
                MiscUtil.hideSoftKeyboard(getActivity());
                // Set before setText so the text watcher returns early and does not schedule a
                // preview for the chosen name.
                searchItemClicked = true;
                etSearch.setText(filterMerchant.getName());
                // Filters the main list by the chosen name, using a case-insensitive substring
                // match in updateUI.
                search(filterMerchant.getName(), false);
                // Open the detail sheet only when exactly one merchant has this name
                if (merchantList.size() > 0) {
                    // The match here is exact and case-sensitive. Two merchants named "Cafe" give
                    // cnt 2, so no sheet opens and the filtered list shows both.
                    int cnt = 0;
                    Merchant matchedMerchant = null;
                    for (Merchant merchant : merchantList) {
                        if (merchant == null || merchant.name == null) {
                            continue;
                        }
                        String merchantNameOrig = merchant.name;
                        if (merchantNameOrig.equals(filterMerchant.getName())) {
                            if (cnt == 0) {
                                matchedMerchant = merchant;
                            }
                            cnt++;
                        }
                    }
                    if (cnt == 1) {
                        showMerchantDetailFragment(matchedMerchant);
                        return;
                    }
                }
            }
        });
        rvMerchantSearchList.setAdapter(merchantSearchAdapter);
        rvMerchantList.setVisibility(View.GONE);
        layoutNoSearchResult.setVisibility(View.GONE);
        layoutMerchantList.setVisibility(View.VISIBLE);
        rvMerchantSearchList.clearAnimation();
        rvMerchantSearchList.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
    }

    private void updateUI(List<Merchant> merchantResponse) {
        // Stores the response first, because checkMerchantUrl and the filter loop both read
        // merchantList.
        merchantList = merchantResponse;
        checkMerchantUrl();

        /***** Reset all layout ****/
        try {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            layoutNoSearchResult.setVisibility(View.GONE);
            rvMerchantSearchList.setVisibility(View.GONE);
            layoutErrorDisplay.setVisibility(View.GONE);
            // The filter is a case-insensitive substring match. "bu" keeps "Burger Hut" and "Bus
            // Stop Deli" but drops "Cafe". The filter is then cleared so it applies once.
            if (merchantFilter != null && merchantFilter.trim().length() > 0) {
                ArrayList<Merchant> filterMerchantList = new ArrayList<>();
                for (Merchant merchant : merchantList) {
                    if (merchant == null || merchant.name == null) {
                        continue;
                    }
                    String merchantNameOrig = merchant.name;
                    if (merchantNameOrig.toLowerCase().contains(merchantFilter.toLowerCase())) {
                        filterMerchantList.add(merchant);
                    }
                }
                merchantFilter = null;
                // No matches: the error layout shows, the list container becomes invisible, and
                // the method returns before the old adapter is replaced.
                if (filterMerchantList.size() == 0) {
                    layoutErrorDisplay.setVisibility(View.VISIBLE);
                    layoutMerchantList.setVisibility(View.INVISIBLE);
                    return;
                }
                merchantAdapter = new MerchantAdapter(filterMerchantList);
            } else {
                // Without a filter only the first 30 merchants are shown
                merchantAdapter = new MerchantAdapter(merchantList.size() > 30 ? merchantList.subList(0, 30) : merchantList);
            }
            rvMerchantList.setLayoutManager(new LinearLayoutManager(getContext()));
            // Reads the clicked item from the adapter's own list, so positions in a filtered list
            // still map to the right merchant.
            merchantAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, int viewType) {
                    Merchant merchant = merchantAdapter.getMerchantList().get(position);
                    showMerchantDetailFragment(merchant);
                }
            });
            rvMerchantList.setAdapter(merchantAdapter);
            rvMerchantList.clearAnimation();
            if (merchantResponse != null && merchantResponse.size() != 0) {
                // If the fragment is not visible on the first load, nothing is revealed and
                // firstLoad stays true, so the next onResume loads again.
                if (isVisible() && firstLoad) {
                    firstLoad = false;
                    slideUpList();
                } else if (!firstLoad) {
                    layoutMerchantList.setVisibility(View.VISIBLE);
                    rvMerchantSearchList.setVisibility(View.INVISIBLE);
                    if (rvMerchantList.getVisibility() != View.VISIBLE) {
                        ZapperAnimationUtil.fade_in_animation(rvMerchantList, 100);
                    }
                    rvMerchantList.setVisibility(View.VISIBLE);
                }
            } else {
                // An empty response shows the error layout with whatever texts it already holds.
                layoutErrorDisplay.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * The list container becomes visible when the animation starts, so it slides in rather than
     * appearing before the animation runs.
     */
    private void slideUpList() {
        layoutMerchantList.clearAnimation();
        Animation slideMenuUp = AnimationUtils.loadAnimation(layoutMerchantList.getContext(), R.anim.slide_up_fade);
        slideMenuUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
                    layoutMerchantList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
            }
        });
        layoutMerchantList.startAnimation(slideMenuUp);
    }

    /**
     * Ignores null. The sheet is shown under the tag "BottomSheetFragment", and its close listener
     * looks it up by that same tag to dismiss it.
     */
    private void showMerchantDetailFragment(Merchant merchantSelected) {
        if (merchantSelected == null) return;
        try {
            merchantDetailBottomSheetFragment = MerchantDetailBottomSheetFragment.newInstance(merchantSelected, TAG);
            merchantDetailBottomSheetFragment.setListener(new MerchantBottomSheetListener() {
                @Override
                public void onClose() {
                    MerchantDetailBottomSheetFragment closeMerchantFragment = (MerchantDetailBottomSheetFragment) getChildFragmentManager().findFragmentByTag("BottomSheetFragment");
                    if (closeMerchantFragment != null) {
                        closeMerchantFragment.dismiss();
                    }
                }
            });
            merchantDetailBottomSheetFragment.show(getChildFragmentManager(), "BottomSheetFragment");

        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Hides the keyboard, navigates home and returns true to mark the back press as handled.
     */
    @Override
    public boolean onBackPressed() {
        MiscUtil.hideSoftKeyboard(getActivity());
        navigate(R.id.slide_out_to_home);
        return true;
    }

    /****************** EVENT BUS ************************/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetGroupMerchantsFinished event) {
        if (event.getMerchantResponse() == null) {
            refreshMerchantList(true);
        } else {
            updateUI(event.getMerchantResponse().merchants);
        }
    }

    /**
     * The connectivity sheet appears only when the network is down, but the error texts and layout
     * are shown in every case. The view is cross-faded from the list when the list is visible and
     * faded in otherwise, unless it is already visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetMerchantJobFailed event) {
        if (!isNetworkAvailable()) {
            displayInternetConnectivityBottomSheet();
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (layoutMerchantList != null && layoutErrorDisplay != null) {
            if (tvErrorTitle != null) {
                tvErrorTitle.setText(getString(R.string.Zapper_Merchants_Unavailable));
            }
            if (tvErrorDescription != null) {
                tvErrorDescription.setText(getString(R.string.Zapper_General_PleaseTryAgain));
            }
            // cross-fade layouts
            if (layoutMerchantList.getVisibility() == View.VISIBLE) {
                ZapperAnimationUtil.crossFade(layoutMerchantList, layoutErrorDisplay, 400);
            } else {
                if (layoutErrorDisplay.getVisibility() != View.VISIBLE) {
                    ZapperAnimationUtil.fade_in_animation(layoutErrorDisplay, 400);
                }
                layoutErrorDisplay.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A null payload is treated like a failure, and the action bar button is also cleared. Unlike
     * the failed handler, this path fades in the error layout even when it is already visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetMerchantJobFinished event) {
        if (event.getCustomerInfo() != null) {
            updateUI(event.getCustomerInfo().merchants);
        } else {
            if (layoutMerchantList != null && layoutErrorDisplay != null) {
                if (tvErrorTitle != null) {
                    tvErrorTitle.setText(getString(R.string.Zapper_Merchants_Unavailable));
                }
                if (tvErrorDescription != null) {
                    tvErrorDescription.setText(getString(R.string.Zapper_General_PleaseTryAgain));
                }
                // cross-fade layouts
                if (layoutMerchantList.getVisibility() == View.VISIBLE) {
                    ZapperAnimationUtil.crossFade(layoutMerchantList, layoutErrorDisplay, 400);
                } else {
                    ZapperAnimationUtil.fade_in_animation(layoutErrorDisplay, 400);
                }
            }
            clearActionBarButton();
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }
}
