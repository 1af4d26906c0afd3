/*
 * Ties the views of the fragment_scan2web layout to fields, including two included sub-layouts
 * that get their own binding objects. bind checks the status bar view, the loading view, the web
 * view and the title holder by id. It wraps the two included roots with
 * Scan2webProcessingLayoutBinding and DummyToolBarBinding, and throws at the first id it cannot
 * find. The field paymentProcessingRelativeLayout is the root itself rather than a child.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentScan2webBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat dummyStatusBar;

  /**
   * Nested binding for the included loading layout; that layout's own views are reached through
   * this object's fields.
   */
  @NonNull
  public final Scan2webProcessingLayoutBinding loadingView;

  @NonNull
  public final CoordinatorLayout paymentProcessingRelativeLayout;

  @NonNull
  public final WebView scan2webWebView;

  @NonNull
  public final DummyToolBarBinding titleHolder;

  private FragmentScan2webBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat dummyStatusBar,
      @NonNull Scan2webProcessingLayoutBinding loadingView,
      @NonNull CoordinatorLayout paymentProcessingRelativeLayout,
      @NonNull WebView scan2webWebView, @NonNull DummyToolBarBinding titleHolder) {
    this.rootView = rootView;
    this.dummyStatusBar = dummyStatusBar;
    this.loadingView = loadingView;
    this.paymentProcessingRelativeLayout = paymentProcessingRelativeLayout;
    this.scan2webWebView = scan2webWebView;
    this.titleHolder = titleHolder;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScan2webBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScan2webBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scan2web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScan2webBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dummyStatusBar;
      LinearLayoutCompat dummyStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (dummyStatusBar == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Looked up as a plain View because it is the root of an included layout. The nested bind
      // call below checks that layout's own children and may throw for them in turn.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      Scan2webProcessingLayoutBinding binding_loadingView = Scan2webProcessingLayoutBinding.bind(loadingView);

      // No lookup here: this id names the layout's root, so the root is reused and this field and
      // getRoot return the same CoordinatorLayout.
      CoordinatorLayout paymentProcessingRelativeLayout = (CoordinatorLayout) rootView;

      id = R.id.scan2web_web_view;
      WebView scan2webWebView = ViewBindings.findChildViewById(rootView, id);
      if (scan2webWebView == null) {
        break missingId;
      }

      id = R.id.title_holder;
      View titleHolder = ViewBindings.findChildViewById(rootView, id);
      if (titleHolder == null) {
        break missingId;
      }
      // Same pattern as the loading view: the found view goes to DummyToolBarBinding.bind, which
      // checks the included toolbar layout.
      DummyToolBarBinding binding_titleHolder = DummyToolBarBinding.bind(titleHolder);

      return new FragmentScan2webBinding((CoordinatorLayout) rootView, dummyStatusBar,
          binding_loadingView, paymentProcessingRelativeLayout, scan2webWebView,
          binding_titleHolder);
    }
    // id still holds the last id tried, so the message names whichever of the four lookups failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
