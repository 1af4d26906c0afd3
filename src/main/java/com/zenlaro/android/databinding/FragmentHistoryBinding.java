/*
 * Binds the history screen's layout to typed references for its search field, history list,
 * refresh wrapper and empty and error panels, so screen code can reach them without repeated
 * lookups. Callers either call inflate, which builds the tree from R.layout.fragment_history and
 * passes it to bind, or call bind on a tree they already have. bind resolves each required view by
 * id in a fixed order. It either returns a fully populated instance or throws, naming the first id
 * it could not find.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
 * Instances come only from bind, since the constructor is private. Each field is assigned once
 * there from a lookup that was checked for null.
 */
public final class FragmentHistoryBinding implements ViewBinding {
  /**
   * The tree's outermost view, cast to CoordinatorLayout in bind. It is reachable only through
   * getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton btnClearSearch;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final ImageView ivErrorIcon;

  @NonNull
  public final AppCompatImageView ivInfoIcon;

  @NonNull
  public final LinearLayoutCompat layoutErrorIcon;

  @NonNull
  public final LinearLayoutCompat layoutHistory;

  @NonNull
  public final LinearLayoutCompat layoutHistoryError;

  /**
   * FrameLayout here is the app's own class from base.views.controls, not
   * android.widget.FrameLayout. The view at this id must be that class, or bind fails with a
   * ClassCastException; layoutSearch has the same rule.
   */
  @NonNull
  public final FrameLayout layoutHistoryList;

  @NonNull
  public final LinearLayoutCompat layoutNoHistory;

  @NonNull
  public final LinearLayoutCompat layoutNoResult;

  @NonNull
  public final FrameLayout layoutSearch;

  @NonNull
  public final LinearLayoutCompat layoutTemplateHistory;

  @NonNull
  public final RecyclerView rvHistoryList;

  @NonNull
  public final SwipeRefreshLayout srHistory;

  /**
   * StickyScrollView is the bills package's control, so the layout must use that class at this id.
   */
  @NonNull
  public final StickyScrollView svHistory;

  @NonNull
  public final AppCompatTextView tvErrorMessage;

  @NonNull
  public final AppCompatTextView tvHistoryTitle;

  @NonNull
  public final AppCompatTextView tvNoResult;

  @NonNull
  public final AppCompatTextView tvSubErrorMessage;

  private FragmentHistoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton btnClearSearch, @NonNull AppCompatEditText etSearch,
      @NonNull ImageView ivErrorIcon, @NonNull AppCompatImageView ivInfoIcon,
      @NonNull LinearLayoutCompat layoutErrorIcon, @NonNull LinearLayoutCompat layoutHistory,
      @NonNull LinearLayoutCompat layoutHistoryError, @NonNull FrameLayout layoutHistoryList,
      @NonNull LinearLayoutCompat layoutNoHistory, @NonNull LinearLayoutCompat layoutNoResult,
      @NonNull FrameLayout layoutSearch, @NonNull LinearLayoutCompat layoutTemplateHistory,
      @NonNull RecyclerView rvHistoryList, @NonNull SwipeRefreshLayout srHistory,
      @NonNull StickyScrollView svHistory, @NonNull AppCompatTextView tvErrorMessage,
      @NonNull AppCompatTextView tvHistoryTitle, @NonNull AppCompatTextView tvNoResult,
      @NonNull AppCompatTextView tvSubErrorMessage) {
    this.rootView = rootView;
    this.btnClearSearch = btnClearSearch;
    this.etSearch = etSearch;
    this.ivErrorIcon = ivErrorIcon;
    this.ivInfoIcon = ivInfoIcon;
    this.layoutErrorIcon = layoutErrorIcon;
    this.layoutHistory = layoutHistory;
    this.layoutHistoryError = layoutHistoryError;
    this.layoutHistoryList = layoutHistoryList;
    this.layoutNoHistory = layoutNoHistory;
    this.layoutNoResult = layoutNoResult;
    this.layoutSearch = layoutSearch;
    this.layoutTemplateHistory = layoutTemplateHistory;
    this.rvHistoryList = rvHistoryList;
    this.srHistory = srHistory;
    this.svHistory = svHistory;
    this.tvErrorMessage = tvErrorMessage;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvNoResult = tvNoResult;
    this.tvSubErrorMessage = tvSubErrorMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes get no parent to resolve against. Use
    // the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies layout params for the root,
    // and the attach is done below. This way bind always gets the inflated root itself, since
    // inflating with attach true returns the parent instead.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      // With attachToParent true, a non-null parent is required; a null parent makes this call
      // throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the constructor, so the code
    // after it runs only with id set to a missing view's id.
    missingId: {
      // Ids must match the layout exactly. Some are snake_case, like this one, while the field is
      // camelCase, so renaming a field does not rename its id.
      id = R.id.btn_clear_search;
      // findChildViewById returns null when no view under rootView has this id. The result is cast
      // to the declared type on assignment, so a view of another class throws ClassCastException
      // rather than giving null.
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
      ImageView ivErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      id = R.id.ivInfoIcon;
      AppCompatImageView ivInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoIcon == null) {
        break missingId;
      }

      id = R.id.layoutErrorIcon;
      LinearLayoutCompat layoutErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorIcon == null) {
        break missingId;
      }

      id = R.id.layout_history;
      LinearLayoutCompat layoutHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.layoutHistoryError;
      LinearLayoutCompat layoutHistoryError = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistoryError == null) {
        break missingId;
      }

      id = R.id.layout_history_list;
      FrameLayout layoutHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistoryList == null) {
        break missingId;
      }

      id = R.id.layout_no_history;
      LinearLayoutCompat layoutNoHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoHistory == null) {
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

      id = R.id.layout_template_history;
      LinearLayoutCompat layoutTemplateHistory = ViewBindings.findChildViewById(rootView, id);
      if (layoutTemplateHistory == null) {
        break missingId;
      }

      id = R.id.rvHistoryList;
      RecyclerView rvHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (rvHistoryList == null) {
        break missingId;
      }

      id = R.id.srHistory;
      SwipeRefreshLayout srHistory = ViewBindings.findChildViewById(rootView, id);
      if (srHistory == null) {
        break missingId;
      }

      id = R.id.svHistory;
      StickyScrollView svHistory = ViewBindings.findChildViewById(rootView, id);
      if (svHistory == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      AppCompatTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvHistoryTitle;
      AppCompatTextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      AppCompatTextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = R.id.tvSubErrorMessage;
      AppCompatTextView tvSubErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubErrorMessage == null) {
        break missingId;
      }

      // All 19 lookups succeeded. The cast still throws ClassCastException if the inflated root is
      // not a CoordinatorLayout.
      return new FragmentHistoryBinding((CoordinatorLayout) rootView, btnClearSearch, etSearch,
          ivErrorIcon, ivInfoIcon, layoutErrorIcon, layoutHistory, layoutHistoryError, layoutHistoryList,
          layoutNoHistory, layoutNoResult, layoutSearch, layoutTemplateHistory, rvHistoryList,
          srHistory, svHistory, tvErrorMessage, tvHistoryTitle, tvNoResult, tvSubErrorMessage);
    }
    // id holds the last id tried, which is the first one missing. For example, if btn_clear_search
    // is found but etSearch is not, id is R.id.etSearch, and getResourceName gives its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the NonNull return true: a caller gets a complete
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
