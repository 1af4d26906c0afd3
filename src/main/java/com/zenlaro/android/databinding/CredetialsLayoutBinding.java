/*
 * Gives typed access to the credetials_layout screen, a CoordinatorLayout holding four EditTexts,
 * seven TextViews, two Buttons, two LinearLayouts and a RelativeLayout. inflate creates the view
 * tree and passes the root to bind, which resolves all sixteen children by id in a fixed order.
 * Every child must be present: the first one missing stops binding and throws a
 * NullPointerException with that view's resource name. The holder keeps final references, so it
 * always points at the views it was bound to.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class CredetialsLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * bottomLayout, inputCredentialsLayout and settingsLayout are containers below the root. Holding
   * them lets a caller change a whole group, such as its visibility, through one view.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final Button cancelButton;

  /**
   * bind looks this up as R.id.editEmailAdress, so the id in the layout must keep exactly this
   * spelling.
   */
  @NonNull
  public final EditText editEmailAdress;

  @NonNull
  public final EditText editPasswordConfirm;

  @NonNull
  public final EditText editPasswordNew;

  @NonNull
  public final LinearLayout inputCredentialsLayout;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView resetPasswordTextview;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final RelativeLayout settingsLayout;

  @NonNull
  public final TextView txtEmailAdress;

  @NonNull
  public final TextView txtInvalidPassword;

  @NonNull
  public final TextView txtPassword;

  @NonNull
  public final TextView txtPasswordConfirm;

  @NonNull
  public final TextView txtPasswordMissMatch;

  @NonNull
  public final TextView txtPasswordNew;

  /**
   * Seventeen arguments, the root plus sixteen children, are assigned by position. Several share a
   * type, so bind must pass them in this exact order; a swap between same-typed views would still
   * compile.
   */
  private CredetialsLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull Button cancelButton,
      @NonNull EditText editEmailAdress, @NonNull EditText editPasswordConfirm,
      @NonNull EditText editPasswordNew, @NonNull LinearLayout inputCredentialsLayout,
      @NonNull EditText password, @NonNull TextView resetPasswordTextview,
      @NonNull Button saveButton, @NonNull RelativeLayout settingsLayout,
      @NonNull TextView txtEmailAdress, @NonNull TextView txtInvalidPassword,
      @NonNull TextView txtPassword, @NonNull TextView txtPasswordConfirm,
      @NonNull TextView txtPasswordMissMatch, @NonNull TextView txtPasswordNew) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cancelButton = cancelButton;
    this.editEmailAdress = editEmailAdress;
    this.editPasswordConfirm = editPasswordConfirm;
    this.editPasswordNew = editPasswordNew;
    this.inputCredentialsLayout = inputCredentialsLayout;
    this.password = password;
    this.resetPasswordTextview = resetPasswordTextview;
    this.saveButton = saveButton;
    this.settingsLayout = settingsLayout;
    this.txtEmailAdress = txtEmailAdress;
    this.txtInvalidPassword = txtInvalidPassword;
    this.txtPassword = txtPassword;
    this.txtPasswordConfirm = txtPasswordConfirm;
    this.txtPasswordMissMatch = txtPasswordMissMatch;
    this.txtPasswordNew = txtPasswordNew;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CredetialsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CredetialsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets the root's layout params. Attaching is done below with addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.credetials_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CredetialsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // For example, if only saveButton is absent, the first eight lookups succeed, the ninth breaks
    // with id = R.id.saveButton, and the message names saveButton.
    missingId: {
      // The ids mix naming styles (bottom_layout, cancelButton, txt_emailAdress), and each R.id
      // constant must match the layout exactly.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.editEmailAdress;
      EditText editEmailAdress = ViewBindings.findChildViewById(rootView, id);
      if (editEmailAdress == null) {
        break missingId;
      }

      id = R.id.editPasswordConfirm;
      EditText editPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (editPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.editPasswordNew;
      EditText editPasswordNew = ViewBindings.findChildViewById(rootView, id);
      if (editPasswordNew == null) {
        break missingId;
      }

      id = R.id.input_credentials_layout;
      LinearLayout inputCredentialsLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputCredentialsLayout == null) {
        break missingId;
      }

      // R.id.password is also looked up by AlertPasswordBinding. Each binding searches only under
      // its own root, so the two do not conflict.
      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.reset_password_textview;
      TextView resetPasswordTextview = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordTextview == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // settingsLayout must be a RelativeLayout. A view of another type with this id throws
      // ClassCastException at this assignment.
      id = R.id.settings_layout;
      RelativeLayout settingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsLayout == null) {
        break missingId;
      }

      id = R.id.txt_emailAdress;
      TextView txtEmailAdress = ViewBindings.findChildViewById(rootView, id);
      if (txtEmailAdress == null) {
        break missingId;
      }

      id = R.id.txt_invalid_password;
      TextView txtInvalidPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtInvalidPassword == null) {
        break missingId;
      }

      id = R.id.txt_password;
      TextView txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txt_passwordConfirm;
      TextView txtPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (txtPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.txt_password_miss_match;
      TextView txtPasswordMissMatch = ViewBindings.findChildViewById(rootView, id);
      if (txtPasswordMissMatch == null) {
        break missingId;
      }

      id = R.id.txt_passwordNew;
      TextView txtPasswordNew = ViewBindings.findChildViewById(rootView, id);
      if (txtPasswordNew == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeeded, and the root cast requires a
      // CoordinatorLayout.
      return new CredetialsLayoutBinding((CoordinatorLayout) rootView, bottomLayout, cancelButton,
          editEmailAdress, editPasswordConfirm, editPasswordNew, inputCredentialsLayout, password,
          resetPasswordTextview, saveButton, settingsLayout, txtEmailAdress, txtInvalidPassword,
          txtPassword, txtPasswordConfirm, txtPasswordMissMatch, txtPasswordNew);
    }
    // getResourceName converts the last id tried into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
