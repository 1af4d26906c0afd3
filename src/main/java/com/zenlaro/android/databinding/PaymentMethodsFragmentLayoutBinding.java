/*
 * Gives typed access to the payment-methods screen, whose layout root is a CoordinatorLayout.
 * inflate loads R.layout.payment_methods_fragment_layout, optionally adds it to a parent, and
 * passes the root to bind. bind resolves nine required descendants by ID in a fixed order and
 * either returns the binding or throws a NullPointerException naming the first ID it could not
 * resolve. All fields are final and set once in the private constructor, so a binding keeps the
 * same view objects for its whole life.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.ui.views.ZapperRecycleView;

public final class PaymentMethodsFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ListView defaultPaymentMethodListView;

  @NonNull
  public final LinearLayoutCompat layoutDoneButton;

  @NonNull
  public final NestedScrollView nsPaymentMethods;

  /**
   * Declared as ZapperRecycleView, so the view at payment_method_name_recycle_view must be that
   * class; findChildViewById casts without checking, and a mismatch surfaces as ClassCastException
   * when bind assigns it.
   */
  @NonNull
  public final ZapperRecycleView paymentMethodNameRecycleView;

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

  private PaymentMethodsFragmentLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ListView defaultPaymentMethodListView,
      @NonNull LinearLayoutCompat layoutDoneButton, @NonNull NestedScrollView nsPaymentMethods,
      @NonNull ZapperRecycleView paymentMethodNameRecycleView,
      @NonNull LinearLayoutCompat paymentMethodsMainLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLoader, @NonNull AppCompatTextView tvDoneButton,
      @NonNull AppCompatTextView tvPaymentsDescription, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.defaultPaymentMethodListView = defaultPaymentMethodListView;
    this.layoutDoneButton = layoutDoneButton;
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

  /**
   * With no parent, the root's own layout_ attributes produce no layout params, so whoever adds
   * the returned root later must supply them.
   */
  @NonNull
  public static PaymentMethodsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodsFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params while attaching stays with the
    // next step; attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.payment_methods_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodsFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here with id holding the ID just tried; lookups run in field order,
    // so only the first absent view is reported even if several are missing.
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

      id = R.id.nsPaymentMethods;
      NestedScrollView nsPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (nsPaymentMethods == null) {
        break missingId;
      }

      id = R.id.payment_method_name_recycle_view;
      ZapperRecycleView paymentMethodNameRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodNameRecycleView == null) {
        break missingId;
      }

      id = R.id.payment_methods_main_layout;
      LinearLayoutCompat paymentMethodsMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsMainLayout == null) {
        break missingId;
      }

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

      // Reached only after all nine lookups succeed; the cast then requires the layout root to be
      // a CoordinatorLayout, or bind fails with ClassCastException.
      return new PaymentMethodsFragmentLayoutBinding((CoordinatorLayout) rootView,
          defaultPaymentMethodListView, layoutDoneButton, nsPaymentMethods,
          paymentMethodNameRecycleView, paymentMethodsMainLayout, swipeRefreshLoader, tvDoneButton,
          tvPaymentsDescription, tvTitle);
    }
    // Example: if the first six views exist but tvDoneButton does not, id is R.id.tvDoneButton and
    // the message ends in ':id/tvDoneButton'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
