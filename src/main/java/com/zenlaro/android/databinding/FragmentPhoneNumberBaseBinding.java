/*
 * Wraps the fragment_phone_number_base layout so callers reach its ten widgets through typed final
 * fields. Both inflate overloads finish by calling bind on the inflated root. bind looks each id
 * up in a fixed order and throws, naming the first id it could not find, before any instance
 * exists. The fields use plain framework widget types, so a layout element only needs to be
 * assignable to EditText, TextView, ImageView, Button or Spinner.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

/**
 * Instances exist only after bind has found every view, since the constructor is private.
 */
public final class FragmentPhoneNumberBaseBinding implements ViewBinding {
  /**
   * This is the root of the tree, returned by getRoot. bind casts it to CoordinatorLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText etMobileNumber;

  @NonNull
  public final TextView personalDetailsOnboardingHintText;

  @NonNull
  public final ImageView phoneBaseArrowImage;

  @NonNull
  public final TextView phoneBaseDescription;

  @NonNull
  public final ImageView phoneBaseImage;

  @NonNull
  public final Button phoneBaseSendCode;

  @NonNull
  public final TextView phoneBaseTitle;

  @NonNull
  public final Spinner spinPhoneCountry;

  @NonNull
  public final TextView tvMobileLabelError;

  @NonNull
  public final TextView tvMobileNumberLabel;

  /**
   * The constructor stores references without null checks, relying on bind to have rejected
   * missing views first.
   */
  private FragmentPhoneNumberBaseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull EditText etMobileNumber, @NonNull TextView personalDetailsOnboardingHintText,
      @NonNull ImageView phoneBaseArrowImage, @NonNull TextView phoneBaseDescription,
      @NonNull ImageView phoneBaseImage, @NonNull Button phoneBaseSendCode,
      @NonNull TextView phoneBaseTitle, @NonNull Spinner spinPhoneCountry,
      @NonNull TextView tvMobileLabelError, @NonNull TextView tvMobileNumberLabel) {
    this.rootView = rootView;
    this.etMobileNumber = etMobileNumber;
    this.personalDetailsOnboardingHintText = personalDetailsOnboardingHintText;
    this.phoneBaseArrowImage = phoneBaseArrowImage;
    this.phoneBaseDescription = phoneBaseDescription;
    this.phoneBaseImage = phoneBaseImage;
    this.phoneBaseSendCode = phoneBaseSendCode;
    this.phoneBaseTitle = phoneBaseTitle;
    this.spinPhoneCountry = spinPhoneCountry;
    this.tvMobileLabelError = tvMobileLabelError;
    this.tvMobileNumberLabel = tvMobileNumberLabel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent and no attachment, leaving the caller to add the
   * returned root to a container.
   */
  @NonNull
  public static FragmentPhoneNumberBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneNumberBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout root rather than the parent. Any
    // attaching happens through addView just below.
    View root = inflater.inflate(R.layout.fragment_phone_number_base, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneNumberBaseBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the missing view's id.
    int id;
    // A failed check breaks out of this block, skipping the return, and the code after it reports
    // the id left in id. For instance, if phone_base_image is absent, id equals
    // R.id.phone_base_image when the break occurs.
    missingId: {
      id = R.id.etMobileNumber;
      // The generic lookup casts to the declared field type. A view with this id but an unrelated
      // class throws ClassCastException here instead of being treated as missing.
      EditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.personal_details_onboarding_hint_text;
      TextView personalDetailsOnboardingHintText = ViewBindings.findChildViewById(rootView, id);
      if (personalDetailsOnboardingHintText == null) {
        break missingId;
      }

      id = R.id.phone_base_arrow_image;
      ImageView phoneBaseArrowImage = ViewBindings.findChildViewById(rootView, id);
      if (phoneBaseArrowImage == null) {
        break missingId;
      }

      id = R.id.phone_base_description;
      TextView phoneBaseDescription = ViewBindings.findChildViewById(rootView, id);
      if (phoneBaseDescription == null) {
        break missingId;
      }

      id = R.id.phone_base_image;
      ImageView phoneBaseImage = ViewBindings.findChildViewById(rootView, id);
      if (phoneBaseImage == null) {
        break missingId;
      }

      id = R.id.phone_base_send_code;
      Button phoneBaseSendCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneBaseSendCode == null) {
        break missingId;
      }

      id = R.id.phone_base_title;
      TextView phoneBaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneBaseTitle == null) {
        break missingId;
      }

      id = R.id.spin_phone_country;
      Spinner spinPhoneCountry = ViewBindings.findChildViewById(rootView, id);
      if (spinPhoneCountry == null) {
        break missingId;
      }

      id = R.id.tvMobileLabelError;
      TextView tvMobileLabelError = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileLabelError == null) {
        break missingId;
      }

      id = R.id.tvMobileNumberLabel;
      TextView tvMobileNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumberLabel == null) {
        break missingId;
      }

      // This is reached only after all ten lookups succeed.
      return new FragmentPhoneNumberBaseBinding((CoordinatorLayout) rootView, etMobileNumber,
          personalDetailsOnboardingHintText, phoneBaseArrowImage, phoneBaseDescription,
          phoneBaseImage, phoneBaseSendCode, phoneBaseTitle, spinPhoneCountry, tvMobileLabelError,
          tvMobileNumberLabel);
    }
    // The id is converted to its resource name so the message names the view rather than a raw
    // number. Only the first absent view in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller of bind or inflate receives this exception. No binding with null fields is ever
    // produced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
