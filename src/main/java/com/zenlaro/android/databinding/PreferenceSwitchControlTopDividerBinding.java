/*
 * Wraps the preference_switch_control_top_divider layout, whose only bound view is its
 * LinearLayout root. That root is exposed both through getRoot and through the android field.
 * inflate builds the tree and passes it to bind, which does no child lookup.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlaro.android.R;

public final class PreferenceSwitchControlTopDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns both from the one cast.
   */
  @NonNull
  public final LinearLayout android;

  private PreferenceSwitchControlTopDividerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout android) {
    this.rootView = rootView;
    this.android = android;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceSwitchControlTopDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceSwitchControlTopDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preference_switch_control_top_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceSwitchControlTopDividerBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time. Without this check a null root would pass the cast and
    // leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout android = (LinearLayout) rootView;

    return new PreferenceSwitchControlTopDividerBinding((LinearLayout) rootView, android);
  }
}
