/*
 * Binds fragment_voucher_disabled, a LinearLayout root holding a close Button and a text view.
 * Callers create it through inflate, which builds the layout and forwards to bind, or call bind
 * directly on an existing view; either way both children must be found or NullPointerException
 * names the missing one.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentVoucherDisabledBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button voucherDisableCloseButton;

  @NonNull
  public final TextView voucherDisableText;

  private FragmentVoucherDisabledBinding(@NonNull LinearLayout rootView,
      @NonNull Button voucherDisableCloseButton, @NonNull TextView voucherDisableText) {
    this.rootView = rootView;
    this.voucherDisableCloseButton = voucherDisableCloseButton;
    this.voucherDisableText = voucherDisableText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherDisabledBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherDisabledBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.fragment_voucher_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherDisabledBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the missing view's id.
    int id;
    missingId: {
      // Close button is checked before the text; the first failure decides which id the error
      // names.
      id = R.id.voucher_disable_close_button;
      Button voucherDisableCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (voucherDisableCloseButton == null) {
        break missingId;
      }

      id = R.id.voucher_disable_text;
      TextView voucherDisableText = ViewBindings.findChildViewById(rootView, id);
      if (voucherDisableText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after both children were found.
      return new FragmentVoucherDisabledBinding((LinearLayout) rootView, voucherDisableCloseButton,
          voucherDisableText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
