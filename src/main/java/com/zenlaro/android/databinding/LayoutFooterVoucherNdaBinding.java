/*
 * Binds the layout_footer_voucher_nda view tree: a LinearLayout root containing a TextView with id
 * voucherNdaTv. bind looks up that one child and casts the root only after the child is found.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class LayoutFooterVoucherNdaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always non-null once the binding is built, since bind throws before constructing when the
   * lookup returns null.
   */
  @NonNull
  public final TextView voucherNdaTv;

  private LayoutFooterVoucherNdaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView voucherNdaTv) {
    this.rootView = rootView;
    this.voucherNdaTv = voucherNdaTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFooterVoucherNdaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterVoucherNdaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false. The parent, if given, only shapes the layout params until
    // the attach step below adds the view.
    View root = inflater.inflate(R.layout.layout_footer_voucher_nda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterVoucherNdaBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; a missing one breaks out with its id for the error.
    int id;
    missingId: {
      id = R.id.voucherNdaTv;
      TextView voucherNdaTv = ViewBindings.findChildViewById(rootView, id);
      if (voucherNdaTv == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new LayoutFooterVoucherNdaBinding((LinearLayout) rootView, voucherNdaTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Because only one id is looked up, this message always names voucherNdaTv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
