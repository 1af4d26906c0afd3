/*
 * Builds typed references to eight child views of the fragment_categories layout, whose root is a
 * CoordinatorLayout. inflate creates the tree and passes it to bind, and bind can also be called
 * on a tree that already exists. bind checks each id in turn and constructs the object only once
 * all of them are present, so no public field of a returned instance is null.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.FrameLayout;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class FragmentCategoriesBinding implements ViewBinding {
  /**
   * Reachable only through getRoot(). None of the public fields refers to the root itself; each is
   * a separate child found by id.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnClearSearch;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final LinearLayoutCompat layoutNoResults;

  @NonNull
  public final RelativeLayout layoutPagingLoader;

  @NonNull
  public final FrameLayout layoutSearch;

  @NonNull
  public final ProgressBar pbPagingLoading;

  @NonNull
  public final RecyclerView recyclerViewBillers;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLoader;

  private FragmentCategoriesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnClearSearch, @NonNull AppCompatEditText etSearch,
      @NonNull LinearLayoutCompat layoutNoResults, @NonNull RelativeLayout layoutPagingLoader,
      @NonNull FrameLayout layoutSearch, @NonNull ProgressBar pbPagingLoading,
      @NonNull RecyclerView recyclerViewBillers,
      @NonNull SwipeRefreshLayout swipeRefreshLoader) {
    this.rootView = rootView;
    this.btnClearSearch = btnClearSearch;
    this.etSearch = etSearch;
    this.layoutNoResults = layoutNoResults;
    this.layoutPagingLoader = layoutPagingLoader;
    this.layoutSearch = layoutSearch;
    this.pbPagingLoading = pbPagingLoading;
    this.recyclerViewBillers = recyclerViewBillers;
    this.swipeRefreshLoader = swipeRefreshLoader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here. The view is attached by the addView below, and
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout, because the constructor call casts it. The lookups run
   * in field order, and the first null sends control past the block.
   */
  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // All eight lookups must succeed to reach the return inside. id is updated before each lookup
    // so that the error path can name the id that failed.
    missingId: {
      id = R.id.btn_clear_search;
      AppCompatButton btnClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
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

      id = R.id.layoutSearch;
      // FrameLayout and RelativeLayout here are the imported control classes rather than the
      // platform ones, so the views in the layout must be of those classes for the assignments to
      // succeed.
      FrameLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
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

      id = R.id.swipeRefreshLoader;
      SwipeRefreshLayout swipeRefreshLoader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLoader == null) {
        break missingId;
      }

      return new FragmentCategoriesBinding((CoordinatorLayout) rootView, btnClearSearch, etSearch,
          layoutNoResults, layoutPagingLoader, layoutSearch, pbPagingLoading, recyclerViewBillers,
          swipeRefreshLoader);
    }
    // For example, if recycler_view_billers is absent but every earlier id exists, id still holds
    // R.id.recycler_view_billers, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
