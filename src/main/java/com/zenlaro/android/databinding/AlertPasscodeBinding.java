/*
 * Gives typed access to the alert_passcode dialog: a LinearLayout root with a prompt text, two
 * EditText fields (txtPasscode and txtPasscodeConfirm) and TextViews named as OK and cancel
 * buttons. inflate creates the layout and hands the root to bind, which resolves five children by
 * id in sequence. The first one missing aborts the bind with an exception naming it. The two
 * passcode fields are separate views, and nothing here compares their contents.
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

public final class AlertPasscodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertPasscodeCancelButton;

  @NonNull
  public final TextView alertPasscodeOkButton;

  @NonNull
  public final TextView txtConfirm;

  @NonNull
  public final EditText txtPasscode;

  @NonNull
  public final EditText txtPasscodeConfirm;

  private AlertPasscodeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertPasscodeCancelButton, @NonNull TextView alertPasscodeOkButton,
      @NonNull TextView txtConfirm, @NonNull EditText txtPasscode,
      @NonNull EditText txtPasscodeConfirm) {
    this.rootView = rootView;
    this.alertPasscodeCancelButton = alertPasscodeCancelButton;
    this.alertPasscodeOkButton = alertPasscodeOkButton;
    this.txtConfirm = txtConfirm;
    this.txtPasscode = txtPasscode;
    this.txtPasscodeConfirm = txtPasscodeConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertPasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no container-specific layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertPasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alert_passcode, parent, false);
    // Attaching is done here rather than by the inflater. addView puts the root after parent's
    // existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertPasscodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id before the lookup, so on a break the reported resource name is the view
      // that failed.
      id = R.id.alert_passcode_cancel_button;
      TextView alertPasscodeCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (alertPasscodeCancelButton == null) {
        break missingId;
      }

      id = R.id.alert_passcode_ok_button;
      TextView alertPasscodeOkButton = ViewBindings.findChildViewById(rootView, id);
      if (alertPasscodeOkButton == null) {
        break missingId;
      }

      id = R.id.txt_confirm;
      TextView txtConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtConfirm == null) {
        break missingId;
      }

      id = R.id.txt_passcode;
      // The generic result of findChildViewById is cast on assignment, so a view with this id that
      // is not an EditText throws ClassCastException here.
      EditText txtPasscode = ViewBindings.findChildViewById(rootView, id);
      if (txtPasscode == null) {
        break missingId;
      }

      id = R.id.txt_passcode_confirm;
      EditText txtPasscodeConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtPasscodeConfirm == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind accepts only a root of that type.
      return new AlertPasscodeBinding((LinearLayout) rootView, alertPasscodeCancelButton,
          alertPasscodeOkButton, txtConfirm, txtPasscode, txtPasscodeConfirm);
    }
    // For example, if txt_passcode_confirm is absent, id is still R.id.txt_passcode_confirm here
    // and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
