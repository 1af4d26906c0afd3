/*
 * Wraps the fragment_personal_details_onboarding layout so callers reach its widgets through typed
 * final fields instead of repeated id lookups. Both inflate overloads inflate the layout and hand
 * the resulting tree to bind, and bind can also be called on a tree inflated elsewhere. bind
 * resolves fifteen child ids in a fixed order and builds the object only once all of them are
 * found, so no public field is ever null. getRoot returns the root view that was passed to bind.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

/**
 * The constructor is private, so bind is the only way an instance is created, and it is created
 * only after every lookup has succeeded.
 */
public final class FragmentPersonalDetailsOnboardingBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree. It stays private and is exposed through getRoot. bind
   * casts it to CoordinatorLayout, so a layout with a different top element fails there with
   * ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat dummyNavigationBar;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etFirstName;

  @NonNull
  public final AppCompatEditText etLastName;

  @NonNull
  public final AppCompatEditText etMobileNumber;

  @NonNull
  public final LinearLayoutCompat layoutTitleBar;

  @NonNull
  public final NestedScrollView nsPersonalDetails;

  @NonNull
  public final AppCompatButton personDetailsOnboardingContinue;

  @NonNull
  public final Spinner spinnerCountry;

  @NonNull
  public final AppCompatTextView tvEmailLabel;

  @NonNull
  public final AppCompatTextView tvFirstNameLabel;

  @NonNull
  public final AppCompatTextView tvLastNameLabel;

  @NonNull
  public final AppCompatTextView tvMobileNumber;

  @NonNull
  public final AppCompatTextView tvMobileNumberError;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The constructor only stores the references and checks nothing itself, because bind has already
   * rejected any missing view.
   */
  private FragmentPersonalDetailsOnboardingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat dummyNavigationBar, @NonNull AppCompatEditText etEmail,
      @NonNull AppCompatEditText etFirstName, @NonNull AppCompatEditText etLastName,
      @NonNull AppCompatEditText etMobileNumber, @NonNull LinearLayoutCompat layoutTitleBar,
      @NonNull NestedScrollView nsPersonalDetails,
      @NonNull AppCompatButton personDetailsOnboardingContinue, @NonNull Spinner spinnerCountry,
      @NonNull AppCompatTextView tvEmailLabel, @NonNull AppCompatTextView tvFirstNameLabel,
      @NonNull AppCompatTextView tvLastNameLabel, @NonNull AppCompatTextView tvMobileNumber,
      @NonNull AppCompatTextView tvMobileNumberError, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.dummyNavigationBar = dummyNavigationBar;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etMobileNumber = etMobileNumber;
    this.layoutTitleBar = layoutTitleBar;
    this.nsPersonalDetails = nsPersonalDetails;
    this.personDetailsOnboardingContinue = personDetailsOnboardingContinue;
    this.spinnerCountry = spinnerCountry;
    this.tvEmailLabel = tvEmailLabel;
    this.tvFirstNameLabel = tvFirstNameLabel;
    this.tvLastNameLabel = tvLastNameLabel;
    this.tvMobileNumber = tvMobileNumber;
    this.tvMobileNumberError = tvMobileNumberError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters are inflated without a parent to resolve them,
   * and the view is left unattached.
   */
  @NonNull
  public static FragmentPersonalDetailsOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonalDetailsOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned view the layout's own root rather than the
    // parent, while the parent still supplies layout parameters. Attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_personal_details_onboarding, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonalDetailsOnboardingBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the missing view's id.
    int id;
    // Leaving this labeled block with break skips the return and falls through to the throw, with
    // id still holding the lookup that failed. For example, if etFirstName is absent, the break
    // happens with id equal to R.id.etFirstName, and the views found before it are dropped.
    missingId: {
      id = R.id.dummyNavigationBar;
      // findChildViewById returns a generic type, so a view of an incompatible class under this id
      // fails at this assignment with ClassCastException rather than returning null.
      LinearLayoutCompat dummyNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (dummyNavigationBar == null) {
        break missingId;
      }

      id = R.id.etEmail;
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

      id = R.id.layout_title_bar;
      LinearLayoutCompat layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.nsPersonalDetails;
      NestedScrollView nsPersonalDetails = ViewBindings.findChildViewById(rootView, id);
      if (nsPersonalDetails == null) {
        break missingId;
      }

      id = R.id.person_details_onboarding_continue;
      AppCompatButton personDetailsOnboardingContinue = ViewBindings.findChildViewById(rootView, id);
      if (personDetailsOnboardingContinue == null) {
        break missingId;
      }

      id = R.id.spinnerCountry;
      Spinner spinnerCountry = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountry == null) {
        break missingId;
      }

      id = R.id.tvEmailLabel;
      AppCompatTextView tvEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLabel == null) {
        break missingId;
      }

      id = R.id.tvFirstNameLabel;
      AppCompatTextView tvFirstNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstNameLabel == null) {
        break missingId;
      }

      id = R.id.tvLastNameLabel;
      AppCompatTextView tvLastNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLastNameLabel == null) {
        break missingId;
      }

      id = R.id.tvMobileNumber;
      AppCompatTextView tvMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumber == null) {
        break missingId;
      }

      id = R.id.tvMobileNumberError;
      AppCompatTextView tvMobileNumberError = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNumberError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when all fifteen lookups returned a view.
      return new FragmentPersonalDetailsOnboardingBinding((CoordinatorLayout) rootView,
          dummyNavigationBar, etEmail, etFirstName, etLastName, etMobileNumber, layoutTitleBar,
          nsPersonalDetails, personDetailsOnboardingContinue, spinnerCountry, tvEmailLabel,
          tvFirstNameLabel, tvLastNameLabel, tvMobileNumber, tvMobileNumberError, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. Only
    // the first missing id in lookup order is reported, even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned. The exception propagates through bind, and through
    // inflate when inflate called bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
