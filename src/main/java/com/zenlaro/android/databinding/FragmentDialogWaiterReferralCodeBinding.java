/*
 * Binds the referral-code dialog layout: a heading, a description text, three single-field code
 * inputs and a footer of buttons. inflate always detaches the inflated root from parent and then
 * calls bind, which finds each required view beneath the root and throws on the first one that is
 * absent. The footer is not held as a plain view; its subtree is handed to its own binding class,
 * so callers reach the footer's buttons through buttonFooter.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentDialogWaiterReferralCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A nested binding for the footer's included layout rather than a View, so its children are
   * reached through this object.
   */
  @NonNull
  public final LayoutWaiterReferralButtonsBinding buttonFooter;

  @NonNull
  public final TextView heading;

  @NonNull
  public final EditText referralCodeFirstCharEt;

  @NonNull
  public final EditText referralCodeSecondCharEt;

  @NonNull
  public final EditText referralCodeThirdCharEt;

  @NonNull
  public final TextView referralDescriptionTv;

  /**
   * Private; reachable only through bind, which guarantees that every argument is non-null.
   */
  private FragmentDialogWaiterReferralCodeBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutWaiterReferralButtonsBinding buttonFooter, @NonNull TextView heading,
      @NonNull EditText referralCodeFirstCharEt, @NonNull EditText referralCodeSecondCharEt,
      @NonNull EditText referralCodeThirdCharEt, @NonNull TextView referralDescriptionTv) {
    this.rootView = rootView;
    this.buttonFooter = buttonFooter;
    this.heading = heading;
    this.referralCodeFirstCharEt = referralCodeFirstCharEt;
    this.referralCodeSecondCharEt = referralCodeSecondCharEt;
    this.referralCodeThirdCharEt = referralCodeThirdCharEt;
    this.referralDescriptionTv = referralDescriptionTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogWaiterReferralCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogWaiterReferralCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; with attachToParent true, a null parent fails at
    // parent.addView.
    View root = inflater.inflate(R.layout.fragment_dialog_waiter_referral_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogWaiterReferralCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The first failed lookup breaks out with id naming that view; later ids are never checked.
    missingId: {
      id = R.id.button_footer;
      // Found as a plain View, because its concrete type belongs to the included layout.
      View buttonFooter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFooter == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null; a failure inside
      // it propagates from that call rather than through the missing-id path here.
      LayoutWaiterReferralButtonsBinding binding_buttonFooter = LayoutWaiterReferralButtonsBinding.bind(buttonFooter);

      id = R.id.heading;
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.referralCodeFirstCharEt;
      EditText referralCodeFirstCharEt = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeFirstCharEt == null) {
        break missingId;
      }

      id = R.id.referralCodeSecondCharEt;
      EditText referralCodeSecondCharEt = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeSecondCharEt == null) {
        break missingId;
      }

      id = R.id.referralCodeThirdCharEt;
      EditText referralCodeThirdCharEt = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeThirdCharEt == null) {
        break missingId;
      }

      id = R.id.referralDescriptionTv;
      TextView referralDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (referralDescriptionTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout; otherwise this cast throws ClassCastException after every
      // lookup has already succeeded.
      return new FragmentDialogWaiterReferralCodeBinding((FrameLayout) rootView,
          binding_buttonFooter, heading, referralCodeFirstCharEt, referralCodeSecondCharEt,
          referralCodeThirdCharEt, referralDescriptionTv);
    }
    // For example, a missing referralCodeThirdCharEt leaves id at R.id.referralCodeThirdCharEt,
    // whose resource name ends in id/referralCodeThirdCharEt and forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
