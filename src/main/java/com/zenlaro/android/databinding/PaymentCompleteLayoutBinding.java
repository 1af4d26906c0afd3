/*
 * Binds the payment completion screen and exposes as typed fields its amount rows, tender, total
 * and voucher-cap texts, completion image, history footer, button row and the videoFragment frame.
 * A binding is always created through bind, either directly on an existing root or after one of
 * the inflate methods builds payment_complete_layout. bind fetches eleven children by id in a
 * fixed order and reuses the root for one further field. The first absent child stops the process
 * with an exception naming its id, so the binding returned always has every field filled.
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

public final class PaymentCompleteLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the same object is also stored in
   * paymentCompleteRelativeLayout.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat amountBreakdown;

  @NonNull
  public final LinearLayoutCompat button;

  @NonNull
  public final AppCompatImageView completeImageView;

  @NonNull
  public final LinearLayoutCompat payHistoryFooter;

  @NonNull
  public final LinearLayoutCompat paymentAmountView;

  /**
   * Refers to the root view, not a child, and is typed as LinearLayoutCompat despite its name.
   */
  @NonNull
  public final LinearLayoutCompat paymentCompleteRelativeLayout;

  @NonNull
  public final AppCompatTextView paymentPayingLabel;

  @NonNull
  public final LinearLayoutCompat processPaymentView;

  @NonNull
  public final AppCompatTextView tenderAmount;

  @NonNull
  public final AppCompatTextView totalAmount;

  @NonNull
  public final AppCompatTextView totalVoucherCapAmount;

  /**
   * Typed as the project's FrameLayout control, so the view under video_fragment must be that
   * class for the assignment in bind to succeed.
   */
  @NonNull
  public final FrameLayout videoFragment;

  private PaymentCompleteLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat amountBreakdown, @NonNull LinearLayoutCompat button,
      @NonNull AppCompatImageView completeImageView, @NonNull LinearLayoutCompat payHistoryFooter,
      @NonNull LinearLayoutCompat paymentAmountView,
      @NonNull LinearLayoutCompat paymentCompleteRelativeLayout,
      @NonNull AppCompatTextView paymentPayingLabel,
      @NonNull LinearLayoutCompat processPaymentView, @NonNull AppCompatTextView tenderAmount,
      @NonNull AppCompatTextView totalAmount, @NonNull AppCompatTextView totalVoucherCapAmount,
      @NonNull FrameLayout videoFragment) {
    this.rootView = rootView;
    this.amountBreakdown = amountBreakdown;
    this.button = button;
    this.completeImageView = completeImageView;
    this.payHistoryFooter = payHistoryFooter;
    this.paymentAmountView = paymentAmountView;
    this.paymentCompleteRelativeLayout = paymentCompleteRelativeLayout;
    this.paymentPayingLabel = paymentPayingLabel;
    this.processPaymentView = processPaymentView;
    this.tenderAmount = tenderAmount;
    this.totalAmount = totalAmount;
    this.totalVoucherCapAmount = totalVoucherCapAmount;
    this.videoFragment = videoFragment;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Short form with no parent: the view gets no parent layout parameters and is left detached.
   */
  @NonNull
  public static PaymentCompleteLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout parameters during inflation; when attachToParent is true,
   * the view is added to parent afterwards, which requires parent to be non-null.
   */
  @NonNull
  public static PaymentCompleteLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_complete_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentCompleteLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in this order, and each one sets id before searching. For example, if both
    // button and tender_amount were absent, the break after button leaves id at R.id.button, and
    // only that name is reported.
    missingId: {
      id = R.id.amount_breakdown;
      LinearLayoutCompat amountBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (amountBreakdown == null) {
        break missingId;
      }

      id = R.id.button;
      LinearLayoutCompat button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.complete_image_view;
      AppCompatImageView completeImageView = ViewBindings.findChildViewById(rootView, id);
      if (completeImageView == null) {
        break missingId;
      }

      id = R.id.pay_history_footer;
      LinearLayoutCompat payHistoryFooter = ViewBindings.findChildViewById(rootView, id);
      if (payHistoryFooter == null) {
        break missingId;
      }

      id = R.id.payment_amount_view;
      LinearLayoutCompat paymentAmountView = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountView == null) {
        break missingId;
      }

      // The root itself is assigned without a lookup and without changing id, because
      // findChildViewById only searches below the root.
      LinearLayoutCompat paymentCompleteRelativeLayout = (LinearLayoutCompat) rootView;

      id = R.id.payment_paying_label;
      AppCompatTextView paymentPayingLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentPayingLabel == null) {
        break missingId;
      }

      id = R.id.process_payment_view;
      LinearLayoutCompat processPaymentView = ViewBindings.findChildViewById(rootView, id);
      if (processPaymentView == null) {
        break missingId;
      }

      id = R.id.tender_amount;
      AppCompatTextView tenderAmount = ViewBindings.findChildViewById(rootView, id);
      if (tenderAmount == null) {
        break missingId;
      }

      id = R.id.totalAmount;
      AppCompatTextView totalAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalAmount == null) {
        break missingId;
      }

      id = R.id.total_voucher_cap_amount;
      AppCompatTextView totalVoucherCapAmount = ViewBindings.findChildViewById(rootView, id);
      if (totalVoucherCapAmount == null) {
        break missingId;
      }

      id = R.id.video_fragment;
      FrameLayout videoFragment = ViewBindings.findChildViewById(rootView, id);
      if (videoFragment == null) {
        break missingId;
      }

      // Every local here has passed its null check, which is what the constructor's non-null
      // fields rely on.
      return new PaymentCompleteLayoutBinding((LinearLayoutCompat) rootView, amountBreakdown,
          button, completeImageView, payHistoryFooter, paymentAmountView,
          paymentCompleteRelativeLayout, paymentPayingLabel, processPaymentView, tenderAmount,
          totalAmount, totalVoucherCapAmount, videoFragment);
    }
    // Runs only after a break; the message carries the resource name for id, in the form
    // package:id/button when the button row is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
