/*
 * Gives typed access to the navigation header's views: the merchant row, the profile-settings row,
 * the profile menu label and the full-name text. The inflate methods build nav_header and hand its
 * root to bind. bind looks up four children by id, reuses the root itself as the profile button,
 * and either returns the filled binding or throws an exception naming the missing id.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class NavHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat becomeMerchantMenu;

  @NonNull
  public final LinearLayoutCompat btnProfileSettings;

  /**
   * Same object as the root view; bind assigns the root here instead of searching for a child.
   */
  @NonNull
  public final LinearLayoutCompat myprofileButton;

  @NonNull
  public final AppCompatTextView profileMenu;

  @NonNull
  public final AppCompatTextView txtFullnameNav;

  private NavHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat becomeMerchantMenu,
      @NonNull LinearLayoutCompat btnProfileSettings, @NonNull LinearLayoutCompat myprofileButton,
      @NonNull AppCompatTextView profileMenu, @NonNull AppCompatTextView txtFullnameNav) {
    this.rootView = rootView;
    this.becomeMerchantMenu = becomeMerchantMenu;
    this.btnProfileSettings = btnProfileSettings;
    this.myprofileButton = myprofileButton;
    this.profileMenu = profileMenu;
    this.txtFullnameNav = txtFullnameNav;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater, so attaching happens here through addView only when
   * attachToParent is true; that branch calls addView on parent, so parent must then be non-null.
   */
  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.becomeMerchantMenu;
      LinearLayoutCompat becomeMerchantMenu = ViewBindings.findChildViewById(rootView, id);
      if (becomeMerchantMenu == null) {
        break missingId;
      }

      id = R.id.btn_profile_settings;
      LinearLayoutCompat btnProfileSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileSettings == null) {
        break missingId;
      }

      // No lookup is done and id is left unchanged, because findChildViewById searches only
      // beneath the root and the root itself serves as this button; a root that is not a
      // LinearLayoutCompat fails this cast.
      LinearLayoutCompat myprofileButton = (LinearLayoutCompat) rootView;

      id = R.id.profileMenu;
      AppCompatTextView profileMenu = ViewBindings.findChildViewById(rootView, id);
      if (profileMenu == null) {
        break missingId;
      }

      id = R.id.txt_fullname_nav;
      AppCompatTextView txtFullnameNav = ViewBindings.findChildViewById(rootView, id);
      if (txtFullnameNav == null) {
        break missingId;
      }

      return new NavHeaderBinding((LinearLayoutCompat) rootView, becomeMerchantMenu,
          btnProfileSettings, myprofileButton, profileMenu, txtFullnameNav);
    }
    // Reached only through a break, when id still holds the last id tried; getResourceName turns
    // that int into the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
