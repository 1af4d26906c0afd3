/*
 * Gives typed access to the views of the fragment_native_buy_vouchers layout: a search EditText
 * with a clear button, a RecyclerView inside a SwipeRefreshLayout, and several error and no-result
 * containers. Callers either inflate through one of the overloads or bind an existing tree. Both
 * paths converge on bind, which finds fourteen required descendants of the root in a fixed order.
 * The resulting object holds those views in final public fields and the root in a private one
 * reached through getRoot. A layout lacking any required id produces an exception, never a binding
 * with null fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.FrameLayout;

public final class FragmentNativeBuyVouchersBinding implements ViewBinding {
  /**
   * The root is typed LinearLayoutCompat, and bind casts to that type, so a different root class
   * makes binding fail.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btnClearSearch;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageView ivErrorIcon;

  @NonNull
  public final LinearLayoutCompat layoutErrorIcon;

  @NonNull
  public final LinearLayoutCompat layoutNoResult;

  @NonNull
  public final LinearLayoutCompat layoutProviderErrorDisplay;

  @NonNull
  public final LinearLayoutCompat layoutProviders;

  /**
   * The project's own FrameLayout from base.views.controls, not android.widget.FrameLayout; the
   * layout must declare that class for this id, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout layoutSearch;

  @NonNull
  public final RecyclerView rvBuyVouchers;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLoader;

  @NonNull
  public final AppCompatTextView tvErrorMessage;

  @NonNull
  public final AppCompatTextView tvFooterErrorMessage;

  @NonNull
  public final AppCompatTextView tvNoResult;

  @NonNull
  public final AppCompatTextView tvSubErrorMessage;

  /**
   * Assigns fields without checks; being private, it is reached only through bind, which has
   * already verified each argument is non-null.
   */
  private FragmentNativeBuyVouchersBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btnClearSearch, @NonNull AppCompatEditText etSearch,
      @NonNull AppCompatImageView ivErrorIcon, @NonNull LinearLayoutCompat layoutErrorIcon,
      @NonNull LinearLayoutCompat layoutNoResult,
      @NonNull LinearLayoutCompat layoutProviderErrorDisplay,
      @NonNull LinearLayoutCompat layoutProviders, @NonNull FrameLayout layoutSearch,
      @NonNull RecyclerView rvBuyVouchers, @NonNull SwipeRefreshLayout swipeRefreshLoader,
      @NonNull AppCompatTextView tvErrorMessage, @NonNull AppCompatTextView tvFooterErrorMessage,
      @NonNull AppCompatTextView tvNoResult, @NonNull AppCompatTextView tvSubErrorMessage) {
    this.rootView = rootView;
    this.btnClearSearch = btnClearSearch;
    this.etSearch = etSearch;
    this.ivErrorIcon = ivErrorIcon;
    this.layoutErrorIcon = layoutErrorIcon;
    this.layoutNoResult = layoutNoResult;
    this.layoutProviderErrorDisplay = layoutProviderErrorDisplay;
    this.layoutProviders = layoutProviders;
    this.layoutSearch = layoutSearch;
    this.rvBuyVouchers = rvBuyVouchers;
    this.swipeRefreshLoader = swipeRefreshLoader;
    this.tvErrorMessage = tvErrorMessage;
    this.tvFooterErrorMessage = tvFooterErrorMessage;
    this.tvNoResult = tvNoResult;
    this.tvSubErrorMessage = tvSubErrorMessage;
  }

  /**
   * Returns the root as its concrete LinearLayoutCompat type.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment; the returned root has no container layout
   * params until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentNativeBuyVouchersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNativeBuyVouchersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root rather than
    // parent; a given parent still lets the inflater create matching layout params.
    View root = inflater.inflate(R.layout.fragment_native_buy_vouchers, parent, false);
    // Attaching by hand does what attachToRoot would have done; parent must not be null when this
    // flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds after attaching, so the views are looked up in the same tree the caller now holds.
    return bind(root);
  }

  /**
   * Accepts a tree inflated by either overload or by other code, such as a fragment that inflated
   * this layout itself.
   */
  @NonNull
  public static FragmentNativeBuyVouchersBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Every lookup sits in this block; any break skips the construction below and goes to the
    // exception, with id naming the view that was missing.
    missingId: {
      // If the layout has no btn_clear_search, id keeps this value when the block is left, and the
      // message names btn_clear_search.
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

      id = R.id.layoutErrorIcon;
      LinearLayoutCompat layoutErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorIcon == null) {
        break missingId;
      }

      id = R.id.layout_no_result;
      LinearLayoutCompat layoutNoResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoResult == null) {
        break missingId;
      }

      id = R.id.layout_provider_error_display;
      LinearLayoutCompat layoutProviderErrorDisplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutProviderErrorDisplay == null) {
        break missingId;
      }

      id = R.id.layout_providers;
      LinearLayoutCompat layoutProviders = ViewBindings.findChildViewById(rootView, id);
      if (layoutProviders == null) {
        break missingId;
      }

      id = R.id.layout_search;
      FrameLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.rv_buy_vouchers;
      RecyclerView rvBuyVouchers = ViewBindings.findChildViewById(rootView, id);
      if (rvBuyVouchers == null) {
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

      id = R.id.tvFooterErrorMessage;
      AppCompatTextView tvFooterErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterErrorMessage == null) {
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

      // Runs only after all fourteen views were found, so the constructor never receives null.
      return new FragmentNativeBuyVouchersBinding((LinearLayoutCompat) rootView, btnClearSearch,
          etSearch, ivErrorIcon, layoutErrorIcon, layoutNoResult, layoutProviderErrorDisplay,
          layoutProviders, layoutSearch, rvBuyVouchers, swipeRefreshLoader, tvErrorMessage,
          tvFooterErrorMessage, tvNoResult, tvSubErrorMessage);
    }
    // getResourceName gives the full name, such as package:id/tvNoResult, so the message points to
    // the layout entry rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with NullPointerException, and callers catching it see only the
    // first id that failed in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
