/*
 * Gives typed access to the alert_password dialog: a LinearLayout root with a prompt text, one
 * password EditText and three TextViews named as cancel, forgot and OK buttons. inflate turns the
 * alert_password layout into views and then calls bind, which looks up the five children one after
 * another. Either all five are found and wrapped in a new holder, or the lookup stops at the first
 * gap and a NullPointerException reports that view's resource name.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class AlertPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertPasswordCancelButton;

  @NonNull
  public final TextView alertPasswordForgotButton;

  @NonNull
  public final TextView alertPasswordOkButton;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView txtConfirm;

  private AlertPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertPasswordCancelButton, @NonNull TextView alertPasswordForgotButton,
      @NonNull TextView alertPasswordOkButton, @NonNull EditText password,
      @NonNull TextView txtConfirm) {
    this.rootView = rootView;
    this.alertPasswordCancelButton = alertPasswordCancelButton;
    this.alertPasswordForgotButton = alertPasswordForgotButton;
    this.alertPasswordOkButton = alertPasswordOkButton;
    this.password = password;
    this.txtConfirm = txtConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for parent while
    // leaving the attach decision to the next lines.
    View root = inflater.inflate(R.layout.alert_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertPasswordBinding bind(@NonNull View rootView) {
    int id;
    // id records which lookup is in progress; breaking out of this block carries that id to the
    // error message.
    missingId: {
      id = R.id.alert_password_cancel_button;
      TextView alertPasswordCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (alertPasswordCancelButton == null) {
        break missingId;
      }

      id = R.id.alert_password_forgot_button;
      TextView alertPasswordForgotButton = ViewBindings.findChildViewById(rootView, id);
      if (alertPasswordForgotButton == null) {
        break missingId;
      }

      id = R.id.alert_password_ok_button;
      TextView alertPasswordOkButton = ViewBindings.findChildViewById(rootView, id);
      if (alertPasswordOkButton == null) {
        break missingId;
      }

      // findChildViewById returns null rather than throwing, so each result is checked before the
      // next lookup starts.
      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      // txt_confirm is also looked up by the email and passcode bindings. Each search is limited
      // to its own root's descendants, so the layouts do not interfere.
      id = R.id.txt_confirm;
      TextView txtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirm == null) {
        break missingId;
      }

      // All five children were found, so the holder is built with the root cast to LinearLayout.
      return new AlertPasswordBinding((LinearLayout) rootView, alertPasswordCancelButton,
          alertPasswordForgotButton, alertPasswordOkButton, password, txtConfirm);
    }
    // For example, a missing alert_password_forgot_button stops the block at the second lookup,
    // and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
