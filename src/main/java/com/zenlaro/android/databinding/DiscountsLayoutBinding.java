/*
 * Gives typed access to the two LinearLayoutCompat children of the discounts_layout layout under a
 * LinearLayoutCompat root. bind checks discount_holder_layout before separator and builds the
 * binding only when both exist. Because the fields are final and point into one inflated tree,
 * each inflated copy of the layout needs its own binding.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class DiscountsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat discountHolderLayout;

  @NonNull
  public final LinearLayoutCompat separator;

  private DiscountsLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat discountHolderLayout,
      @NonNull LinearLayoutCompat separator) {
    this.rootView = rootView;
    this.discountHolderLayout = discountHolderLayout;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout's own root; addView below then attaches it when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.discounts_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.discount_holder_layout;
      LinearLayoutCompat discountHolderLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountHolderLayout == null) {
        break missingId;
      }

      id = R.id.separator;
      LinearLayoutCompat separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new DiscountsLayoutBinding((LinearLayoutCompat) rootView, discountHolderLayout,
          separator);
    }
    // Reached only after a break, so id is whichever of the two lookups returned null, e.g.
    // separator when the holder exists but the separator does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
