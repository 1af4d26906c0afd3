/*
 * Binds the fragment_merchant layout to typed view references. inflate builds the view tree from
 * that layout and passes its root to bind, which finds sixteen child views by id and hands them
 * with the root to the private constructor. The root is a CoordinatorLayout. The bound views
 * include two RecyclerViews, a SwipeRefreshLayout, and the app's own FrameLayout and
 * StickyScrollView controls. If any id is missing, bind throws with that id's resource name
 * instead of returning.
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
import com.zenlaro.android.bills.views.controls.StickyScrollView;

/**
 * Each public field is final and set once by the private constructor, so a binding's references
 * never change after bind returns it.
 */
public final class FragmentMerchantBinding implements ViewBinding {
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
  public final LinearLayoutCompat layoutMerchantList;

  @NonNull
  public final LinearLayoutCompat layoutNoResult;

  /**
   * This is the app's FrameLayout control, not android.widget.FrameLayout, so the view under
   * layoutSearch must be that class or bind fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout layoutSearch;

  @NonNull
  public final LinearLayoutCompat layoutTitleBar;

  @NonNull
  public final RecyclerView rvMerchantList;

  @NonNull
  public final RecyclerView rvMerchantSearchList;

  /**
   * Declared as the bills package's StickyScrollView, so the layout must use that class or a
   * subclass of it for svMerchant.
   */
  @NonNull
  public final StickyScrollView svMerchant;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLoader;

  @NonNull
  public final AppCompatTextView tvErrorMessage;

  @NonNull
  public final AppCompatTextView tvSubErrorMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Takes views in bind's lookup order and checks nothing itself. Callers reach it only through
   * bind.
   */
  private FragmentMerchantBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnClearSearch, @NonNull AppCompatEditText etSearch,
      @NonNull AppCompatImageView ivErrorIcon, @NonNull LinearLayoutCompat layoutErrorDisplay,
      @NonNull LinearLayoutCompat layoutErrorIcon, @NonNull LinearLayoutCompat layoutMerchantList,
      @NonNull LinearLayoutCompat layoutNoResult, @NonNull FrameLayout layoutSearch,
      @NonNull LinearLayoutCompat layoutTitleBar, @NonNull RecyclerView rvMerchantList,
      @NonNull RecyclerView rvMerchantSearchList, @NonNull StickyScrollView svMerchant,
      @NonNull SwipeRefreshLayout swipeRefreshLoader, @NonNull AppCompatTextView tvErrorMessage,
      @NonNull AppCompatTextView tvSubErrorMessage, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnClearSearch = btnClearSearch;
    this.etSearch = etSearch;
    this.ivErrorIcon = ivErrorIcon;
    this.layoutErrorDisplay = layoutErrorDisplay;
    this.layoutErrorIcon = layoutErrorIcon;
    this.layoutMerchantList = layoutMerchantList;
    this.layoutNoResult = layoutNoResult;
    this.layoutSearch = layoutSearch;
    this.layoutTitleBar = layoutTitleBar;
    this.rvMerchantList = rvMerchantList;
    this.rvMerchantSearchList = rvMerchantSearchList;
    this.svMerchant = svMerchant;
    this.swipeRefreshLoader = swipeRefreshLoader;
    this.tvErrorMessage = tvErrorMessage;
    this.tvSubErrorMessage = tvSubErrorMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMerchantBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes from XML produce no layout params, and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the CoordinatorLayout root that bind
    // expects. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_merchant, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMerchantBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block; its id is reported below.
    int id;
    missingId: {
      // Field names are camelCase even where ids use underscores, as with btn_clear_search here
      // and layout_error_display below. Renaming an id in the layout means renaming this R.id
      // constant too, or the reference no longer compiles.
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

      id = R.id.layout_merchant_list;
      LinearLayoutCompat layoutMerchantList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMerchantList == null) {
        break missingId;
      }

      id = R.id.layout_no_result;
      LinearLayoutCompat layoutNoResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoResult == null) {
        break missingId;
      }

      id = R.id.layoutSearch;
      FrameLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      LinearLayoutCompat layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.rvMerchantList;
      RecyclerView rvMerchantList = ViewBindings.findChildViewById(rootView, id);
      if (rvMerchantList == null) {
        break missingId;
      }

      id = R.id.rvMerchantSearchList;
      RecyclerView rvMerchantSearchList = ViewBindings.findChildViewById(rootView, id);
      if (rvMerchantSearchList == null) {
        break missingId;
      }

      id = R.id.svMerchant;
      StickyScrollView svMerchant = ViewBindings.findChildViewById(rootView, id);
      if (svMerchant == null) {
        break missingId;
      }

      // The SwipeRefreshLayout is found by id like every other child and is not treated as a root.
      // Only the CoordinatorLayout passed in is cast below.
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

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new FragmentMerchantBinding((CoordinatorLayout) rootView, btnClearSearch, etSearch,
          ivErrorIcon, layoutErrorDisplay, layoutErrorIcon, layoutMerchantList, layoutNoResult,
          layoutSearch, layoutTitleBar, rvMerchantList, rvMerchantSearchList, svMerchant,
          swipeRefreshLoader, tvErrorMessage, tvSubErrorMessage, tvTitle);
    }
    // For example, if etSearch is found but ivErrorIcon is not, id equals R.id.ivErrorIcon, the
    // remaining thirteen lookups are skipped, and the message ends with that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
