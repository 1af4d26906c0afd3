/*
 * Binds the bottom section of the menu: a LinearLayoutCompat root holding an about container, two
 * image views and a version text view. inflate produces the view tree and defers to bind. bind
 * finds the four children by id in order and builds the binding only when all of them exist.
 * Otherwise it throws a NullPointerException carrying the missing view's resource name.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class MenuBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat about;

  @NonNull
  public final AppCompatImageView btnRateUs;

  @NonNull
  public final AppCompatImageView btnShare;

  /**
   * The field name is camel case while its XML id is nav_app_version_text; bind maps one to the
   * other.
   */
  @NonNull
  public final AppCompatTextView navAppVersionText;

  private MenuBottomLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat about, @NonNull AppCompatImageView btnRateUs,
      @NonNull AppCompatImageView btnShare, @NonNull AppCompatTextView navAppVersionText) {
    this.rootView = rootView;
    this.about = about;
    this.btnRateUs = btnRateUs;
    this.btnShare = btnShare;
    this.navAppVersionText = navAppVersionText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachment happens through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.menu_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBottomLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the failure path can report it after the labeled block.
    int id;
    missingId: {
      id = R.id.about;
      LinearLayoutCompat about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.btnRateUs;
      AppCompatImageView btnRateUs = ViewBindings.findChildViewById(rootView, id);
      if (btnRateUs == null) {
        break missingId;
      }

      id = R.id.btnShare;
      AppCompatImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.nav_app_version_text;
      AppCompatTextView navAppVersionText = ViewBindings.findChildViewById(rootView, id);
      if (navAppVersionText == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a wrongly typed root surfaces here as
      // ClassCastException rather than as a missing view.
      return new MenuBottomLayoutBinding((LinearLayoutCompat) rootView, about, btnRateUs, btnShare,
          navAppVersionText);
    }
    // Example: with btnShare absent, about and btnRateUs are found and id equals R.id.btnShare, so
    // that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
