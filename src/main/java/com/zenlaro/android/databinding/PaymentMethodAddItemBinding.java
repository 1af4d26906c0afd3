/*
 * Holds typed references to the views of the payment_method_add_item layout: a CardView root plus
 * fourteen views beneath it, so callers can reach them without their own findViewById calls. Both
 * inflate overloads end in bind. Inflation builds the view tree, then bind looks up each required
 * child by id in a fixed order and passes them all to the private constructor. A binding is built
 * only when every listed id is found; otherwise bind throws, naming the first id that was missing.
 * All fields are final and set once, so a binding stays tied to the tree it was created from.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class PaymentMethodAddItemBinding implements ViewBinding {
  /**
   * The layout's top-level view: the same object passed to bind and returned by getRoot, with
   * every public field below found somewhere beneath it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView actionIconImageView;

  @NonNull
  public final LinearLayoutCompat bankContainer;

  @NonNull
  public final RadioButton cbDefaultCard;

  @NonNull
  public final RelativeLayout ccPaymentMethodItemLayout;

  @NonNull
  public final RelativeLayout creditCardIconRelativeLayout;

  @NonNull
  public final LinearLayoutCompat layoutSpace;

  @NonNull
  public final AppCompatImageView paymentMethodIcon;

  @NonNull
  public final AppCompatImageView paymentMethodIconCardError;

  @NonNull
  public final AppCompatTextView paymentMethodName;

  @NonNull
  public final AppCompatTextView paymentMethodNumber;

  @NonNull
  public final AppCompatTextView paymentMethodStatus;

  @NonNull
  public final LinearLayoutCompat paymentMethodTextContainer;

  @NonNull
  public final AppCompatTextView tvBankDescription;

  @NonNull
  public final AppCompatTextView tvBankTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling here.
   */
  private PaymentMethodAddItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView actionIconImageView,
      @NonNull LinearLayoutCompat bankContainer, @NonNull RadioButton cbDefaultCard,
      @NonNull RelativeLayout ccPaymentMethodItemLayout,
      @NonNull RelativeLayout creditCardIconRelativeLayout,
      @NonNull LinearLayoutCompat layoutSpace, @NonNull AppCompatImageView paymentMethodIcon,
      @NonNull AppCompatImageView paymentMethodIconCardError,
      @NonNull AppCompatTextView paymentMethodName, @NonNull AppCompatTextView paymentMethodNumber,
      @NonNull AppCompatTextView paymentMethodStatus,
      @NonNull LinearLayoutCompat paymentMethodTextContainer,
      @NonNull AppCompatTextView tvBankDescription, @NonNull AppCompatTextView tvBankTitle) {
    this.rootView = rootView;
    this.actionIconImageView = actionIconImageView;
    this.bankContainer = bankContainer;
    this.cbDefaultCard = cbDefaultCard;
    this.ccPaymentMethodItemLayout = ccPaymentMethodItemLayout;
    this.creditCardIconRelativeLayout = creditCardIconRelativeLayout;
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
   * Satisfies ViewBinding by returning the CardView root, which is the view to add to a container
   * when inflating without a parent.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater builds no LayoutParams from the root's layout_ attributes,
   * and the view is left unattached.
   */
  @NonNull
  public static PaymentMethodAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build LayoutParams that
    // suit parent's type without adding the view. With attachToRoot true, inflate would return
    // parent instead, so attaching separately below keeps bind receiving the layout's own root.
    View root = inflater.inflate(R.layout.payment_method_add_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates nothing: rootView must already be an inflated payment_method_add_item tree, and each
   * of the fourteen ids below must resolve under it before a binding is returned.
   */
  @NonNull
  public static PaymentMethodAddItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action_icon_image_view;
      // findChildViewById searches only rootView's descendants and returns null when no view has
      // the id, which sends control to the throw after the block.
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
      RadioButton cbDefaultCard = ViewBindings.findChildViewById(rootView, id);
      if (cbDefaultCard == null) {
        break missingId;
      }

      id = R.id.cc_payment_method_item_layout;
      RelativeLayout ccPaymentMethodItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (ccPaymentMethodItemLayout == null) {
        break missingId;
      }

      id = R.id.credit_card_icon_relative_layout;
      RelativeLayout creditCardIconRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (creditCardIconRelativeLayout == null) {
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

      // The cast requires the layout root to be a CardView; any other root type fails here with
      // ClassCastException, even after every child id was found.
      return new PaymentMethodAddItemBinding((CardView) rootView, actionIconImageView, bankContainer,
          cbDefaultCard, ccPaymentMethodItemLayout, creditCardIconRelativeLayout, layoutSpace,
          paymentMethodIcon, paymentMethodIconCardError, paymentMethodName, paymentMethodNumber,
          paymentMethodStatus, paymentMethodTextContainer, tvBankDescription, tvBankTitle);
    }
    // Reached only through a break, so id still holds the first id whose lookup returned null. For
    // example, if action_icon_image_view is found but bank_container is not, id is
    // R.id.bank_container, the remaining twelve lookups are skipped, and the name has the form
    // package:id/bank_container.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view ends in this exception, so a partly filled binding is
    // never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
