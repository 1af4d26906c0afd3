/*
 * Binds a text scan result layout whose ScrollView root contains one link_text view of the
 * la.droid.lib.view TextView class rather than the platform widget. inflate builds and optionally
 * attaches the tree, and bind resolves that single child.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

import la.droid.lib.view.TextView;

public final class ViewScanResultTextBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The layout's link_text view must be this TextView class or a subclass; any other widget makes
   * the typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextView linkText;

  private ViewScanResultTextBinding(@NonNull ScrollView rootView, @NonNull TextView linkText) {
    this.rootView = rootView;
    this.linkText = linkText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScanResultTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScanResultTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_scan_result_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScanResultTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.link_text;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails this cast with ClassCastException.
      return new ViewScanResultTextBinding((ScrollView) rootView, linkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
