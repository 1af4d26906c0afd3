/*
 * Binds R.layout.barcode_scan_fragment to typed references. It uses the FrameLayout and
 * RelativeLayout classes from com.zenlaro.android.base.views.controls rather than the
 * android.widget ones. bind finds content_camera_surface, throwing a NullPointerException naming
 * it when absent, and reuses the root itself as scanScreenContainer. inflate builds the tree
 * before calling bind.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.FrameLayout;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class BarcodeScanFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentCameraSurface;

  /**
   * This is the same object as rootView, because bind casts the root for both fields.
   */
  @NonNull
  public final RelativeLayout scanScreenContainer;

  private BarcodeScanFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentCameraSurface, @NonNull RelativeLayout scanScreenContainer) {
    this.rootView = rootView;
    this.contentCameraSurface = contentCameraSurface;
    this.scanScreenContainer = scanScreenContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeScanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BarcodeScanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added by hand below. A true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.barcode_scan_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeScanFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.content_camera_surface;
      // The generic lookup takes its type from this declaration, so a view under this id that is
      // not the controls FrameLayout fails with a ClassCastException on assignment.
      FrameLayout contentCameraSurface = ViewBindings.findChildViewById(rootView, id);
      if (contentCameraSurface == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not an instance of the controls
      // RelativeLayout class, even if it is an android.widget RelativeLayout.
      RelativeLayout scanScreenContainer = (RelativeLayout) rootView;

      return new BarcodeScanFragmentBinding((RelativeLayout) rootView, contentCameraSurface,
          scanScreenContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
