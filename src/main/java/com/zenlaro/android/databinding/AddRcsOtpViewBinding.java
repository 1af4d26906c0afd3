/*
 * Wraps R.layout.add_rcs_otp_view, a CoordinatorLayout whose only bound child is a WebView, in a
 * typed holder. bind looks up web_otp_view and throws a NullPointerException naming it when it is
 * absent. inflate builds the tree first and then calls bind.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class AddRcsOtpViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is the single required child. The binding does no WebView setup, so callers must
   * configure settings and load content through this field.
   */
  @NonNull
  public final WebView webOtpView;

  private AddRcsOtpViewBinding(@NonNull CoordinatorLayout rootView, @NonNull WebView webOtpView) {
    this.rootView = rootView;
    this.webOtpView = webOtpView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddRcsOtpViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddRcsOtpViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached and added by hand when attachToParent is true; a null parent
    // with true throws at addView.
    View root = inflater.inflate(R.layout.add_rcs_otp_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddRcsOtpViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.web_otp_view;
      WebView webOtpView = ViewBindings.findChildViewById(rootView, id);
      if (webOtpView == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout's top view is not a
      // CoordinatorLayout.
      return new AddRcsOtpViewBinding((CoordinatorLayout) rootView, webOtpView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
