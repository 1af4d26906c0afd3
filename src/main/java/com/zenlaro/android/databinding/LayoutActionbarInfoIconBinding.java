/*
 * Binds the layout_actionbar_info_icon resource to a typed wrapper. Inflating and binding directly
 * both pass through bind, which throws NullPointerException for a null view and casts it to
 * LinearLayoutCompat, the only root type this binding accepts.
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

public final class LayoutActionbarInfoIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Holds the root itself, not a child: bind does no lookup, so this field and getRoot return the
   * same view.
   */
  @NonNull
  public final LinearLayoutCompat layoutSkip;

  private LayoutActionbarInfoIconBinding(@NonNull LinearLayoutCompat rootView,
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
  public static LayoutActionbarInfoIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, and the view is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionbarInfoIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_actionbar_info_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionbarInfoIconBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayoutCompat layoutSkip = (LinearLayoutCompat) rootView;

    return new LayoutActionbarInfoIconBinding((LinearLayoutCompat) rootView, layoutSkip);
  }
}
