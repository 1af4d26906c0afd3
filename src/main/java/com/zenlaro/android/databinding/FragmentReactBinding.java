/*
 * Binds the fragment_react layout to a FrameLayout and a nested FragmentReactErrorBinding. bind
 * finds contentReactFl, then finds errorView as a plain View and builds the nested binding from
 * it. The error section is therefore exposed through its own binding instead of a raw view.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentReactBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout contentReactFl;

  @NonNull
  public final FragmentReactErrorBinding errorView;

  private FragmentReactBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout contentReactFl, @NonNull FragmentReactErrorBinding errorView) {
    this.rootView = rootView;
    this.contentReactFl = contentReactFl;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_react, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReactBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contentReactFl;
      FrameLayout contentReactFl = ViewBindings.findChildViewById(rootView, id);
      if (contentReactFl == null) {
        break missingId;
      }

      id = R.id.errorView;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // Runs only after errorView was found. Any exception from the nested bind is not caught here
      // and propagates to the caller.
      FragmentReactErrorBinding binding_errorView = FragmentReactErrorBinding.bind(errorView);

      return new FragmentReactBinding((CoordinatorLayout) rootView, contentReactFl,
          binding_errorView);
    }
    // Reached only on a break; reports the int id as its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
