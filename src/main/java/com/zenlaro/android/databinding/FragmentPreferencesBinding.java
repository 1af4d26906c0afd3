/*
 * Gives typed, final access to the views of the fragment_preferences layout. Callers use one of
 * the two inflate methods, or pass an already inflated tree to bind. bind checks eight views in
 * field order and throws on the first one that is absent. A returned binding therefore holds every
 * view, and getRoot is the only way to reach the root.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.FrameLayout;
import com.zenlaro.android.base.views.controls.QuantityControlView;

public final class FragmentPreferencesBinding implements ViewBinding {
  /**
   * Unlike the pin binding, no second field holds the root; getRoot is the only accessor.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat controllerContainer;

  @NonNull
  public final AppCompatTextView defaultTipAmountLabel;

  @NonNull
  public final AppCompatTextView forgotPin;

  @NonNull
  public final LinearLayoutCompat layoutTitleBar;

  @NonNull
  public final AppCompatTextView paymentLabel;

  /**
   * A project class, not a platform widget. bind only checks that the view under
   * quantity_control_view can be cast to it.
   */
  @NonNull
  public final QuantityControlView quantityControlView;

  /**
   * This is the project's FrameLayout from base.views.controls, not android.widget.FrameLayout.
   * The view under settings_contents must be of that class, or the cast in bind throws
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout settingsContents;

  @NonNull
  public final AppCompatTextView title;

  private FragmentPreferencesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat controllerContainer,
      @NonNull AppCompatTextView defaultTipAmountLabel, @NonNull AppCompatTextView forgotPin,
      @NonNull LinearLayoutCompat layoutTitleBar, @NonNull AppCompatTextView paymentLabel,
      @NonNull QuantityControlView quantityControlView, @NonNull FrameLayout settingsContents,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.controllerContainer = controllerContainer;
    this.defaultTipAmountLabel = defaultTipAmountLabel;
    this.forgotPin = forgotPin;
    this.layoutTitleBar = layoutTitleBar;
    this.paymentLabel = paymentLabel;
    this.quantityControlView = quantityControlView;
    this.settingsContents = settingsContents;
    this.title = title;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params are dropped and the view comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root and not the parent; a given
    // parent only contributes layout params.
    View root = inflater.inflate(R.layout.fragment_preferences, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreferencesBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // id is set before each search, so after a break it still names the view that was not found.
    missingId: {
      id = R.id.controller_container;
      LinearLayoutCompat controllerContainer = ViewBindings.findChildViewById(rootView, id);
      if (controllerContainer == null) {
        break missingId;
      }

      id = R.id.default_tip_amount_label;
      AppCompatTextView defaultTipAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (defaultTipAmountLabel == null) {
        break missingId;
      }

      id = R.id.forgot_pin;
      AppCompatTextView forgotPin = ViewBindings.findChildViewById(rootView, id);
      if (forgotPin == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      LinearLayoutCompat layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.payment_label;
      AppCompatTextView paymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentLabel == null) {
        break missingId;
      }

      id = R.id.quantity_control_view;
      QuantityControlView quantityControlView = ViewBindings.findChildViewById(rootView, id);
      if (quantityControlView == null) {
        break missingId;
      }

      id = R.id.settings_contents;
      FrameLayout settingsContents = ViewBindings.findChildViewById(rootView, id);
      if (settingsContents == null) {
        break missingId;
      }

      id = R.id.title;
      // A lookup by a plain ID such as title returns the first match found beneath the root. If an
      // included layout reuses the ID, whichever comes first in child order is bound.
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast, not looked up: a root that is not a CoordinatorLayout throws
      // ClassCastException here, after all eight lookups have passed.
      return new FragmentPreferencesBinding((CoordinatorLayout) rootView, controllerContainer,
          defaultTipAmountLabel, forgotPin, layoutTitleBar, paymentLabel, quantityControlView,
          settingsContents, title);
    }
    // getResourceName gives package:type/entry. For example, a missing forgot_pin yields a message
    // ending in id/forgot_pin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
