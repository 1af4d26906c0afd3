/*
 * Wraps the dummy_tool_bar layout, whose only bound view is its root, cast to the project's
 * FrameLayout class and exposed both through getRoot and dummyActionBar.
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

public final class DummyToolBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout dummyActionBar;

  private DummyToolBarBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dummyActionBar) {
    this.rootView = rootView;
    this.dummyActionBar = dummyActionBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyToolBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always gets the FrameLayout root, then attaches to parent
    // only on request; a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.dummy_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyToolBarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is made; the cast throws ClassCastException if the root is not that FrameLayout
    // class.
    FrameLayout dummyActionBar = (FrameLayout) rootView;

    return new DummyToolBarBinding((FrameLayout) rootView, dummyActionBar);
  }
}
