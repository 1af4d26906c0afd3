/*
 * Binds the fragment_loyalty layout to typed fields covering search input, two recycler lists, a
 * swipe-refresh container and the error and no-result panels. Callers get an instance from either
 * inflate overload, which inflates the layout and delegates to bind, or call bind directly on an
 * existing tree. bind looks up thirteen children under the CoordinatorLayout root in a fixed
 * sequence and constructs the instance only when all are present. The first absent child is
 * reported by resource name in a NullPointerException. No field aliases the root, which is
 * reachable only through getRoot.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.FrameLayout;

public final class FragmentLoyaltyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnClearSearch;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageView ivErrorIcon;

  @NonNull
  public final LinearLayoutCompat layoutErrorDisplay;

  @NonNull
  public final LinearLayoutCompat layoutErrorIcon;

  @NonNull
  public final LinearLayoutCompat layoutLoyaltyList;

  @NonNull
  public final LinearLayoutCompat layoutNoResult;

  @NonNull
  public final FrameLayout layoutSearch;

  @NonNull
  public final RecyclerView rvLoyaltyList;

  @NonNull
  public final RecyclerView rvMerchantList;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLoader;

  @NonNull
  public final AppCompatTextView tvErrorMessage;

  @NonNull
  public final AppCompatTextView tvSubErrorMessage;

  /**
   * Private, so instances come only from bind, which has found every argument first; the final
   * fields keep these references for the binding's lifetime.
   */
  private FragmentLoyaltyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnClearSearch, @NonNull AppCompatEditText etSearch,
      @NonNull AppCompatImageView ivErrorIcon, @NonNull LinearLayoutCompat layoutErrorDisplay,
      @NonNull LinearLayoutCompat layoutErrorIcon, @NonNull LinearLayoutCompat layoutLoyaltyList,
      @NonNull LinearLayoutCompat layoutNoResult, @NonNull FrameLayout layoutSearch,
      @NonNull RecyclerView rvLoyaltyList, @NonNull RecyclerView rvMerchantList,
      @NonNull SwipeRefreshLayout swipeRefreshLoader, @NonNull AppCompatTextView tvErrorMessage,
      @NonNull AppCompatTextView tvSubErrorMessage) {
    this.rootView = rootView;
    this.btnClearSearch = btnClearSearch;
    this.etSearch = etSearch;
    this.ivErrorIcon = ivErrorIcon;
    this.layoutErrorDisplay = layoutErrorDisplay;
    this.layoutErrorIcon = layoutErrorIcon;
    this.layoutLoyaltyList = layoutLoyaltyList;
    this.layoutNoResult = layoutNoResult;
    this.layoutSearch = layoutSearch;
    this.rvLoyaltyList = rvLoyaltyList;
    this.rvMerchantList = rvMerchantList;
    this.swipeRefreshLoader = swipeRefreshLoader;
    this.tvErrorMessage = tvErrorMessage;
    this.tvSubErrorMessage = tvSubErrorMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree itself; parent only informs layout params, and addView
    // attaches the tree when requested, which needs a non-null parent. Either way bind runs on the
    // fresh root.
    View root = inflater.inflate(R.layout.fragment_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checks run in declaration order, and each failure jumps past the return to the throw, so if
    // both etSearch and rvLoyaltyList are absent only etSearch is named.
    missingId: {
      id = R.id.btn_clear_search;
      // findChildViewById searches the root's descendants, not the root itself. Its generic result
      // is cast to the declared type at this assignment, so a view of the wrong class under this
      // id raises ClassCastException rather than a missing-view error.
      AppCompatButton btnClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearch == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivErrorIcon;
      AppCompatImageView ivErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      id = R.id.layout_error_display;
      LinearLayoutCompat layoutErrorDisplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorDisplay == null) {
        break missingId;
      }

      id = R.id.layoutErrorIcon;
      LinearLayoutCompat layoutErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorIcon == null) {
        break missingId;
      }

      id = R.id.layout_loyalty_list;
      LinearLayoutCompat layoutLoyaltyList = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoyaltyList == null) {
        break missingId;
      }

      id = R.id.layout_no_result;
      LinearLayoutCompat layoutNoResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoResult == null) {
        break missingId;
      }

      id = R.id.layout_search;
      FrameLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.rvLoyaltyList;
      RecyclerView rvLoyaltyList = ViewBindings.findChildViewById(rootView, id);
      if (rvLoyaltyList == null) {
        break missingId;
      }

      id = R.id.rvMerchantList;
      RecyclerView rvMerchantList = ViewBindings.findChildViewById(rootView, id);
      if (rvMerchantList == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLoader;
      SwipeRefreshLayout swipeRefreshLoader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLoader == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      AppCompatTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvSubErrorMessage;
      AppCompatTextView tvSubErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubErrorMessage == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root cast here is the one that fails
      // if the layout's top view is not a CoordinatorLayout.
      return new FragmentLoyaltyBinding((CoordinatorLayout) rootView, btnClearSearch, etSearch,
          ivErrorIcon, layoutErrorDisplay, layoutErrorIcon, layoutLoyaltyList, layoutNoResult,
          layoutSearch, rvLoyaltyList, rvMerchantList, swipeRefreshLoader, tvErrorMessage,
          tvSubErrorMessage);
    }
    // id still holds the resource that failed, and getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
