/*
 * Binds the fingerprint overlay layout to typed fields for its cancel button container,
 * description text and image, under a LinearLayout root. Callers either inflate the layout or pass
 * an existing tree to bind. bind resolves the three children in a fixed order and throws
 * NullPointerException naming the first id it cannot find. The constructor runs only after all
 * three are found, so a binding never holds a null field.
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

public final class FingerprintOverlayLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cancelButtonLayout;

  @NonNull
  public final TextView fingerprintDescription;

  @NonNull
  public final ImageView fingerprintImage;

  private FingerprintOverlayLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cancelButtonLayout, @NonNull TextView fingerprintDescription,
      @NonNull ImageView fingerprintImage) {
    this.rootView = rootView;
    this.cancelButtonLayout = cancelButtonLayout;
    this.fingerprintDescription = fingerprintDescription;
    this.fingerprintImage = fingerprintImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerprintOverlayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only provides layout params during inflation; the tree is attached through
    // addView, and only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.fingerprint_overlay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerprintOverlayLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The order is cancel_button_layout, then fingerprintDescription, then fingerprintImage; the
    // break for whichever fails first carries that id to the error message.
    missingId: {
      id = R.id.cancel_button_layout;
      LinearLayout cancelButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonLayout == null) {
        break missingId;
      }

      id = R.id.fingerprintDescription;
      TextView fingerprintDescription = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintDescription == null) {
        break missingId;
      }

      id = R.id.fingerprintImage;
      // The image must be an ImageView or a subclass of it, since the inferred cast otherwise
      // throws ClassCastException.
      ImageView fingerprintImage = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintImage == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout for this cast to succeed.
      return new FingerprintOverlayLayoutBinding((LinearLayout) rootView, cancelButtonLayout,
          fingerprintDescription, fingerprintImage);
    }
    // The error names the resource in full rather than giving the raw int, which lets the absent
    // child be matched to its layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
