/*
 * Shows one of two views: a summary loaded with GetBillersSummaryStarted, or a biller list filled
 * page by page from GetClientBillersStarted requests. Requests and replies travel over the event
 * bus. A reply is applied only if it carries this screen's TAG and the current callId. callId
 * moves on whenever a new search starts or the summary comes back, so late replies to an abandoned
 * search are dropped. Typing searches on each change, tapping a category searches by its id, and
 * reaching the bottom of the list fetches nextUrl.
 */
package com.zenlaro.android.bills.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.zenlaro.android.R;
import com.zenlaro.android.base.activities.ZapperActivity;
import com.zenlaro.android.base.enums.MenuIconEnum;
import com.zenlaro.android.base.util.MiscUtil;
import com.zenlaro.android.base.views.BaseFragment;
import com.zenlaro.android.bills.events.GetBillersSummaryFinished;
import com.zenlaro.android.bills.events.GetBillersSummaryStarted;
import com.zenlaro.android.bills.events.GetClientBillersFailed;
import com.zenlaro.android.bills.events.GetClientBillersFinished;
import com.zenlaro.android.bills.events.GetClientBillersStarted;
import com.zenlaro.android.bills.services.model.Biller;
import com.zenlaro.android.bills.services.model.Category;
import com.zenlaro.android.bills.services.model.Reference;
import com.zenlaro.android.bills.services.response.BillerSummaryResponse;
import com.zenlaro.android.bills.views.adapters.BillerAdapter;
import com.zenlaro.android.bills.views.adapters.CategoryAdapter;
import com.zenlaro.android.databinding.FragmentBillsBinding;
import com.zenlaro.android.payments.views.PayFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Bills screen: categories, recent billers and a promotion banner, or billers found by search or
 * category, a page at a time. Picking a biller asks for the customer's reference and goes on to
 * pay the returned payment code.
 */
public class BillsFragment extends BaseFragment {

    /**
     * Sent with each biller request and checked in the replies, so results asked for by other
     * screens are ignored. It is also the tag of the reference sheet.
     */
    private static final String TAG = "BillsFragment";
    /**
     * Used only for the first page of a search; later pages follow nextUrl.
     */
    private static final int PAGE_SIZE = 20;

