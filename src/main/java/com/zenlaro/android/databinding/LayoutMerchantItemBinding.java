/*
 * Wraps the merchant-item layout: a LinearLayoutCompat root that also serves as layoutItem, plus
 * two image views and two text views. Both inflate overloads end in bind. bind looks up the four
 * children in a fixed order and throws with the resource name of the first missing one. Since
 * layoutItem and getRoot() return the same object, changes to either affect the whole row.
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

public final class LayoutMerchantItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivMerchantImage;

  @NonNull
  public final AppCompatImageView ivPin;

  @NonNull
  public final LinearLayoutCompat layoutItem;

  @NonNull
  public final AppCompatTextView tvMerchantDistance;

  @NonNull
  public final AppCompatTextView tvMerchantName;

  private LayoutMerchantItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivMerchantImage, @NonNull AppCompatImageView ivPin,
      @NonNull LinearLayoutCompat layoutItem, @NonNull AppCompatTextView tvMerchantDistance,
      @NonNull AppCompatTextView tvMerchantName) {
    this.rootView = rootView;
    this.ivMerchantImage = ivMerchantImage;
    this.ivPin = ivPin;
    this.layoutItem = layoutItem;
    this.tvMerchantDistance = tvMerchantDistance;
    this.tvMerchantName = tvMerchantName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMerchantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMerchantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching is done separately when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_merchant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMerchantItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Each id is assigned before its lookup, so a break leaves id pointing at the absent view.
      // With ivPin missing, for example, the thrown message carries ivPin's resource name.
      id = R.id.ivMerchantImage;
      AppCompatImageView ivMerchantImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMerchantImage == null) {
        break missingId;
      }

      id = R.id.ivPin;
      AppCompatImageView ivPin = ViewBindings.findChildViewById(rootView, id);
      if (ivPin == null) {
        break missingId;
      }

      // There is no id check here: the root itself becomes layoutItem. A root of another type
      // throws ClassCastException at this cast, before tvMerchantDistance and tvMerchantName are
      // checked.
      LinearLayoutCompat layoutItem = (LinearLayoutCompat) rootView;

      id = R.id.tvMerchantDistance;
      AppCompatTextView tvMerchantDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantDistance == null) {
        break missingId;
      }

      id = R.id.tvMerchantName;
      AppCompatTextView tvMerchantName = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantName == null) {
        break missingId;
      }

      return new LayoutMerchantItemBinding((LinearLayoutCompat) rootView, ivMerchantImage, ivPin,
          layoutItem, tvMerchantDistance, tvMerchantName);
    }
    // Reached only via break; getResourceName converts the numeric id into its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
