/*
 * Binds the fragment_dialog_webview layout to typed fields: a FrameLayout root holding a WebView,
 * a loader container, a no-connectivity container, three images and a text view. inflate turns the
 * layout into views and passes the root to bind. bind resolves all seven children by id before the
 * private constructor stores them. A missing child ends in a NullPointerException naming its
 * resource id, so no partly filled binding is ever returned.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentDialogWebviewBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot with its concrete FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeWebOtpBtn;

  @NonNull
  public final FrameLayout loaderContainer;

  @NonNull
  public final RelativeLayout noConnectivityContainer;

  @NonNull
  public final WebView webOtpView;

  @NonNull
  public final ImageView zapperOtpLoader;

  @NonNull
  public final ImageView zapperOtpRetry;

  @NonNull
  public final TextView zapperOtpText;

  private FragmentDialogWebviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView closeWebOtpBtn, @NonNull FrameLayout loaderContainer,
      @NonNull RelativeLayout noConnectivityContainer, @NonNull WebView webOtpView,
      @NonNull ImageView zapperOtpLoader, @NonNull ImageView zapperOtpRetry,
      @NonNull TextView zapperOtpText) {
    this.rootView = rootView;
    this.closeWebOtpBtn = closeWebOtpBtn;
    this.loaderContainer = loaderContainer;
    this.noConnectivityContainer = noConnectivityContainer;
    this.webOtpView = webOtpView;
    this.zapperOtpLoader = zapperOtpLoader;
    this.zapperOtpRetry = zapperOtpRetry;
    this.zapperOtpText = zapperOtpText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller adds getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching happens below, so bind always gets
    // the layout root, never the parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogWebviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow the field order. If close_web_otp_btn and loader_container exist but
    // no_connectivity_container does not, id still holds no_connectivity_container when the block
    // breaks.
    missingId: {
      id = R.id.close_web_otp_btn;
      ImageView closeWebOtpBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeWebOtpBtn == null) {
        break missingId;
      }

      id = R.id.loader_container;
      FrameLayout loaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (loaderContainer == null) {
        break missingId;
      }

      id = R.id.no_connectivity_container;
      RelativeLayout noConnectivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (noConnectivityContainer == null) {
        break missingId;
      }

      id = R.id.web_otp_view;
      WebView webOtpView = ViewBindings.findChildViewById(rootView, id);
      if (webOtpView == null) {
        break missingId;
      }

      id = R.id.zapper_otp_loader;
      ImageView zapperOtpLoader = ViewBindings.findChildViewById(rootView, id);
      if (zapperOtpLoader == null) {
        break missingId;
      }

      id = R.id.zapper_otp_retry;
      ImageView zapperOtpRetry = ViewBindings.findChildViewById(rootView, id);
      if (zapperOtpRetry == null) {
        break missingId;
      }

      id = R.id.zapper_otp_text;
      TextView zapperOtpText = ViewBindings.findChildViewById(rootView, id);
      if (zapperOtpText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the FrameLayout cast throws
      // ClassCastException for any other root type.
      return new FragmentDialogWebviewBinding((FrameLayout) rootView, closeWebOtpBtn, loaderContainer,
          noConnectivityContainer, webOtpView, zapperOtpLoader, zapperOtpRetry, zapperOtpText);
    }
    // getResourceName expands the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
