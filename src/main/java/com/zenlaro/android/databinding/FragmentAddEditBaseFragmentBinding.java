/*
 * Binds an address add/edit form held in a CoordinatorLayout: city, first line and zip as
 * ValidationEditText, second line as a plain EditText, a delete text view, billing and shipping
 * default check boxes and a country spinner. The inflate overloads create the tree and delegate to
 * bind, which looks up all eight children in turn. A binding is made only once every one of them
 * is found. Any absent id stops the lookups and raises NullPointerException with that id's
 * resource name. A layout that drops or renames one of these views therefore fails at bind time
 * rather than when the field is first used.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

import la.droid.lib.view.ValidationEditText;

public final class FragmentAddEditBaseFragmentBinding implements ViewBinding {
  /**
   * Root of the form; getRoot returns this same object, so callers attach or detach the whole form
   * through it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ValidationEditText addEditAddressFragmentAddressCity;

  @NonNull
  public final TextView addEditAddressFragmentAddressDelete;

  @NonNull
  public final ValidationEditText addEditAddressFragmentAddressLine1;

  /**
   * Unlike the city, first line and zip fields, the second address line is bound as a plain
   * EditText, matching the type used for its lookup below.
   */
  @NonNull
  public final EditText addEditAddressFragmentAddressLine2;

  @NonNull
  public final ValidationEditText addEditAddressFragmentAddressZip;

  @NonNull
  public final CheckBox addEditAddressFragmentDefaultBilling;

  @NonNull
  public final CheckBox addEditAddressFragmentDefaultShipping;

  @NonNull
  public final Spinner addEditAddressFragmentSpinnerCountry;

  private FragmentAddEditBaseFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ValidationEditText addEditAddressFragmentAddressCity,
      @NonNull TextView addEditAddressFragmentAddressDelete,
      @NonNull ValidationEditText addEditAddressFragmentAddressLine1,
      @NonNull EditText addEditAddressFragmentAddressLine2,
      @NonNull ValidationEditText addEditAddressFragmentAddressZip,
      @NonNull CheckBox addEditAddressFragmentDefaultBilling,
      @NonNull CheckBox addEditAddressFragmentDefaultShipping,
      @NonNull Spinner addEditAddressFragmentSpinnerCountry) {
    this.rootView = rootView;
    this.addEditAddressFragmentAddressCity = addEditAddressFragmentAddressCity;
    this.addEditAddressFragmentAddressDelete = addEditAddressFragmentAddressDelete;
    this.addEditAddressFragmentAddressLine1 = addEditAddressFragmentAddressLine1;
    this.addEditAddressFragmentAddressLine2 = addEditAddressFragmentAddressLine2;
    this.addEditAddressFragmentAddressZip = addEditAddressFragmentAddressZip;
    this.addEditAddressFragmentDefaultBilling = addEditAddressFragmentDefaultBilling;
    this.addEditAddressFragmentDefaultShipping = addEditAddressFragmentDefaultShipping;
    this.addEditAddressFragmentSpinnerCountry = addEditAddressFragmentSpinnerCountry;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddEditBaseFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root has no container layout params until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddEditBaseFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView after inflation rather than by the inflater, and it
    // requires a non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_add_edit_base_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddEditBaseFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Order matters only for the error: city is checked first and the country spinner last, so a
    // layout lacking both zip and spinner reports the zip id, since its break comes first.
    missingId: {
      id = R.id.add_edit_address_fragment_address_city;
      // The target type is inferred from the variable, so the view with this id must be a
      // ValidationEditText or a subclass, or the assignment throws ClassCastException.
      ValidationEditText addEditAddressFragmentAddressCity = ViewBindings.findChildViewById(rootView, id);
      if (addEditAddressFragmentAddressCity == null) {
        break missingId;
      }

      id = R.id.add_edit_address_fragment_address_delete;
      TextView addEditAddressFragmentAddressDelete = ViewBindings.findChildViewById(rootView, id);
      if (addEditAddressFragmentAddressDelete == null) {
        break missingId;
      }

      id = R.id.add_edit_address_fragment_address_line1;
      ValidationEditText addEditAddressFragmentAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (addEditAddressFragmentAddressLine1 == null) {
        break missingId;
      }

      id = R.id.add_edit_address_fragment_address_line2;
      EditText addEditAddressFragmentAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (addEditAddressFragmentAddressLine2 == null) {
        break missingId;
      }

      id = R.id.add_edit_address_fragment_address_zip;
      ValidationEditText addEditAddressFragmentAddressZip = ViewBindings.findChildViewById(rootView, id);
      if (addEditAddressFragmentAddressZip == null) {
        break missingId;
      }

      id = R.id.add_edit_address_fragment_default_billing;
      // Both default check boxes must be CheckBox instances; a view of another class under either
      // id fails the inferred cast.
      CheckBox addEditAddressFragmentDefaultBilling = ViewBindings.findChildViewById(rootView, id);
      if (addEditAddressFragmentDefaultBilling == null) {
        break missingId;
      }

      id = R.id.add_edit_address_fragment_default_shipping;
      CheckBox addEditAddressFragmentDefaultShipping = ViewBindings.findChildViewById(rootView, id);
      if (addEditAddressFragmentDefaultShipping == null) {
        break missingId;
      }

      id = R.id.add_edit_address_fragment_spinner_country;
      Spinner addEditAddressFragmentSpinnerCountry = ViewBindings.findChildViewById(rootView, id);
      if (addEditAddressFragmentSpinnerCountry == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; with any other root type, this cast throws after all
      // eight lookups have succeeded.
      return new FragmentAddEditBaseFragmentBinding((CoordinatorLayout) rootView,
          addEditAddressFragmentAddressCity, addEditAddressFragmentAddressDelete,
          addEditAddressFragmentAddressLine1, addEditAddressFragmentAddressLine2,
          addEditAddressFragmentAddressZip, addEditAddressFragmentDefaultBilling,
          addEditAddressFragmentDefaultShipping, addEditAddressFragmentSpinnerCountry);
    }
    // id still holds the value set just before the failed lookup, so the resource name matches the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
