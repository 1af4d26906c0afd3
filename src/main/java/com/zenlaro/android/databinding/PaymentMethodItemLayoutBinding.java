/*
 * Wraps an inflated payment_method_item_layout tree whose root is the app's own RelativeLayout
 * control, and exposes eight of its descendant views as final fields. inflate creates the tree and
 * hands it to bind, which finds each view by id and passes all of them to the private constructor.
 * Construction happens only when all eight ids resolve; a missing one ends bind with an exception
 * naming that id, so every field of a returned binding is non-null.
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

public final class PaymentMethodItemLayoutBinding implements ViewBinding {
  /**
   * Typed as the custom RelativeLayout from base.views.controls rather than
   * android.widget.RelativeLayout; getRoot returns this exact view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat methodsLabelLayout;

  /**
   * Declared as the same custom RelativeLayout, so the assignment in bind casts the found view to
   * that type as well.
   */
  @NonNull
  public final RelativeLayout paymentMethodContainer;

  @NonNull
  public final AppCompatTextView paymentMethodErrorTextView;

  @NonNull
  public final AppCompatImageView paymentMethodIcon;

  @NonNull
  public final AppCompatImageView paymentMethodIconError;

  @NonNull
  public final AppCompatTextView paymentMethodNameItem;

  @NonNull
  public final AppCompatImageView paymentMethodRightIconItem;

  @NonNull
  public final AppCompatTextView paymentMethodSubNameItem;

  /**
   * Reached only from bind, after all eight lookups have succeeded.
   */
  private PaymentMethodItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat methodsLabelLayout,
      @NonNull RelativeLayout paymentMethodContainer,
      @NonNull AppCompatTextView paymentMethodErrorTextView,
      @NonNull AppCompatImageView paymentMethodIcon,
      @NonNull AppCompatImageView paymentMethodIconError,
      @NonNull AppCompatTextView paymentMethodNameItem,
      @NonNull AppCompatImageView paymentMethodRightIconItem,
      @NonNull AppCompatTextView paymentMethodSubNameItem) {
    this.rootView = rootView;
    this.methodsLabelLayout = methodsLabelLayout;
    this.paymentMethodContainer = paymentMethodContainer;
    this.paymentMethodErrorTextView = paymentMethodErrorTextView;
    this.paymentMethodIcon = paymentMethodIcon;
    this.paymentMethodIconError = paymentMethodIconError;
    this.paymentMethodNameItem = paymentMethodNameItem;
    this.paymentMethodRightIconItem = paymentMethodRightIconItem;
    this.paymentMethodSubNameItem = paymentMethodSubNameItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is left unattached and its layout_ attributes produce no
   * LayoutParams.
   */
  @NonNull
  public static PaymentMethodItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentMethodItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than parent, while
    // parent still shapes the LayoutParams; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.payment_method_item_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must already be the root of an inflated payment_method_item_layout; the ids are
   * checked in the order below, and the first failure stops the search.
   */
  @NonNull
  public static PaymentMethodItemLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.methods_label_layout;
      // A null result means no descendant of rootView carries this id, and the break skips every
      // later lookup.
      LinearLayoutCompat methodsLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (methodsLabelLayout == null) {
        break missingId;
      }

      id = R.id.payment_method_container;
      RelativeLayout paymentMethodContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.payment_method_error_text_view;
      AppCompatTextView paymentMethodErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodErrorTextView == null) {
        break missingId;
      }

      id = R.id.payment_method_icon;
      AppCompatImageView paymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIcon == null) {
        break missingId;
      }

      id = R.id.payment_method_icon_error;
      AppCompatImageView paymentMethodIconError = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodIconError == null) {
        break missingId;
      }

      id = R.id.payment_method_name_item;
      AppCompatTextView paymentMethodNameItem = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodNameItem == null) {
        break missingId;
      }

      id = R.id.payment_method_right_icon_item;
      AppCompatImageView paymentMethodRightIconItem = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodRightIconItem == null) {
        break missingId;
      }

      id = R.id.payment_method_sub_name_item;
      AppCompatTextView paymentMethodSubNameItem = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodSubNameItem == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if rootView is not
      // com.zenlaro.android.base.views.controls.RelativeLayout, for example a plain
      // android.widget.RelativeLayout.
      return new PaymentMethodItemLayoutBinding((RelativeLayout) rootView, methodsLabelLayout,
          paymentMethodContainer, paymentMethodErrorTextView, paymentMethodIcon,
          paymentMethodIconError, paymentMethodNameItem, paymentMethodRightIconItem,
          paymentMethodSubNameItem);
    }
    // id names the first lookup that failed. For example, if the first three views are found but
    // payment_method_icon is not, id is R.id.payment_method_icon, and the last four lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with the resource name rather than returning a partial binding keeps every public
    // field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
