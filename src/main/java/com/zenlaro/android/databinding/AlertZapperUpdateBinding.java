/*
 * Binds R.layout.alert_zapper_update, a LinearLayout with a CheckBox and two TextViews, to typed
 * references. inflate creates the tree and hands it to bind. bind looks up chk_no_msj_camara,
 * txt_extra and txt_mostrar in that order and throws a NullPointerException carrying the first
 * missing id's resource name. An instance is built only after all three are found.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class AlertZapperUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding keeps only view references, so the checked state has to be read from this CheckBox
   * each time it is needed.
   */
  @NonNull
  public final CheckBox chkNoMsjCamara;

  @NonNull
  public final TextView txtExtra;

  @NonNull
  public final TextView txtMostrar;

  private AlertZapperUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox chkNoMsjCamara, @NonNull TextView txtExtra, @NonNull TextView txtMostrar) {
    this.rootView = rootView;
    this.chkNoMsjCamara = chkNoMsjCamara;
    this.txtExtra = txtExtra;
    this.txtMostrar = txtMostrar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertZapperUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout parameters from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertZapperUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added by hand below. A true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.alert_zapper_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertZapperUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // For example, if txt_extra is absent, chk_no_msj_camara is found first, the break happens at
    // txt_extra, and txt_mostrar is never searched.
    missingId: {
      id = R.id.chk_no_msj_camara;
      CheckBox chkNoMsjCamara = ViewBindings.findChildViewById(rootView, id);
      if (chkNoMsjCamara == null) {
        break missingId;
      }

      id = R.id.txt_extra;
      TextView txtExtra = ViewBindings.findChildViewById(rootView, id);
      if (txtExtra == null) {
        break missingId;
      }

      id = R.id.txt_mostrar;
      TextView txtMostrar = ViewBindings.findChildViewById(rootView, id);
      if (txtMostrar == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout's top view is not a LinearLayout.
      return new AlertZapperUpdateBinding((LinearLayout) rootView, chkNoMsjCamara, txtExtra,
          txtMostrar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
