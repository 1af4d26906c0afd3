/*
 * Exposes the view from layout_actionbar_manage through typed fields. The static factories form a
 * chain from inflate to inflate to bind. Only bind builds the instance, after a null check and a
 * cast of the root to LinearLayoutCompat.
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

public final class LayoutActionbarManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Aliases rootView; since bind does no child lookup, this field can never differ from getRoot().
   */
  @NonNull
  public final LinearLayoutCompat layoutSkip;

  private LayoutActionbarManageBinding(@NonNull LinearLayoutCompat rootView,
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
  public static LayoutActionbarManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionbarManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_actionbar_manage, parent, false);
    // The view is added to parent here and only then bound. A true flag with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionbarManageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayoutCompat layoutSkip = (LinearLayoutCompat) rootView;

    return new LayoutActionbarManageBinding((LinearLayoutCompat) rootView, layoutSkip);
  }
}
