/*
 * Wraps the views of the payment_method_layout resource in typed, non-null fields so callers need
 * no repeated findViewById calls. Callers get an instance from inflate, which inflates the layout
 * and optionally attaches it, or from bind on a root that is already inflated; both paths end in
 * bind. bind looks up twenty-six child views in a fixed order, stops at the first one not found
 * and throws an exception naming that id. Only when every lookup succeeds does it call the private
 * constructor, so no instance ever holds a null view. The root must be a CoordinatorLayout, or
 * bind fails on its cast.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.FrameLayout;

/**
 * Holder that never changes: every field is final and set once by the private constructor, and
 * only bind calls that constructor, so an instance cannot be pointed at a different view tree.
 */
public final class PaymentMethodLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as CoordinatorLayout because bind casts the
   * root to that type before constructing.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Each public view field refers to a live descendant of rootView found by id in bind, so changes
   * made through it show in the displayed layout.
   */
  @NonNull
  public final ProgressBar addCardBar;

  @NonNull
  public final AppCompatTextView creditCardAliasLabel;

  @NonNull
  public final AppCompatTextView creditCardAliasLabelError;

  @NonNull
  public final AppCompatTextView creditCardCvcLabel;

  @NonNull
  public final AppCompatTextView creditCardCvcLabelError;

  /**
   * Typed as the platform CheckBox, so any view with this id that extends CheckBox, including
   * AppCompat's subclass, passes the cast in bind.
   */
  @NonNull
  public final CheckBox creditCardDefaultPaymentCheckbox;

  @NonNull
  public final AppCompatTextView creditCardDefaultPaymentLabel;

  @NonNull
  public final AppCompatTextView creditCardExpiryLabel;

  @NonNull
  public final AppCompatTextView creditCardExpiryLabelError;

  @NonNull
  public final AppCompatEditText creditCardName;

  @NonNull
  public final AppCompatTextView creditCardNameLabel;

  @NonNull
  public final AppCompatTextView creditCardNameLabelError;

  @NonNull
  public final AppCompatEditText creditCardNumber;

  @NonNull
  public final AppCompatTextView creditCardNumberLabel;

  @NonNull
  public final AppCompatTextView creditCardNumberLabelError;

  @NonNull
  public final LinearLayoutCompat creditCardRegisterAddCard;

  @NonNull
  public final AppCompatEditText creditCardRegisterAlias;

  @NonNull
  public final LinearLayoutCompat creditCardRegisterButtonLayout;

  @NonNull
  public final AppCompatEditText creditCardRegisterCvc;

  @NonNull
  public final AppCompatEditText creditCardRegisterExpiry;

  @NonNull
  public final AppCompatTextView creditCardText;

  @NonNull
  public final LinearLayoutCompat defaultMethodSwitchView;

  @NonNull
  public final AppCompatTextView layoutTitle;

  @NonNull
  public final LinearLayoutCompat layoutTitleBar;

  /**
   * Typed as the app's own FrameLayout from base.views.controls, not android.widget.FrameLayout,
   * so the view with id loadingOverlay must be that class or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final NestedScrollView nsPaymentMethod;

  private PaymentMethodLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar addCardBar, @NonNull AppCompatTextView creditCardAliasLabel,
      @NonNull AppCompatTextView creditCardAliasLabelError,
      @NonNull AppCompatTextView creditCardCvcLabel,
      @NonNull AppCompatTextView creditCardCvcLabelError,
      @NonNull CheckBox creditCardDefaultPaymentCheckbox,
      @NonNull AppCompatTextView creditCardDefaultPaymentLabel,
      @NonNull AppCompatTextView creditCardExpiryLabel,
      @NonNull AppCompatTextView creditCardExpiryLabelError,
      @NonNull AppCompatEditText creditCardName, @NonNull AppCompatTextView creditCardNameLabel,
      @NonNull AppCompatTextView creditCardNameLabelError,
      @NonNull AppCompatEditText creditCardNumber, @NonNull AppCompatTextView creditCardNumberLabel,
      @NonNull AppCompatTextView creditCardNumberLabelError,
      @NonNull LinearLayoutCompat creditCardRegisterAddCard,
      @NonNull AppCompatEditText creditCardRegisterAlias,
      @NonNull LinearLayoutCompat creditCardRegisterButtonLayout,
      @NonNull AppCompatEditText creditCardRegisterCvc,
      @NonNull AppCompatEditText creditCardRegisterExpiry,
      @NonNull AppCompatTextView creditCardText,
      @NonNull LinearLayoutCompat defaultMethodSwitchView,
      @NonNull AppCompatTextView layoutTitle, @NonNull LinearLayoutCompat layoutTitleBar,
      @NonNull FrameLayout loadingOverlay, @NonNull NestedScrollView nsPaymentMethod) {
    this.rootView = rootView;
    this.addCardBar = addCardBar;
    this.creditCardAliasLabel = creditCardAliasLabel;
    this.creditCardAliasLabelError = creditCardAliasLabelError;
    this.creditCardCvcLabel = creditCardCvcLabel;
    this.creditCardCvcLabelError = creditCardCvcLabelError;
    this.creditCardDefaultPaymentCheckbox = creditCardDefaultPaymentCheckbox;
    this.creditCardDefaultPaymentLabel = creditCardDefaultPaymentLabel;
    this.creditCardExpiryLabel = creditCardExpiryLabel;
    this.creditCardExpiryLabelError = creditCardExpiryLabelError;
    this.creditCardName = creditCardName;
    this.creditCardNameLabel = creditCardNameLabel;
    this.creditCardNameLabelError = creditCardNameLabelError;
    this.creditCardNumber = creditCardNumber;
    this.creditCardNumberLabel = creditCardNumberLabel;
    this.creditCardNumberLabelError = creditCardNumberLabelError;
    this.creditCardRegisterAddCard = creditCardRegisterAddCard;
    this.creditCardRegisterAlias = creditCardRegisterAlias;
    this.creditCardRegisterButtonLayout = creditCardRegisterButtonLayout;
    this.creditCardRegisterCvc = creditCardRegisterCvc;
    this.creditCardRegisterExpiry = creditCardRegisterExpiry;
    this.creditCardText = creditCardText;
    this.defaultMethodSwitchView = defaultMethodSwitchView;
    this.layoutTitle = layoutTitle;
    this.layoutTitleBar = layoutTitleBar;
    this.loadingOverlay = loadingOverlay;
    this.nsPaymentMethod = nsPaymentMethod;
  }

  /**
   * Returns the top view of the inflated layout, the same object that was passed to bind.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attaching, so the root's layout_* attributes are not resolved
   * against any container and the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static PaymentMethodLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static PaymentMethodLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while
    // attachToRoot stays false. With true, inflate would return the parent instead of the new
    // root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.payment_method_layout, parent, false);
    // Attaching is done here, after inflation, so root still refers to the inflated layout whether
    // or not it is added.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching makes no difference to the lookups, since bind searches below root whether or not
    // root has a parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout. rootView must be a CoordinatorLayout that
   * contains all twenty-six ids, otherwise this method throws rather than returning.
   */
  @NonNull
  public static PaymentMethodLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Labeled block used in place of nested ifs. Any failed lookup breaks out to the throw below
    // with id still holding the failing resource id, while full success returns from inside the
    // block. The label shares its name with the String declared after the block, which Java allows
    // because labels and variables are separate namespaces.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if both add_card_bar and
      // nsPaymentMethod were absent, only add_card_bar would be reported.
      id = R.id.add_card_bar;
      // findChildViewById is generic, so its result is cast to ProgressBar on assignment. A view
      // with this id but of another type throws ClassCastException here instead of taking the
      // missing-view path.
      ProgressBar addCardBar = ViewBindings.findChildViewById(rootView, id);
      if (addCardBar == null) {
        break missingId;
      }

      id = R.id.credit_card_alias_label;
      AppCompatTextView creditCardAliasLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditCardAliasLabel == null) {
        break missingId;
      }

      id = R.id.credit_card_alias_label_error;
      AppCompatTextView creditCardAliasLabelError = ViewBindings.findChildViewById(rootView, id);
      if (creditCardAliasLabelError == null) {
        break missingId;
      }

      id = R.id.credit_card_cvc_label;
      AppCompatTextView creditCardCvcLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditCardCvcLabel == null) {
        break missingId;
      }

      id = R.id.credit_card_cvc_label_error;
      AppCompatTextView creditCardCvcLabelError = ViewBindings.findChildViewById(rootView, id);
      if (creditCardCvcLabelError == null) {
        break missingId;
      }

      id = R.id.credit_card_default_payment_checkbox;
      CheckBox creditCardDefaultPaymentCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (creditCardDefaultPaymentCheckbox == null) {
        break missingId;
      }

      id = R.id.credit_card_default_payment_label;
      AppCompatTextView creditCardDefaultPaymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditCardDefaultPaymentLabel == null) {
        break missingId;
      }

      id = R.id.credit_card_expiry_label;
      AppCompatTextView creditCardExpiryLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditCardExpiryLabel == null) {
        break missingId;
      }

      id = R.id.credit_card_expiry_label_error;
      AppCompatTextView creditCardExpiryLabelError = ViewBindings.findChildViewById(rootView, id);
      if (creditCardExpiryLabelError == null) {
        break missingId;
      }

      id = R.id.credit_card_name;
      AppCompatEditText creditCardName = ViewBindings.findChildViewById(rootView, id);
      if (creditCardName == null) {
        break missingId;
      }

      id = R.id.credit_card_name_label;
      AppCompatTextView creditCardNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditCardNameLabel == null) {
        break missingId;
      }

      id = R.id.credit_card_name_label_error;
      AppCompatTextView creditCardNameLabelError = ViewBindings.findChildViewById(rootView, id);
      if (creditCardNameLabelError == null) {
        break missingId;
      }

      id = R.id.credit_card_number;
      AppCompatEditText creditCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (creditCardNumber == null) {
        break missingId;
      }

      id = R.id.credit_card_number_label;
      AppCompatTextView creditCardNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (creditCardNumberLabel == null) {
        break missingId;
      }

      id = R.id.credit_card_number_label_error;
      AppCompatTextView creditCardNumberLabelError = ViewBindings.findChildViewById(rootView, id);
      if (creditCardNumberLabelError == null) {
        break missingId;
      }

      id = R.id.credit_card_register_add_card;
      LinearLayoutCompat creditCardRegisterAddCard = ViewBindings.findChildViewById(rootView, id);
      if (creditCardRegisterAddCard == null) {
        break missingId;
      }

      id = R.id.credit_card_register_alias;
      AppCompatEditText creditCardRegisterAlias = ViewBindings.findChildViewById(rootView, id);
      if (creditCardRegisterAlias == null) {
        break missingId;
      }

      id = R.id.credit_card_register_button_layout;
      LinearLayoutCompat creditCardRegisterButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditCardRegisterButtonLayout == null) {
        break missingId;
      }

      id = R.id.credit_card_register_cvc;
      AppCompatEditText creditCardRegisterCvc = ViewBindings.findChildViewById(rootView, id);
      if (creditCardRegisterCvc == null) {
        break missingId;
      }

      id = R.id.credit_card_register_expiry;
      AppCompatEditText creditCardRegisterExpiry = ViewBindings.findChildViewById(rootView, id);
      if (creditCardRegisterExpiry == null) {
        break missingId;
      }

      id = R.id.credit_card_text;
      AppCompatTextView creditCardText = ViewBindings.findChildViewById(rootView, id);
      if (creditCardText == null) {
        break missingId;
      }

      id = R.id.default_method_switch_view;
      LinearLayoutCompat defaultMethodSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (defaultMethodSwitchView == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      AppCompatTextView layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      LinearLayoutCompat layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.nsPaymentMethod;
      NestedScrollView nsPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (nsPaymentMethod == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups found a view. The root is cast to
      // CoordinatorLayout only at this point, so a root of another type fails with
      // ClassCastException after every child has already been found.
      return new PaymentMethodLayoutBinding((CoordinatorLayout) rootView, addCardBar,
          creditCardAliasLabel, creditCardAliasLabelError, creditCardCvcLabel,
          creditCardCvcLabelError, creditCardDefaultPaymentCheckbox, creditCardDefaultPaymentLabel,
          creditCardExpiryLabel, creditCardExpiryLabelError, creditCardName, creditCardNameLabel,
          creditCardNameLabelError, creditCardNumber, creditCardNumberLabel,
          creditCardNumberLabelError, creditCardRegisterAddCard, creditCardRegisterAlias,
          creditCardRegisterButtonLayout, creditCardRegisterCvc, creditCardRegisterExpiry,
          creditCardText, defaultMethodSwitchView, layoutTitle, layoutTitleBar, loadingOverlay,
          nsPaymentMethod);
    }
    // id still holds the last value assigned before the break, which is the first view not found.
    // getResourceName turns it into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so the @NonNull return of bind always holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
