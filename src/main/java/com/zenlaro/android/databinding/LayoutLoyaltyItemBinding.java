/*
 * Caches the loyalty-item layout's LinearLayoutCompat root and six child views, so list or screen
 * code can fill them directly. Callers reach bind either through inflate or with an already
 * inflated root. bind checks the children in declaration order and stops at the first one it
 * cannot find, throwing with that view's resource name. Every reference is final and set once in
 * the private constructor, so a binding always reflects the single view tree it was made from.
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

public final class LayoutLoyaltyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivLoyaltyImage;

  @NonNull
  public final RelativeLayout layoutActive;

  @NonNull
  public final LinearLayoutCompat layoutLoyaltyTemplate;

  @NonNull
  public final RelativeLayout layoutUnreadBorder;

  @NonNull
  public final AppCompatTextView tvLoyaltyAmount;

  @NonNull
  public final AppCompatTextView tvMerchantName;

  private LayoutLoyaltyItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivLoyaltyImage, @NonNull RelativeLayout layoutActive,
      @NonNull LinearLayoutCompat layoutLoyaltyTemplate,
      @NonNull RelativeLayout layoutUnreadBorder, @NonNull AppCompatTextView tvLoyaltyAmount,
      @NonNull AppCompatTextView tvMerchantName) {
    this.rootView = rootView;
    this.ivLoyaltyImage = ivLoyaltyImage;
    this.layoutActive = layoutActive;
    this.layoutLoyaltyTemplate = layoutLoyaltyTemplate;
    this.layoutUnreadBorder = layoutUnreadBorder;
    this.tvLoyaltyAmount = tvLoyaltyAmount;
    this.tvMerchantName = tvMerchantName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoyaltyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoyaltyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, and addView runs only when attachToParent is true. A
    // null parent with true therefore fails at addView.
    View root = inflater.inflate(R.layout.layout_loyalty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoyaltyItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Lookups run in the order ivLoyaltyImage, layout_active, layout_loyalty_template,
      // layout_unread_border, tvLoyaltyAmount, tvMerchantName. If two are missing, only the
      // earlier one is reported.
      id = R.id.ivLoyaltyImage;
      AppCompatImageView ivLoyaltyImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLoyaltyImage == null) {
        break missingId;
      }

      id = R.id.layout_active;
      RelativeLayout layoutActive = ViewBindings.findChildViewById(rootView, id);
      if (layoutActive == null) {
        break missingId;
      }

      id = R.id.layout_loyalty_template;
      // layoutLoyaltyTemplate shares the root's LinearLayoutCompat type but is found by its own id
      // among the children rather than taken from the root.
      LinearLayoutCompat layoutLoyaltyTemplate = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoyaltyTemplate == null) {
        break missingId;
      }

      id = R.id.layout_unread_border;
      RelativeLayout layoutUnreadBorder = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnreadBorder == null) {
        break missingId;
      }

      id = R.id.tvLoyaltyAmount;
      AppCompatTextView tvLoyaltyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltyAmount == null) {
        break missingId;
      }

      id = R.id.tvMerchantName;
      AppCompatTextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      // The root is cast only after all children are found. A wrong root type therefore surfaces
      // as ClassCastException here instead of a missing-view error.
      return new LayoutLoyaltyItemBinding((LinearLayoutCompat) rootView, ivLoyaltyImage,
          layoutActive, layoutLoyaltyTemplate, layoutUnreadBorder, tvLoyaltyAmount, tvMerchantName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
