/*
 * Binds the voucher horizontal scroll layout: a LinearLayoutCompat root with a horizontal scroll
 * view and an item holder layout, both found by id. inflate produces the tree, optionally adds it
 * to the parent, and bind returns the binding only when both children exist.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class VoucherHorizontalScrollviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Found by id anywhere below the root; whether it sits inside voucherScrollview is decided by
   * the layout file, not checked here.
   */
  @NonNull
  public final LinearLayoutCompat voucherItemHolderLayout;

  @NonNull
  public final HorizontalScrollView voucherScrollview;

  private VoucherHorizontalScrollviewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat voucherItemHolderLayout,
      @NonNull HorizontalScrollView voucherScrollview) {
    this.rootView = rootView;
    this.voucherItemHolderLayout = voucherItemHolderLayout;
    this.voucherScrollview = voucherScrollview;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherHorizontalScrollviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached view with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherHorizontalScrollviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.voucher_horizontal_scrollview, parent, false);
    // Attaching needs a non-null parent; with false, the parent only shaped layout params during
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherHorizontalScrollviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The holder is looked up first, so if both children are absent the message names
      // voucher_item_holder_layout.
      id = R.id.voucher_item_holder_layout;
      LinearLayoutCompat voucherItemHolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (voucherItemHolderLayout == null) {
        break missingId;
      }

      id = R.id.voucher_scrollview;
      HorizontalScrollView voucherScrollview = ViewBindings.findChildViewById(rootView, id);
      if (voucherScrollview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
      return new VoucherHorizontalScrollviewBinding((LinearLayoutCompat) rootView,
          voucherItemHolderLayout, voucherScrollview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
