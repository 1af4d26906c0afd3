/*
 * Wraps the view inflated from layout_actionbar_map_icon in a typed holder. Every path reaches
 * bind, which throws NullPointerException with the message rootView on null input. Otherwise it
 * casts the view to LinearLayoutCompat and fails with ClassCastException for any other type.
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

public final class LayoutActionbarMapIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat layoutSkip;

  private LayoutActionbarMapIconBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat layoutSkip) {
    this.rootView = rootView;
    this.layoutSkip = layoutSkip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the same object as layoutSkip, since both fields are set from one cast root.
    return rootView;
  }

  @NonNull
  public static LayoutActionbarMapIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionbarMapIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params; whether the view is added is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.layout_actionbar_map_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionbarMapIconBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayoutCompat layoutSkip = (LinearLayoutCompat) rootView;

    return new LayoutActionbarMapIconBinding((LinearLayoutCompat) rootView, layoutSkip);
  }
}
