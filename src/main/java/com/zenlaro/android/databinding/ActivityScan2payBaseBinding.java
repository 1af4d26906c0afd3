/*
 * Binds R.layout.activity_scan2pay_base to typed references. The CoordinatorLayout root also
 * serves as the scan2payActivityContainer field. bind looks up dummyStatusBar and then
 * loading_view, throwing a NullPointerException that names the first absent id. The found loading
 * view is passed to Scan2webProcessingLayoutBinding.bind, and that nested binding is stored
 * instead of the raw view. inflate creates the tree before calling bind.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class ActivityScan2payBaseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat dummyStatusBar;

  /**
   * Holds a nested binding rather than a View, so callers reach the loading layout's children
   * through that binding's own fields.
   */
  @NonNull
  public final Scan2webProcessingLayoutBinding loadingView;

  /**
   * This is the same object as rootView, because bind casts the root into both fields; there is no
   * separate lookup for it.
   */
  @NonNull
  public final CoordinatorLayout scan2payActivityContainer;

  private ActivityScan2payBaseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat dummyStatusBar, @NonNull Scan2webProcessingLayoutBinding loadingView,
      @NonNull CoordinatorLayout scan2payActivityContainer) {
    this.rootView = rootView;
    this.dummyStatusBar = dummyStatusBar;
    this.loadingView = loadingView;
    this.scan2payActivityContainer = scan2payActivityContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScan2payBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScan2payBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_scan2pay_base, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws a NullPointerException here, because the parent is
      // only dereferenced when attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScan2payBaseBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.dummyStatusBar;
      LinearLayoutCompat dummyStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (dummyStatusBar == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // Looked up as a plain View, because the nested binding class, not this one, declares the
      // child types inside it.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      Scan2webProcessingLayoutBinding binding_loadingView = Scan2webProcessingLayoutBinding.bind(loadingView);

      CoordinatorLayout scan2payActivityContainer = (CoordinatorLayout) rootView;

      // The root cast throws a ClassCastException if the layout's top view is not a
      // CoordinatorLayout.
      return new ActivityScan2payBaseBinding((CoordinatorLayout) rootView, dummyStatusBar,
          binding_loadingView, scan2payActivityContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
