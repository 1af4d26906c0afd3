/*
 * Binds the fragment_react_fallback layout, whose one bound child is an included error layout:
 * bind finds it by R.id.errorView and hands it to FragmentReactErrorBinding.bind, so the nested
 * views are checked as well and are read through errorView.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentReactFallbackBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentReactErrorBinding errorView;

  private FragmentReactFallbackBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentReactErrorBinding errorView) {
    this.rootView = rootView;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReactFallbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReactFallbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_react_fallback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReactFallbackBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the missing view's id.
    int id;
    missingId: {
      // The assignment inside the argument records the id before the lookup so the failure path
      // below can name it.
      View errorView = ViewBindings.findChildViewById(rootView, id = R.id.errorView);
      if (errorView == null) {
        break missingId;
      }
      // A missing view inside the included layout throws from the nested bind with that inner id,
      // not R.id.errorView.
      FragmentReactErrorBinding binding_errorView = FragmentReactErrorBinding.bind(errorView);

      // A root that is not a CoordinatorLayout fails here with ClassCastException, after the child
      // checks have passed.
      return new FragmentReactFallbackBinding((CoordinatorLayout) rootView, binding_errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
