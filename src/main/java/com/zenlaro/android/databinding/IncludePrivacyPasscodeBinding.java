/*
 * Binds a passcode layout whose LinearLayout root holds three required children: one LinearLayout
 * container and two TextViews. inflate builds the view tree and delegates to bind, which returns a
 * binding only when all three children are found and otherwise throws, naming the first absent id.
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

public final class IncludePrivacyPasscodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout passcodeModifyClearLayout;

  @NonNull
  public final TextView txtOption;

  @NonNull
  public final TextView txtPasscode;

  private IncludePrivacyPasscodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout passcodeModifyClearLayout, @NonNull TextView txtOption,
      @NonNull TextView txtPasscode) {
    this.rootView = rootView;
    this.passcodeModifyClearLayout = passcodeModifyClearLayout;
    this.txtOption = txtOption;
    this.txtPasscode = txtPasscode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePrivacyPasscodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePrivacyPasscodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below, so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.include_privacy_passcode, parent, false);
    // Requires a non-null parent whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePrivacyPasscodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run as passcodeModifyClearLayout, txt_option, txtPasscode; if only txtPasscode is
    // absent, id still holds R.id.txtPasscode at the break and the message names it.
    missingId: {
      id = R.id.passcodeModifyClearLayout;
      LinearLayout passcodeModifyClearLayout = ViewBindings.findChildViewById(rootView, id);
      if (passcodeModifyClearLayout == null) {
        break missingId;
      }

      id = R.id.txt_option;
      TextView txtOption = ViewBindings.findChildViewById(rootView, id);
      if (txtOption == null) {
        break missingId;
      }

      id = R.id.txtPasscode;
      TextView txtPasscode = ViewBindings.findChildViewById(rootView, id);
      if (txtPasscode == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type fails here with ClassCastException,
      // after all three children were found.
      return new IncludePrivacyPasscodeBinding((LinearLayout) rootView,
          passcodeModifyClearLayout, txtOption, txtPasscode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
