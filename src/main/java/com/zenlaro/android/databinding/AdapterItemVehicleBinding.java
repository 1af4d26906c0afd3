/*
 * Gives typed access to a vehicle row: a LinearLayout root holding two TextViews and an ImageView.
 * inflate creates the row from adapter_item_vehicle and hands it to bind. bind looks up each child
 * by id and either builds the holder with all three or throws a NullPointerException naming the
 * first child it could not find. The fields are final, so a binding stays tied to the views it was
 * built from.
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

public final class AdapterItemVehicleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView registrationNumberView;

  @NonNull
  public final TextView vehicleAliasView;

  @NonNull
  public final ImageView vehicleIcon;

  private AdapterItemVehicleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView registrationNumberView, @NonNull TextView vehicleAliasView,
      @NonNull ImageView vehicleIcon) {
    this.rootView = rootView;
    this.registrationNumberView = registrationNumberView;
    this.vehicleAliasView = vehicleAliasView;
    this.vehicleIcon = vehicleIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build the root's layout params for that
    // parent. Attaching, when asked, is done by addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemVehicleBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing child. For example,
    // if the registration view is found but vehicle_alias_view is absent, the error names
    // vehicle_alias_view.
    missingId: {
      id = R.id.registration_number_view;
      TextView registrationNumberView = ViewBindings.findChildViewById(rootView, id);
      if (registrationNumberView == null) {
        break missingId;
      }

      id = R.id.vehicle_alias_view;
      TextView vehicleAliasView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleAliasView == null) {
        break missingId;
      }

      id = R.id.vehicle_icon;
      ImageView vehicleIcon = ViewBindings.findChildViewById(rootView, id);
      if (vehicleIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new AdapterItemVehicleBinding((LinearLayout) rootView, registrationNumberView,
          vehicleAliasView, vehicleIcon);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
