/*
 * Binds the layout_display_webview view tree: a CoordinatorLayout root containing a
 * LinearLayoutCompat with id layout_title_bar and a WebView. bind looks up layout_title_bar, then
 * webView, and casts the root only when it constructs the instance.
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

public final class LayoutDisplayWebviewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat layoutTitleBar;

  @NonNull
  public final WebView webView;

  private LayoutDisplayWebviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat layoutTitleBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.layoutTitleBar = layoutTitleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDisplayWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDisplayWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater use the parent's layout params.
    // If attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.layout_display_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDisplayWebviewBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; a missing one breaks out with its id for the error.
    int id;
    // If layout_title_bar is missing, webView is never searched, and the error names
    // layout_title_bar even when both are absent.
    missingId: {
      id = R.id.layout_title_bar;
      LinearLayoutCompat layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Both children were found non-null above, but a root that is not a CoordinatorLayout still
      // throws ClassCastException at this cast.
      return new LayoutDisplayWebviewBinding((CoordinatorLayout) rootView, layoutTitleBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
