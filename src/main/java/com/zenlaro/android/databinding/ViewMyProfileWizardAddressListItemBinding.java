/*
 * Binds one address list item: inflate loads R.layout.view_my_profile_wizard_address_list_item and
 * passes its LinearLayout root to bind, which requires two TextViews found by ID below it and
 * otherwise throws a NullPointerException naming the first one missing.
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

public final class ViewMyProfileWizardAddressListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressItemLayoutDefaultAddress;

  @NonNull
  public final TextView addressItemLayoutFullAddress;

  private ViewMyProfileWizardAddressListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressItemLayoutDefaultAddress,
      @NonNull TextView addressItemLayoutFullAddress) {
    this.rootView = rootView;
    this.addressItemLayoutDefaultAddress = addressItemLayoutDefaultAddress;
    this.addressItemLayoutFullAddress = addressItemLayoutFullAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyProfileWizardAddressListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyProfileWizardAddressListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the root's layout params here; attaching is the next step, which needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_my_profile_wizard_address_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyProfileWizardAddressListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run default-address first, so if both TextViews are missing the error names
    // address_item_layout_default_address.
    missingId: {
      id = R.id.address_item_layout_default_address;
      TextView addressItemLayoutDefaultAddress = ViewBindings.findChildViewById(rootView, id);
      if (addressItemLayoutDefaultAddress == null) {
        break missingId;
      }

      id = R.id.address_item_layout_full_address;
      TextView addressItemLayoutFullAddress = ViewBindings.findChildViewById(rootView, id);
      if (addressItemLayoutFullAddress == null) {
        break missingId;
      }

      // Runs only after both lookups succeed; the cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new ViewMyProfileWizardAddressListItemBinding((LinearLayout) rootView,
          addressItemLayoutDefaultAddress, addressItemLayoutFullAddress);
    }
    // getResourceName returns package:type/entry, e.g. a message ending in
    // ':id/address_item_layout_full_address' when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
