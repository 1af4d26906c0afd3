/*
 * Binds R.layout.activity_personal_details to a holder of 20 typed view references plus its
 * CoordinatorLayout root. inflate builds the view tree and hands it to bind. bind looks up every
 * required id in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. Only when all lookups succeed does bind call the private
 * constructor, so every public field of a returned instance is non-null. Callers then reach the
 * tree through getRoot and the public fields instead of searching it again.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

/**
 * Instances come only from bind, because the constructor is private; each field is final and set
 * once from the tree bind was given.
 */
public final class ActivityPersonalDetailsBinding implements ViewBinding {
  /**
   * This is the layout root that getRoot returns. It is typed CoordinatorLayout because bind casts
   * the root view to that class, so a layout with another root type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etFirstName;

  @NonNull
  public final AppCompatEditText etLastName;

  @NonNull
  public final AppCompatEditText etMobileNumber;

  @NonNull
  public final ScrollView nsAccount;

  @NonNull
  public final AppCompatButton personDetailsOnboardingContinue;

  @NonNull
  public final AppCompatEditText personDetailsOnboardingDateOfBirth;

  @NonNull
  public final AppCompatSpinner spinPhoneCountry;

  @NonNull
  public final AppCompatTextView tvDOBLabel;

  @NonNull
  public final AppCompatTextView tvDeleteAccount;

  /**
   * Each error label is bound as a separate text view from its field label, so an error message
   * can be shown or hidden without changing the label's text.
   */
  @NonNull
  public final AppCompatTextView tvDobLabelError;

  @NonNull
  public final AppCompatTextView tvEmailLabel;

  @NonNull
  public final AppCompatTextView tvEmailLabelError;

  @NonNull
  public final AppCompatTextView tvFirstNameLabel;

  @NonNull
  public final AppCompatTextView tvFirstNameLabelError;

  @NonNull
  public final AppCompatTextView tvLastNameLabel;

  @NonNull
  public final AppCompatTextView tvLastNameLabelError;

  @NonNull
  public final AppCompatTextView tvMobileLabelError;

  @NonNull
  public final AppCompatTextView tvMobileNumberLabel;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * This constructor is called only from bind, after every lookup has returned non-null. Its
   * argument order must match the call at the end of bind: many arguments share a type, so a
   * swapped pair would still compile but bind the wrong views.
   */
  private ActivityPersonalDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatEditText etEmail, @NonNull AppCompatEditText etFirstName,
      @NonNull AppCompatEditText etLastName, @NonNull AppCompatEditText etMobileNumber,
      @NonNull ScrollView nsAccount, @NonNull AppCompatButton personDetailsOnboardingContinue,
      @NonNull AppCompatEditText personDetailsOnboardingDateOfBirth,
      @NonNull AppCompatSpinner spinPhoneCountry, @NonNull AppCompatTextView tvDOBLabel,
      @NonNull AppCompatTextView tvDeleteAccount, @NonNull AppCompatTextView tvDobLabelError,
      @NonNull AppCompatTextView tvEmailLabel, @NonNull AppCompatTextView tvEmailLabelError,
      @NonNull AppCompatTextView tvFirstNameLabel, @NonNull AppCompatTextView tvFirstNameLabelError,
      @NonNull AppCompatTextView tvLastNameLabel, @NonNull AppCompatTextView tvLastNameLabelError,
      @NonNull AppCompatTextView tvMobileLabelError, @NonNull AppCompatTextView tvMobileNumberLabel,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etMobileNumber = etMobileNumber;
    this.nsAccount = nsAccount;
    this.personDetailsOnboardingContinue = personDetailsOnboardingContinue;
    this.personDetailsOnboardingDateOfBirth = personDetailsOnboardingDateOfBirth;
    this.spinPhoneCountry = spinPhoneCountry;
    this.tvDOBLabel = tvDOBLabel;
    this.tvDeleteAccount = tvDeleteAccount;
    this.tvDobLabelError = tvDobLabelError;
    this.tvEmailLabel = tvEmailLabel;
    this.tvEmailLabelError = tvEmailLabelError;
    this.tvFirstNameLabel = tvFirstNameLabel;
    this.tvFirstNameLabelError = tvFirstNameLabelError;
    this.tvLastNameLabel = tvLastNameLabel;
    this.tvLastNameLabelError = tvLastNameLabelError;
    this.tvMobileLabelError = tvMobileLabelError;
    this.tvMobileNumberLabel = tvMobileNumberLabel;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the view that bind received, not a copy, so changes made through it show in the live
   * tree.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the root's layout parameters from the XML are not resolved against any
   * container.
   */
  @NonNull
  public static ActivityPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; the root is added by hand below, so the parent only
   * supplies layout parameters. Passing true with a null parent reaches parent.addView and throws
   * a NullPointerException.
   */
  @NonNull
  public static ActivityPersonalDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned holder refers to views already inside the
    // parent's hierarchy.
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path,
    // with id still holding the failing resource id. For example, if both tvTitle and etEmail are
    // absent, the break happens at etEmail and only its name is reported.
    missingId: {
      id = R.id.etEmail;
      // The generic lookup takes its type from this declaration, so a view under this id of an
      // incompatible class fails with a ClassCastException on assignment rather than returning
      // null.
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      AppCompatEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      AppCompatEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      AppCompatEditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.nsAccount;
      ScrollView nsAccount = ViewBindings.findChildViewById(rootView, id);
      if (nsAccount == null) {
        break missingId;
      }

      // Some ids use underscores while others use camel case; the field keeps the camel-case form,
      // so the layout must be searched by the id exactly as written here.
      id = R.id.person_details_onboarding_continue;
      AppCompatButton personDetailsOnboardingContinue = ViewBindings.findChildViewById(rootView, id);
      if (personDetailsOnboardingContinue == null) {
        break missingId;
      }

      id = R.id.person_details_onboarding_date_of_birth;
      AppCompatEditText personDetailsOnboardingDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (personDetailsOnboardingDateOfBirth == null) {
        break missingId;
      }

      id = R.id.spin_phone_country;
      AppCompatSpinner spinPhoneCountry = ViewBindings.findChildViewById(rootView, id);
      if (spinPhoneCountry == null) {
        break missingId;
      }

      id = R.id.tvDOBLabel;
      AppCompatTextView tvDOBLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDOBLabel == null) {
        break missingId;
      }

