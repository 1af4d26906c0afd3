/*
 * Wraps the view tree of R.layout.fragment_inbox_message in one object, with a final field for
 * each of fourteen required child views plus the CoordinatorLayout root. The inflate overloads
 * inflate that layout and pass the root to bind, and bind can also be given a tree inflated
 * elsewhere. bind looks up the children by id in a fixed order, stops and throws at the first one
 * not found, and otherwise calls the private constructor, which only stores the views. So a
 * binding exists only when the whole set of views was found, and its fields never change
 * afterwards.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class FragmentInboxMessageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This field, inboxMessageActivityLayout and topBar all use the app's own RelativeLayout from
   * com.zenlaro.android.base.views.controls. The layout must use that class, or a subclass of it,
   * under each of these three ids.
   */
  @NonNull
  public final RelativeLayout defaultInboxMessageErrorMessage;

  @NonNull
  public final ProgressBar defaultInboxMessageProgressBar;

  @NonNull
  public final WebView defaultInboxMessageWebview;

  /**
   * deleteBtn and shareBtn are declared as AppCompatImageView, while inboxMessageActivityOopsLogo
   * is a plain ImageView. Each declared type must be the view's class in the layout or a supertype
   * of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView deleteBtn;

  @NonNull
  public final LinearLayoutCompat deleteBtnHolder;

  @NonNull
  public final RelativeLayout inboxMessageActivityLayout;

  @NonNull
  public final AppCompatImageView inboxMessageActivityOopsIcon;

  @NonNull
  public final ImageView inboxMessageActivityOopsLogo;

  @NonNull
  public final AppCompatTextView inboxMessageActivityOopstext;

  @NonNull
  public final LinearLayoutCompat layoutTitleBar;

  @NonNull
  public final AppCompatTextView merchantName;

  @NonNull
  public final AppCompatImageView shareBtn;

  @NonNull
  public final LinearLayoutCompat shareBtnHolder;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * The constructor is private, so bind is the only way to create an instance, and it runs only
   * after every lookup has returned a non-null view.
   */
  private FragmentInboxMessageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout defaultInboxMessageErrorMessage,
      @NonNull ProgressBar defaultInboxMessageProgressBar,
      @NonNull WebView defaultInboxMessageWebview, @NonNull AppCompatImageView deleteBtn,
      @NonNull LinearLayoutCompat deleteBtnHolder,
      @NonNull RelativeLayout inboxMessageActivityLayout,
      @NonNull AppCompatImageView inboxMessageActivityOopsIcon,
      @NonNull ImageView inboxMessageActivityOopsLogo,
      @NonNull AppCompatTextView inboxMessageActivityOopstext,
      @NonNull LinearLayoutCompat layoutTitleBar, @NonNull AppCompatTextView merchantName,
      @NonNull AppCompatImageView shareBtn, @NonNull LinearLayoutCompat shareBtnHolder,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.defaultInboxMessageErrorMessage = defaultInboxMessageErrorMessage;
    this.defaultInboxMessageProgressBar = defaultInboxMessageProgressBar;
    this.defaultInboxMessageWebview = defaultInboxMessageWebview;
    this.deleteBtn = deleteBtn;
    this.deleteBtnHolder = deleteBtnHolder;
    this.inboxMessageActivityLayout = inboxMessageActivityLayout;
    this.inboxMessageActivityOopsIcon = inboxMessageActivityOopsIcon;
    this.inboxMessageActivityOopsLogo = inboxMessageActivityOopsLogo;
    this.inboxMessageActivityOopstext = inboxMessageActivityOopstext;
    this.layoutTitleBar = layoutTitleBar;
    this.merchantName = merchantName;
    this.shareBtn = shareBtn;
    this.shareBtnHolder = shareBtnHolder;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the view passed to bind after its cast to CoordinatorLayout. The field is final, so
    // it is the same view for the whole life of this binding.
    return rootView;
  }

  @NonNull
  public static FragmentInboxMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInboxMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params, and attaching happens through addView
    // below. attachToParent true therefore requires a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_inbox_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInboxMessageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Any failed lookup jumps past the return to the throw below, with id holding the resource
    // that was not found. A full run returns inside the block and never reaches the throw.
    missingId: {
      id = R.id.default_inbox_message_error_message;
      // The generic result of findChildViewById is cast to RelativeLayout at this assignment. A
      // view of another class under this id throws ClassCastException, not the missing-view error.
      RelativeLayout defaultInboxMessageErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (defaultInboxMessageErrorMessage == null) {
        break missingId;
      }

      id = R.id.default_inbox_message_progress_bar;
      ProgressBar defaultInboxMessageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (defaultInboxMessageProgressBar == null) {
        break missingId;
      }

      // The order of lookups decides which missing view is reported. If the webview and
      // merchant_name are both absent, the block is left here with id equal to
      // R.id.default_inbox_message_webview, and merchant_name is never checked.
      id = R.id.default_inbox_message_webview;
      WebView defaultInboxMessageWebview = ViewBindings.findChildViewById(rootView, id);
      if (defaultInboxMessageWebview == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      AppCompatImageView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.delete_btn_holder;
      LinearLayoutCompat deleteBtnHolder = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtnHolder == null) {
        break missingId;
      }

      id = R.id.inbox_message_activity_layout;
      RelativeLayout inboxMessageActivityLayout = ViewBindings.findChildViewById(rootView, id);
      if (inboxMessageActivityLayout == null) {
        break missingId;
      }

      id = R.id.inbox_message_activity_oops_icon;
      AppCompatImageView inboxMessageActivityOopsIcon = ViewBindings.findChildViewById(rootView, id);
      if (inboxMessageActivityOopsIcon == null) {
        break missingId;
      }

      id = R.id.inbox_message_activity_oops_logo;
      ImageView inboxMessageActivityOopsLogo = ViewBindings.findChildViewById(rootView, id);
      if (inboxMessageActivityOopsLogo == null) {
        break missingId;
      }

      id = R.id.inbox_message_activity_oopstext;
      AppCompatTextView inboxMessageActivityOopstext = ViewBindings.findChildViewById(rootView, id);
      if (inboxMessageActivityOopstext == null) {
        break missingId;
      }

      // R.id.layout_title_bar is one id value shared by every layout that declares it. The search
      // is confined to rootView's children, so it finds the title bar in this tree only.
      id = R.id.layout_title_bar;
      LinearLayoutCompat layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.merchant_name;
      AppCompatTextView merchantName = ViewBindings.findChildViewById(rootView, id);
      if (merchantName == null) {
        break missingId;
      }

      id = R.id.share_btn;
      AppCompatImageView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.share_btn_holder;
      LinearLayoutCompat shareBtnHolder = ViewBindings.findChildViewById(rootView, id);
      if (shareBtnHolder == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root is cast only after all fourteen lookups succeed. A root that is not a
      // CoordinatorLayout throws ClassCastException here instead of the missing-view message.
      return new FragmentInboxMessageBinding((CoordinatorLayout) rootView,
          defaultInboxMessageErrorMessage, defaultInboxMessageProgressBar,
          defaultInboxMessageWebview, deleteBtn, deleteBtnHolder, inboxMessageActivityLayout,
          inboxMessageActivityOopsIcon, inboxMessageActivityOopsLogo, inboxMessageActivityOopstext,
          layoutTitleBar, merchantName, shareBtn, shareBtnHolder, topBar);
    }
    // getResourceName gives the full package:type/entry name of the last id tried. For example, if
    // merchant_name is absent, the message ends in id/merchant_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
