/*
 * Binds one alternative-payment-method row, whose root is a LinearLayout. inflate loads
 * R.layout.view_alternative_payment_method_item and passes the root to bind, which resolves six
 * required descendants by ID, in field order, and either builds the binding or throws a
 * NullPointerException naming the first ID it could not resolve. RelativeLayout here is
 * android.widget.RelativeLayout, so the two layout fields must be that class or a subclass.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class ViewAlternativePaymentMethodItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionIconImageView;

  @NonNull
  public final RelativeLayout alternativePaymentMethodItemLayout;

  @NonNull
  public final ImageView paymentMethodIcon;

  @NonNull
  public final TextView paymentMethodName;

  @NonNull
  public final TextView paymentMethodStatus;

  @NonNull
  public final RelativeLayout profilePaymentMethodNewCardIconRelativeLayout;

  private ViewAlternativePaymentMethodItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView actionIconImageView,
      @NonNull RelativeLayout alternativePaymentMethodItemLayout,
      @NonNull ImageView paymentMethodIcon, @NonNull TextView paymentMethodName,
      @NonNull TextView paymentMethodStatus,
      @NonNull RelativeLayout profilePaymentMethodNewCardIconRelativeLayout) {
    this.rootView = rootView;
    this.actionIconImageView = actionIconImageView;
    this.alternativePaymentMethodItemLayout = alternativePaymentMethodItemLayout;
    this.paymentMethodIcon = paymentMethodIcon;
    this.paymentMethodName = paymentMethodName;
    this.paymentMethodStatus = paymentMethodStatus;
    this.profilePaymentMethodNewCardIconRelativeLayout = profilePaymentMethodNewCardIconRelativeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlternativePaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is unattached and, with no parent, gets no layout params from its own
    // layout_ attributes, so a caller adding it to a list must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlternativePaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater builds layout params for it, while attaching is left to the
    // next step; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_alternative_payment_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlternativePaymentMethodItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out with id holding the ID just tried, skipping the remaining
    // lookups and the constructor.
    missingId: {
      id = R.id.action_icon_image_view;
      ImageView actionIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (actionIconImageView == null) {
        break missingId;
      }

      id = R.id.alternative_payment_method_item_layout;
      RelativeLayout alternativePaymentMethodItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (alternativePaymentMethodItemLayout == null) {
        break missingId;
      }

      id = R.id.payment_method_icon;
      ImageView paymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIcon == null) {
        break missingId;
      }

      id = R.id.payment_method_name;
      TextView paymentMethodName = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodName == null) {
        break missingId;
      }

      id = R.id.payment_method_status;
      TextView paymentMethodStatus = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodStatus == null) {
        break missingId;
      }

      id = R.id.profile_payment_method_new_card_icon_relative_layout;
      // Last lookup; if only this view is missing, the five before it were found and discarded and
      // the exception names profile_payment_method_new_card_icon_relative_layout.
      RelativeLayout profilePaymentMethodNewCardIconRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (profilePaymentMethodNewCardIconRelativeLayout == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all six lookups, so a missing view is reported
      // before a wrong root type.
      return new ViewAlternativePaymentMethodItemBinding((LinearLayout) rootView, actionIconImageView,
          alternativePaymentMethodItemLayout, paymentMethodIcon, paymentMethodName, paymentMethodStatus,
          profilePaymentMethodNewCardIconRelativeLayout);
    }
    // Example: if payment_method_icon is absent, the message ends in ':id/payment_method_icon',
    // the entry part of getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
