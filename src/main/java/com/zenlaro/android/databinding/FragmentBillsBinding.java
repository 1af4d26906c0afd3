/*
 * Binds the views of the fragment_bills layout to typed, non-null fields so callers can reach them
 * without repeated lookups. Either inflate overload turns the layout into a view tree and hands
 * its root to bind. bind looks up each of eighteen required child views by id in a fixed order and
 * only then builds the object through the private constructor. A failed lookup stops construction
 * at the first missing id and throws, so a binding that exists has every field set. getRoot
 * returns the CoordinatorLayout root for the fragment to use as its view.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.FrameLayout;
import com.zenlaro.android.base.views.controls.RelativeLayout;
import com.zenlaro.android.bills.views.controls.StickyScrollView;

/**
 * Holds the root and one public final reference per required view; each field is filled once in
 * the constructor and never reassigned, so a caller may keep the binding and read its fields for
 * as long as it keeps the view tree.
 */
public final class FragmentBillsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnClearSearch;

  @NonNull
  public final CardView cvPromoBanner;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageView ivPromoBanner;

  @NonNull
  public final LinearLayoutCompat layoutCategories;

  @NonNull
  public final LinearLayoutCompat layoutNoResults;

  /**
   * RelativeLayout and FrameLayout here are the project's own control classes from
   * base.views.controls, not the android.widget ones, so the lookups in bind are typed against
   * them.
   */
  @NonNull
  public final RelativeLayout layoutPagingLoader;

  @NonNull
  public final LinearLayoutCompat layoutRecent;

  @NonNull
  public final FrameLayout layoutSearch;

  @NonNull
  public final StickyScrollView layoutSummary;

  @NonNull
  public final LinearLayoutCompat layoutSummaryView;

  @NonNull
  public final ProgressBar pbPagingLoading;

  @NonNull
  public final RecyclerView recyclerViewBillers;

  @NonNull
  public final RecyclerView recyclerViewCategories;

  @NonNull
  public final RecyclerView recyclerViewRecent;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLoader;

  @NonNull
  public final AppCompatTextView tvCategoriesTitle;

  @NonNull
  public final AppCompatTextView tvRecentTitle;

  /**
   * Private so that bind is the only way to build one, which keeps the rule that each argument was
   * found and is non-null.
   */
  private FragmentBillsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnClearSearch, @NonNull CardView cvPromoBanner,
      @NonNull AppCompatEditText etSearch, @NonNull AppCompatImageView ivPromoBanner,
      @NonNull LinearLayoutCompat layoutCategories, @NonNull LinearLayoutCompat layoutNoResults,
      @NonNull RelativeLayout layoutPagingLoader, @NonNull LinearLayoutCompat layoutRecent,
      @NonNull FrameLayout layoutSearch, @NonNull StickyScrollView layoutSummary,
      @NonNull LinearLayoutCompat layoutSummaryView, @NonNull ProgressBar pbPagingLoading,
      @NonNull RecyclerView recyclerViewBillers, @NonNull RecyclerView recyclerViewCategories,
      @NonNull RecyclerView recyclerViewRecent, @NonNull SwipeRefreshLayout swipeRefreshLoader,
      @NonNull AppCompatTextView tvCategoriesTitle, @NonNull AppCompatTextView tvRecentTitle) {
    this.rootView = rootView;
    this.btnClearSearch = btnClearSearch;
    this.cvPromoBanner = cvPromoBanner;
    this.etSearch = etSearch;
    this.ivPromoBanner = ivPromoBanner;
    this.layoutCategories = layoutCategories;
    this.layoutNoResults = layoutNoResults;
    this.layoutPagingLoader = layoutPagingLoader;
    this.layoutRecent = layoutRecent;
    this.layoutSearch = layoutSearch;
    this.layoutSummary = layoutSummary;
    this.layoutSummaryView = layoutSummaryView;
    this.pbPagingLoading = pbPagingLoading;
    this.recyclerViewBillers = recyclerViewBillers;
    this.recyclerViewCategories = recyclerViewCategories;
    this.recyclerViewRecent = recyclerViewRecent;
    this.swipeRefreshLoader = swipeRefreshLoader;
    this.tvCategoriesTitle = tvCategoriesTitle;
    this.tvRecentTitle = tvRecentTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument overload when a parent is known.
   */
  @NonNull
  public static FragmentBillsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand below; supplying parent still lets the
    // inflater build layout params that fit it.
    View root = inflater.inflate(R.layout.fragment_bills, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes an already inflated fragment_bills tree. ViewBindings.findChildViewById searches the
   * root's children for each id, so the ids must belong to views below the root, and the root
   * itself must be a CoordinatorLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentBillsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, while id still
    // holds the id being tried, which the code after the block turns into the error message. For
    // example, if etSearch is absent, btnClearSearch and cvPromoBanner have already been found, id
    // equals R.id.etSearch at the break, and the later views are never looked up.
    missingId: {
      id = R.id.btn_clear_search;
      AppCompatButton btnClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearch == null) {
        break missingId;
      }

      id = R.id.cvPromoBanner;
      CardView cvPromoBanner = ViewBindings.findChildViewById(rootView, id);
      if (cvPromoBanner == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivPromoBanner;
      AppCompatImageView ivPromoBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoBanner == null) {
        break missingId;
      }

      id = R.id.layout_categories;
      LinearLayoutCompat layoutCategories = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategories == null) {
        break missingId;
      }

      id = R.id.layout_no_results;
      LinearLayoutCompat layoutNoResults = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoResults == null) {
        break missingId;
      }

      id = R.id.layout_paging_loader;
      RelativeLayout layoutPagingLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutPagingLoader == null) {
        break missingId;
      }

      id = R.id.layout_recent;
      LinearLayoutCompat layoutRecent = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecent == null) {
        break missingId;
      }

      id = R.id.layout_search;
      FrameLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layout_summary;
      StickyScrollView layoutSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummary == null) {
        break missingId;
      }

      id = R.id.layoutSummaryView;
      LinearLayoutCompat layoutSummaryView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummaryView == null) {
        break missingId;
      }

      id = R.id.pb_paging_loading;
      ProgressBar pbPagingLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbPagingLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view_billers;
      RecyclerView recyclerViewBillers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBillers == null) {
        break missingId;
      }

      id = R.id.recycler_view_categories;
      RecyclerView recyclerViewCategories = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategories == null) {
        break missingId;
      }

      id = R.id.recycler_view_recent;
      RecyclerView recyclerViewRecent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecent == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLoader;
      SwipeRefreshLayout swipeRefreshLoader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLoader == null) {
        break missingId;
      }

      id = R.id.tvCategoriesTitle;
      AppCompatTextView tvCategoriesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoriesTitle == null) {
        break missingId;
      }

      id = R.id.tvRecentTitle;
      AppCompatTextView tvRecentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded.
      return new FragmentBillsBinding((CoordinatorLayout) rootView, btnClearSearch, cvPromoBanner,
          etSearch, ivPromoBanner, layoutCategories, layoutNoResults, layoutPagingLoader,
          layoutRecent, layoutSearch, layoutSummary, layoutSummaryView, pbPagingLoading,
          recyclerViewBillers, recyclerViewCategories, recyclerViewRecent, swipeRefreshLoader,
          tvCategoriesTitle, tvRecentTitle);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
