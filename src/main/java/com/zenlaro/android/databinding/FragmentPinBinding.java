/*
 * Gives typed, final access to the views of the fragment_pin layout, so callers use fields instead
 * of repeated lookups. Callers either inflate the layout, which hands the new tree to bind, or
 * pass an existing tree straight to bind. bind resolves every field once, in a fixed order, and
 * either returns a fully populated instance or throws, so a returned binding never holds a null
 * view. The root view is held twice, once as rootView and once as mainLayout.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentPinBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind stores the same object here and in
   * mainLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final LinearLayoutCompat closeButtonContainer;

  @NonNull
  public final LinearLayoutCompat dummyStatusBar;

  @NonNull
  public final AppCompatImageView firstDigitImageView;

  @NonNull
  public final AppCompatEditText fourDigitPin;

  @NonNull
  public final AppCompatImageView fourthDigitImageView;

  /**
   * Not looked up by ID: bind fills it with the root itself cast to CoordinatorLayout, so it is
   * always the same object as getRoot().
   */
  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final AppCompatTextView merchantName;

  @NonNull
  public final LinearLayoutCompat pinToolbarContainer;

  @NonNull
  public final AppCompatImageView secondDigitImageView;

  @NonNull
  public final LinearLayoutCompat spacerContainer;

  @NonNull
  public final AppCompatImageView thirdDigitImageView;

  @NonNull
  public final AppCompatTextView tvPinDescription;

  @NonNull
  public final AppCompatTextView tvPinTitle;

  /**
   * Private, so instances only come from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentPinBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull LinearLayoutCompat closeButtonContainer,
      @NonNull LinearLayoutCompat dummyStatusBar, @NonNull AppCompatImageView firstDigitImageView,
      @NonNull AppCompatEditText fourDigitPin, @NonNull AppCompatImageView fourthDigitImageView,
      @NonNull CoordinatorLayout mainLayout, @NonNull AppCompatTextView merchantName,
      @NonNull LinearLayoutCompat pinToolbarContainer,
      @NonNull AppCompatImageView secondDigitImageView, @NonNull LinearLayoutCompat spacerContainer,
      @NonNull AppCompatImageView thirdDigitImageView, @NonNull AppCompatTextView tvPinDescription,
      @NonNull AppCompatTextView tvPinTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButtonContainer = closeButtonContainer;
    this.dummyStatusBar = dummyStatusBar;
    this.firstDigitImageView = firstDigitImageView;
    this.fourDigitPin = fourDigitPin;
    this.fourthDigitImageView = fourthDigitImageView;
    this.mainLayout = mainLayout;
    this.merchantName = merchantName;
    this.pinToolbarContainer = pinToolbarContainer;
    this.secondDigitImageView = secondDigitImageView;
    this.spacerContainer = spacerContainer;
    this.thirdDigitImageView = thirdDigitImageView;
    this.tvPinDescription = tvPinDescription;
    this.tvPinTitle = tvPinTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater ignores the root's layout params from the XML, and the returned
    // root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false on purpose. A given parent then only supplies layout params
    // for the root, and inflate returns the root itself rather than the parent. Attaching is done
    // separately below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_pin, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Every lookup sets id before it searches, so a break leaves id holding the ID of the view
    // that was not found. The code after the block turns that ID into the error message.
    missingId: {
      id = R.id.backButton;
      // findChildViewById returns null when nothing beneath the root has the ID. Its result is
      // cast to the declared type, so a view of another class under that ID fails with
      // ClassCastException instead of breaking out.
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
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

      id = R.id.firstDigitImageView;
      AppCompatImageView firstDigitImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstDigitImageView == null) {
        break missingId;
      }

      id = R.id.four_digit_pin;
      AppCompatEditText fourDigitPin = ViewBindings.findChildViewById(rootView, id);
      if (fourDigitPin == null) {
        break missingId;
      }

      id = R.id.fourthDigitImageView;
      AppCompatImageView fourthDigitImageView = ViewBindings.findChildViewById(rootView, id);
      if (fourthDigitImageView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only beneath
      // the root. A root that is not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout mainLayout = (CoordinatorLayout) rootView;

      id = R.id.merchantName;
      AppCompatTextView merchantName = ViewBindings.findChildViewById(rootView, id);
      if (merchantName == null) {
        break missingId;
      }

      id = R.id.pin_toolbar_container;
      LinearLayoutCompat pinToolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinToolbarContainer == null) {
        break missingId;
      }

      id = R.id.secondDigitImageView;
      AppCompatImageView secondDigitImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondDigitImageView == null) {
        break missingId;
      }

      id = R.id.spacer_container;
      LinearLayoutCompat spacerContainer = ViewBindings.findChildViewById(rootView, id);
      if (spacerContainer == null) {
        break missingId;
      }

      id = R.id.thirdDigitImageView;
      AppCompatImageView thirdDigitImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdDigitImageView == null) {
        break missingId;
      }

      id = R.id.tvPinDescription;
      AppCompatTextView tvPinDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPinDescription == null) {
        break missingId;
      }

      id = R.id.tvPinTitle;
      AppCompatTextView tvPinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPinTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root is cast again for the rootView
      // parameter.
      return new FragmentPinBinding((CoordinatorLayout) rootView, backButton, closeButtonContainer,
          dummyStatusBar, firstDigitImageView, fourDigitPin, fourthDigitImageView, mainLayout,
          merchantName, pinToolbarContainer, secondDigitImageView, spacerContainer,
          thirdDigitImageView, tvPinDescription, tvPinTitle);
    }
    // getResourceName returns the full package:type/entry name, so a missing backButton gives a
    // message ending in id/backButton.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups run in field order and stop at the first gap. If both merchantName and tvPinTitle
    // are absent, the message names only merchantName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
