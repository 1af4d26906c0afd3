/*
 * Binds the emulator_options layout, a LinearLayout whose root is itself exposed as
 * emulatorOptions, alongside two buttons and a text field found by id. Both inflate methods end in
 * bind, which resolves the three children in order and builds the binding only if none is missing.
 * Nothing here wires listeners; the fields only give callers direct access to the views.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class EmulatorOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emulatorOptions;

  @NonNull
  public final Button qrCodeList;

  @NonNull
  public final EditText qrCodeTextBox;

  @NonNull
  public final Button qrCodeTextBoxButton;

  private EmulatorOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emulatorOptions, @NonNull Button qrCodeList,
      @NonNull EditText qrCodeTextBox, @NonNull Button qrCodeTextBoxButton) {
    this.rootView = rootView;
    this.emulatorOptions = emulatorOptions;
    this.qrCodeList = qrCodeList;
    this.qrCodeTextBox = qrCodeTextBox;
    this.qrCodeTextBoxButton = qrCodeTextBoxButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmulatorOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmulatorOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.emulator_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmulatorOptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root needs no lookup, so it is cast first, before id is assigned; every break below
      // comes after an id assignment, which keeps id definitely assigned for the message.
      LinearLayout emulatorOptions = (LinearLayout) rootView;

      // ids are checked qr_code_list, then qr_code_textBox, then qr_code_textBox_button; if
      // qr_code_list is found but qr_code_textBox is not, the exception names qr_code_textBox.
      id = R.id.qr_code_list;
      Button qrCodeList = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeList == null) {
        break missingId;
      }

      id = R.id.qr_code_textBox;
      EditText qrCodeTextBox = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeTextBox == null) {
        break missingId;
      }

      id = R.id.qr_code_textBox_button;
      Button qrCodeTextBoxButton = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeTextBoxButton == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as emulatorOptions, so both fields refer to one
      // view.
      return new EmulatorOptionsBinding((LinearLayout) rootView, emulatorOptions, qrCodeList,
          qrCodeTextBox, qrCodeTextBoxButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
