/*
 * Binds a vehicle add/edit form under a CoordinatorLayout root: alias and registration entry
 * fields with their labels, a button bar with a spacer, and save and delete text views. inflate
 * creates the tree and bind collects the eight children into a binding. bind builds an instance
 * only when every lookup succeeds. Otherwise it throws NullPointerException naming the first id
 * that was not found, in the order the lookups are written.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentAddEditVehicleBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; every other field is a view found beneath it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView saveVehicleBtn;

  @NonNull
  public final TextView vehicleAliasLabel;

  @NonNull
  public final EditText vehicleAliasView;

  @NonNull
  public final LinearLayout vehicleButtonBar;

  @NonNull
  public final View vehicleButtonBarSpacer;

  @NonNull
  public final TextView vehicleDelete;

  @NonNull
  public final TextView vehicleRegistrationLabel;

  @NonNull
  public final EditText vehicleRegistrationView;

  private FragmentAddEditVehicleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView saveVehicleBtn, @NonNull TextView vehicleAliasLabel,
      @NonNull EditText vehicleAliasView, @NonNull LinearLayout vehicleButtonBar,
      @NonNull View vehicleButtonBarSpacer, @NonNull TextView vehicleDelete,
      @NonNull TextView vehicleRegistrationLabel, @NonNull EditText vehicleRegistrationView) {
    this.rootView = rootView;
    this.saveVehicleBtn = saveVehicleBtn;
    this.vehicleAliasLabel = vehicleAliasLabel;
    this.vehicleAliasView = vehicleAliasView;
    this.vehicleButtonBar = vehicleButtonBar;
    this.vehicleButtonBarSpacer = vehicleButtonBarSpacer;
    this.vehicleDelete = vehicleDelete;
    this.vehicleRegistrationLabel = vehicleRegistrationLabel;
    this.vehicleRegistrationView = vehicleRegistrationView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddEditVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddEditVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the tree joins it through addView, and only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_edit_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddEditVehicleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Eight lookups run from save_vehicle_btn to vehicle_registration_view; a null at any step
    // breaks here to the throw, and later lookups are not attempted.
    missingId: {
      id = R.id.save_vehicle_btn;
      // The save control is bound as a TextView, so the view under save_vehicle_btn must be a
      // TextView or a subclass of it.
      TextView saveVehicleBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveVehicleBtn == null) {
        break missingId;
      }

      id = R.id.vehicle_alias_label;
      TextView vehicleAliasLabel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleAliasLabel == null) {
        break missingId;
      }

      id = R.id.vehicle_alias_view;
      EditText vehicleAliasView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleAliasView == null) {
        break missingId;
      }

      id = R.id.vehicle_button_bar;
      LinearLayout vehicleButtonBar = ViewBindings.findChildViewById(rootView, id);
      if (vehicleButtonBar == null) {
        break missingId;
      }

      id = R.id.vehicle_button_bar_spacer;
      // Typed as plain View, this lookup accepts any view class; only its absence can fail it.
      View vehicleButtonBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (vehicleButtonBarSpacer == null) {
        break missingId;
      }

      id = R.id.vehicle_delete;
      TextView vehicleDelete = ViewBindings.findChildViewById(rootView, id);
      if (vehicleDelete == null) {
        break missingId;
      }

      id = R.id.vehicle_registration_label;
      TextView vehicleRegistrationLabel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRegistrationLabel == null) {
        break missingId;
      }

      id = R.id.vehicle_registration_view;
      EditText vehicleRegistrationView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRegistrationView == null) {
        break missingId;
      }

      // The cast requires a CoordinatorLayout root; any other root type throws ClassCastException
      // even though every child was found.
      return new FragmentAddEditVehicleBinding((CoordinatorLayout) rootView, saveVehicleBtn,
          vehicleAliasLabel, vehicleAliasView, vehicleButtonBar, vehicleButtonBarSpacer,
          vehicleDelete, vehicleRegistrationLabel, vehicleRegistrationView);
    }
    // The resource name is built from the id of the last lookup tried, which is the one that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
