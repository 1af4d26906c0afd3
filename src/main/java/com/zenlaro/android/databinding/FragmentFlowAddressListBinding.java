/*
 * Binds the fragment_flow_address_list layout, whose root is a CoordinatorLayout, to a button and
 * two LinearLayouts. inflate creates the views and delegates to bind. bind finds the three
 * children by id in order and builds the binding only when all of them exist.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentFlowAddressListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button addAddress;

  @NonNull
  public final LinearLayout zapperAddressEmpty;

  @NonNull
  public final LinearLayout zapperAddressList;

  private FragmentFlowAddressListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button addAddress, @NonNull LinearLayout zapperAddressEmpty,
      @NonNull LinearLayout zapperAddressList) {
    this.rootView = rootView;
    this.addAddress = addAddress;
    this.zapperAddressEmpty = zapperAddressEmpty;
    this.zapperAddressList = zapperAddressList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlowAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlowAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root. addView then attaches it
    // only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_flow_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlowAddressListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run add_address, zapper_address_empty, then zapper_address_list; the first one not
    // found stops the search and its id is reported.
    missingId: {
      id = R.id.add_address;
      Button addAddress = ViewBindings.findChildViewById(rootView, id);
      if (addAddress == null) {
        break missingId;
      }

      id = R.id.zapper_address_empty;
      LinearLayout zapperAddressEmpty = ViewBindings.findChildViewById(rootView, id);
      if (zapperAddressEmpty == null) {
        break missingId;
      }

      id = R.id.zapper_address_list;
      LinearLayout zapperAddressList = ViewBindings.findChildViewById(rootView, id);
      if (zapperAddressList == null) {
        break missingId;
      }

      // The CoordinatorLayout cast fails with ClassCastException on any other root, after the
      // three lookups.
      return new FragmentFlowAddressListBinding((CoordinatorLayout) rootView, addAddress,
          zapperAddressEmpty, zapperAddressList);
    }
    // Resolves the int id to its resource name, which the NullPointerException carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
