/*
 * Binds the views of the action_bar_payment_holder layout to typed final fields so callers can
 * reach them without further lookups. Both inflate overloads inflate that layout and pass the root
 * to bind. bind looks up each required child by id in a fixed order and builds the binding only
 * when every one is found. Otherwise it throws, naming the first id that was not found.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class ActionBarPaymentHolderBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object that bind stores in
   * paymentToolbarContainer.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final LinearLayoutCompat closeButtonContainer;

  @NonNull
  public final LinearLayoutCompat dummyStatusBar;

  @NonNull
  public final AppCompatTextView merchantName;

  /**
   * Filled with the root view itself, not found by a lookup, because findChildViewById searches
   * only the root's descendants.
   */
  @NonNull
  public final RelativeLayout paymentToolbarContainer;

  @NonNull
  public final LinearLayoutCompat spacerContainer;

  private ActionBarPaymentHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull LinearLayoutCompat closeButtonContainer,
      @NonNull LinearLayoutCompat dummyStatusBar, @NonNull AppCompatTextView merchantName,
      @NonNull RelativeLayout paymentToolbarContainer,
      @NonNull LinearLayoutCompat spacerContainer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.closeButtonContainer = closeButtonContainer;
    this.dummyStatusBar = dummyStatusBar;
    this.merchantName = merchantName;
    this.paymentToolbarContainer = paymentToolbarContainer;
    this.spacerContainer = spacerContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionBarPaymentHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionBarPaymentHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view. A true attachToParent with a null parent then fails at addView with
    // a NullPointerException.
    View root = inflater.inflate(R.layout.action_bar_payment_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionBarPaymentHolderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id being sought.
    // For example, if merchantName is absent, the three lookups before it succeed, the break
    // happens with id equal to R.id.merchantName, and the message names that resource.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.close_button_container;
      LinearLayoutCompat closeButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonContainer == null) {
        break missingId;
      }

      id = R.id.dummyStatusBar;
      LinearLayoutCompat dummyStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (dummyStatusBar == null) {
        break missingId;
      }

      id = R.id.merchantName;
      AppCompatTextView merchantName = ViewBindings.findChildViewById(rootView, id);
      if (merchantName == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the layout's root is the project's own
      // RelativeLayout control.
      RelativeLayout paymentToolbarContainer = (RelativeLayout) rootView;

      id = R.id.spacer_container;
      LinearLayoutCompat spacerContainer = ViewBindings.findChildViewById(rootView, id);
      if (spacerContainer == null) {
        break missingId;
      }

      return new ActionBarPaymentHolderBinding((RelativeLayout) rootView, btnClose,
          closeButtonContainer, dummyStatusBar, merchantName, paymentToolbarContainer,
          spacerContainer);
    }
    // getResourceName returns the package:type/entry form, so the message shows the id's name
    // rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
