/*
 * Wraps the view tree of the onboarding country spinner item layout, giving typed access to its
 * LinearLayoutCompat root, a country image and a country code text. Both inflate overloads build
 * the tree and hand it to bind, which finds each child by id and builds the binding only when all
 * are present. bind can also be called directly on a view inflated elsewhere.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class ViewCountrySpinnerItemOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivCountryImage;

  @NonNull
  public final AppCompatTextView tvCountryCode;

  private ViewCountrySpinnerItemOnboardingBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivCountryImage, @NonNull AppCompatTextView tvCountryCode) {
    this.rootView = rootView;
    this.ivCountryImage = ivCountryImage;
    this.tvCountryCode = tvCountryCode;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCountrySpinnerItemOnboardingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and false, the view is built detached and no container is touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCountrySpinnerItemOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply only layout params; attaching happens below, and a true
    // flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_country_spinner_item_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCountrySpinnerItemOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it still holds the id that was not found, e.g. a
    // missing text view gives a message ending in "id/tvCountryCode".
    missingId: {
      id = R.id.ivCountryImage;
      AppCompatImageView ivCountryImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryImage == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      AppCompatTextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a
      // LinearLayoutCompat.
      return new ViewCountrySpinnerItemOnboardingBinding((LinearLayoutCompat) rootView,
          ivCountryImage, tvCountryCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
