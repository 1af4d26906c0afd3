/*
 * Binds the flag image and the text label of one view_country_spinner_item row to typed fields.
 * inflate builds the row detached, attaches it to parent when asked, and passes the root to bind.
 * bind finds both children by ID, throws at the first missing one, and casts the root to
 * LinearLayout last.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class ViewCountrySpinnerItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView countrySpinnerItemFlagImage;

  /**
   * Named after the platform ID it is found by, not an app-defined one.
   */
  public final TextView text1;

  private ViewCountrySpinnerItemBinding(LinearLayout rootView,
      ImageView countrySpinnerItemFlagImage, TextView text1) {
    this.rootView = rootView;
    this.countrySpinnerItemFlagImage = countrySpinnerItemFlagImage;
    this.text1 = text1;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewCountrySpinnerItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewCountrySpinnerItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_country_spinner_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewCountrySpinnerItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.country_spinner_item_flag_image;
      ImageView countrySpinnerItemFlagImage = ViewBindings.findChildViewById(rootView, id);
      if (countrySpinnerItemFlagImage == null) {
        break missingId;
      }

      // Uses android.R.id.text1, so the layout must declare @android:id/text1 for the label, not
      // an app ID.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root that is not a LinearLayout
      // throws a ClassCastException here.
      return new ViewCountrySpinnerItemBinding((LinearLayout) rootView, countrySpinnerItemFlagImage,
          text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
