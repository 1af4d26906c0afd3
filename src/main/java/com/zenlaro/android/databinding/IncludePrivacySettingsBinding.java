/*
 * Binds a settings row whose RelativeLayout root contains a CheckBox, a plain View and a TextView,
 * all required. bind searches for them below the root in that order and builds the binding only
 * when every one is present; inflate inflates the layout and then passes its root to bind.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class IncludePrivacySettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox chkOption;

  @NonNull
  public final View imgMarginLeft;

  @NonNull
  public final TextView txtPrivacyOption;

  private IncludePrivacySettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox chkOption, @NonNull View imgMarginLeft,
      @NonNull TextView txtPrivacyOption) {
    this.rootView = rootView;
    this.chkOption = chkOption;
    this.imgMarginLeft = imgMarginLeft;
    this.txtPrivacyOption = txtPrivacyOption;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePrivacySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the new root its layout params without attaching it, so the returned
    // binding wraps the row itself; attaching follows only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_privacy_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePrivacySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.chk_option;
      CheckBox chkOption = ViewBindings.findChildViewById(rootView, id);
      if (chkOption == null) {
        break missingId;
      }

      id = R.id.img_margin_left;
      // Looked up as a plain View, so any view class under this id passes, unlike the CheckBox and
      // TextView lookups, whose assignments require those types.
      View imgMarginLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgMarginLeft == null) {
        break missingId;
      }

      id = R.id.txt_privacy_option;
      TextView txtPrivacyOption = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivacyOption == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a wrong root type shows up as
      // ClassCastException, never as the missing-view error.
      return new IncludePrivacySettingsBinding((RelativeLayout) rootView, chkOption, imgMarginLeft,
          txtPrivacyOption);
    }
    // id still holds the id whose lookup failed, so the message names the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
