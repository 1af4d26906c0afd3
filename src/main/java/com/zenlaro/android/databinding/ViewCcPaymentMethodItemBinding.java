/*
 * Binds the views of the view_cc_payment_method_item layout to typed fields so callers can fill
 * one payment-method row without repeated lookups. Both inflate overloads create the tree
 * detached, attach it to parent when asked, and hand the layout root to bind. bind looks up every
 * child by ID in a fixed order, breaks out at the first missing one, and only then casts the root
 * and calls the private constructor. A missing ID produces a NullPointerException that carries its
 * resource name; a view of the wrong type produces a ClassCastException instead.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.RelativeLayout;

/**
 * Instances exist only through bind, since the constructor is private, so every field is non-null.
 */
public final class ViewCcPaymentMethodItemBinding implements ViewBinding {
  /**
   * Declared as LinearLayoutCompat so that getRoot can return that type; bind casts the root to
   * it.
   */
  private final LinearLayoutCompat rootView;

  public final AppCompatImageView actionIconImageView;

  public final LinearLayoutCompat bankContainer;

  public final RadioButton cbDefaultCard;

  /**
   * Uses the project's RelativeLayout from base.views.controls, as does
   * creditCardIconRelativeLayout; a plain android.widget.RelativeLayout under these IDs fails the
   * cast in bind.
   */
  public final RelativeLayout ccPaymentMethodItemLayout;

  public final RelativeLayout creditCardIconRelativeLayout;

  public final LinearLayoutCompat layoutDivider;

  public final LinearLayoutCompat layoutSpace;

  public final AppCompatImageView paymentMethodIcon;

  public final AppCompatImageView paymentMethodIconCardError;

  public final AppCompatTextView paymentMethodName;

  public final AppCompatTextView paymentMethodNumber;

  public final AppCompatTextView paymentMethodStatus;

  public final LinearLayoutCompat paymentMethodTextContainer;

  public final AppCompatTextView tvBankDescription;

  public final AppCompatTextView tvBankTitle;

  /**
   * Only stores the views; all checking happens in bind before this is called.
   */
  private ViewCcPaymentMethodItemBinding(LinearLayoutCompat rootView,
      AppCompatImageView actionIconImageView, LinearLayoutCompat bankContainer,
      RadioButton cbDefaultCard, RelativeLayout ccPaymentMethodItemLayout,
      RelativeLayout creditCardIconRelativeLayout, LinearLayoutCompat layoutDivider,
      LinearLayoutCompat layoutSpace, AppCompatImageView paymentMethodIcon,
      AppCompatImageView paymentMethodIconCardError, AppCompatTextView paymentMethodName,
      AppCompatTextView paymentMethodNumber, AppCompatTextView paymentMethodStatus,
      LinearLayoutCompat paymentMethodTextContainer, AppCompatTextView tvBankDescription,
      AppCompatTextView tvBankTitle) {
    this.rootView = rootView;
    this.actionIconImageView = actionIconImageView;
    this.bankContainer = bankContainer;
    this.cbDefaultCard = cbDefaultCard;
    this.ccPaymentMethodItemLayout = ccPaymentMethodItemLayout;
    this.creditCardIconRelativeLayout = creditCardIconRelativeLayout;
    this.layoutDivider = layoutDivider;
    this.layoutSpace = layoutSpace;
    this.paymentMethodIcon = paymentMethodIcon;
    this.paymentMethodIconCardError = paymentMethodIconCardError;
    this.paymentMethodName = paymentMethodName;
    this.paymentMethodNumber = paymentMethodNumber;
    this.paymentMethodStatus = paymentMethodStatus;
    this.paymentMethodTextContainer = paymentMethodTextContainer;
    this.tvBankDescription = tvBankDescription;
    this.tvBankTitle = tvBankTitle;
  }

  /**
   * The return type is narrowed from View, so callers get a LinearLayoutCompat without casting.
   */
  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the row is created unattached.
   */
  public static ViewCcPaymentMethodItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewCcPaymentMethodItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is always false here and is done afterwards with addView, so bind gets the row's
    // root and not the parent.
    View root = inflater.inflate(R.layout.view_cc_payment_method_item, parent, false);
    // parent must be non-null when attachToParent is true, or this call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewCcPaymentMethodItemBinding bind(View rootView) {
    // Keeps the ID of the current lookup so the throw below can name the one that failed.
    int id;
    // A break from any check skips the return and lands on the throw.
    missingId: {
      id = R.id.action_icon_image_view;
      // The order of these lookups sets which ID is reported when several are missing: the
      // earliest in this sequence wins.
      AppCompatImageView actionIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (actionIconImageView == null) {
        break missingId;
      }

      id = R.id.bank_container;
      LinearLayoutCompat bankContainer = ViewBindings.findChildViewById(rootView, id);
      if (bankContainer == null) {
        break missingId;
      }

      id = R.id.cb_default_card;
      // A platform RadioButton; this lookup is typed to it, so another widget with this ID fails
      // with a ClassCastException.
      RadioButton cbDefaultCard = ViewBindings.findChildViewById(rootView, id);
      if (cbDefaultCard == null) {
        break missingId;
      }

      id = R.id.cc_payment_method_item_layout;
      // Found as a descendant by ID and distinct from the root, which is cast separately at the
      // end.
      RelativeLayout ccPaymentMethodItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (ccPaymentMethodItemLayout == null) {
        break missingId;
      }

      id = R.id.credit_card_icon_relative_layout;
      RelativeLayout creditCardIconRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditCardIconRelativeLayout == null) {
        break missingId;
      }

      id = R.id.layout_divider;
      LinearLayoutCompat layoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutDivider == null) {
        break missingId;
      }

      id = R.id.layout_space;
      LinearLayoutCompat layoutSpace = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpace == null) {
        break missingId;
      }

      id = R.id.payment_method_icon;
      AppCompatImageView paymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIcon == null) {
        break missingId;
      }

      id = R.id.payment_method_icon_card_error;
      AppCompatImageView paymentMethodIconCardError = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIconCardError == null) {
        break missingId;
      }

      id = R.id.payment_method_name;
      AppCompatTextView paymentMethodName = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodName == null) {
        break missingId;
      }

      id = R.id.payment_method_number;
      AppCompatTextView paymentMethodNumber = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodNumber == null) {
        break missingId;
      }

      id = R.id.payment_method_status;
      AppCompatTextView paymentMethodStatus = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodStatus == null) {
        break missingId;
      }

      id = R.id.payment_method_text_container;
      LinearLayoutCompat paymentMethodTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTextContainer == null) {
        break missingId;
      }

      // These camelCase names match R.id fields generated from the layout's ID names, so renaming
      // an ID in the XML means changing it here too.
      id = R.id.tvBankDescription;
      AppCompatTextView tvBankDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBankDescription == null) {
        break missingId;
      }

      id = R.id.tvBankTitle;
      AppCompatTextView tvBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBankTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a wrong root type is reported after,
      // never instead of, a missing child.
      return new ViewCcPaymentMethodItemBinding((LinearLayoutCompat) rootView, actionIconImageView,
          bankContainer, cbDefaultCard, ccPaymentMethodItemLayout, creditCardIconRelativeLayout,
          layoutDivider, layoutSpace, paymentMethodIcon, paymentMethodIconCardError,
          paymentMethodName, paymentMethodNumber, paymentMethodStatus, paymentMethodTextContainer,
          tvBankDescription, tvBankTitle);
    }
    // getResourceName yields the package:type/entry form; for example, a missing tvBankTitle gives
    // a message ending in id/tvBankTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
