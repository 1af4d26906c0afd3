/*
 * Holds typed references to the named children of one inflated footer view tree, so callers reach
 * them without repeated lookups. The constructor is private, so a binding comes only from bind,
 * either called directly on a view that already holds this layout or reached through inflate. bind
 * resolves the required children in a fixed order and stops at the first one that is absent, so a
 * returned binding has every field set.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

import la.droid.lib.view.CustomTextView;

public final class IncludeFooterButtonControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnFooterAccept;

  @NonNull
  public final RelativeLayout btnFooterDecline;

  @NonNull
  public final ImageView footerButtonAcceptImg;

  /**
   * Typed as CustomTextView, so the view under this id must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CustomTextView footerButtonAcceptTxt;

  @NonNull
  public final ImageView footerButtonDeclineImg;

  @NonNull
  public final TextView footerButtonDeclineTxt;

  /**
   * Refers to the root view itself, not to a child, so it is always the same object as getRoot().
   */
  @NonNull
  public final LinearLayout footerButtonLayout;

  @NonNull
  public final RelativeLayout footerButtonOk;

  @NonNull
  public final TextView footerButtonOkTxt;

  @NonNull
  public final View footerButtonSeparator;

  private IncludeFooterButtonControlBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnFooterAccept, @NonNull RelativeLayout btnFooterDecline,
      @NonNull ImageView footerButtonAcceptImg, @NonNull CustomTextView footerButtonAcceptTxt,
      @NonNull ImageView footerButtonDeclineImg, @NonNull TextView footerButtonDeclineTxt,
      @NonNull LinearLayout footerButtonLayout, @NonNull RelativeLayout footerButtonOk,
      @NonNull TextView footerButtonOkTxt, @NonNull View footerButtonSeparator) {
    this.rootView = rootView;
    this.btnFooterAccept = btnFooterAccept;
    this.btnFooterDecline = btnFooterDecline;
    this.footerButtonAcceptImg = footerButtonAcceptImg;
    this.footerButtonAcceptTxt = footerButtonAcceptTxt;
    this.footerButtonDeclineImg = footerButtonDeclineImg;
    this.footerButtonDeclineTxt = footerButtonDeclineTxt;
    this.footerButtonLayout = footerButtonLayout;
    this.footerButtonOk = footerButtonOk;
    this.footerButtonOkTxt = footerButtonOkTxt;
    this.footerButtonSeparator = footerButtonSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFooterButtonControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFooterButtonControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params from the parent
    // without attaching it, so root stays the inflated top view and not the parent.
    View root = inflater.inflate(R.layout.include_footer_button_control, parent, false);
    // Attaching is done by hand and needs a non-null parent when true; the one-argument overload
    // always passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFooterButtonControlBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so on a break id names exactly the missing view;
    // if btn_footer_accept is found but btn_footer_decline is not, the message names
    // btn_footer_decline and no later view is searched.
    missingId: {
      id = R.id.btn_footer_accept;
      // findChildViewById searches the root's descendants, not the root itself.
      RelativeLayout btnFooterAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnFooterAccept == null) {
        break missingId;
      }

      id = R.id.btn_footer_decline;
      RelativeLayout btnFooterDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnFooterDecline == null) {
        break missingId;
      }

      id = R.id.footer_button_accept_img;
      ImageView footerButtonAcceptImg = ViewBindings.findChildViewById(rootView, id);
      if (footerButtonAcceptImg == null) {
        break missingId;
      }

      id = R.id.footer_button_accept_txt;
      CustomTextView footerButtonAcceptTxt = ViewBindings.findChildViewById(rootView, id);
      if (footerButtonAcceptTxt == null) {
        break missingId;
      }

      id = R.id.footer_button_decline_img;
      ImageView footerButtonDeclineImg = ViewBindings.findChildViewById(rootView, id);
      if (footerButtonDeclineImg == null) {
        break missingId;
      }

      id = R.id.footer_button_decline_txt;
      TextView footerButtonDeclineTxt = ViewBindings.findChildViewById(rootView, id);
      if (footerButtonDeclineTxt == null) {
        break missingId;
      }

      // The root carries this id, so it is taken by cast instead of lookup; a root that is not a
      // LinearLayout throws ClassCastException rather than the missing-view error.
      LinearLayout footerButtonLayout = (LinearLayout) rootView;

      id = R.id.footer_button_ok;
      RelativeLayout footerButtonOk = ViewBindings.findChildViewById(rootView, id);
      if (footerButtonOk == null) {
        break missingId;
      }

      id = R.id.footer_button_ok_txt;
      TextView footerButtonOkTxt = ViewBindings.findChildViewById(rootView, id);
      if (footerButtonOkTxt == null) {
        break missingId;
      }

      id = R.id.footer_button_separator;
      View footerButtonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (footerButtonSeparator == null) {
        break missingId;
      }

      return new IncludeFooterButtonControlBinding((LinearLayout) rootView, btnFooterAccept,
          btnFooterDecline, footerButtonAcceptImg, footerButtonAcceptTxt, footerButtonDeclineImg,
          footerButtonDeclineTxt, footerButtonLayout, footerButtonOk, footerButtonOkTxt,
          footerButtonSeparator);
    }
    // Reached only after some lookup returned null; turns that numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
