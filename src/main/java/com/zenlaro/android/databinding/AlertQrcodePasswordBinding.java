/*
 * Binds R.layout.alert_qrcode_password, rooted in a ScrollView, to one EditText and two TextViews.
 * inflate builds the tree and passes it to bind. bind finds txt_clave, txt_hint and
 * txt_hint_titulo in that order and throws a NullPointerException naming the first missing id. An
 * instance is created only after all three lookups succeed.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class AlertQrcodePasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * This is the layout's only EditText; the other two bound children are plain TextViews.
   */
  @NonNull
  public final EditText txtClave;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtHintTitulo;

  private AlertQrcodePasswordBinding(@NonNull ScrollView rootView, @NonNull EditText txtClave,
      @NonNull TextView txtHint, @NonNull TextView txtHintTitulo) {
    this.rootView = rootView;
    this.txtClave = txtClave;
    this.txtHint = txtHint;
    this.txtHintTitulo = txtHintTitulo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertQrcodePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout parameters from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertQrcodePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added by hand below. A true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.alert_qrcode_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertQrcodePasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // For example, if txt_hint is absent, txt_clave is found first, the break happens at txt_hint,
    // and txt_hint_titulo is never searched.
    missingId: {
      id = R.id.txt_clave;
      EditText txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      id = R.id.txt_hint;
      TextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.txt_hint_titulo;
      TextView txtHintTitulo = ViewBindings.findChildViewById(rootView, id);
      if (txtHintTitulo == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's top view is not a ScrollView.
      return new AlertQrcodePasswordBinding((ScrollView) rootView, txtClave, txtHint, txtHintTitulo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
