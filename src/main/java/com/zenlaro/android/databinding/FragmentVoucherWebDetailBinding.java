/*
 * Binds the fragment_voucher_web_detail layout: a WebView plus an error panel with an icon, two
 * message texts and a dismiss button, all under a project RelativeLayout root. inflate hands the
 * inflated root to bind. bind checks seven views by id in declaration order and throws on the
 * first one that is absent. mainView is not looked up: it is the root itself, so mainView and
 * getRoot() return the same object. Callers read the public final fields directly; the class keeps
 * no other state.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class FragmentVoucherWebDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton dismiss;

  @NonNull
  public final AppCompatImageView ivErrorIcon;

  @NonNull
  public final LinearLayoutCompat layoutErrorIcon;

  /**
   * Uses the project's RelativeLayout from base.views.controls, the same class as the root, not
   * android.widget.RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layoutProviderErrorDisplay;

  /**
   * The same reference as rootView; bind assigns it by casting the root, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final AppCompatTextView tvErrorMessage;

  @NonNull
  public final AppCompatTextView tvSubErrorMessage;

  @NonNull
  public final WebView webViewBuyVouchers;

  private FragmentVoucherWebDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton dismiss, @NonNull AppCompatImageView ivErrorIcon,
      @NonNull LinearLayoutCompat layoutErrorIcon,
      @NonNull RelativeLayout layoutProviderErrorDisplay, @NonNull RelativeLayout mainView,
      @NonNull AppCompatTextView tvErrorMessage, @NonNull AppCompatTextView tvSubErrorMessage,
      @NonNull WebView webViewBuyVouchers) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.ivErrorIcon = ivErrorIcon;
    this.layoutErrorIcon = layoutErrorIcon;
    this.layoutProviderErrorDisplay = layoutProviderErrorDisplay;
    this.mainView = mainView;
    this.tvErrorMessage = tvErrorMessage;
    this.tvSubErrorMessage = tvSubErrorMessage;
    this.webViewBuyVouchers = webViewBuyVouchers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherWebDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params are not applied and the view stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherWebDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflated root, not parent, comes back for bind. Attaching
    // is done afterwards by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_voucher_web_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherWebDetailBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.dismiss;
      AppCompatButton dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.ivErrorIcon;
      AppCompatImageView ivErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      id = R.id.layoutErrorIcon;
      LinearLayoutCompat layoutErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorIcon == null) {
        break missingId;
      }

      // The lookup result is cast to the project RelativeLayout on assignment. If the view with
      // this id is another class, that cast throws ClassCastException rather than reaching the
      // break.
      id = R.id.layout_provider_error_display;
      RelativeLayout layoutProviderErrorDisplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutProviderErrorDisplay == null) {
        break missingId;
      }

      // No id is assigned for this step, so the exception message can never name mainView. A root
      // of another class fails here with ClassCastException.
      RelativeLayout mainView = (RelativeLayout) rootView;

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
      WebView webViewBuyVouchers = ViewBindings.findChildViewById(rootView, id);
      if (webViewBuyVouchers == null) {
        break missingId;
      }

      // rootView is cast again for the root field, giving the same object already passed as
      // mainView.
      return new FragmentVoucherWebDetailBinding((RelativeLayout) rootView, dismiss, ivErrorIcon,
          layoutErrorIcon, layoutProviderErrorDisplay, mainView, tvErrorMessage, tvSubErrorMessage,
          webViewBuyVouchers);
    }
    // id still holds the id whose lookup returned null. For example, if only the WebView is
    // absent, every earlier lookup succeeds and the message ends with ":id/web_view_buy_vouchers".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
