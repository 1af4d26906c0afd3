/*
 * Binds a layout whose only named view is its LinearLayoutCompat root, so that one view is exposed
 * twice, through getRoot() and through layoutSkip. bind does no child lookups; it checks for null
 * and casts, so it accepts any LinearLayoutCompat whatever its children.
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

public final class LayoutActionbarDeleteGreyIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat layoutSkip;

  private LayoutActionbarDeleteGreyIconBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat layoutSkip) {
    this.rootView = rootView;
    this.layoutSkip = layoutSkip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionbarDeleteGreyIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionbarDeleteGreyIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_actionbar_delete_grey_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionbarDeleteGreyIconBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store null, so without this check a null root would yield a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView; a root of another type throws ClassCastException here.
    LinearLayoutCompat layoutSkip = (LinearLayoutCompat) rootView;

    return new LayoutActionbarDeleteGreyIconBinding((LinearLayoutCompat) rootView, layoutSkip);
  }
}