      id = R.id.tvDeleteAccount;
      AppCompatTextView tvDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccount == null) {
        break missingId;
      }

      id = R.id.tvDobLabelError;
      AppCompatTextView tvDobLabelError = ViewBindings.findChildViewById(rootView, id);
      if (tvDobLabelError == null) {
        break missingId;
      }

      id = R.id.tvEmailLabel;
      AppCompatTextView tvEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLabel == null) {
        break missingId;
      }

      id = R.id.tvEmailLabelError;
      AppCompatTextView tvEmailLabelError = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLabelError == null) {
        break missingId;
      }

      id = R.id.tvFirstNameLabel;
      AppCompatTextView tvFirstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameLabel == null) {
        break missingId;
      }

      id = R.id.tvFirstNameLabelError;
      AppCompatTextView tvFirstNameLabelError = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameLabelError == null) {
        break missingId;
      }

      id = R.id.tvLastNameLabel;
      AppCompatTextView tvLastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameLabel == null) {
        break missingId;
      }

      id = R.id.tvLastNameLabelError;
      AppCompatTextView tvLastNameLabelError = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameLabelError == null) {
        break missingId;
      }

      id = R.id.tvMobileLabelError;
      AppCompatTextView tvMobileLabelError = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileLabelError == null) {
        break missingId;
      }

      id = R.id.tvMobileNumberLabel;
      AppCompatTextView tvMobileNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumberLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when all 20 lookups have succeeded. The root cast throws a
      // ClassCastException if the layout's top view is not a CoordinatorLayout.
      return new ActivityPersonalDetailsBinding((CoordinatorLayout) rootView, etEmail, etFirstName,
          etLastName, etMobileNumber, nsAccount, personDetailsOnboardingContinue,
          personDetailsOnboardingDateOfBirth, spinPhoneCountry, tvDOBLabel, tvDeleteAccount,
          tvDobLabelError, tvEmailLabel, tvEmailLabelError, tvFirstNameLabel, tvFirstNameLabelError,
          tvLastNameLabel, tvLastNameLabelError, tvMobileLabelError, tvMobileNumberLabel,
          tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // exception type is NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
