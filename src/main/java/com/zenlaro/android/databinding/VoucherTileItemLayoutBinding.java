/*
 * Holds typed references to the views of the voucher_tile_item_layout resource so callers can
 * reach them without repeated id lookups. Both inflate overloads build the view tree and hand it
 * to bind, which resolves all eight required children by id and only then calls the private
 * constructor, so a binding can only be obtained through bind. If any child is absent, bind fails
 * with a NullPointerException naming the first missing id, so the layout and this class must
 * change together.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class VoucherTileItemLayoutBinding implements ViewBinding {
  /**
   * Root of the tree, cast from the view passed to bind, so that view must be a
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ProgressBar progressVoucherLoader;

  @NonNull
  public final AppCompatTextView voucherAmount;

  @NonNull
  public final LinearLayoutCompat voucherAmountContainer;

  @NonNull
  public final AppCompatImageView voucherDisabledInfoIcon;

  @NonNull
  public final AppCompatImageView voucherImageView;

  /**
   * Typed as the app's own RelativeLayout control, not android.widget.RelativeLayout, so the view
   * with this id must be of that class or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout voucherItem;

  @NonNull
  public final AppCompatCheckBox voucherItemCheckbox;

  /**
   * Held as a plain View, so any view type under this id satisfies bind.
   */
  @NonNull
  public final View voucherItemOverlay;

  private VoucherTileItemLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ProgressBar progressVoucherLoader, @NonNull AppCompatTextView voucherAmount,
      @NonNull LinearLayoutCompat voucherAmountContainer,
      @NonNull AppCompatImageView voucherDisabledInfoIcon,
      @NonNull AppCompatImageView voucherImageView, @NonNull RelativeLayout voucherItem,
      @NonNull AppCompatCheckBox voucherItemCheckbox, @NonNull View voucherItemOverlay) {
    this.rootView = rootView;
    this.progressVoucherLoader = progressVoucherLoader;
    this.voucherAmount = voucherAmount;
    this.voucherAmountContainer = voucherAmountContainer;
    this.voucherDisabledInfoIcon = voucherDisabledInfoIcon;
    this.voucherImageView = voucherImageView;
    this.voucherItem = voucherItem;
    this.voucherItemCheckbox = voucherItemCheckbox;
    this.voucherItemOverlay = voucherItemOverlay;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherTileItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoucherTileItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params, and the call
    // returns the layout's own root rather than the parent, which bind relies on.
    View root = inflater.inflate(R.layout.voucher_tile_item_layout, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoucherTileItemLayoutBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so when a lookup yields null and breaks out, id still holds
    // the resource that failed.
    int id;
    // Each break skips the return and lands on the error path below, so the checks run in field
    // order and only the first missing view is reported.
    missingId: {
      id = R.id.progress_voucher_loader;
      ProgressBar progressVoucherLoader = ViewBindings.findChildViewById(rootView, id);
      if (progressVoucherLoader == null) {
        break missingId;
      }

      id = R.id.voucher_amount;
      AppCompatTextView voucherAmount = ViewBindings.findChildViewById(rootView, id);
      if (voucherAmount == null) {
        break missingId;
      }

      id = R.id.voucher_amount_container;
      LinearLayoutCompat voucherAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (voucherAmountContainer == null) {
        break missingId;
      }

      id = R.id.voucherDisabledInfoIcon;
      AppCompatImageView voucherDisabledInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (voucherDisabledInfoIcon == null) {
        break missingId;
      }

      id = R.id.voucherImageView;
      AppCompatImageView voucherImageView = ViewBindings.findChildViewById(rootView, id);
      if (voucherImageView == null) {
        break missingId;
      }

      id = R.id.voucherItem;
      RelativeLayout voucherItem = ViewBindings.findChildViewById(rootView, id);
      if (voucherItem == null) {
        break missingId;
      }

      id = R.id.voucher_item_checkbox;
      AppCompatCheckBox voucherItemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (voucherItemCheckbox == null) {
        break missingId;
      }

      id = R.id.voucherItemOverlay;
      View voucherItemOverlay = ViewBindings.findChildViewById(rootView, id);
      if (voucherItemOverlay == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat, otherwise a ClassCastException is
      // thrown even though every child was found.
      return new VoucherTileItemLayoutBinding((LinearLayoutCompat) rootView, progressVoucherLoader,
          voucherAmount, voucherAmountContainer, voucherDisabledInfoIcon, voucherImageView,
          voucherItem, voucherItemCheckbox, voucherItemOverlay);
    }
    // Converts the numeric id into its full resource name for the message, so a missing
    // voucher_amount is reported by name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
