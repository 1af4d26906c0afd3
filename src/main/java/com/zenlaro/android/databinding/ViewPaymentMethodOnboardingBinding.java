/*
 * Binds the payment-method onboarding view: inflate loads R.layout.view_payment_method_onboarding
 * and hands its LinearLayout root to bind, which requires an ImageView and a TextView found by ID
 * below it, builds the binding from them, and otherwise throws a NullPointerException naming the
 * first absent ID.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class ViewPaymentMethodOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView viewPaymentMethodOnboardingImage;

  @NonNull
  public final TextView viewPaymentMethodOnboardingTitle;

  private ViewPaymentMethodOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView viewPaymentMethodOnboardingImage,
      @NonNull TextView viewPaymentMethodOnboardingTitle) {
    this.rootView = rootView;
    this.viewPaymentMethodOnboardingImage = viewPaymentMethodOnboardingImage;
    this.viewPaymentMethodOnboardingTitle = viewPaymentMethodOnboardingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentMethodOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root; without a parent its own layout_ attributes yield no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaymentMethodOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; attaching is done next and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_payment_method_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaymentMethodOnboardingBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id still set to that view's ID; the image is checked before
    // the title, so it is reported first when both are absent.
    missingId: {
      id = R.id.view_payment_method_onboarding_image;
      ImageView viewPaymentMethodOnboardingImage = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentMethodOnboardingImage == null) {
        break missingId;
      }

      id = R.id.view_payment_method_onboarding_title;
      TextView viewPaymentMethodOnboardingTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPaymentMethodOnboardingTitle == null) {
        break missingId;
      }

      // The LinearLayout cast is reached only when both views were found and throws
      // ClassCastException for any other root type.
      return new ViewPaymentMethodOnboardingBinding((LinearLayout) rootView,
          viewPaymentMethodOnboardingImage, viewPaymentMethodOnboardingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
