/*
 * Ties the views of the fragment_referral_code layout to typed fields, so callers reach them
 * without repeated lookups. Both inflate methods build the view tree and end in bind, and callers
 * can also pass an already inflated root to bind directly. bind looks up eight required children
 * by id in a fixed order and throws a NullPointerException at the first one that is absent. The
 * root itself must be a CoordinatorLayout. A built instance only holds these references and never
 * reassigns them.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentReferralCodeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as CoordinatorLayout so callers need no
   * cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout referralCodeButtonContainer;

  @NonNull
  public final AppCompatEditText referralCodeFirstChar;

  @NonNull
  public final ImageView referralCodeProgressbar;

  @NonNull
  public final ScrollView referralCodeScrollview;

  @NonNull
  public final AppCompatEditText referralCodeSecondChar;

  @NonNull
  public final AppCompatTextView referralCodeSkip;

  @NonNull
  public final AppCompatEditText referralCodeThirdChar;

  @NonNull
  public final ViewSwitcher referralCodeViewSwitcher;

  /**
   * Private, so instances come only from bind, after every view has passed its null check.
   */
  private FragmentReferralCodeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout referralCodeButtonContainer,
      @NonNull AppCompatEditText referralCodeFirstChar, @NonNull ImageView referralCodeProgressbar,
      @NonNull ScrollView referralCodeScrollview,
      @NonNull AppCompatEditText referralCodeSecondChar,
      @NonNull AppCompatTextView referralCodeSkip,
      @NonNull AppCompatEditText referralCodeThirdChar,
      @NonNull ViewSwitcher referralCodeViewSwitcher) {
    this.rootView = rootView;
    this.referralCodeButtonContainer = referralCodeButtonContainer;
    this.referralCodeFirstChar = referralCodeFirstChar;
    this.referralCodeProgressbar = referralCodeProgressbar;
    this.referralCodeScrollview = referralCodeScrollview;
    this.referralCodeSecondChar = referralCodeSecondChar;
    this.referralCodeSkip = referralCodeSkip;
    this.referralCodeThirdChar = referralCodeThirdChar;
    this.referralCodeViewSwitcher = referralCodeViewSwitcher;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attaching it is
    // left to the step below.
    View root = inflater.inflate(R.layout.fragment_referral_code, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralCodeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path can name the exact view that was
    // missing.
    int id;
    // Every failed lookup breaks out of this block to the throw below; only a full set of found
    // views returns from inside it.
    missingId: {
      id = R.id.referral_code_button_container;
      LinearLayout referralCodeButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeButtonContainer == null) {
        break missingId;
      }

      id = R.id.referral_code_first_char;
      AppCompatEditText referralCodeFirstChar = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeFirstChar == null) {
        break missingId;
      }

      id = R.id.referral_code_progressbar;
      ImageView referralCodeProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeProgressbar == null) {
        break missingId;
      }

      id = R.id.referral_code_scrollview;
      ScrollView referralCodeScrollview = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeScrollview == null) {
        break missingId;
      }

      id = R.id.referral_code_second_char;
      AppCompatEditText referralCodeSecondChar = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeSecondChar == null) {
        break missingId;
      }

      id = R.id.referral_code_skip;
      AppCompatTextView referralCodeSkip = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeSkip == null) {
        break missingId;
      }

      id = R.id.referral_code_third_char;
      AppCompatEditText referralCodeThirdChar = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeThirdChar == null) {
        break missingId;
      }

      id = R.id.referral_code_view_switcher;
      ViewSwitcher referralCodeViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeViewSwitcher == null) {
        break missingId;
      }

      // The layout's root must be a CoordinatorLayout, or this cast throws a ClassCastException.
      return new FragmentReferralCodeBinding((CoordinatorLayout) rootView,
          referralCodeButtonContainer, referralCodeFirstChar, referralCodeProgressbar,
          referralCodeScrollview, referralCodeSecondChar, referralCodeSkip, referralCodeThirdChar,
          referralCodeViewSwitcher);
    }
    // Example: if referral_code_skip were absent, the five earlier lookups pass and id stays
    // R.id.referral_code_skip, so its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
