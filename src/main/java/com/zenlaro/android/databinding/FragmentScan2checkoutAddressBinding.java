/*
 * Gives typed references to four views of the fragment_scan2checkout_address layout: an add
 * button, a no-address label, an AddressView and a ViewSwitcher. The inflate overloads create the
 * layout and pass its root to bind, which resolves the four ids in a fixed order and stops at the
 * first absent one, reporting its resource name in a NullPointerException. getRoot returns the
 * CoordinatorLayout root that bind casts from the given view.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

import la.droid.lib.zapper.scan2checkout.views.AddressView;

public final class FragmentScan2checkoutAddressBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button addAddressButton;

  @NonNull
  public final TextView addressFragmentNoAddressLabel;

  @NonNull
  public final AddressView addressHolder;

  @NonNull
  public final ViewSwitcher addressSwitcher;

  private FragmentScan2checkoutAddressBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button addAddressButton, @NonNull TextView addressFragmentNoAddressLabel,
      @NonNull AddressView addressHolder, @NonNull ViewSwitcher addressSwitcher) {
    this.rootView = rootView;
    this.addAddressButton = addAddressButton;
    this.addressFragmentNoAddressLabel = addressFragmentNoAddressLabel;
    this.addressHolder = addressHolder;
    this.addressSwitcher = addressSwitcher;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScan2checkoutAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving a root that is not yet in any
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScan2checkoutAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scan2checkout_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScan2checkoutAddressBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the missing view's id.
    int id;
    missingId: {
      id = R.id.add_address_button;
      // findChildViewById searches the children of rootView, not rootView itself, and its generic
      // result is cast on assignment, so a view with this id but another class throws
      // ClassCastException.
      Button addAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (addAddressButton == null) {
        break missingId;
      }

      id = R.id.address_fragment_no_address_label;
      TextView addressFragmentNoAddressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressFragmentNoAddressLabel == null) {
        break missingId;
      }

      id = R.id.address_holder;
      // AddressView comes from the scan2checkout library, so the layout must declare that class,
      // or a subclass, under this id.
      AddressView addressHolder = ViewBindings.findChildViewById(rootView, id);
      if (addressHolder == null) {
        break missingId;
      }

      id = R.id.address_switcher;
      ViewSwitcher addressSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (addressSwitcher == null) {
        break missingId;
      }

      return new FragmentScan2checkoutAddressBinding((CoordinatorLayout) rootView, addAddressButton,
          addressFragmentNoAddressLabel, addressHolder, addressSwitcher);
    }
    // Reached only through a break; id then holds the first id that was not found, and
    // getResourceName turns it into a readable package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
