/*
 * Binds the seven required children of activity_about, under a CoordinatorLayout root, to typed
 * final fields. The inflate overloads create the tree and delegate to bind. bind resolves each id
 * in a fixed order and constructs the binding only after every lookup returns a view. A missing
 * view ends the lookups at once with an exception naming its id.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottomView;

  /**
   * Typed as the project's RelativeLayout control, not the platform one, so the layout must use
   * that class for the assignment in bind to succeed.
   */
  @NonNull
  public final RelativeLayout footerView;

  @NonNull
  public final AppCompatTextView legalInfo;

  @NonNull
  public final LinearLayoutCompat logoView;

  @NonNull
  public final LinearLayoutCompat topView;

  @NonNull
  public final AppCompatTextView tvClient;

  @NonNull
  public final AppCompatTextView tvEnvironment;

  private ActivityAboutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat bottomView, @NonNull RelativeLayout footerView,
      @NonNull AppCompatTextView legalInfo, @NonNull LinearLayoutCompat logoView,
      @NonNull LinearLayoutCompat topView, @NonNull AppCompatTextView tvClient,
      @NonNull AppCompatTextView tvEnvironment) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.footerView = footerView;
    this.legalInfo = legalInfo;
    this.logoView = logoView;
    this.topView = topView;
    this.tvClient = tvClient;
    this.tvEnvironment = tvEnvironment;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent while not attaching lets the root receive layout params
    // suited to that parent; adding it is left to the branch below.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block keeps a single exit for every failure, with id holding whichever id was
    // being looked up when a lookup returned null.
    missingId: {
      id = R.id.bottom_view;
      LinearLayoutCompat bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.footer_view;
      // If a view with id footer_view exists but is not the project's RelativeLayout, the cast at
      // this assignment throws ClassCastException.
      RelativeLayout footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.legal_info;
      AppCompatTextView legalInfo = ViewBindings.findChildViewById(rootView, id);
      if (legalInfo == null) {
        break missingId;
      }

      id = R.id.logo_view;
      LinearLayoutCompat logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = R.id.top_view;
      LinearLayoutCompat topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvClient;
      AppCompatTextView tvClient = ViewBindings.findChildViewById(rootView, id);
      if (tvClient == null) {
        break missingId;
      }

      id = R.id.tvEnvironment;
      AppCompatTextView tvEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (tvEnvironment == null) {
        break missingId;
      }

      // tvClient and tvEnvironment are both AppCompatTextView, as are legalInfo, and three
      // arguments are LinearLayoutCompat, so their order must match the constructor's parameters
      // or views end up in the wrong fields.
      return new ActivityAboutBinding((CoordinatorLayout) rootView, bottomView, footerView,
          legalInfo, logoView, topView, tvClient, tvEnvironment);
    }
    // The message is built from the resource name, so for a missing tvClient it reports that
    // entry's name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
