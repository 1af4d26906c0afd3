/*
 * Gives typed access to the alert_permissions_required layout, a LinearLayout holding a header,
 * body text and a spacer view. inflate creates the layout and bind resolves the children, raising
 * a NullPointerException that names the first one missing. Unlike the child fields,
 * permissionsDialog is not looked up: it is the root itself, so it and getRoot return the same
 * object.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class AlertPermissionsRequiredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout permissionsDialog;

  @NonNull
  public final View spacer2;

  private AlertPermissionsRequiredBinding(@NonNull LinearLayout rootView, @NonNull TextView body,
      @NonNull TextView header, @NonNull LinearLayout permissionsDialog, @NonNull View spacer2) {
    this.rootView = rootView;
    this.body = body;
    this.header = header;
    this.permissionsDialog = permissionsDialog;
    this.spacer2 = spacer2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertPermissionsRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertPermissionsRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. addView below attaches it, and that needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.alert_permissions_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertPermissionsRequiredBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run body, header and spacer2, and id tracks the current one for the error
    // message.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The root layout itself is the permissions dialog
      LinearLayout permissionsDialog = (LinearLayout) rootView;

      // The permissionsDialog step above needs no lookup and leaves id untouched.
      // findChildViewById checks only descendants, so the root's own id could not be found that
      // way.
      id = R.id.spacer2;
      View spacer2 = ViewBindings.findChildViewById(rootView, id);
      if (spacer2 == null) {
        break missingId;
      }

      // The root is passed twice, as the root and as permissionsDialog. The cast throws
      // ClassCastException for a root that is not a LinearLayout.
      return new AlertPermissionsRequiredBinding((LinearLayout) rootView, body, header,
          permissionsDialog, spacer2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
