/*
 * Gives typed access to the dialog_delete_vehicle layout: a LinearLayout root with two TextViews,
 * deleteVehicleCancelButton and deleteVehicleOkButton. inflate creates the layout and calls bind,
 * which finds both children by id and throws a NullPointerException naming the first one missing.
 * The binding holds only these two children and the root.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class DialogDeleteVehicleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deleteVehicleCancelButton;

  @NonNull
  public final TextView deleteVehicleOkButton;

  private DialogDeleteVehicleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deleteVehicleCancelButton, @NonNull TextView deleteVehicleOkButton) {
    this.rootView = rootView;
    this.deleteVehicleCancelButton = deleteVehicleCancelButton;
    this.deleteVehicleOkButton = deleteVehicleOkButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for it. The
    // next lines attach the root only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_delete_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteVehicleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cancel button is looked up first, so if both children are missing the error names
      // delete_vehicle_cancel_button.
      id = R.id.delete_vehicle_cancel_button;
      TextView deleteVehicleCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteVehicleCancelButton == null) {
        break missingId;
      }

      id = R.id.delete_vehicle_ok_button;
      TextView deleteVehicleOkButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteVehicleOkButton == null) {
        break missingId;
      }

      // Both lookups succeeded. The root must be a LinearLayout, or this cast throws.
      return new DialogDeleteVehicleBinding((LinearLayout) rootView, deleteVehicleCancelButton,
          deleteVehicleOkButton);
    }
    // id still holds the lookup that failed, and its resource name becomes part of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
