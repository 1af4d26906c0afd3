/*
 * Exposes the views of the fragment_payment_methods layout, whose root is a CoordinatorLayout, as
 * typed final fields. The inflate overloads inflate that layout, optionally add it to a parent,
 * and hand the tree to bind. bind resolves ten descendants in a fixed order, from the ListView
 * through tvTitle, and constructs the binding only when every one is present. A missing id ends
 * binding with a NullPointerException naming it, so holders of an instance can use any field
 * without null checks.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentPaymentMethodsBinding implements ViewBinding {
  /**
   * Private so the root is read through getRoot, which returns it as a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ListView defaultPaymentMethodListView;

  @NonNull
  public final LinearLayoutCompat layoutDoneButton;

  @NonNull
  public final LinearLayoutCompat layoutPcsDssInfo;

  @NonNull
  public final NestedScrollView nsPaymentMethods;

  /**
   * Held as a RecyclerView alongside the ListView above; each has its own id, and both must exist
   * in the layout for bind to succeed.
   */
  @NonNull
  public final RecyclerView paymentMethodNameRecycleView;

  @NonNull
  public final LinearLayoutCompat paymentMethodsMainLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLoader;

  @NonNull
  public final AppCompatTextView tvDoneButton;

  @NonNull
  public final AppCompatTextView tvPaymentsDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so only bind calls it, after each argument has passed its null check.
   */
  private FragmentPaymentMethodsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ListView defaultPaymentMethodListView,
      @NonNull LinearLayoutCompat layoutDoneButton, @NonNull LinearLayoutCompat layoutPcsDssInfo,
      @NonNull NestedScrollView nsPaymentMethods,
      @NonNull RecyclerView paymentMethodNameRecycleView,
      @NonNull LinearLayoutCompat paymentMethodsMainLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLoader, @NonNull AppCompatTextView tvDoneButton,
      @NonNull AppCompatTextView tvPaymentsDescription, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.defaultPaymentMethodListView = defaultPaymentMethodListView;
    this.layoutDoneButton = layoutDoneButton;
    this.layoutPcsDssInfo = layoutPcsDssInfo;
    this.nsPaymentMethods = nsPaymentMethods;
    this.paymentMethodNameRecycleView = paymentMethodNameRecycleView;
    this.paymentMethodsMainLayout = paymentMethodsMainLayout;
    this.swipeRefreshLoader = swipeRefreshLoader;
    this.tvDoneButton = tvDoneButton;
    this.tvPaymentsDescription = tvPaymentsDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so no container influences the root's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the returned View is always the layout's own root,
    // never parent.
    View root = inflater.inflate(R.layout.fragment_payment_methods, parent, false);
    // addView is called on parent, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a root obtained outside inflate; the lookups find views anywhere below rootView, not
   * only among its direct children.
   */
  @NonNull
  public static FragmentPaymentMethodsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from any lookup jumps past the return to the resource-name lookup, carrying the id
    // that failed.
    missingId: {
      id = R.id.default_payment_method_list_view;
      ListView defaultPaymentMethodListView = ViewBindings.findChildViewById(rootView, id);
      if (defaultPaymentMethodListView == null) {
        break missingId;
      }

      id = R.id.layout_done_button;
      LinearLayoutCompat layoutDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutDoneButton == null) {
        break missingId;
      }

      id = R.id.layout_pcs_dss_info;
      LinearLayoutCompat layoutPcsDssInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPcsDssInfo == null) {
        break missingId;
      }

      id = R.id.nsPaymentMethods;
      NestedScrollView nsPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (nsPaymentMethods == null) {
        break missingId;
      }

      id = R.id.payment_method_name_recycle_view;
      RecyclerView paymentMethodNameRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodNameRecycleView == null) {
        break missingId;
      }

      id = R.id.payment_methods_main_layout;
      LinearLayoutCompat paymentMethodsMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsMainLayout == null) {
        break missingId;
      }

      // This id name is shared with the refresh layout in the vouchers layout, but the search is
      // confined to this rootView, so only this layout's view is returned.
      id = R.id.swipeRefreshLoader;
      SwipeRefreshLayout swipeRefreshLoader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLoader == null) {
        break missingId;
      }

      id = R.id.tvDoneButton;
      AppCompatTextView tvDoneButton = ViewBindings.findChildViewById(rootView, id);
      if (tvDoneButton == null) {
        break missingId;
      }

      id = R.id.tvPaymentsDescription;
      AppCompatTextView tvPaymentsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentsDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Constructs only after ten successful lookups; the cast to CoordinatorLayout throws
      // ClassCastException if the layout root is another type.
      return new FragmentPaymentMethodsBinding((CoordinatorLayout) rootView,
          defaultPaymentMethodListView, layoutDoneButton, layoutPcsDssInfo, nsPaymentMethods,
          paymentMethodNameRecycleView, paymentMethodsMainLayout, swipeRefreshLoader,
          tvDoneButton, tvPaymentsDescription, tvTitle);
    }
    // If tvTitle were the only view absent, the nine lookups before it succeed, and the name
    // produced here ends in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with that name, so the exception text identifies the
    // missing layout entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