    private FragmentBillsBinding binding;
    /**
     * These lists are handed to the adapters, which keep these same instances. They are changed in
     * place and then followed by notifyDataSetChanged.
     */
    private final List<Biller> billers = new ArrayList<>();
    private final List<Biller> recentBillers = new ArrayList<>();
    private final List<Category> categories = new ArrayList<>();
    /**
     * Null until a summary arrives, and set back to null by a failed load, so the next onResume
     * loads again.
     */
    private BillerSummaryResponse summary;
    /**
     * Id of the current search; replies with any other id are dropped.
     */
    private int callId;
    /**
     * 1 for a new search, then raised by one for each page fetched on scroll.
     */
    private int page;
    /**
     * Null means there are no more pages, which keeps the scroll listener from requesting.
     */
    private String nextUrl;
    /**
     * Stops repeated scroll callbacks at the bottom from sending more than one page request.
     */
    private boolean loadingPage;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentBillsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerViewCategories.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerViewCategories.setAdapter(new CategoryAdapter(categories,
                (type, pos) -> searchBillers(String.valueOf(categories.get(pos).id), "")));
        binding.recyclerViewRecent.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerViewRecent.setAdapter(new BillerAdapter(recentBillers, (type, pos) -> selectBiller(recentBillers.get(pos))));
        binding.recyclerViewBillers.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerViewBillers.setAdapter(new BillerAdapter(billers, (type, pos) -> selectBiller(billers.get(pos))));
        binding.recyclerViewBillers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot scroll further down, that
                // is, at its bottom.
                if (!loadingPage && nextUrl != null && !recyclerView.canScrollVertically(1)) {
                    loadingPage = true;
                    binding.layoutPagingLoader.setVisibility(View.VISIBLE);
                    // A paging request keeps the current callId, so its reply is still accepted.
                    // page is raised before the post, e.g. from 1 to 2 for the second page.
                    eventBus.post(new GetClientBillersStarted(callId, TAG, true, nextUrl, ++page));
                }
            }
        });
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit starts a new search with a new callId, so only the reply to the latest
                // text is shown. An empty field returns to the summary.
                if (s.length() > 0) searchBillers(null, s.toString());
                else showSummary();
            }
        });
        // Emptying the field fires the watcher above, which shows the summary.
        binding.btnClearSearch.setOnClickListener(v -> binding.etSearch.setText(""));
        binding.swipeRefreshLoader.setOnRefreshListener(this::refresh);
        binding.ivPromoBanner.setOnClickListener(v -> {
            // Only the first banner is shown and tapped; the check covers taps before a summary
            // has loaded.
            if (summary != null && summary.banners != null && !summary.banners.isEmpty()) selectBiller(summary.banners.get(0).biller);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(getString(R.string.Zapper_Bills));
        setMenuIcon(MenuIconEnum.BACK_ICON_WHITE);
        setStatusAndNavigationBarLight(false, true, 0);
        // Loads only when no summary is held, so coming back to the screen keeps the one already
        // shown.
        if (summary == null) refresh();
    }

    @Override
    public boolean onBackPressed() {
        // While the biller list is visible, back returns to the summary instead of leaving. Back
        // is consumed in both cases.
        if (binding.recyclerViewBillers.getVisibility() == View.VISIBLE) {
            binding.etSearch.setText("");
            showSummary();
        } else {
            popBackStack();
        }
        return true;
    }

    private void refresh() {
        binding.swipeRefreshLoader.setRefreshing(true);
        eventBus.post(new GetBillersSummaryStarted());
    }

    private void showSummary() {
        // Bumping callId makes replies to a search still in flight arrive stale.
        callId++;
        binding.recyclerViewBillers.setVisibility(View.GONE);
        binding.layoutNoResults.setVisibility(View.GONE);
        binding.layoutSummaryView.setVisibility(View.VISIBLE);
    }

    private void searchBillers(String categoryId, String search) {
        // Paging state and the list are reset before the request, so the first page is not
        // appended to an earlier search.
        page = 1;
        nextUrl = null;
        billers.clear();
        binding.recyclerViewBillers.getAdapter().notifyDataSetChanged();
        binding.layoutSummaryView.setVisibility(View.GONE);
        binding.recyclerViewBillers.setVisibility(View.VISIBLE);
        // ++callId gives this search a fresh id before it is sent.
        eventBus.post(new GetClientBillersStarted(++callId, categoryId, search, PAGE_SIZE, page, TAG));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetBillersSummaryFinished event) {
        binding.swipeRefreshLoader.setRefreshing(false);
        summary = event.getBillerSummaryResponse();
        // On failure the spinner is already stopped, and the connectivity sheet appears only when
        // no network is active.
        if (summary == null) {
            if (!isNetworkAvailable()) displayInternetConnectivityBottomSheet();
            return;
        }
        // Lists are cleared before refilling, so a pull-to-refresh replaces old entries instead of
        // duplicating them.
        categories.clear();
        if (summary.categories != null) categories.addAll(summary.categories);
        recentBillers.clear();
        if (summary.recentBillers != null) recentBillers.addAll(summary.recentBillers);
        binding.recyclerViewCategories.getAdapter().notifyDataSetChanged();
        binding.recyclerViewRecent.getAdapter().notifyDataSetChanged();
        binding.layoutRecent.setVisibility(recentBillers.isEmpty() ? View.GONE : View.VISIBLE);
        boolean hasBanner = summary.banners != null && !summary.banners.isEmpty();
        binding.cvPromoBanner.setVisibility(hasBanner ? View.VISIBLE : View.GONE);
        if (hasBanner) Glide.with(this).load(summary.banners.get(0).imageUrl).into(binding.ivPromoBanner);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetClientBillersFinished event) {
        // Drops replies meant for another screen or for a search that has since been replaced.
        if (!TAG.equals(event.getCallingFragment()) || event.getCallId() != callId) return;
        loadingPage = false;
        binding.layoutPagingLoader.setVisibility(View.GONE);
        // Pages are appended, so the no-results view shows only when the whole list, not just this
        // page, is empty.
        if (event.getClientBillersResponse().billers != null) billers.addAll(event.getClientBillersResponse().billers);
        nextUrl = event.getClientBillersResponse().nextUrl;
        binding.recyclerViewBillers.getAdapter().notifyDataSetChanged();
        binding.layoutNoResults.setVisibility(billers.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetClientBillersFailed event) {
        // nextUrl is left as it was, so scrolling to the bottom again retries the same url.
        if (!TAG.equals(event.getCallingFragment()) || event.getCallId() != callId) return;
        loadingPage = false;
        binding.layoutPagingLoader.setVisibility(View.GONE);
        if (!isNetworkAvailable()) displayInternetConnectivityBottomSheet();
    }

    private void selectBiller(final Biller biller) {
        // A banner may have no biller, in which case nothing opens.
        if (biller == null) return;
        // A biller without a reference gets an empty Reference, so the sheet receives its default
        // field values.
        final Reference reference = biller.reference != null ? biller.reference : new Reference();
        BillsReferenceInputBottomSheetFragment sheet = BillsReferenceInputBottomSheetFragment.newInstance(biller.id,
                biller.billerAggregatorId, reference.paymentReference, biller.name, reference.customerReferenceLabel,
                getString(R.string.Zapper_Bills), reference.customerReference, reference.validationRequired);
        sheet.setBillsReferenceBottomSheetListener(new BillsReferenceInputBottomSheetFragment.BillsReferenceBottomSheetListener() {
            @Override
            public void onPayment(String decodedZapperCode, boolean isValidationRequired) {
                Bundle extras = new Bundle();
                extras.putInt(PayFragment.BILLS_BILLER_ID, biller.id);
                extras.putString(PayFragment.BILLS_PAYMENT_REFERENCE, reference.paymentReference);
                extras.putBoolean(PayFragment.VALIDATION_REQUIRED, isValidationRequired);
                pay(BillsFragment.this, decodedZapperCode, extras);
            }

            @Override
            public void onError(String title, String description, String billsCategory) {
                displayBottomSheet(title, description, getString(R.string.Zapper_General_Okay),
                        R.drawable.yellow_background_bottom_round_corners, null, 0, null);
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onNoConnectivity() {
                displayInternetConnectivityBottomSheet();
            }
        });
        // The sheet's payment callback hands the code to pay with the biller id, payment reference
        // and validation flag as extras.
        sheet.show(getChildFragmentManager(), TAG);
    }

    /**
     * Opens the pay screen for a bill or fine payment code, with the bill details as extras.
     */
    static void pay(BaseFragment fragment, String decodedZapperCode, Bundle extras) {
        // The code goes through the QR scan parser, together with the account's latitude and
        // longitude. A null code, or a null intent from the parser, ends without navigating.
        if (decodedZapperCode == null) return;
        Intent intent = fragment.qrParserUtil.validateScannedResult(decodedZapperCode, BarcodeFormat.QR_CODE.toString(), false,
                fragment.accountBroker.getAccountInfo().getLatitude(), fragment.accountBroker.getAccountInfo().getLongitude());
        if (intent == null) return;
        // Extras are added on top of whatever the parser put in the intent.
        intent.putExtras(extras);
        MiscUtil.handleValidateScannedResult(fragment.getContext(), (ZapperActivity) fragment.getActivity(), intent);
    }
}
