/*
 * Binds the voucher purchase screen under a LinearLayoutCompat root: a WebView, plus an error
 * block with an icon container, an icon and two message text views. inflate builds the tree and
 * bind looks up all six children in a fixed order. A binding is created only when all six are
 * found. Otherwise bind throws NullPointerException naming the first absent id.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentBuyVouchersBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivErrorIcon;

  @NonNull
  public final LinearLayoutCompat layoutBuyErrorDisplay;

  @NonNull
  public final LinearLayoutCompat layoutErrorIcon;

  @NonNull
  public final AppCompatTextView tvErrorMessage;

  @NonNull
  public final AppCompatTextView tvSubErrorMessage;

  @NonNull
  public final WebView webViewBuyVouchers;

  private FragmentBuyVouchersBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivErrorIcon, @NonNull LinearLayoutCompat layoutBuyErrorDisplay,
      @NonNull LinearLayoutCompat layoutErrorIcon, @NonNull AppCompatTextView tvErrorMessage,
      @NonNull AppCompatTextView tvSubErrorMessage, @NonNull WebView webViewBuyVouchers) {
    this.rootView = rootView;
    this.ivErrorIcon = ivErrorIcon;
    this.layoutBuyErrorDisplay = layoutBuyErrorDisplay;
    this.layoutErrorIcon = layoutErrorIcon;
    this.tvErrorMessage = tvErrorMessage;
    this.tvSubErrorMessage = tvSubErrorMessage;
    this.webViewBuyVouchers = webViewBuyVouchers;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyVouchersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyVouchersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only shapes layout params, and addView attaches
    // when asked, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_buy_vouchers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyVouchersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups go from ivErrorIcon to web_view_buy_vouchers; whichever fails first sends
    // control to the throw with its id.
    missingId: {
      id = R.id.ivErrorIcon;
      AppCompatImageView ivErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      id = R.id.layout_buy_error_display;
      // The error block and the icon container are both LinearLayoutCompat, so a view of another
      // class under either id fails the inferred cast with ClassCastException.
      LinearLayoutCompat layoutBuyErrorDisplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuyErrorDisplay == null) {
        break missingId;
      }

      id = R.id.layoutErrorIcon;
      LinearLayoutCompat layoutErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorIcon == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      AppCompatTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvSubErrorMessage;
      AppCompatTextView tvSubErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubErrorMessage == null) {
        break missingId;
      }

      id = R.id.web_view_buy_vouchers;
      // The WebView comes last, so a layout lacking both it and an error view reports the error
      // view's id.
      WebView webViewBuyVouchers = ViewBindings.findChildViewById(rootView, id);
      if (webViewBuyVouchers == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new FragmentBuyVouchersBinding((LinearLayoutCompat) rootView, ivErrorIcon,
          layoutBuyErrorDisplay, layoutErrorIcon, tvErrorMessage, tvSubErrorMessage,
          webViewBuyVouchers);
    }
    // The resource name comes from the root's Resources and gives the full name of the view that
    // failed its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
