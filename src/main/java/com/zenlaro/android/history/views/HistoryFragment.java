/*
 * Shows the user's paged payment history, with debounced search, pull-to-refresh and loading more
 * as the user scrolls. Requests go out as GetUserHistoryStarted events on the event bus, tagged
 * with page size, page number, search text and a callId. Results come back on the main thread as
 * GetUserHistoryFinished or GetUserHistoryFailed events. The shared loading flag and the callId
 * counter keep one request outstanding and let a response for a superseded request be discarded.
 * An unfiltered first page is saved through HistoryRepository and chooses between the list and the
 * empty state, a searched first page chooses between the list and a no-results message, and later
 * pages are appended to the adapter.
 */
package com.zenlaro.android.history.views;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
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
import com.zenlaro.android.history.bottomsheets.HistoryDetailBottomSheetFragment;
import com.zenlaro.android.history.events.GetUserHistoryFailed;
import com.zenlaro.android.history.events.GetUserHistoryFinished;
import com.zenlaro.android.history.events.GetUserHistoryStarted;
import com.zenlaro.android.history.repository.HistoryRepository;
import com.zenlaro.android.history.services.response.WebHistoryListResponse;
import com.zenlaro.android.history.views.adapters.HistoryListItemAdapter;
import com.zenlaro.android.history.views.adapters.interfaces.OnItemClickListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryFragment extends BaseFragment {

    private static final String TAG = HistoryFragment.class.getSimpleName();
    private AppCompatTextView tvHistoryTitle;
    private AppCompatEditText etSearch;
    private AppCompatButton btnSearchClear;

    private LinearLayoutManager linearLayoutManager;
    private RecyclerView rvHistoryList;
    private HistoryListItemAdapter historyListItemAdapter;
    private WebHistoryListResponse lastResponse;

    private AppCompatTextView tvNoResult;

    private LinearLayoutCompat layoutNoHistory;
    private LinearLayoutCompat layoutHistory;
    private LinearLayoutCompat layoutTemplateHistory;
    private LinearLayoutCompat layoutHistoryError;
    private LinearLayoutCompat layoutNoResults;

    private FrameLayout layoutSearch;

    private SwipeRefreshLayout srHistory;
    private NestedScrollView svHistory;
    /**
     * Search text of the last request issued by search(); refresh, first-load and paging requests
     * reuse it, and search() ignores a repeat of it.
     */
    private String searchText = "";
    /**
     * Trimmed text from the latest edit, read by searchRunnable when the debounce delay runs out.
     */
    private String pendingSearchString = "";

    private Handler searchHandler;
    HistoryDetailBottomSheetFragment detailFragment;
    /**
     * Scroll offset past which the action bar shows the title; 0 means it has not been computed
     * yet.
     */
    private int historyHeight = 0;

    private boolean isTitleVisible = false;
    /**
     * True while the last accepted response carried at least one item; scrolling only asks for
     * another page while it holds.
     */
    private boolean hasMore;

    /**
     * Items per request; pageNumber counts from 1.
     */
    private int pageSize = 15;
    private int pageNumber = 1;
    /**
     * Incremented before every request; a Finished event carrying a different callId is ignored.
     */
    private int callId = 10000;

    private boolean loading = false;
    private long lastClickTime = 0;
    /**
     * Makes onResume fetch only on the first resume; later resumes just restyle the bars.
     */
    private boolean firstLoad = true;

    /**
     * Scratch values for the near-end test in pagingUpdate.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;

    /**
     * When true, showHistoryList reveals the list without the slide-up animation.
     */
    private boolean introAnimationLoaded = false;


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Adds nothing of its own, so the page, search text and loaded items are not put in the
        // bundle.
        super.onSaveInstanceState(outState);
    }

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history, container, false);
    }

    private void search(String searchString) {
        // Null ends the refresh spinner without making a request.
        if (searchString == null) {
            srHistory.setRefreshing(false);
            return;
        }

        // Submitting the text that is already applied, for example from the keyboard after the
        // debounce has run it, does not fetch again.
        if (this.searchText.equals(searchString)) {
            srHistory.setRefreshing(false);
            return;
        }

        srHistory.setRefreshing(true);
        this.searchText = searchString;

        logHistorySearchAnalytic(searchString);

        this.pageNumber = 1; //reset page number
        // The new search supersedes any request in flight; its response is dropped by callId.
        loading = false;
        getUserHistoryStarted(1, searchText);
    }

    /**
     * Only one request may be in flight: loading is cleared by the finished or failed events, or by a new search.
     * Each accepted call bumps callId so that an older response is recognised and dropped.
     */
    private void getUserHistoryStarted(int pageNumber, String searchText) {
        try {
            // A call made while busy is dropped, not queued; a swipe refresh during paging only
            // leaves the gesture's spinner, which the outstanding response's handler turns off.
            if (loading) {
                return;
            }
            loading = true;
            callId++;

            // srHistory is still null before onViewCreated.
            if (srHistory != null) srHistory.setRefreshing(true);

            this.pageNumber = pageNumber;

            eventBus.post(new GetUserHistoryStarted(pageSize, this.pageNumber, searchText, callId));
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }

    @Override
    public boolean onBackPressed() {
        // An open detail sheet is closed first; otherwise the screen navigates home, and Back is
        // consumed in both cases.
        if (detailFragment != null && detailFragment.isVisible()) {
            detailFragment.dismiss();
            return true;
        }

        navigate(R.id.slide_out_to_home);
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View actionBar = view.findViewById(R.id.dummyActionBar);

        actionBar.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.off_white));

        tvHistoryTitle = (AppCompatTextView) view.findViewById(R.id.tvHistoryTitle);
        rvHistoryList = (RecyclerView) view.findViewById(R.id.rvHistoryList);

        layoutNoHistory = (LinearLayoutCompat) view.findViewById(R.id.layout_no_history);
        layoutHistory = (LinearLayoutCompat) view.findViewById(R.id.layout_history);
        layoutHistoryError = (LinearLayoutCompat) view.findViewById(R.id.layoutHistoryError);
        layoutTemplateHistory = (LinearLayoutCompat) view.findViewById(R.id.layout_template_history);

        btnSearchClear = (AppCompatButton) view.findViewById(R.id.btn_clear_search);

        srHistory = (SwipeRefreshLayout) view.findViewById(R.id.srHistory);
        // Moves the refresh spinner 136 dp down, converted to pixels for the device density.
        srHistory.setProgressViewOffset(false, 0, MiscUtil.dpToPixel(getContext(), 136));
        srHistory.setColorSchemeColors(getColor(R.color.medium_grey),
                getColor(R.color.medium_grey),
                getColor(R.color.medium_grey));
        etSearch = (AppCompatEditText) view.findViewById(R.id.etSearch);
        svHistory = (NestedScrollView) view.findViewById(R.id.svHistory);
        svHistory.setNestedScrollingEnabled(false);
        layoutSearch = (FrameLayout) view.findViewById(R.id.layoutSearch);

        tvNoResult = (AppCompatTextView) view.findViewById(R.id.tvNoResult);
        layoutNoResults = (LinearLayoutCompat) view.findViewById(R.id.layout_no_result);

        srHistory.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 with the current search text; a non-empty
                // response rebuilds the adapter.
                pageNumber = 1; //reset page number
                getUserHistoryStarted(pageNumber, searchText);
            }
        });

        // Every content layout starts hidden, and the first response chooses which one to reveal.
        layoutTemplateHistory.setVisibility(View.GONE);
        layoutNoHistory.setVisibility(View.GONE);
        layoutHistory.setVisibility(View.GONE);
        layoutNoResults.setVisibility(View.GONE);

        // With no saved history the template layout stays up until a first-page result cross-fades
        // it away.
        if (!hasCacheHistory()) {
            layoutTemplateHistory.setVisibility(View.VISIBLE);
        }

        btnSearchClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the text watcher, which schedules an empty search that
                // restores the unfiltered history.
                if (etSearch != null) {
                    etSearch.setText("");
                    btnSearchClear.setVisibility(View.INVISIBLE);
                    MiscUtil.hideSoftKeyboard(getActivity());
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v,
                                          int actionId,
                                          KeyEvent event) {
                // Search and Done submit at once without the debounce; every editor action is
                // consumed.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                        || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    search(etSearch.getText().toString());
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

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Each edit cancels the search still waiting from the previous edit, so a
                    // search only runs once typing pauses.
                    if (searchHandler != null && searchRunnable != null) {
                        searchHandler.removeCallbacks(searchRunnable);
                    }
                    if (s != null) {
                        if (etSearch != null) {
                            btnSearchClear.setVisibility((etSearch.getText().toString().length() > 0) ? View.VISIBLE : View.INVISIBLE);
                        }

                        pendingSearchString = s.toString().trim();

                        // One or two characters schedule nothing; from three characters, or when
                        // the field is emptied, a search runs 500 ms after the last edit. Typing
                        // "abc" searches for "abc", and deleting back to "ab" leaves the "abc"
                        // results showing.
                        if ((pendingSearchString.length() >= 3) || (pendingSearchString.trim().length() == 0)) {
                            searchHandler = new Handler();
                            searchHandler.postDelayed(searchRunnable, 500);
                        }
                    }
                } catch (Exception e) {
                    ZapperLog.e(TAG, e.getMessage(), e);
                }
            }
        });

        svHistory.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                try {
                    // Content height minus viewport height is the largest scroll offset, and
                    // paging is tried within 500 px of it: with 3000 px of content in a 1200 px
                    // viewport it starts at scrollY 1300.
                    if (hasMore) {
                        if (v.getChildAt(v.getChildCount() - 1) != null) {
                            if (scrollY + 500 >= (v.getChildAt(v.getChildCount() - 1).getMeasuredHeight() - v.getMeasuredHeight())) {
                                pagingUpdate(scrollY);
                            }
                        }
                    }
                    // Measured on the first scroll, once the title has been laid out, with 30 px
                    // added to its height.
                    if (historyHeight == 0) {
                        historyHeight = tvHistoryTitle.getHeight() + 30;
                    }
                    // The isTitleVisible flag makes the title change once per crossing rather than
                    // on every scroll event.
                    if (scrollY >= historyHeight) {
                        if (!isTitleVisible) {
                            setActionBarTitleGrey(getString(R.string.Zapper_General_PaymentHistory));
                            isTitleVisible = true;
                        }
                    } else {
                        if (isTitleVisible) {
                            setActionBarTitle("");
                            isTitleVisible = false;
                        }
                    }
                } catch (Exception e) {
                    ZapperLog.e(TAG, e.getMessage(), e);
                }
            }
        });

        // Each new view starts with no search applied, so the first fetch and refreshes use the
        // unfiltered history until search() sets one.
        searchText = "";
    }

    /**
     * Runs the debounced search with the text typed last.
     */
    private Runnable searchRunnable = new Runnable() {
        public void run() {
            search(pendingSearchString);
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        setMenuIcon(MenuIconEnum.BACK_ICON_GREY);

        // The first fetch waits 400 ms, the same duration passed for the bar transition, with the
        // spinner already showing.
        if (firstLoad) {
            setStatusAndNavigationBarLight(true, true, 400);
            firstLoad = false;

            srHistory.setRefreshing(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skipped if the fragment has left its activity during the delay.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getUserHistoryStarted(pageNumber, searchText);
                            }
                        });
                    }
                }
            }, 400);
        } else {
            setStatusAndNavigationBarLight(true, true, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onEvent(GetUserHistoryFinished e) {
        // Cleared before the callId check, so any response, current or not, frees the loading
        // flag.
        loading = false;

        // A response to a superseded request, such as a page asked for before a new search, is
        // ignored.
        if (callId != e.getCallId()) {
            return;
        }

        this.lastResponse = e.getWebHistoryList();

        try {
            if (e != null && e.getWebHistoryList() != null) {
                // A success after an earlier failure brings the scroll view back from the error
                // layout.
                if (layoutHistoryError.getVisibility() == View.VISIBLE) {
                    ZapperAnimationUtil.crossFade(layoutHistoryError, svHistory, 200);
                }

                // An empty page stops paging until a later response has items.
                hasMore = (e.getWebHistoryList().getList() != null && e.getWebHistoryList().getList().size() > 0);

                // A first page replaces the list; any other page is appended.
                if (e.getPageNumber() == 1 && e.getPageSize() == pageSize) {
                    // Only the unfiltered first page is saved to the repository, so the saved copy
                    // is never a search result.
                    if (e.getSearch() == null || e.getSearch().trim().length() == 0) {
                        saveHistory(e.getWebHistoryList());

                        if (e.getWebHistoryList().getList() != null
                                && e.getWebHistoryList().getList().size() > 0) {
                            updateHistoryList(e.getWebHistoryList());

                            if (layoutNoResults != null) layoutNoResults.setVisibility(View.GONE);

                            // The reveal depends on what is showing: the empty state or the
                            // template layout is cross-faded away, otherwise the history layout
                            // fades in. Search is re-enabled because showEmptyHistory disabled it.
                            if (layoutNoHistory.getVisibility() == View.VISIBLE) {

                                if (rvHistoryList.getVisibility() != View.VISIBLE) {
                                    showHistoryList();
                                }

                                etSearch.setEnabled(true);
                                ZapperAnimationUtil.crossFade(layoutNoHistory, layoutHistory, 200);
                            } else if (layoutTemplateHistory.getVisibility() == View.VISIBLE) {
                                if (rvHistoryList.getVisibility() != View.VISIBLE) {
                                    showHistoryList();
                                }
                                ZapperAnimationUtil.crossFade(layoutTemplateHistory, layoutHistory, 200);
                            } else if (layoutHistory.getVisibility() != View.VISIBLE) {
                                if (rvHistoryList.getVisibility() != View.VISIBLE) {
                                    showHistoryList();
                                }
                                ZapperAnimationUtil.fade_in_animation(layoutHistory, 200);
                            }

                            // Makes the list itself visible even when the history layout already
                            // was.
                            if ((rvHistoryList.getVisibility() == View.GONE ||
                                    rvHistoryList.getVisibility() == View.INVISIBLE)) {
                                showHistoryList();
                            }
                        } else {
                            // An empty unfiltered first page means the user has no history at all.
                            showEmptyHistory();
                        }
                    } else {
                        if (e.getWebHistoryList().getList() == null
                                || e.getWebHistoryList().getList().size() == 0) {
                            // An empty search result shows the message and hides the list but
                            // keeps the previous adapter.
                            showNoResultsHistory(e.getSearch());
                        } else {
                            updateHistoryList(e.getWebHistoryList());

                            if (layoutNoResults != null) layoutNoResults.setVisibility(View.GONE);

                            if (layoutNoHistory.getVisibility() == View.VISIBLE) {

                                if (rvHistoryList.getVisibility() != View.VISIBLE) {
                                    showHistoryList();
                                }

                                etSearch.setEnabled(true);
                                ZapperAnimationUtil.crossFade(layoutNoHistory, layoutHistory, 200);
                            } else if (layoutTemplateHistory.getVisibility() == View.VISIBLE) {
                                if (rvHistoryList.getVisibility() != View.VISIBLE) {
                                    showHistoryList();
                                }
                                ZapperAnimationUtil.crossFade(layoutTemplateHistory, layoutHistory, 200);
                            } else if (layoutHistory.getVisibility() != View.VISIBLE) {
                                if (rvHistoryList.getVisibility() != View.VISIBLE) {
                                    showHistoryList();
                                }
                                ZapperAnimationUtil.fade_in_animation(layoutHistory, 200);
                            }

                            if ((rvHistoryList.getVisibility() == View.GONE ||
                                    rvHistoryList.getVisibility() == View.INVISIBLE)) {
                                showHistoryList();
                            }
                        }
                    }
                } else {
                    // Later pages are added to the existing adapter after the items already
                    // loaded; with no adapter yet, the page is dropped.
                    if (this.historyListItemAdapter != null) {
                        this.historyListItemAdapter.addHistoryItemsToList(e.getWebHistoryList().getList());
                    }
                }
            } else {
                // A Finished event with no response body is shown as an error.
                showErrorView();
            }
        } catch (Exception ex) {
            ZapperLog.e(TAG, ex.getMessage(), ex);
        } finally {
            // The spinner stops on every path past the callId check, even if showing the result
            // threw.
            srHistory.setRefreshing(false);
        }
    }

    private void showHistoryList() {
        try {
            // loadCachedHistory sets the flag after animating the list itself, so here the list
            // only needs to become visible.
            if (introAnimationLoaded) {
                rvHistoryList.setVisibility(View.VISIBLE);
            } else {
                Animation animUpFade = AnimationUtils.loadAnimation(rvHistoryList.getContext(), R.anim.slide_up_fade);
                rvHistoryList.startAnimation(animUpFade);
                rvHistoryList.setVisibility(View.VISIBLE);
                introAnimationLoaded = false;
            }
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onEvent(GetUserHistoryFailed e) {
        loading = false;

        // Without a network the connectivity sheet is shown as well as the error view below.
        if (!isNetworkAvailable()) {
            displayInternetConnectivityBottomSheet();
            srHistory.setRefreshing(false);
        }

        if (e == null) {
            return;
        }

        srHistory.setRefreshing(false);

        showErrorView();
    }

    /**
     * Reversed in the Finished handler when a later request succeeds.
     */
    private void showErrorView() {
        ZapperAnimationUtil.crossFade(svHistory, layoutHistoryError, 200);
    }

    private void showNoResultsHistory(String search) {
        layoutTemplateHistory.setVisibility(View.GONE);

        rvHistoryList.setVisibility(View.GONE);
        try {
            // The list is hidden again 100 ms later as well, overriding any visibility set on it
            // in that window.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        rvHistoryList.setVisibility(View.GONE);
                    } catch (Exception e) {
                    }
                }
            }, 100);
        } catch (Exception e) {
            ZapperLog.d(TAG, e.getMessage(), e);
        }

        // For a search of coffee this reads the no-results string, a space, then coffee in double
        // quotes.
        tvNoResult.setText(getString(R.string.Zapper_History_No_Results) + " "
                + "\"" + search + "\"");

        layoutNoResults.setVisibility(View.VISIBLE);
    }

    private void showEmptyHistory() {
        // Returns at once if the empty state is already up, so repeated empty responses do not
        // replay the cross-fade.
        if (layoutNoHistory == null || layoutNoHistory.getVisibility() == View.VISIBLE) return;

        if (layoutTemplateHistory.getVisibility() == View.VISIBLE) {
            ZapperAnimationUtil.fadeOutAnimation(layoutTemplateHistory, 200, null);
        }

        // Search is turned off while there is no history to filter; a later non-empty first page
        // turns it back on.
        etSearch.setEnabled(false);
        ZapperAnimationUtil.crossFade(layoutHistory, layoutNoHistory, 300);
    }

    private void saveHistory(WebHistoryListResponse webHistoryList) {
        HistoryRepository.saveHistory(getContext(), webHistoryList);
    }

    private boolean hasCacheHistory() {
        // Only checks that a saved response exists; a saved empty list still counts.
        return HistoryRepository.getHistory(getContext()) != null;
    }

    /**
     * Shows the saved first page without a request, animating the list itself and setting
     * introAnimationLoaded so showHistoryList skips its own animation.
     */
    private void loadCachedHistory() {
        WebHistoryListResponse historyListResponse = HistoryRepository.getHistory(getContext());

        if (historyListResponse != null && historyListResponse.getList().size() > 0) {
            introAnimationLoaded = true;
            updateHistoryList(historyListResponse);
            layoutTemplateHistory.setVisibility(View.GONE);

            if (historyListItemAdapter != null && historyListItemAdapter.getItemCount() > 0) {
                Animation animUpFade = AnimationUtils.loadAnimation(rvHistoryList.getContext(), R.anim.slide_up_fade);
                rvHistoryList.startAnimation(animUpFade);
            } else {
                layoutNoHistory.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateHistoryList(WebHistoryListResponse webHistoryList) {
        if (webHistoryList == null) {
            return;
        }

        // The layout manager is set up only with the first adapter; pagingUpdate reads it.
        if (this.historyListItemAdapter == null) {
            linearLayoutManager = new LinearLayoutManager(getActivity());
            rvHistoryList.setLayoutManager(linearLayoutManager);
            rvHistoryList.setNestedScrollingEnabled(false);
            rvHistoryList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        // A new adapter is built on every call, so the list is replaced, not extended.
        this.historyListItemAdapter = new HistoryListItemAdapter(webHistoryList.getList(), seededDataBroker);

        historyListItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, int viewType) {
                MiscUtil.hideSoftKeyboard(getActivity());

                Bundle bundle = new Bundle();
                bundle.putSerializable("history_item", historyListItemAdapter.getItem(position));

                // Kept in a field so onBackPressed can dismiss the sheet.
                detailFragment =
                        HistoryDetailBottomSheetFragment.newInstance(historyListItemAdapter.getItem(position));
                detailFragment.show(getChildFragmentManager(), "BottomSheetFragment");
            }
        });
        rvHistoryList.setAdapter(historyListItemAdapter);

    }

    private void pagingUpdate(int y) {

        try {
            // Nothing is requested while a request is outstanding or after an empty page.
            if (!hasMore || loading) return;

            // At the top of the scroll nothing is loaded.
            if (y > 0) {
                this.visibleItemCount = linearLayoutManager.getChildCount();
                this.totalItemCount = linearLayoutManager.getItemCount();
                this.pastVisiblesItems = linearLayoutManager.findFirstVisibleItemPosition();
                // Loads once the last visible item is within 5 of the end: with 15 items, first
                // visible position 6 and 5 visible, 6 + 5 = 11 reaches 15 - 5 = 10, so page 2 is
                // requested.
                if ((visibleItemCount + pastVisiblesItems) >= (totalItemCount - 5)) {
                    // Unlike getUserHistoryStarted, this leaves the refresh spinner off; it sends
                    // the current searchText so the next page matches the current filter.
                    loading = true;
                    callId++;
                    pageNumber++;
                    eventBus.post(new GetUserHistoryStarted(pageSize, this.pageNumber, searchText, callId));
                }
            }
        } catch (Exception e) {
            ZapperLog.d(TAG, e.getMessage());
        }
    }

    public void logHistorySearchAnalytic(String searchText) {

        // Blank searches, such as clearing the field, are not logged.
        if (searchText == null || searchText.trim().length() <= 0) return;

        try {
            Bundle bundle = new Bundle();
            bundle.putString(getString(R.string.analytics_payment_history_search_value), searchText);
            analytics.logEvent(getString(R.string.analytics_payment_history_search), bundle, false);
        } catch (Exception e) {
            ZapperLog.e(TAG, e.getMessage(), e);
        }
    }
}
