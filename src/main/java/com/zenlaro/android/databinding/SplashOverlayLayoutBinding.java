/*
 * Binds R.layout.splash_overlay_layout, whose custom RelativeLayout root also serves as
 * layoutSplashOverlay and holds one required child, splashImageOverlay. Callers either inflate or
 * bind an existing tree, and on both paths bind checks that single child and throws if it is
 * absent.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class SplashOverlayLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutSplashOverlay;

  @NonNull
  public final AppCompatImageView splashImageOverlay;

  private SplashOverlayLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutSplashOverlay,
      @NonNull AppCompatImageView splashImageOverlay) {
    this.rootView = rootView;
    this.layoutSplashOverlay = layoutSplashOverlay;
    this.splashImageOverlay = splashImageOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.splash_overlay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashOverlayLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root rather than looked up, so the cast is the only check on it; id is
      // first assigned on the next line, before the only path into the break.
      RelativeLayout layoutSplashOverlay = (RelativeLayout) rootView;

      id = R.id.splashImageOverlay;
      AppCompatImageView splashImageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (splashImageOverlay == null) {
        break missingId;
      }

      return new SplashOverlayLayoutBinding((RelativeLayout) rootView, layoutSplashOverlay,
          splashImageOverlay);
    }
    // Only splashImageOverlay can be missing, so the message always names R.id.splashImageOverlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
