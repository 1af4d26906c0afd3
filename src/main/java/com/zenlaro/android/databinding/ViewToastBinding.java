/*
 * Binds the toast layout, exposing an image, a text view named texto and linearToast, which is the
 * LinearLayout root itself. bind finds image, takes the root as linearToast, then finds texto,
 * throwing with the missing id if either child is absent.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class ViewToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Same object as rootView; it is not looked up among the children.
   */
  @NonNull
  public final LinearLayout linearToast;

  @NonNull
  public final TextView texto;

  private ViewToastBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout linearToast, @NonNull TextView texto) {
    this.rootView = rootView;
    this.image = image;
    this.linearToast = linearToast;
    this.texto = texto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToastBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the flag alone decides attachment; true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.view_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // No lookup happens here and id is left unchanged, so this step never breaks out; a root
      // that is not a LinearLayout throws ClassCastException instead.
      LinearLayout linearToast = (LinearLayout) rootView;

      id = R.id.texto;
      TextView texto = ViewBindings.findChildViewById(rootView, id);
      if (texto == null) {
        break missingId;
      }

      return new ViewToastBinding((LinearLayout) rootView, image, linearToast, texto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
