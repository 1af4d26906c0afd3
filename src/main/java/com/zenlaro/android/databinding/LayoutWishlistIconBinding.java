/*
 * Binds the wishlist icon layout, whose root LinearLayoutCompat is also exposed as layoutWishlist;
 * no child views are looked up. bind checks for null, then casts the root once for both fields.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zenlaro.android.R;

public final class LayoutWishlistIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as rootView. This field is public, whereas rootView is reached only through
   * getRoot.
   */
  @NonNull
  public final LinearLayoutCompat layoutWishlist;

  private LayoutWishlistIconBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat layoutWishlist) {
    this.rootView = rootView;
    this.layoutWishlist = layoutWishlist;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWishlistIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWishlistIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so attachToParent true with a null parent fails
    // there.
    View root = inflater.inflate(R.layout.layout_wishlist_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWishlistIconBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    LinearLayoutCompat layoutWishlist = (LinearLayoutCompat) rootView;

    return new LayoutWishlistIconBinding((LinearLayoutCompat) rootView, layoutWishlist);
  }
}
