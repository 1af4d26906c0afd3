/*
 * Wraps a layout whose root is itself a RecyclerView. The root is exposed both through getRoot and
 * as paymentMethodNameRecycleView, so the two always refer to the same view.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenlaro.android.R;

public final class LayoutPaymentMethodsRecyclerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView paymentMethodNameRecycleView;

  private LayoutPaymentMethodsRecyclerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView paymentMethodNameRecycleView) {
    this.rootView = rootView;
    this.paymentMethodNameRecycleView = paymentMethodNameRecycleView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentMethodsRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentMethodsRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params. Attaching happens separately when attachToParent is
    // true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_payment_methods_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentMethodsRecyclerBinding bind(@NonNull View rootView) {
    // With no children to find, this explicit null check is the only validation, and bind has no
    // missing-view path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView fails here with ClassCastException.
    RecyclerView paymentMethodNameRecycleView = (RecyclerView) rootView;

    return new LayoutPaymentMethodsRecyclerBinding((RecyclerView) rootView, paymentMethodNameRecycleView);
  }
}
