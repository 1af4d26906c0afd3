/*
 * Binds a LinearLayout holding two required Buttons. inflate inflates the layout and passes its
 * root to bind, which finds both buttons below the root and throws with the missing id's name if
 * either is absent.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class IncludeTermsPolicyButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPrivacy;

  @NonNull
  public final Button btnTouse;

  private IncludeTermsPolicyButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPrivacy, @NonNull Button btnTouse) {
    this.rootView = rootView;
    this.btnPrivacy = btnPrivacy;
    this.btnTouse = btnTouse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTermsPolicyButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTermsPolicyButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching, if requested, is done by hand and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.include_terms_policy_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTermsPolicyButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // btn_privacy is searched first; if it is absent, btn_touse is never searched and the message
    // names btn_privacy even when both are missing.
    missingId: {
      id = R.id.btn_privacy;
      Button btnPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivacy == null) {
        break missingId;
      }

      id = R.id.btn_touse;
      Button btnTouse = ViewBindings.findChildViewById(rootView, id);
      if (btnTouse == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout or this cast throws ClassCastException.
      return new IncludeTermsPolicyButtonBinding((LinearLayout) rootView, btnPrivacy, btnTouse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
