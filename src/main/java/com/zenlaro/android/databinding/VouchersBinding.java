/*
 * Wraps the vouchers layout in an object whose public fields point at its five required child
 * views, all resolved once by bind. The inflate overloads inflate the resource and delegate to
 * bind, which is also the entry point for a view tree that already exists; the root must be a
 * LinearLayout. A missing child stops binding with a NullPointerException that names the first
 * absent id, checked in the order the fields are declared.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class VouchersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * These RelativeLayout fields are android.widget.RelativeLayout, unlike the app's own
   * RelativeLayout control used by other bindings in this package.
   */
  @NonNull
  public final RelativeLayout splitTextLayout;

  @NonNull
  public final TextView voucherDisplayTextview;

  @NonNull
  public final TextView voucherValueTextView;

  /**
   * Shares its name with the layout resource but is a separate child view, looked up like the
   * others.
   */
  @NonNull
  public final RelativeLayout vouchers;

  @NonNull
  public final ImageView zapperVoucherImageview;

  private VouchersBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout splitTextLayout,
      @NonNull TextView voucherDisplayTextview, @NonNull TextView voucherValueTextView,
      @NonNull RelativeLayout vouchers, @NonNull ImageView zapperVoucherImageview) {
    this.rootView = rootView;
    this.splitTextLayout = splitTextLayout;
    this.voucherDisplayTextview = voucherDisplayTextview;
    this.voucherValueTextView = voucherValueTextView;
    this.vouchers = vouchers;
    this.zapperVoucherImageview = zapperVoucherImageview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VouchersBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VouchersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if asked for, happens next and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.vouchers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VouchersBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for every failed lookup, and id carries the last
    // attempted resource out of it.
    missingId: {
      id = R.id.split_text_layout;
      RelativeLayout splitTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (splitTextLayout == null) {
        break missingId;
      }

      id = R.id.voucher_display_textview;
      TextView voucherDisplayTextview = ViewBindings.findChildViewById(rootView, id);
      if (voucherDisplayTextview == null) {
        break missingId;
      }

      id = R.id.voucher_value_text_view;
      TextView voucherValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (voucherValueTextView == null) {
        break missingId;
      }

      id = R.id.vouchers;
      RelativeLayout vouchers = ViewBindings.findChildViewById(rootView, id);
      if (vouchers == null) {
        break missingId;
      }

      id = R.id.zapper_voucher_imageview;
      ImageView zapperVoucherImageview = ViewBindings.findChildViewById(rootView, id);
      if (zapperVoucherImageview == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast then demands a LinearLayout root.
      return new VouchersBinding((LinearLayout) rootView, splitTextLayout, voucherDisplayTextview,
          voucherValueTextView, vouchers, zapperVoucherImageview);
    }
    // The resource name of the failing id makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
