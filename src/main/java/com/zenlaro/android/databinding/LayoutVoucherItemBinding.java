/*
 * Binds the voucher item layout: a LinearLayoutCompat root plus eight required child views of
 * image, layout and text types. inflate builds the view tree and passes it to bind. bind looks up
 * each child by id in a fixed order and constructs the binding only when all eight are found. The
 * first missing child stops the lookups and is reported by its resource name in a
 * NullPointerException.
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

public final class LayoutVoucherItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as its concrete LinearLayoutCompat
   * type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Each public child reference is set once in the constructor and is never null, because bind
   * builds the binding only after every lookup has succeeded.
   */
  @NonNull
  public final AppCompatImageView ivVoucherImage;

  /**
   * Both layout fields use the RelativeLayout from base.views.controls. The views with these ids
   * in the XML must be that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout layoutActive;

  @NonNull
  public final RelativeLayout layoutUnreadBorder;

  @NonNull
  public final LinearLayoutCompat layoutVoucherTemplate;

  @NonNull
  public final AppCompatTextView tvMerchantName;

  @NonNull
  public final AppCompatTextView tvVoucherAmount;

  @NonNull
  public final AppCompatImageView voucherGiftImg;

  @NonNull
  public final AppCompatImageView voucherSharedImg;

  private LayoutVoucherItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivVoucherImage, @NonNull RelativeLayout layoutActive,
      @NonNull RelativeLayout layoutUnreadBorder, @NonNull LinearLayoutCompat layoutVoucherTemplate,
      @NonNull AppCompatTextView tvMerchantName, @NonNull AppCompatTextView tvVoucherAmount,
      @NonNull AppCompatImageView voucherGiftImg, @NonNull AppCompatImageView voucherSharedImg) {
    this.rootView = rootView;
    this.ivVoucherImage = ivVoucherImage;
    this.layoutActive = layoutActive;
    this.layoutUnreadBorder = layoutUnreadBorder;
    this.layoutVoucherTemplate = layoutVoucherTemplate;
    this.tvMerchantName = tvMerchantName;
    this.tvVoucherAmount = tvVoucherAmount;
    this.voucherGiftImg = voucherGiftImg;
    this.voucherSharedImg = voucherSharedImg;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoucherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoucherItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only provides layout parameters until
    // addView attaches the item when asked.
    View root = inflater.inflate(R.layout.layout_voucher_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoucherItemBinding bind(@NonNull View rootView) {
    // id holds the most recently looked-up resource id, so the code after the labeled block knows
    // which view was missing.
    int id;
    // Every break jumps out of this block to the error path; only a lookup sequence with no
    // missing view reaches the return inside it.
    missingId: {
      id = R.id.ivVoucherImage;
      AppCompatImageView ivVoucherImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherImage == null) {
        break missingId;
      }

      id = R.id.layout_active;
      RelativeLayout layoutActive = ViewBindings.findChildViewById(rootView, id);
      if (layoutActive == null) {
        break missingId;
      }

      id = R.id.layout_unread_border;
      RelativeLayout layoutUnreadBorder = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnreadBorder == null) {
        break missingId;
      }

      id = R.id.layout_voucher_template;
      LinearLayoutCompat layoutVoucherTemplate = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoucherTemplate == null) {
        break missingId;
      }

      id = R.id.tvMerchantName;
      AppCompatTextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      id = R.id.tvVoucherAmount;
      AppCompatTextView tvVoucherAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherAmount == null) {
        break missingId;
      }

      id = R.id.voucherGiftImg;
      AppCompatImageView voucherGiftImg = ViewBindings.findChildViewById(rootView, id);
      if (voucherGiftImg == null) {
        break missingId;
      }

      id = R.id.voucherSharedImg;
      AppCompatImageView voucherSharedImg = ViewBindings.findChildViewById(rootView, id);
      if (voucherSharedImg == null) {
        break missingId;
      }

      // All eight children were found, so the root is cast and the binding built. A root that is
      // not a LinearLayoutCompat throws ClassCastException here.
      return new LayoutVoucherItemBinding((LinearLayoutCompat) rootView, ivVoucherImage,
          layoutActive, layoutUnreadBorder, layoutVoucherTemplate, tvMerchantName, tvVoucherAmount,
          voucherGiftImg, voucherSharedImg);
    }
    // Example: if tvMerchantName is absent, the first four lookups succeed and id is
    // R.id.tvMerchantName. The message then ends with its full resource name, of the form
    // package:id/tvMerchantName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
