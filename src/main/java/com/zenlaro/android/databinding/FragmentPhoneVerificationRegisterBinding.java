/*
 * Wraps the fragment_phone_verification_register layout so callers reach its eleven widgets
 * through typed final fields. Both inflate overloads inflate the layout and pass the root to bind,
 * which resolves every id in a fixed order before building the instance. A missing id aborts with
 * NullPointerException naming that id, so a returned binding always has all fields set. otp1
 * through otp4 are four separate edit-text fields, looked up one after another in numeric order.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

/**
 * Because the constructor is private, callers obtain instances only through bind or the inflate
 * overloads that call it.
 */
public final class FragmentPhoneVerificationRegisterBinding implements ViewBinding {
  /**
   * This is the tree's root, handed out by getRoot. bind casts it to CoordinatorLayout, which
   * fails with ClassCastException if the layout's top element is another class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat layoutResendButton;

  @NonNull
  public final LinearLayoutCompat layoutResendProgress;

  /**
   * This field is typed AppCompatTextView, so the view under this id must be one, whatever its
   * name suggests.
   */
  @NonNull
  public final AppCompatTextView layoutTitle;

  @NonNull
  public final LinearLayoutCompat layoutTitleBar;

  @NonNull
  public final AppCompatEditText otp1;

  @NonNull
  public final AppCompatEditText otp2;

  @NonNull
  public final AppCompatEditText otp3;

  @NonNull
  public final AppCompatEditText otp4;

  @NonNull
  public final ProgressBar pbResendPin;

  @NonNull
  public final AppCompatTextView tvDescriptionLabel;

  @NonNull
  public final ScrollView verificationScrollview;

  /**
   * The constructor assigns references only. Nullness is guaranteed by the checks in bind, not
   * here.
   */
  private FragmentPhoneVerificationRegisterBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat layoutResendButton,
      @NonNull LinearLayoutCompat layoutResendProgress, @NonNull AppCompatTextView layoutTitle,
      @NonNull LinearLayoutCompat layoutTitleBar, @NonNull AppCompatEditText otp1,
      @NonNull AppCompatEditText otp2, @NonNull AppCompatEditText otp3,
      @NonNull AppCompatEditText otp4, @NonNull ProgressBar pbResendPin,
      @NonNull AppCompatTextView tvDescriptionLabel, @NonNull ScrollView verificationScrollview) {
    this.rootView = rootView;
    this.layoutResendButton = layoutResendButton;
    this.layoutResendProgress = layoutResendProgress;
    this.layoutTitle = layoutTitle;
    this.layoutTitleBar = layoutTitleBar;
    this.otp1 = otp1;
    this.otp2 = otp2;
    this.otp3 = otp3;
    this.otp4 = otp4;
    this.pbResendPin = pbResendPin;
    this.tvDescriptionLabel = tvDescriptionLabel;
    this.verificationScrollview = verificationScrollview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * This overload has no parent, so the root stays detached and its layout parameters are inflated
   * without a parent to resolve them.
   */
  @NonNull
  public static FragmentPhoneVerificationRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneVerificationRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater, so the call returns the layout's root and
    // not the parent. The parent only contributes layout parameters.
    View root = inflater.inflate(R.layout.fragment_phone_verification_register, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneVerificationRegisterBinding bind(@NonNull View rootView) {
    // Each lookup that fails breaks out with the missing view's id.
    int id;
    // Any null lookup breaks out of this block past the return, carrying the failed id into the
    // throw below. For example, if otp3 is missing, otp1 and otp2 have been found, id holds
    // R.id.otp3, and otp4 and the later views are never searched.
    missingId: {
      id = R.id.layoutResendButton;
      // The lookup's generic return is cast to the field type on assignment, so a view of the
      // wrong class under this id throws ClassCastException rather than counting as missing.
      LinearLayoutCompat layoutResendButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutResendButton == null) {
        break missingId;
      }

      id = R.id.layoutResendProgress;
      LinearLayoutCompat layoutResendProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutResendProgress == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      AppCompatTextView layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      LinearLayoutCompat layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.otp1;
      AppCompatEditText otp1 = ViewBindings.findChildViewById(rootView, id);
      if (otp1 == null) {
        break missingId;
      }

      id = R.id.otp2;
      AppCompatEditText otp2 = ViewBindings.findChildViewById(rootView, id);
      if (otp2 == null) {
        break missingId;
      }

      id = R.id.otp3;
      AppCompatEditText otp3 = ViewBindings.findChildViewById(rootView, id);
      if (otp3 == null) {
        break missingId;
      }

      id = R.id.otp4;
      AppCompatEditText otp4 = ViewBindings.findChildViewById(rootView, id);
      if (otp4 == null) {
        break missingId;
      }

      id = R.id.pbResendPin;
      ProgressBar pbResendPin = ViewBindings.findChildViewById(rootView, id);
      if (pbResendPin == null) {
        break missingId;
      }

      id = R.id.tvDescriptionLabel;
      AppCompatTextView tvDescriptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionLabel == null) {
        break missingId;
      }

      id = R.id.verification_scrollview;
      ScrollView verificationScrollview = ViewBindings.findChildViewById(rootView, id);
      if (verificationScrollview == null) {
        break missingId;
      }

      // This point is reached only when all eleven lookups found a view.
      return new FragmentPhoneVerificationRegisterBinding((CoordinatorLayout) rootView,
          layoutResendButton, layoutResendProgress, layoutTitle, layoutTitleBar, otp1, otp2, otp3,
          otp4, pbResendPin, tvDescriptionLabel, verificationScrollview);
    }
    // The numeric id is resolved to its package:type/entry name for a readable message. Only the
    // first missing view in lookup order appears in it.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reaches whoever called bind or inflate. No binding with null fields is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
