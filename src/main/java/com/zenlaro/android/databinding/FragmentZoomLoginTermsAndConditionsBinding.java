/*
 * Binds fragment_zoom_login_terms_and_conditions, a LinearLayout root with a close button, icon,
 * title, divider, progress bar and WebView. inflate creates the layout and calls bind, which
 * resolves the six ids in the order listed and throws NullPointerException naming the first
 * missing one; the private constructor is reached only when all six were found, so the public
 * fields are never null.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentZoomLoginTermsAndConditionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final View titleDividerTop;

  @NonNull
  public final ProgressBar tncProgress;

  @NonNull
  public final WebView webView;

  private FragmentZoomLoginTermsAndConditionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClose, @NonNull ImageView icon, @NonNull TextView title,
      @NonNull View titleDividerTop, @NonNull ProgressBar tncProgress, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.icon = icon;
    this.title = title;
    this.titleDividerTop = titleDividerTop;
    this.tncProgress = tncProgress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZoomLoginTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZoomLoginTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView is called only after inflation, so attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_zoom_login_terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZoomLoginTermsAndConditionsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the missing view's id.
    int id;
    missingId: {
      // Order matters for error messages only: with btnClose and webView both missing, the
      // exception names btnClose because the break happens at the first miss.
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleDividerTop;
      // Declared as plain View, so any view class carrying titleDividerTop satisfies the check.
      View titleDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (titleDividerTop == null) {
        break missingId;
      }

      id = R.id.tnc_progress;
      ProgressBar tncProgress = ViewBindings.findChildViewById(rootView, id);
      if (tncProgress == null) {
        break missingId;
      }

      id = R.id.webView;
      // Last lookup; reaching it means the five earlier ids were found.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes last, after all six lookups.
      return new FragmentZoomLoginTermsAndConditionsBinding((LinearLayout) rootView, btnClose, icon,
          title, titleDividerTop, tncProgress, webView);
    }
    // Uses the id from the failed lookup to build a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
