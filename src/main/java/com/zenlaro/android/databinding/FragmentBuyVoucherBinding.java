/*
 * Binds the fragment_buy_voucher layout, whose CoordinatorLayout root must contain two required
 * views: buyVoucherFragmentHolder, typed as the project's own RelativeLayout control, and
 * layoutTitleBar. The inflate overloads inflate the layout and pass its root to bind, which checks
 * both ids in that order and throws on the first one missing, so no field of a returned binding is
 * null.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class FragmentBuyVoucherBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout buyVoucherFragmentHolder;

  @NonNull
  public final LinearLayoutCompat layoutTitleBar;

  /**
   * Private, so instances come only from bind after both lookups succeeded.
   */
  private FragmentBuyVoucherBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout buyVoucherFragmentHolder,
      @NonNull LinearLayoutCompat layoutTitleBar) {
    this.rootView = rootView;
    this.buyVoucherFragmentHolder = buyVoucherFragmentHolder;
    this.layoutTitleBar = layoutTitleBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_buy_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyVoucherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If buyVoucherFragmentHolder is missing, id stays at its id and layoutTitleBar is never
    // searched; the break skips to the code that names that id in the exception.
    missingId: {
      id = R.id.buyVoucherFragmentHolder;
      RelativeLayout buyVoucherFragmentHolder = ViewBindings.findChildViewById(rootView, id);
      if (buyVoucherFragmentHolder == null) {
        break missingId;
      }

      id = R.id.layout_title_bar;
      LinearLayoutCompat layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      // The cast requires the root to be a CoordinatorLayout and throws ClassCastException
      // otherwise.
      return new FragmentBuyVoucherBinding((CoordinatorLayout) rootView, buyVoucherFragmentHolder,
          layoutTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
