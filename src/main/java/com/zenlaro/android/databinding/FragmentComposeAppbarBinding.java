/*
 * Exposes the ComposeView and title bar container of the fragment_compose_appbar layout through
 * typed fields, and also publishes the root CoordinatorLayout as customCompose. inflate builds the
 * tree and defers to bind, which resolves the two ids and throws if either one is absent.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentComposeAppbarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ComposeView composeView;

  /**
   * Not searched for by id. bind assigns the root view, so this is the same object that getRoot()
   * returns.
   */
  @NonNull
  public final CoordinatorLayout customCompose;

  @NonNull
  public final LinearLayoutCompat layoutTitleBar;

  private FragmentComposeAppbarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView composeView, @NonNull CoordinatorLayout customCompose,
      @NonNull LinearLayoutCompat layoutTitleBar) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.customCompose = customCompose;
    this.layoutTitleBar = layoutTitleBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComposeAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComposeAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching. When attachToParent is true, the root is added with
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_compose_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComposeAppbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // Cast from the root rather than found by id, so it cannot trigger the missing-id path. A
      // root that is not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout customCompose = (CoordinatorLayout) rootView;

      id = R.id.layout_title_bar;
      LinearLayoutCompat layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      return new FragmentComposeAppbarBinding((CoordinatorLayout) rootView, composeView,
          customCompose, layoutTitleBar);
    }
    // Reached only through a break. id still holds whichever of composeView or layout_title_bar
    // was not found, and they are checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
