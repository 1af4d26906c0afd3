/*
 * Ties the views of the fragment_scan layout to typed fields under a RelativeLayout root.
 * FrameLayout and RelativeLayout here are the app's own classes from base.views.controls, not the
 * android.widget ones, so the layout's elements must be of those types for the assignments and
 * casts to hold. bind looks up six children by id and throws at the first one missing. It takes
 * scanScreenContainer from the root itself.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.FrameLayout;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class FragmentScanBinding implements ViewBinding {
  /**
   * Typed as the app's RelativeLayout, which getRoot returns without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final FrameLayout contentCameraSurface;

  @NonNull
  public final RelativeLayout relScan;

  @NonNull
  public final AppCompatImageView scanActivityActivityImgFlash;

  @NonNull
  public final AppCompatImageView scanActivityCrossHairs;

  @NonNull
  public final RelativeLayout scanScreenContainer;

  @NonNull
  public final AppCompatTextView tvScanInfo;

  private FragmentScanBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull FrameLayout contentCameraSurface,
      @NonNull RelativeLayout relScan, @NonNull AppCompatImageView scanActivityActivityImgFlash,
      @NonNull AppCompatImageView scanActivityCrossHairs,
      @NonNull RelativeLayout scanScreenContainer, @NonNull AppCompatTextView tvScanInfo) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.contentCameraSurface = contentCameraSurface;
    this.relScan = relScan;
    this.scanActivityActivityImgFlash = scanActivityActivityImgFlash;
    this.scanActivityCrossHairs = scanActivityCrossHairs;
    this.scanScreenContainer = scanScreenContainer;
    this.tvScanInfo = tvScanInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scan, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.content_camera_surface;
      // The found view is assigned as the app's FrameLayout type; if the layout declares another
      // class under this id, a ClassCastException is thrown here.
      FrameLayout contentCameraSurface = ViewBindings.findChildViewById(rootView, id);
      if (contentCameraSurface == null) {
        break missingId;
      }

      id = R.id.rel_scan;
      RelativeLayout relScan = ViewBindings.findChildViewById(rootView, id);
      if (relScan == null) {
        break missingId;
      }

      id = R.id.scan_activity_activity_img_flash;
      AppCompatImageView scanActivityActivityImgFlash = ViewBindings.findChildViewById(rootView, id);
      if (scanActivityActivityImgFlash == null) {
        break missingId;
      }

      id = R.id.scan_activity_cross_hairs;
      AppCompatImageView scanActivityCrossHairs = ViewBindings.findChildViewById(rootView, id);
      if (scanActivityCrossHairs == null) {
        break missingId;
      }

      // No lookup: scan_screen_container is the id of the root, so this field and getRoot refer to
      // the same view.
      RelativeLayout scanScreenContainer = (RelativeLayout) rootView;

      id = R.id.tvScanInfo;
      AppCompatTextView tvScanInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvScanInfo == null) {
        break missingId;
      }

      // The root must be an instance of the app's RelativeLayout, or this cast throws before the
      // binding is built.
      return new FragmentScanBinding((RelativeLayout) rootView, btnClose, contentCameraSurface,
          relScan, scanActivityActivityImgFlash, scanActivityCrossHairs, scanScreenContainer,
          tvScanInfo);
    }
    // Example: with btnClose and content_camera_surface present but rel_scan absent, id is
    // R.id.rel_scan at the break, and that resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
