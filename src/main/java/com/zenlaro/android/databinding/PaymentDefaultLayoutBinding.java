/*
 * Binds the default payment screen: a top bar frame, an amount animation row, shadow layers, a
 * message holder with its text and network icon, a pay button with a progress bar and an
 * auto-resizing label, two list container rows and an included payment-method item. inflate builds
 * payment_default_layout and passes its root to bind. bind finds each child by id in a fixed order
 * and wraps the included item in its own PaymentMethodItemLayoutBinding. It returns the binding
 * only when all thirteen lookups succeed; otherwise it throws with the name of the first id it did
 * not find.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.AutoResizeTextView;
import com.zenlaro.android.base.views.controls.FrameLayout;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class PaymentDefaultLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat amountAnimation;

  @NonNull
  public final AutoResizeTextView footerButtonPayText;

  /**
   * Kept as a plain View, so a view of any class under layerShadow is accepted.
   */
  @NonNull
  public final View layerShadow;

  @NonNull
  public final LinearLayoutCompat layerShadowMethods;

  /**
   * Resolved from the same message_holder, message_holder_textview and
   * network_connection_imageview ids that MessageHolderLayoutBinding uses, but held here as
   * separate fields rather than as a nested binding.
   */
  @NonNull
  public final RelativeLayout messageHolder;

  @NonNull
  public final AppCompatTextView messageHolderTextview;

  @NonNull
  public final AppCompatImageView networkConnectionImageview;

  @NonNull
  public final LinearLayoutCompat payButton;

  /**
   * A nested binding, not a view; bind builds it from the view found under paymentMethods, and the
   * item's own views are reached through its fields.
   */
  @NonNull
  public final PaymentMethodItemLayoutBinding paymentMethods;

  @NonNull
  public final ProgressBar progressPayNow;

  @NonNull
  public final LinearLayoutCompat recyclerPaymentMethodLayout;

  @NonNull
  public final LinearLayoutCompat recyclerViewHolderLayout;

  @NonNull
  public final FrameLayout topBarLayout;

  private PaymentDefaultLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat amountAnimation,
      @NonNull AutoResizeTextView footerButtonPayText, @NonNull View layerShadow,
      @NonNull LinearLayoutCompat layerShadowMethods, @NonNull RelativeLayout messageHolder,
      @NonNull AppCompatTextView messageHolderTextview,
      @NonNull AppCompatImageView networkConnectionImageview,
      @NonNull LinearLayoutCompat payButton,
      @NonNull PaymentMethodItemLayoutBinding paymentMethods,
      @NonNull ProgressBar progressPayNow, @NonNull LinearLayoutCompat recyclerPaymentMethodLayout,
      @NonNull LinearLayoutCompat recyclerViewHolderLayout, @NonNull FrameLayout topBarLayout) {
    this.rootView = rootView;
    this.amountAnimation = amountAnimation;
    this.footerButtonPayText = footerButtonPayText;
    this.layerShadow = layerShadow;
    this.layerShadowMethods = layerShadowMethods;
    this.messageHolder = messageHolder;
    this.messageHolderTextview = messageHolderTextview;
    this.networkConnectionImageview = networkConnectionImageview;
    this.payButton = payButton;
    this.paymentMethods = paymentMethods;
    this.progressPayNow = progressPayNow;
    this.recyclerPaymentMethodLayout = recyclerPaymentMethodLayout;
    this.recyclerViewHolderLayout = recyclerViewHolderLayout;
    this.topBarLayout = topBarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters, since the inflater always gets false; with
   * attachToParent true, addView is called on parent, so it must not be null.
   */
  @NonNull
  public static PaymentDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_default_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDefaultLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order written, and each one records its id first; if only topBarLayout
    // were absent, the twelve earlier lookups succeed and the break leaves id at
    // R.id.topBarLayout.
    missingId: {
      id = R.id.amount_animation;
      LinearLayoutCompat amountAnimation = ViewBindings.findChildViewById(rootView, id);
      if (amountAnimation == null) {
        break missingId;
      }

      id = R.id.footer_button_pay_text;
      AutoResizeTextView footerButtonPayText = ViewBindings.findChildViewById(rootView, id);
      if (footerButtonPayText == null) {
        break missingId;
      }

      id = R.id.layerShadow;
      View layerShadow = ViewBindings.findChildViewById(rootView, id);
      if (layerShadow == null) {
        break missingId;
      }

      id = R.id.layerShadowMethods;
      LinearLayoutCompat layerShadowMethods = ViewBindings.findChildViewById(rootView, id);
      if (layerShadowMethods == null) {
        break missingId;
      }

      id = R.id.message_holder;
      RelativeLayout messageHolder = ViewBindings.findChildViewById(rootView, id);
      if (messageHolder == null) {
        break missingId;
      }

      id = R.id.message_holder_textview;
      AppCompatTextView messageHolderTextview = ViewBindings.findChildViewById(rootView, id);
      if (messageHolderTextview == null) {
        break missingId;
      }

      id = R.id.network_connection_imageview;
      AppCompatImageView networkConnectionImageview = ViewBindings.findChildViewById(rootView, id);
      if (networkConnectionImageview == null) {
        break missingId;
      }

      id = R.id.payButton;
      LinearLayoutCompat payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      id = R.id.paymentMethods;
      // Fetched as a plain View so it can be handed to PaymentMethodItemLayoutBinding.bind, which
      // builds the nested binding from it.
      View paymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethods == null) {
        break missingId;
      }
      // Called only after the null check passes; any exception thrown inside that bind is not
      // caught here and leaves this method directly, skipping the missingId message below.
      PaymentMethodItemLayoutBinding binding_paymentMethods = PaymentMethodItemLayoutBinding.bind(paymentMethods);

      id = R.id.progress_pay_now;
      ProgressBar progressPayNow = ViewBindings.findChildViewById(rootView, id);
      if (progressPayNow == null) {
        break missingId;
      }

      id = R.id.recycler_payment_method_layout;
      LinearLayoutCompat recyclerPaymentMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPaymentMethodLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_holder_layout;
      LinearLayoutCompat recyclerViewHolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHolderLayout == null) {
        break missingId;
      }

      id = R.id.topBarLayout;
      FrameLayout topBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (topBarLayout == null) {
        break missingId;
      }

      // The root is cast to the project's RelativeLayout control, and the nested binding, not the
      // raw included view, goes into the paymentMethods field.
      return new PaymentDefaultLayoutBinding((RelativeLayout) rootView, amountAnimation,
          footerButtonPayText, layerShadow, layerShadowMethods, messageHolder,
          messageHolderTextview, networkConnectionImageview, payButton, binding_paymentMethods,
          progressPayNow, recyclerPaymentMethodLayout, recyclerViewHolderLayout, topBarLayout);
    }
    // id holds the id whose lookup returned null, so the message names exactly one view even when
    // several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
