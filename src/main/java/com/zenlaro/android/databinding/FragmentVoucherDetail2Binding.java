/*
 * Binds fragment_voucher_detail2, whose single required child is a FragmentContainerView under a
 * CoordinatorLayout root. With one view to check, bind skips the labelled block and throws
 * straight away when the lookup fails.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentVoucherDetail2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView webViewVoucherDetail;

  private FragmentVoucherDetail2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView webViewVoucherDetail) {
    this.rootView = rootView;
    this.webViewVoucherDetail = webViewVoucherDetail;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_voucher_detail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherDetail2Binding bind(@NonNull View rootView) {
    // The lookup covers descendants of rootView only; a rootView that is not a ViewGroup has none,
    // so the result is null and the throw below is hit.
    int id = R.id.web_view_voucher_detail;
    FragmentContainerView webViewVoucherDetail = ViewBindings.findChildViewById(rootView, id);
    if (webViewVoucherDetail == null) {
      // The integer id is turned into its package:type/entry name so the message says which view
      // the layout lacks.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Cast after the check, so a root of the wrong type surfaces as ClassCastException only once
    // the child was found.
    return new FragmentVoucherDetail2Binding((CoordinatorLayout) rootView, webViewVoucherDetail);
  }
}
