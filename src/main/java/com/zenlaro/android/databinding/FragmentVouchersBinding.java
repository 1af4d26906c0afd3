/*
 * Binds the fragment_vouchers layout. Its LinearLayoutCompat root holds a search field with a
 * clear button, three filter buttons, loyalty and merchant RecyclerViews, a SwipeRefreshLayout, an
 * error panel and two copies of an empty-state layout. inflate passes the inflated root to bind,
 * which resolves twenty views by id in a fixed order. Two of those views are handed to
 * EmptyVouchersLayoutBinding.bind, so their children are reached through nested bindings. The
 * first absent view aborts with an exception naming its id. Only a complete set builds the object,
 * whose public final fields callers use directly.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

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

public final class FragmentVouchersBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Typed as android.widget.Button; the view with this id may also be an AppCompatButton, since
   * that class extends Button.
   */
  @NonNull
  public final Button btnAllFilter;

  @NonNull
  public final AppCompatButton btnClearSearch;

  @NonNull
  public final Button btnDiscountsFilter;

  @NonNull
  public final Button btnVouchersFilter;

  /**
   * A nested binding, not a view. EmptyVouchersLayoutBinding.bind builds it from the view with id
   * empty_vouchers_error_view, and callers go through it to reach that view's children.
   */
  @NonNull
  public final EmptyVouchersLayoutBinding emptyVouchersErrorView;

  /**
   * A second binding of the same class built from a different view, empty_vouchers_filter_view.
   * The two bindings hold references to separate views and must not be used interchangeably.
   */
  @NonNull
  public final EmptyVouchersLayoutBinding emptyVouchersFilterView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final LinearLayout filterButtonsLayout;

  @NonNull
  public final AppCompatImageView ivErrorIcon;

  @NonNull
  public final LinearLayoutCompat layoutErrorDisplay;

  @NonNull
  public final LinearLayoutCompat layoutErrorIcon;

  @NonNull
  public final LinearLayoutCompat layoutNoResult;

  /**
   * Uses the project FrameLayout from base.views.controls, not android.widget.FrameLayout, so the
   * view with id layout_search must be of that class.
   */
  @NonNull
  public final FrameLayout layoutSearch;

  @NonNull
  public final LinearLayoutCompat layoutVoucherList;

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

  @NonNull
  public final LinearLayoutCompat voucherView;

  /**
   * Only bind calls this private constructor, and only after every lookup has returned non-null,
   * so no field of a built binding is null.
   */
  private FragmentVouchersBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Button btnAllFilter, @NonNull AppCompatButton btnClearSearch,
      @NonNull Button btnDiscountsFilter, @NonNull Button btnVouchersFilter,
      @NonNull EmptyVouchersLayoutBinding emptyVouchersErrorView,
      @NonNull EmptyVouchersLayoutBinding emptyVouchersFilterView, @NonNull AppCompatEditText etSearch,
      @NonNull LinearLayout filterButtonsLayout, @NonNull AppCompatImageView ivErrorIcon,
      @NonNull LinearLayoutCompat layoutErrorDisplay, @NonNull LinearLayoutCompat layoutErrorIcon,
      @NonNull LinearLayoutCompat layoutNoResult, @NonNull FrameLayout layoutSearch,
      @NonNull LinearLayoutCompat layoutVoucherList, @NonNull RecyclerView rvLoyaltyList,
      @NonNull RecyclerView rvMerchantList, @NonNull SwipeRefreshLayout swipeRefreshLoader,
      @NonNull AppCompatTextView tvErrorMessage, @NonNull AppCompatTextView tvSubErrorMessage,
      @NonNull LinearLayoutCompat voucherView) {
    this.rootView = rootView;
    this.btnAllFilter = btnAllFilter;
    this.btnClearSearch = btnClearSearch;
    this.btnDiscountsFilter = btnDiscountsFilter;
    this.btnVouchersFilter = btnVouchersFilter;
    this.emptyVouchersErrorView = emptyVouchersErrorView;
    this.emptyVouchersFilterView = emptyVouchersFilterView;
    this.etSearch = etSearch;
    this.filterButtonsLayout = filterButtonsLayout;
    this.ivErrorIcon = ivErrorIcon;
    this.layoutErrorDisplay = layoutErrorDisplay;
    this.layoutErrorIcon = layoutErrorIcon;
    this.layoutNoResult = layoutNoResult;
    this.layoutSearch = layoutSearch;
    this.layoutVoucherList = layoutVoucherList;
    this.rvLoyaltyList = rvLoyaltyList;
    this.rvMerchantList = rvMerchantList;
    this.swipeRefreshLoader = swipeRefreshLoader;
    this.tvErrorMessage = tvErrorMessage;
    this.tvSubErrorMessage = tvSubErrorMessage;
    this.voucherView = voucherView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVouchersBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's own layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVouchersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed at false so inflate returns the layout's root rather than parent. The manual
    // addView then does the attaching, which throws NullPointerException if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.fragment_vouchers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVouchersBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_all_filter;
      Button btnAllFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnAllFilter == null) {
        break missingId;
      }

      id = R.id.btn_clear_search;
      AppCompatButton btnClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearch == null) {
        break missingId;
      }

      id = R.id.btn_discounts_filter;
      Button btnDiscountsFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscountsFilter == null) {
        break missingId;
      }

      id = R.id.btn_vouchers_filter;
      Button btnVouchersFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnVouchersFilter == null) {
        break missingId;
      }

      id = R.id.empty_vouchers_error_view;
      // Held as a plain View because only EmptyVouchersLayoutBinding needs its children. If it is
      // missing, the break reports this id like any other.
      View emptyVouchersErrorView = ViewBindings.findChildViewById(rootView, id);
      if (emptyVouchersErrorView == null) {
        break missingId;
      }
      // The nested bind runs before any later id is checked, so an exception from inside
      // EmptyVouchersLayoutBinding.bind surfaces here, even when views further down are also
      // missing.
      EmptyVouchersLayoutBinding binding_emptyVouchersErrorView = EmptyVouchersLayoutBinding.bind(emptyVouchersErrorView);

      id = R.id.empty_vouchers_filter_view;
      View emptyVouchersFilterView = ViewBindings.findChildViewById(rootView, id);
      if (emptyVouchersFilterView == null) {
        break missingId;
      }
      // The same nested bind applied to the filter empty state, producing a binding independent of
      // the error one above.
      EmptyVouchersLayoutBinding binding_emptyVouchersFilterView = EmptyVouchersLayoutBinding.bind(emptyVouchersFilterView);

      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.filterButtonsLayout;
      LinearLayout filterButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterButtonsLayout == null) {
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

      id = R.id.layout_no_result;
      LinearLayoutCompat layoutNoResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoResult == null) {
        break missingId;
      }

      id = R.id.layout_search;
      // The result is cast to the project FrameLayout on assignment. A view of another class under
      // this id throws ClassCastException instead of breaking to the missing-view message.
      FrameLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layout_voucher_list;
      LinearLayoutCompat layoutVoucherList = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoucherList == null) {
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

      id = R.id.voucher_view;
      LinearLayoutCompat voucherView = ViewBindings.findChildViewById(rootView, id);
      if (voucherView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The two empty-state arguments are the
      // nested bindings built above, not the raw views found by id.
      return new FragmentVouchersBinding((LinearLayoutCompat) rootView, btnAllFilter, btnClearSearch,
          btnDiscountsFilter, btnVouchersFilter, binding_emptyVouchersErrorView,
          binding_emptyVouchersFilterView, etSearch, filterButtonsLayout, ivErrorIcon,
          layoutErrorDisplay, layoutErrorIcon, layoutNoResult, layoutSearch, layoutVoucherList,
          rvLoyaltyList, rvMerchantList, swipeRefreshLoader, tvErrorMessage, tvSubErrorMessage,
          voucherView);
    }
    // For example, if layout_no_result is absent, the lookups stop at that step. The message ends
    // with ":id/layout_no_result", even if later views such as voucher_view are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
