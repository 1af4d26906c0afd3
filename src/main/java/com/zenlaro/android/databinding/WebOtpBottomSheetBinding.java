/*
 * Binds the web_otp_bottom_sheet layout, whose CoordinatorLayout root holds a WebView, a close
 * button, a loader area and a no-connectivity area with images and text. inflate creates the tree
 * and calls bind; bind looks up each of the nine children by id in declaration order and
 * constructs the binding only when every one is present. The binding keeps only these references
 * and the root, with no other state, and exposes them as public final fields.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.FrameLayout;

public final class WebOtpBottomSheetBinding implements ViewBinding {
  /**
   * Root of the sheet; bind casts the given view to CoordinatorLayout, so any other root class
   * fails there.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView closeWebOtpBtn;

  @NonNull
  public final LinearLayoutCompat layoutLoader;

  @NonNull
  public final RelativeLayout layoutWebView;

  /**
   * FrameLayout here is the app's control class from base.views.controls, not
   * android.widget.FrameLayout, while RelativeLayout in this file is the platform class.
   */
  @NonNull
  public final FrameLayout loaderContainer;

  @NonNull
  public final LinearLayoutCompat noConnectivityContainer;

  /**
   * The WebView is exposed as found; bind applies no settings or clients to it.
   */
  @NonNull
  public final WebView webOtpView;

  @NonNull
  public final ImageView zapperOtpLoader;

  @NonNull
  public final ImageView zapperOtpRetry;

  @NonNull
  public final AppCompatTextView zapperOtpText;

  private WebOtpBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView closeWebOtpBtn, @NonNull LinearLayoutCompat layoutLoader,
      @NonNull RelativeLayout layoutWebView, @NonNull FrameLayout loaderContainer,
      @NonNull LinearLayoutCompat noConnectivityContainer, @NonNull WebView webOtpView,
      @NonNull ImageView zapperOtpLoader, @NonNull ImageView zapperOtpRetry,
      @NonNull AppCompatTextView zapperOtpText) {
    this.rootView = rootView;
    this.closeWebOtpBtn = closeWebOtpBtn;
    this.layoutLoader = layoutLoader;
    this.layoutWebView = layoutWebView;
    this.loaderContainer = loaderContainer;
    this.noConnectivityContainer = noConnectivityContainer;
    this.webOtpView = webOtpView;
    this.zapperOtpLoader = zapperOtpLoader;
    this.zapperOtpRetry = zapperOtpRetry;
    this.zapperOtpText = zapperOtpText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebOtpBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebOtpBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the sheet's root rather than the
    // parent, as bind requires.
    View root = inflater.inflate(R.layout.web_otp_bottom_sheet, parent, false);
    // Attaching needs a non-null parent, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebOtpBottomSheetBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the failure path knows which id was missing.
    int id;
    // A null result from any lookup breaks out of this block, skipping the constructor call and
    // falling through to the throw.
    missingId: {
      id = R.id.close_web_otp_btn;
      ImageView closeWebOtpBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeWebOtpBtn == null) {
        break missingId;
      }

      id = R.id.layoutLoader;
      LinearLayoutCompat layoutLoader = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoader == null) {
        break missingId;
      }

      id = R.id.layoutWebView;
      RelativeLayout layoutWebView = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebView == null) {
        break missingId;
      }

      id = R.id.loader_container;
      FrameLayout loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }

      id = R.id.no_connectivity_container;
      LinearLayoutCompat noConnectivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (noConnectivityContainer == null) {
        break missingId;
      }

      id = R.id.web_otp_view;
      WebView webOtpView = ViewBindings.findChildViewById(rootView, id);
      if (webOtpView == null) {
        break missingId;
      }

      id = R.id.zapper_otp_loader;
      ImageView zapperOtpLoader = ViewBindings.findChildViewById(rootView, id);
      if (zapperOtpLoader == null) {
        break missingId;
      }

      id = R.id.zapper_otp_retry;
      ImageView zapperOtpRetry = ViewBindings.findChildViewById(rootView, id);
      if (zapperOtpRetry == null) {
        break missingId;
      }

      id = R.id.zapper_otp_text;
      AppCompatTextView zapperOtpText = ViewBindings.findChildViewById(rootView, id);
      if (zapperOtpText == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeed; a root that is not a CoordinatorLayout throws a
      // ClassCastException here.
      return new WebOtpBottomSheetBinding((CoordinatorLayout) rootView, closeWebOtpBtn, layoutLoader,
          layoutWebView, loaderContainer, noConnectivityContainer, webOtpView, zapperOtpLoader,
          zapperOtpRetry, zapperOtpText);
    }
    // The numeric id is turned into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
