/*
 * Wraps a layout whose LinearLayoutCompat root is also its only named view, so getRoot() and
 * layoutSkip return the same object. bind looks up no children: it rejects a null root and casts,
 * so any LinearLayoutCompat is accepted.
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

public final class LayoutActionbarDeleteIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat layoutSkip;

  private LayoutActionbarDeleteIconBinding(@NonNull LinearLayoutCompat rootView,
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
  public static LayoutActionbarDeleteIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionbarDeleteIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_actionbar_delete_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionbarDeleteIconBinding bind(@NonNull View rootView) {
    // Needed because a cast of null does not throw, and no lookup follows that would catch it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is done; the root itself is this view, and a root that is not a LinearLayoutCompat
    // throws ClassCastException.
    LinearLayoutCompat layoutSkip = (LinearLayoutCompat) rootView;

    return new LayoutActionbarDeleteIconBinding((LinearLayoutCompat) rootView, layoutSkip);
  }
}
