/*
 * Binds payment_history, whose views are a display line with a sub-line, a left container, a split
 * text row, two image views and a nested paymentHistory container. The inflate methods build the
 * layout and hand its root to bind. bind finds seven children by id in a fixed order and either
 * returns the binding or throws an exception naming the first missing id. Because every field is
 * final and filled only after all lookups succeed, a returned binding never holds a null view.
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
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class PaymentHistoryBinding implements ViewBinding {
  /**
   * The root of the tree, returned by getRoot; unlike paymentHistory, it is not reached through a
   * lookup.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView historyDisplaySubTextview;

  @NonNull
  public final AppCompatTextView historyDisplayTextview;

  @NonNull
  public final LinearLayoutCompat leftContainer;

  /**
   * A child found by id, not the root: the root is a LinearLayoutCompat, while this field is the
   * project's RelativeLayout control.
   */
  @NonNull
  public final RelativeLayout paymentHistory;

  @NonNull
  public final LinearLayoutCompat splitTextLayout;

  /**
   * Declared as an AppCompatImageView, so the view under voucher_value_text_view must be an image
   * view for bind to accept it.
   */
  @NonNull
  public final AppCompatImageView voucherValueTextView;

  @NonNull
  public final AppCompatImageView zapperVoucherImageview;

  private PaymentHistoryBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView historyDisplaySubTextview,
      @NonNull AppCompatTextView historyDisplayTextview,
      @NonNull LinearLayoutCompat leftContainer, @NonNull RelativeLayout paymentHistory,
      @NonNull LinearLayoutCompat splitTextLayout,
      @NonNull AppCompatImageView voucherValueTextView,
      @NonNull AppCompatImageView zapperVoucherImageview) {
    this.rootView = rootView;
    this.historyDisplaySubTextview = historyDisplaySubTextview;
    this.historyDisplayTextview = historyDisplayTextview;
    this.leftContainer = leftContainer;
    this.paymentHistory = paymentHistory;
    this.splitTextLayout = splitTextLayout;
    this.voucherValueTextView = voucherValueTextView;
    this.zapperVoucherImageview = zapperVoucherImageview;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Short form with no parent: no parent layout parameters are applied, and the view is not
   * attached.
   */
  @NonNull
  public static PaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and addView runs here instead when attachToParent
   * is true; that path needs a non-null parent.
   */
  @NonNull
  public static PaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each lookup sets id before searching, so a break leaves id at the first view not found; for
    // example, a missing left_container is reported even if split_text_layout is also missing.
    missingId: {
      id = R.id.history_display_sub_textview;
      AppCompatTextView historyDisplaySubTextview = ViewBindings.findChildViewById(rootView, id);
      if (historyDisplaySubTextview == null) {
        break missingId;
      }

      id = R.id.history_display_textview;
      AppCompatTextView historyDisplayTextview = ViewBindings.findChildViewById(rootView, id);
      if (historyDisplayTextview == null) {
        break missingId;
      }

      id = R.id.left_container;
      LinearLayoutCompat leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the root, so this id must sit on a descendant; if
      // the root itself carried it, the lookup would return null and bind would throw.
      id = R.id.paymentHistory;
      RelativeLayout paymentHistory = ViewBindings.findChildViewById(rootView, id);
      if (paymentHistory == null) {
        break missingId;
      }

      id = R.id.split_text_layout;
      LinearLayoutCompat splitTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (splitTextLayout == null) {
        break missingId;
      }

      id = R.id.voucher_value_text_view;
      AppCompatImageView voucherValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (voucherValueTextView == null) {
        break missingId;
      }

      id = R.id.zapper_voucher_imageview;
      AppCompatImageView zapperVoucherImageview = ViewBindings.findChildViewById(rootView, id);
      if (zapperVoucherImageview == null) {
        break missingId;
      }

      // All seven lookups have succeeded by here; the cast fails with a ClassCastException if the
      // root is not a LinearLayoutCompat.
      return new PaymentHistoryBinding((LinearLayoutCompat) rootView, historyDisplaySubTextview,
          historyDisplayTextview, leftContainer, paymentHistory, splitTextLayout,
          voucherValueTextView, zapperVoucherImageview);
    }
    // Reached only through a break; id still holds the failed lookup's id, which getResourceName
    // turns into the name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
