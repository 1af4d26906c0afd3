/*
 * Binds the add-address button and the list of the view_address_list_item layout to typed fields.
 * inflate adds the layout's content straight into a required parent and then binds that parent, so
 * getRoot returns the caller's container and not a view created from the layout.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class ViewAddressListItemBinding implements ViewBinding {
  private final View rootView;

  public final Button addAddressButton;

  public final ListView list;

  private ViewAddressListItemBinding(View rootView, Button addAddressButton, ListView list) {
    this.rootView = rootView;
    this.addAddressButton = addAddressButton;
    this.list = list;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ViewAddressListItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // parent is mandatory because the inflated views are attached to it and looked up through it;
    // there is no detached overload.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent; its return value is ignored because bind works
    // from parent directly.
    inflater.inflate(R.layout.view_address_list_item, parent);
    return bind(parent);
  }

  public static ViewAddressListItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.add_address_button;
      Button addAddressButton = ViewBindings.findChildViewById(rootView, id);
      if (addAddressButton == null) {
        break missingId;
      }

      // A platform ID, not one of the app's, so the layout must declare @android:id/list for this
      // lookup to succeed.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new ViewAddressListItemBinding(rootView, addAddressButton, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
