/*
 * Binds a form layout under a FrameLayout root and exposes twelve required child views: two
 * Buttons, two EditTexts, a Spinner, four TextViews and three LinearLayout containers. inflate
 * builds the tree and hands its root to bind, which searches for each child below the root in
 * field order and returns a binding only when all twelve are found, so callers can use every field
 * without null checks. The binding only stores references; it reads no values from the EditTexts
 * or the Spinner.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class LayoutDebitPinFragmentBinding implements ViewBinding {
  /**
   * Unlike the other fields, the root is taken by cast rather than by lookup, and it is exposed
   * only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final EditText etCardHolderDob;

  @NonNull
  public final EditText etCardPin;

  @NonNull
  public final TextView heading;

  @NonNull
  public final LinearLayout layoutAccountType;

  @NonNull
  public final LinearLayout layoutCardHolderDob;

  @NonNull
  public final LinearLayout layoutPin;

  @NonNull
  public final Spinner spnAccountType;

  @NonNull
  public final TextView tvAccountType;

  @NonNull
  public final TextView tvCardHolderDob;

  @NonNull
  public final TextView tvCardPin;

  private LayoutDebitPinFragmentBinding(@NonNull FrameLayout rootView, @NonNull Button cancelButton,
      @NonNull Button doneButton, @NonNull EditText etCardHolderDob, @NonNull EditText etCardPin,
      @NonNull TextView heading, @NonNull LinearLayout layoutAccountType,
      @NonNull LinearLayout layoutCardHolderDob, @NonNull LinearLayout layoutPin,
      @NonNull Spinner spnAccountType, @NonNull TextView tvAccountType,
      @NonNull TextView tvCardHolderDob, @NonNull TextView tvCardPin) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.doneButton = doneButton;
    this.etCardHolderDob = etCardHolderDob;
    this.etCardPin = etCardPin;
    this.heading = heading;
    this.layoutAccountType = layoutAccountType;
    this.layoutCardHolderDob = layoutCardHolderDob;
    this.layoutPin = layoutPin;
    this.spnAccountType = spnAccountType;
    this.tvAccountType = tvAccountType;
    this.tvCardHolderDob = tvCardHolderDob;
    this.tvCardPin = tvCardPin;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDebitPinFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDebitPinFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; if attachToParent is true the root is added
    // afterwards, which needs a non-null parent, and the returned binding still wraps the form
    // root rather than the parent.
    View root = inflater.inflate(R.layout.layout_debit_pin_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDebitPinFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The twelve lookups run in field order, each writing its id first; if the first eight succeed
    // and spnAccountType is absent, the break leaves id at R.id.spnAccountType, the message names
    // that view, and the last three views are never searched.
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.etCardHolderDob;
      // Assigning to EditText casts the found view, so a view of another class under this id
      // throws ClassCastException instead of the missing-view error.
      EditText etCardHolderDob = ViewBindings.findChildViewById(rootView, id);
      if (etCardHolderDob == null) {
        break missingId;
      }

      id = R.id.etCardPin;
      EditText etCardPin = ViewBindings.findChildViewById(rootView, id);
      if (etCardPin == null) {
        break missingId;
      }

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.layoutAccountType;
      LinearLayout layoutAccountType = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountType == null) {
        break missingId;
      }

      id = R.id.layoutCardHolderDob;
      LinearLayout layoutCardHolderDob = ViewBindings.findChildViewById(rootView, id);
      if (layoutCardHolderDob == null) {
        break missingId;
      }

      id = R.id.layoutPin;
      LinearLayout layoutPin = ViewBindings.findChildViewById(rootView, id);
      if (layoutPin == null) {
        break missingId;
      }

      id = R.id.spnAccountType;
      // The same cast rule holds here: the view under this id must be a Spinner or a subclass of
      // it.
      Spinner spnAccountType = ViewBindings.findChildViewById(rootView, id);
      if (spnAccountType == null) {
        break missingId;
      }

      id = R.id.tvAccountType;
      TextView tvAccountType = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountType == null) {
        break missingId;
      }

      id = R.id.tvCardHolderDob;
      TextView tvCardHolderDob = ViewBindings.findChildViewById(rootView, id);
      if (tvCardHolderDob == null) {
        break missingId;
      }

      id = R.id.tvCardPin;
      TextView tvCardPin = ViewBindings.findChildViewById(rootView, id);
      if (tvCardPin == null) {
        break missingId;
      }

      // The FrameLayout cast of the root comes last, after every child is found; a root of another
      // type throws ClassCastException here.
      return new LayoutDebitPinFragmentBinding((FrameLayout) rootView, cancelButton, doneButton,
          etCardHolderDob, etCardPin, heading, layoutAccountType, layoutCardHolderDob, layoutPin,
          spnAccountType, tvAccountType, tvCardHolderDob, tvCardPin);
    }
    // Reached only when a lookup returned null; the resource name of the last id tried becomes
    // part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
