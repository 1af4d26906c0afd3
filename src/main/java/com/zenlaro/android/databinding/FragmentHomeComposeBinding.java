/*
 * Inflates R.layout.fragment_home_compose, or wraps a root view that was inflated elsewhere, and
 * exposes its ComposeView and its CoordinatorLayout root as typed fields. Both inflate overloads
 * pass the root to bind, which builds the binding only when the ComposeView is found.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentHomeComposeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ComposeView composeView;

  /**
   * This is the same object as rootView, taken from the root itself in bind rather than looked up
   * as a child, so it and getRoot return one view.
   */
  @NonNull
  public final CoordinatorLayout landingScreenBackground;

  private FragmentHomeComposeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView composeView, @NonNull CoordinatorLayout landingScreenBackground) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.landingScreenBackground = landingScreenBackground;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeComposeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params, and attaching
    // is done separately with addView. Calling with attachToParent true requires a non-null
    // parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeComposeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is assigned inside the call argument, so it still holds R.id.composeView when the
      // lookup returns null and the block is left.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id = R.id.composeView);
      if (composeView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CoordinatorLayout; any other root type fails
      // here with ClassCastException.
      CoordinatorLayout landingScreenBackground = (CoordinatorLayout) rootView;

      return new FragmentHomeComposeBinding((CoordinatorLayout) rootView, composeView,
          landingScreenBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
