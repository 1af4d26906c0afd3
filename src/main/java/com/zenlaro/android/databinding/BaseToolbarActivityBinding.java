/*
 * Gives typed access to the base_toolbar_activity layout, whose root is a CoordinatorLayout
 * containing an included content layout. bind finds the included layout's root by id and wraps it
 * in a LayoutContentBinding, so callers reach the inner views through flContent. inflate builds
 * the tree and delegates to bind.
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

public final class BaseToolbarActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LayoutContentBinding flContent;

  private BaseToolbarActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutContentBinding flContent) {
    this.rootView = rootView;
    this.flContent = flContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseToolbarActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseToolbarActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_toolbar_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseToolbarActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If flContent is absent, the block exits and the error names R.id.flContent.
      id = R.id.flContent;
      View flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }
      // The included layout is bound only after the lookup succeeds. Any exception from
      // LayoutContentBinding.bind passes straight out of this method instead of reaching the
      // missing-id message.
      LayoutContentBinding binding_flContent = LayoutContentBinding.bind(flContent);

      // The root must be a CoordinatorLayout, or the cast throws.
      return new BaseToolbarActivityBinding((CoordinatorLayout) rootView, binding_flContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
