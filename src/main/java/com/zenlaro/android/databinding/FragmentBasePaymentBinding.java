/*
 * Binds the fragment_base_payment layout: five lookups below the root, the root itself exposed a
 * second time as payViewSwitcher, and a nested binding for an included layout. Both inflate
 * overloads end in bind. bind stops at the first missing view and throws with its resource name;
 * otherwise it returns an instance whose fields are all non-null.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.FrameLayout;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class FragmentBasePaymentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout layoutInappWebview;

  @NonNull
  public final FrameLayout paySecondaryViewFl;

  /**
   * Same object as rootView, so getRoot and this field return one view.
   */
  @NonNull
  public final CoordinatorLayout payViewSwitcher;

  /**
   * Nested binding for the included layout; its views are reached through this field, not as
   * fields of this class.
   */
  @NonNull
  public final PaymentDefaultLayoutBinding paymentDefaultView;

  @NonNull
  public final LinearLayoutCompat statusbarShadowPlaceholder;

  @NonNull
  public final WebView wvInApp;

  private FragmentBasePaymentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout layoutInappWebview, @NonNull FrameLayout paySecondaryViewFl,
      @NonNull CoordinatorLayout payViewSwitcher,
      @NonNull PaymentDefaultLayoutBinding paymentDefaultView,
      @NonNull LinearLayoutCompat statusbarShadowPlaceholder, @NonNull WebView wvInApp) {
    this.rootView = rootView;
    this.layoutInappWebview = layoutInappWebview;
    this.paySecondaryViewFl = paySecondaryViewFl;
    this.payViewSwitcher = payViewSwitcher;
    this.paymentDefaultView = paymentDefaultView;
    this.statusbarShadowPlaceholder = statusbarShadowPlaceholder;
    this.wvInApp = wvInApp;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_payment, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasePaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any null lookup jumps past the return to the throw after this block.
    missingId: {
      id = R.id.layout_inapp_webview;
      RelativeLayout layoutInappWebview = ViewBindings.findChildViewById(rootView, id);
      if (layoutInappWebview == null) {
        break missingId;
      }

      id = R.id.paySecondaryViewFl;
      FrameLayout paySecondaryViewFl = ViewBindings.findChildViewById(rootView, id);
      if (paySecondaryViewFl == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so id is not updated and no
      // missing-view report can name it.
      CoordinatorLayout payViewSwitcher = (CoordinatorLayout) rootView;

      id = R.id.payment_default_view;
      // Found as a plain View because it is the root of an included layout, which gets its own
      // binding on the next step.
      View paymentDefaultView = ViewBindings.findChildViewById(rootView, id);
      if (paymentDefaultView == null) {
        break missingId;
      }
      // Only the included root's presence is checked here; its inner views are handled by the
      // nested binding's own bind.
      PaymentDefaultLayoutBinding binding_paymentDefaultView = PaymentDefaultLayoutBinding.bind(paymentDefaultView);

      id = R.id.statusbar_shadow_placeholder;
      LinearLayoutCompat statusbarShadowPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (statusbarShadowPlaceholder == null) {
        break missingId;
      }

      id = R.id.wvInApp;
      WebView wvInApp = ViewBindings.findChildViewById(rootView, id);
      if (wvInApp == null) {
        break missingId;
      }

      // The root is cast again here; a root that is not a CoordinatorLayout fails with
      // ClassCastException.
      return new FragmentBasePaymentBinding((CoordinatorLayout) rootView, layoutInappWebview,
          paySecondaryViewFl, payViewSwitcher, binding_paymentDefaultView, statusbarShadowPlaceholder,
          wvInApp);
    }
    // For example, if every lookup but wvInApp succeeds, id holds R.id.wvInApp, and the message
    // names it in the form package:id/wvInApp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
