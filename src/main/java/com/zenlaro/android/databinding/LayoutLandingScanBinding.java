/*
 * Wraps the landing-scan layout and keeps typed references to its RelativeLayout root and six
 * views inside it. Both inflate overloads end in bind. bind looks up each child by id in a fixed
 * order and either builds the binding or throws on the first one missing. The root is also exposed
 * as layScan, so layScan and getRoot() always return the same object.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.FrameLayout;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class LayoutLandingScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout btnScan;

  @NonNull
  public final RelativeLayout btnScanInfo;

  @NonNull
  public final AppCompatTextView faceFront;

  @NonNull
  public final AppCompatImageView imBarcode;

  @NonNull
  public final AppCompatImageView imQR;

  @NonNull
  public final RelativeLayout layScan;

  @NonNull
  public final FrameLayout outterRing;

  private LayoutLandingScanBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout btnScan, @NonNull RelativeLayout btnScanInfo,
      @NonNull AppCompatTextView faceFront, @NonNull AppCompatImageView imBarcode,
      @NonNull AppCompatImageView imQR, @NonNull RelativeLayout layScan,
      @NonNull FrameLayout outterRing) {
    this.rootView = rootView;
    this.btnScan = btnScan;
    this.btnScanInfo = btnScanInfo;
    this.faceFront = faceFront;
    this.imBarcode = imBarcode;
    this.imQR = imQR;
    this.layScan = layScan;
    this.outterRing = outterRing;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLandingScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLandingScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params for that
    // parent without adding the view, so bind always gets the layout's own root. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_landing_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLandingScanBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id naming the absent view. If
      // face_front is missing, for example, the message names R.id.face_front and the later views
      // are never looked up.
      id = R.id.btnScan;
      RelativeLayout btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btnScanInfo;
      RelativeLayout btnScanInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnScanInfo == null) {
        break missingId;
      }

      id = R.id.face_front;
      AppCompatTextView faceFront = ViewBindings.findChildViewById(rootView, id);
      if (faceFront == null) {
        break missingId;
      }

      id = R.id.imBarcode;
      AppCompatImageView imBarcode = ViewBindings.findChildViewById(rootView, id);
      if (imBarcode == null) {
        break missingId;
      }

      id = R.id.imQR;
      AppCompatImageView imQR = ViewBindings.findChildViewById(rootView, id);
      if (imQR == null) {
        break missingId;
      }

      // No lookup happens here because layScan is the root itself. A root of another type
      // therefore fails at this cast with ClassCastException rather than the missing-view
      // exception.
      RelativeLayout layScan = (RelativeLayout) rootView;

      id = R.id.outterRing;
      FrameLayout outterRing = ViewBindings.findChildViewById(rootView, id);
      if (outterRing == null) {
        break missingId;
      }

      return new LayoutLandingScanBinding((RelativeLayout) rootView, btnScan, btnScanInfo,
          faceFront, imBarcode, imQR, layScan, outterRing);
    }
    // Reached only through a break; getResourceName turns the stored numeric id into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
