/*
 * Binds the toolbar-with-button layout: a FrameLayout root, a button and the LinearLayout holding
 * it. inflate passes the new tree to bind. bind looks up the two children and throws an exception
 * naming the first one it cannot find.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class DummyToolbarWithButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnToolbar;

  @NonNull
  public final FrameLayout dummyActionBar;

  @NonNull
  public final LinearLayout layoutBtnToolbar;

  private DummyToolbarWithButtonBinding(@NonNull FrameLayout rootView, @NonNull Button btnToolbar,
      @NonNull FrameLayout dummyActionBar, @NonNull LinearLayout layoutBtnToolbar) {
    this.rootView = rootView;
    this.btnToolbar = btnToolbar;
    this.dummyActionBar = dummyActionBar;
    this.layoutBtnToolbar = layoutBtnToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DummyToolbarWithButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DummyToolbarWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only shapes layout params. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.dummy_toolbar_with_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DummyToolbarWithButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup leaves id set to the view being searched for and jumps past the return to
    // the throw.
    missingId: {
      id = R.id.btn_toolbar;
      Button btnToolbar = ViewBindings.findChildViewById(rootView, id);
      if (btnToolbar == null) {
        break missingId;
      }

      // dummyActionBar is the root itself cast to FrameLayout rather than a child lookup, so it
      // needs no null check and leaves id unchanged; getRoot() and dummyActionBar refer to the
      // same object.
      FrameLayout dummyActionBar = (FrameLayout) rootView;

      id = R.id.layout_btn_toolbar;
      LinearLayout layoutBtnToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnToolbar == null) {
        break missingId;
      }

      // Both casts of rootView require a FrameLayout root, or ClassCastException is thrown.
      return new DummyToolbarWithButtonBinding((FrameLayout) rootView, btnToolbar, dummyActionBar,
          layoutBtnToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
