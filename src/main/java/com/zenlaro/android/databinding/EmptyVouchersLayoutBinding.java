/*
 * Binds the empty_vouchers_layout layout to an object holding its three named child views under a
 * root of the project's RelativeLayout class. The two inflate overloads differ only in whether a
 * parent is supplied; both finish in bind, which looks children up by id in a fixed order and
 * constructs the binding once all are present. A missing child aborts with a NullPointerException
 * naming its resource, so a returned binding has no null fields.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class EmptyVouchersLayoutBinding implements ViewBinding {
  /**
   * Private and typed as the project's RelativeLayout, so getRoot can return that type without a
   * cast at call sites.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton btnBuyVouchers;

  @NonNull
  public final LinearLayoutCompat emptyVoucherLayoutContent;

  @NonNull
  public final AppCompatImageView emptyVoucherLogo;

  private EmptyVouchersLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton btnBuyVouchers,
      @NonNull LinearLayoutCompat emptyVoucherLayoutContent,
      @NonNull AppCompatImageView emptyVoucherLogo) {
    this.rootView = rootView;
    this.btnBuyVouchers = btnBuyVouchers;
    this.emptyVoucherLayoutContent = emptyVoucherLayoutContent;
    this.emptyVoucherLogo = emptyVoucherLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyVouchersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyVouchersLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_vouchers_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyVouchersLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of reporting: btn_buy_vouchers, then empty_voucher_layout_content, then
      // empty_voucher_logo; a layout lacking the button fails here even if the other two are also
      // missing.
      id = R.id.btn_buy_vouchers;
      AppCompatButton btnBuyVouchers = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyVouchers == null) {
        break missingId;
      }

      id = R.id.empty_voucher_layout_content;
      LinearLayoutCompat emptyVoucherLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (emptyVoucherLayoutContent == null) {
        break missingId;
      }

      id = R.id.empty_voucher_logo;
      AppCompatImageView emptyVoucherLogo = ViewBindings.findChildViewById(rootView, id);
      if (emptyVoucherLogo == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not this RelativeLayout
      // class.
      return new EmptyVouchersLayoutBinding((RelativeLayout) rootView, btnBuyVouchers,
          emptyVoucherLayoutContent, emptyVoucherLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
