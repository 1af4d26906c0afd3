/*
 * Wraps the dummy_tool_bar_half layout, whose root is the single bound view: bind casts it to the
 * project's FrameLayout and stores the same reference in both the root field and
 * dummyActionBarHalf.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.FrameLayout;

public final class DummyToolBarHalfBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dummyActionBarHalf;

  private DummyToolBarHalfBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dummyActionBarHalf) {
    this.rootView = rootView;
    this.dummyActionBarHalf = dummyActionBarHalf;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyToolBarHalfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyToolBarHalfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from the parent's layout
    // params without adding it.
    View root = inflater.inflate(R.layout.dummy_tool_bar_half, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyToolBarHalfBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds and would otherwise build a binding holding null; the
    // message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout dummyActionBarHalf = (FrameLayout) rootView;

    return new DummyToolBarHalfBinding((FrameLayout) rootView, dummyActionBarHalf);
  }
}
