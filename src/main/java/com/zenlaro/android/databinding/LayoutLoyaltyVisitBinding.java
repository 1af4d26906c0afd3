/*
 * Binds the loyalty-visit layout: a RelativeLayout root holding one image view and one number text
 * view. inflate builds the tree, and bind resolves both children by id. bind then returns the
 * binding or throws a NullPointerException that names the first absent id.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class LayoutLoyaltyVisitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivVisit;

  @NonNull
  public final AppCompatTextView tvNumber;

  private LayoutLoyaltyVisitBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivVisit, @NonNull AppCompatTextView tvNumber) {
    this.rootView = rootView;
    this.ivVisit = ivVisit;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoyaltyVisitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoyaltyVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. When attachToParent is true the root is added
    // explicitly, and a null parent then throws.
    View root = inflater.inflate(R.layout.layout_loyalty_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoyaltyVisitBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // If ivVisit is missing, the check stops here and tvNumber is never looked up, so the
      // message names ivVisit even when both are absent.
      id = R.id.ivVisit;
      AppCompatImageView ivVisit = ViewBindings.findChildViewById(rootView, id);
      if (ivVisit == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      AppCompatTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // Casting the root last means a root that is not a RelativeLayout fails with
      // ClassCastException only after both lookups succeed.
      return new LayoutLoyaltyVisitBinding((RelativeLayout) rootView, ivVisit, tvNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
