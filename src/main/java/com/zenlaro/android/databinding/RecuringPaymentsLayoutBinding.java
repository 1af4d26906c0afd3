/*
 * Binds the tree from R.layout.recuring_payments_layout, whose root is the project's own
 * RelativeLayout holding a checkbox, a nested RelativeLayout, a SwitchCompat and a separator.
 * inflate builds the tree, optionally attaches it, and hands it to bind. bind resolves the four
 * children in a fixed order and constructs the binding only if all are present; otherwise it
 * throws, naming the first absent id.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class RecuringPaymentsLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox payMonthly;

  @NonNull
  public final RelativeLayout payMonthlyLayout;

  @NonNull
  public final SwitchCompat recurringPaymentSwitch;

  @NonNull
  public final LinearLayoutCompat separator;

  private RecuringPaymentsLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox payMonthly, @NonNull RelativeLayout payMonthlyLayout,
      @NonNull SwitchCompat recurringPaymentSwitch, @NonNull LinearLayoutCompat separator) {
    this.rootView = rootView;
    this.payMonthly = payMonthly;
    this.payMonthlyLayout = payMonthlyLayout;
    this.recurringPaymentSwitch = recurringPaymentSwitch;
    this.separator = separator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecuringPaymentsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecuringPaymentsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; a true attachToParent needs a non-null parent,
    // because parent is dereferenced for addView.
    View root = inflater.inflate(R.layout.recuring_payments_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecuringPaymentsLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.payMonthly;
      AppCompatCheckBox payMonthly = ViewBindings.findChildViewById(rootView, id);
      if (payMonthly == null) {
        break missingId;
      }

      id = R.id.payMonthlyLayout;
      RelativeLayout payMonthlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (payMonthlyLayout == null) {
        break missingId;
      }

      // The id is spelled recurring_payment_switch while the field is recurringPaymentSwitch, so
      // this lookup must keep matching the id as written in the layout.
      id = R.id.recurring_payment_switch;
      SwitchCompat recurringPaymentSwitch = ViewBindings.findChildViewById(rootView, id);
      if (recurringPaymentSwitch == null) {
        break missingId;
      }

      id = R.id.separator;
      LinearLayoutCompat separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast targets the RelativeLayout from base.views.controls, not the platform class, so a
      // root of any other type throws ClassCastException even after every child was found.
      return new RecuringPaymentsLayoutBinding((RelativeLayout) rootView, payMonthly,
          payMonthlyLayout, recurringPaymentSwitch, separator);
    }
    // id holds the last lookup attempted, e.g. R.id.separator when only the separator is missing,
    // so the message names one view even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
