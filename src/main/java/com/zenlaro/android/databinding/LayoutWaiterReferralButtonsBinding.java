/*
 * Binds the waiter referral button bar: a LinearLayout root and two required Buttons, done and
 * skip. bind takes the root view, looks up both buttons by id, and throws a NullPointerException
 * naming the first one not found. The container field is not looked up; it is the root view
 * itself.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class LayoutWaiterReferralButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Aliases rootView: bind assigns the same object to both fields, so changes made through either
   * reference affect the same view.
   */
  @NonNull
  public final LinearLayout includeHorizontalFooterButtonControlContainer;

  @NonNull
  public final Button waiterReferralDoneBtn;

  @NonNull
  public final Button waiterReferralSkipBtn;

  private LayoutWaiterReferralButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout includeHorizontalFooterButtonControlContainer,
      @NonNull Button waiterReferralDoneBtn, @NonNull Button waiterReferralSkipBtn) {
    this.rootView = rootView;
    this.includeHorizontalFooterButtonControlContainer = includeHorizontalFooterButtonControlContainer;
    this.waiterReferralDoneBtn = waiterReferralDoneBtn;
    this.waiterReferralSkipBtn = waiterReferralSkipBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWaiterReferralButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWaiterReferralButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation: the parent, if any, only supplies layout parameters, and addView
    // attaches the view afterwards.
    View root = inflater.inflate(R.layout.layout_waiter_referral_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWaiterReferralButtonsBinding bind(@NonNull View rootView) {
    // Casting first means a root that is not a LinearLayout throws ClassCastException before any
    // child lookup runs.
    LinearLayout includeHorizontalFooterButtonControlContainer = (LinearLayout) rootView;

    int id;
    missingId: {
      // Done is looked up before skip, so when both buttons are missing the error names the done
      // button.
      id = R.id.waiterReferralDoneBtn;
      Button waiterReferralDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (waiterReferralDoneBtn == null) {
        break missingId;
      }

      id = R.id.waiterReferralSkipBtn;
      Button waiterReferralSkipBtn = ViewBindings.findChildViewById(rootView, id);
      if (waiterReferralSkipBtn == null) {
        break missingId;
      }

      return new LayoutWaiterReferralButtonsBinding((LinearLayout) rootView,
          includeHorizontalFooterButtonControlContainer, waiterReferralDoneBtn,
          waiterReferralSkipBtn);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
