/*
 * Binds the views of the payment_processing_layout resource, whose root is the app's own
 * RelativeLayout, to typed fields. inflate builds the layout and hands its root to bind. bind
 * looks up ten child ids in order and throws on the first one not found; it then combines them
 * with the root itself and a nested ActionBarPaymentHolderBinding built from the title_holder
 * view. The root appears twice in the result: as rootView behind getRoot, and as the public field
 * paymentProcessingRelativeLayout.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.FrameLayout;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class PaymentProcessingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat paymentAmountView;

  @NonNull
  public final AppCompatTextView paymentPayingLabel;

  /**
   * Same object as rootView. bind casts the root instead of searching for it, because
   * findChildViewById only looks among the root's descendants.
   */
  @NonNull
  public final RelativeLayout paymentProcessingRelativeLayout;

  @NonNull
  public final AppCompatTextView processPaymentMessage;

  @NonNull
  public final LinearLayoutCompat processPaymentView;

  @NonNull
  public final RelativeLayout statusBarColorSpace;

  /**
   * Holds the binding built for the title_holder view rather than the view itself.
   */
  @NonNull
  public final ActionBarPaymentHolderBinding titleHolder;

  @NonNull
  public final AppCompatTextView totalAmount;

  @NonNull
  public final FrameLayout videoFragment;

  @NonNull
  public final LinearLayoutCompat zapperLoaderContainer;

  @NonNull
  public final AppCompatImageView zapperPaymentLoader;

  private PaymentProcessingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat paymentAmountView,
      @NonNull AppCompatTextView paymentPayingLabel,
      @NonNull RelativeLayout paymentProcessingRelativeLayout,
      @NonNull AppCompatTextView processPaymentMessage,
      @NonNull LinearLayoutCompat processPaymentView,
      @NonNull RelativeLayout statusBarColorSpace,
      @NonNull ActionBarPaymentHolderBinding titleHolder,
      @NonNull AppCompatTextView totalAmount, @NonNull FrameLayout videoFragment,
      @NonNull LinearLayoutCompat zapperLoaderContainer,
      @NonNull AppCompatImageView zapperPaymentLoader) {
    this.rootView = rootView;
    this.paymentAmountView = paymentAmountView;
    this.paymentPayingLabel = paymentPayingLabel;
    this.paymentProcessingRelativeLayout = paymentProcessingRelativeLayout;
    this.processPaymentMessage = processPaymentMessage;
    this.processPaymentView = processPaymentView;
    this.statusBarColorSpace = statusBarColorSpace;
    this.titleHolder = titleHolder;
    this.totalAmount = totalAmount;
    this.videoFragment = videoFragment;
    this.zapperLoaderContainer = zapperLoaderContainer;
    this.zapperPaymentLoader = zapperPaymentLoader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentProcessingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentProcessingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the new root and not the parent. Attaching,
    // which needs a non-null parent, happens next.
    View root = inflater.inflate(R.layout.payment_processing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentProcessingLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.payment_amount_view;
      LinearLayoutCompat paymentAmountView = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountView == null) {
        break missingId;
      }

      id = R.id.payment_paying_label;
      AppCompatTextView paymentPayingLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentPayingLabel == null) {
        break missingId;
      }

      // The root itself fills this field, so no lookup or null check is made and id keeps
      // payment_paying_label's value. The cast throws ClassCastException if the root is not this
      // app's RelativeLayout, before the remaining lookups run.
      RelativeLayout paymentProcessingRelativeLayout = (RelativeLayout) rootView;

      id = R.id.process_payment_message;
      AppCompatTextView processPaymentMessage = ViewBindings.findChildViewById(rootView, id);
      if (processPaymentMessage == null) {
        break missingId;
      }

      id = R.id.process_payment_view;
      LinearLayoutCompat processPaymentView = ViewBindings.findChildViewById(rootView, id);
      if (processPaymentView == null) {
        break missingId;
      }

      id = R.id.statusBarColorSpace;
      RelativeLayout statusBarColorSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarColorSpace == null) {
        break missingId;
      }

      id = R.id.title_holder;
      // Looked up as a plain View because it is only used to build the nested binding below. If it
      // is missing, bind still breaks out with id set to title_holder.
      View titleHolder = ViewBindings.findChildViewById(rootView, id);
      if (titleHolder == null) {
        break missingId;
      }
      // The nested bind runs against this subtree, so any exception it throws propagates straight
      // out of this method instead of reaching the missing-view path here.
      ActionBarPaymentHolderBinding binding_titleHolder = ActionBarPaymentHolderBinding.bind(titleHolder);

      id = R.id.totalAmount;
      AppCompatTextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.video_fragment;
      FrameLayout videoFragment = ViewBindings.findChildViewById(rootView, id);
      if (videoFragment == null) {
        break missingId;
      }

      id = R.id.zapper_loader_container;
      LinearLayoutCompat zapperLoaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (zapperLoaderContainer == null) {
        break missingId;
      }

      id = R.id.zapper_payment_loader;
      AppCompatImageView zapperPaymentLoader = ViewBindings.findChildViewById(rootView, id);
      if (zapperPaymentLoader == null) {
        break missingId;
      }

      // paymentProcessingRelativeLayout is passed twice, once as the root and once as the public
      // field, so both refer to one view.
      return new PaymentProcessingLayoutBinding(paymentProcessingRelativeLayout,
          paymentAmountView, paymentPayingLabel, paymentProcessingRelativeLayout,
          processPaymentMessage, processPaymentView, statusBarColorSpace, binding_titleHolder,
          totalAmount, videoFragment, zapperLoaderContainer, zapperPaymentLoader);
    }
    // id names the first lookup that returned null; neither the root cast nor the nested bind ever
    // sets it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
