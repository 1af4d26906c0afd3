/*
 * Binds the scan-to-checkout view layout, giving typed access to an address callout and five
 * address text views under a RelativeLayout root. bind finds the six children in order, then
 * reuses the root itself as scan2checkoutItemLayout, so that field and getRoot return the same
 * object. inflate supplies the tree and optionally attaches it before calling bind.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class ViewScan2checkoutViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addressCallout;

  @NonNull
  public final TextView addressCityzip;

  @NonNull
  public final TextView addressCountry;

  @NonNull
  public final TextView addressLine1;

  @NonNull
  public final TextView addressLine2;

  @NonNull
  public final TextView addressTitle;

  /**
   * The same object as rootView, not a separate child view.
   */
  @NonNull
  public final RelativeLayout scan2checkoutItemLayout;

  private ViewScan2checkoutViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addressCallout, @NonNull TextView addressCityzip,
      @NonNull TextView addressCountry, @NonNull TextView addressLine1,
      @NonNull TextView addressLine2, @NonNull TextView addressTitle,
      @NonNull RelativeLayout scan2checkoutItemLayout) {
    this.rootView = rootView;
    this.addressCallout = addressCallout;
    this.addressCityzip = addressCityzip;
    this.addressCountry = addressCountry;
    this.addressLine1 = addressLine1;
    this.addressLine2 = addressLine2;
    this.addressTitle = addressTitle;
    this.scan2checkoutItemLayout = scan2checkoutItemLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScan2checkoutViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces the view detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScan2checkoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; adding happens below when requested, and a true
    // flag with a null parent throws.
    View root = inflater.inflate(R.layout.view_scan2checkout_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScan2checkoutViewBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in field order, and the first missing id, e.g. address_country when
    // address_cityzip is present, is the one reported.
    missingId: {
      id = R.id.address_callout;
      LinearLayout addressCallout = ViewBindings.findChildViewById(rootView, id);
      if (addressCallout == null) {
        break missingId;
      }

      id = R.id.address_cityzip;
      TextView addressCityzip = ViewBindings.findChildViewById(rootView, id);
      if (addressCityzip == null) {
        break missingId;
      }

      id = R.id.address_country;
      TextView addressCountry = ViewBindings.findChildViewById(rootView, id);
      if (addressCountry == null) {
        break missingId;
      }

      id = R.id.address_line1;
      TextView addressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (addressLine1 == null) {
        break missingId;
      }

      id = R.id.address_line2;
      TextView addressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (addressLine2 == null) {
        break missingId;
      }

      id = R.id.address_title;
      TextView addressTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressTitle == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up, so no missing-id check applies; a
      // non-RelativeLayout root fails here with ClassCastException.
      RelativeLayout scan2checkoutItemLayout = (RelativeLayout) rootView;

      return new ViewScan2checkoutViewBinding((RelativeLayout) rootView, addressCallout,
          addressCityzip, addressCountry, addressLine1, addressLine2, addressTitle,
          scan2checkoutItemLayout);
    }
    // Reached only via a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
