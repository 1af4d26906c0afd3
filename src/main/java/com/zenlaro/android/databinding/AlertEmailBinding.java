/*
 * Gives typed access to the alert_email dialog layout: a LinearLayout root with two TextViews
 * named as cancel and OK buttons, a title and a message text. inflate builds the view tree and
 * passes the root to bind. bind finds the four children in a fixed order and stops at the first
 * one absent, throwing a NullPointerException that names it. Nothing is shared between instances,
 * and each bind call makes a fresh holder over the given views.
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

public final class AlertEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertEmailCancelButton;

  @NonNull
  public final TextView alertEmailOkButton;

  @NonNull
  public final TextView titleConfirm;

  @NonNull
  public final TextView txtConfirm;

  private AlertEmailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertEmailCancelButton, @NonNull TextView alertEmailOkButton,
      @NonNull TextView titleConfirm, @NonNull TextView txtConfirm) {
    this.rootView = rootView;
    this.alertEmailCancelButton = alertEmailCancelButton;
    this.alertEmailOkButton = alertEmailOkButton;
    this.titleConfirm = titleConfirm;
    this.txtConfirm = txtConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params suit it. Attaching happens below by
    // hand, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.alert_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertEmailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still set
    // to the view that was missing.
    missingId: {
      id = R.id.alert_email_cancel_button;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id.
      TextView alertEmailCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (alertEmailCancelButton == null) {
        break missingId;
      }

      id = R.id.alert_email_ok_button;
      TextView alertEmailOkButton = ViewBindings.findChildViewById(rootView, id);
      if (alertEmailOkButton == null) {
        break missingId;
      }

      id = R.id.title_confirm;
      TextView titleConfirm = ViewBindings.findChildViewById(rootView, id);
      if (titleConfirm == null) {
        break missingId;
      }

      id = R.id.txt_confirm;
      TextView txtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirm == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so every field of the result is non-null.
      return new AlertEmailBinding((LinearLayout) rootView, alertEmailCancelButton,
          alertEmailOkButton, titleConfirm, txtConfirm);
    }
    // The message names whichever lookup broke out of the block first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
