/*
 * Binds the fragment_payment_method_item layout to its CoordinatorLayout root, a RelativeLayout
 * and a WebView. inflate builds the tree and calls bind, which finds both children by id and
 * builds the binding only if both exist. Otherwise it throws a NullPointerException naming the
 * missing id.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentPaymentMethodItemBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout activityMerchantFinderStatic;

  @NonNull
  public final WebView additionalPaymentWebView;

  private FragmentPaymentMethodItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout activityMerchantFinderStatic,
      @NonNull WebView additionalPaymentWebView) {
    this.rootView = rootView;
    this.activityMerchantFinderStatic = activityMerchantFinderStatic;
    this.additionalPaymentWebView = additionalPaymentWebView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root, not the parent, is returned and bound.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_payment_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentMethodItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // activity_merchant_finder_static is checked before additional_payment_web_view, so when both
    // are absent the first is reported.
    missingId: {
      id = R.id.activity_merchant_finder_static;
      RelativeLayout activityMerchantFinderStatic = ViewBindings.findChildViewById(rootView, id);
      if (activityMerchantFinderStatic == null) {
        break missingId;
      }

      id = R.id.additional_payment_web_view;
      WebView additionalPaymentWebView = ViewBindings.findChildViewById(rootView, id);
      if (additionalPaymentWebView == null) {
        break missingId;
      }

      // A root of any type other than CoordinatorLayout throws ClassCastException here, after both
      // lookups.
      return new FragmentPaymentMethodItemBinding((CoordinatorLayout) rootView,
          activityMerchantFinderStatic, additionalPaymentWebView);
    }
    // Turns the int id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
