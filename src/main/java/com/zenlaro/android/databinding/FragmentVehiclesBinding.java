/*
 * Binds the fragment_vehicles layout to a typed holder with an add-vehicle TextView and a
 * RecyclerView under a CoordinatorLayout root. inflate builds the layout and calls bind, which
 * needs both children; if either is missing it throws NullPointerException naming it, so callers
 * can use the fields without null checks.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentVehiclesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView addVehicleBtn;

  @NonNull
  public final RecyclerView vehiclesRecyclerView;

  private FragmentVehiclesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView addVehicleBtn, @NonNull RecyclerView vehiclesRecyclerView) {
    this.rootView = rootView;
    this.addVehicleBtn = addVehicleBtn;
    this.vehiclesRecyclerView = vehiclesRecyclerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVehiclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but attachToRoot false lets parent shape the root's layout params, while
    // attachToParent alone decides whether the view is added.
    View root = inflater.inflate(R.layout.fragment_vehicles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVehiclesBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the missing view's id.
    int id;
    missingId: {
      // The button is checked first, so when both views are missing the message names
      // add_vehicle_btn.
      id = R.id.add_vehicle_btn;
      TextView addVehicleBtn = ViewBindings.findChildViewById(rootView, id);
      if (addVehicleBtn == null) {
        break missingId;
      }

      id = R.id.vehicles_recycler_view;
      RecyclerView vehiclesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vehiclesRecyclerView == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed; a root of another type throws
      // ClassCastException.
      return new FragmentVehiclesBinding((CoordinatorLayout) rootView, addVehicleBtn,
          vehiclesRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
