/*
 * Binds the splash layout: inflate loads R.layout.splash_layout and bind wraps its
 * CoordinatorLayout root plus the one required AppCompatImageView found by ID, throwing a
 * NullPointerException naming splashImage when absent. splashContainer and getRoot() return the
 * same object.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class SplashLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout splashContainer;

  @NonNull
  public final AppCompatImageView splashImage;

  private SplashLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout splashContainer, @NonNull AppCompatImageView splashImage) {
    this.rootView = rootView;
    this.splashContainer = splashContainer;
    this.splashImage = splashImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; the next step attaches, and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.splash_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself is the splash container.
      CoordinatorLayout splashContainer = (CoordinatorLayout) rootView;

      // Only the image needs a lookup; findChildViewById searches below rootView, so the container
      // comes from the cast above, which runs first and throws ClassCastException for a root that
      // is not a CoordinatorLayout.
      id = R.id.splashImage;
      AppCompatImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      return new SplashLayoutBinding((CoordinatorLayout) rootView, splashContainer, splashImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
