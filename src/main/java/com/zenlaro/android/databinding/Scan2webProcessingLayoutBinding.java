/*
 * Binds R.layout.scan2web_processing_layout, whose root is the project's own RelativeLayout,
 * exposing six children found by id plus the root under a second field name. inflate builds the
 * tree, optionally attaches it, and passes it to bind. bind checks the children in field order,
 * throws on the first one missing, and otherwise builds the binding through the private
 * constructor.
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
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class Scan2webProcessingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final LinearLayoutCompat closeButtonContainer;

  @NonNull
  public final LinearLayoutCompat dummyNavigationBar;

  /**
   * Refers to the same object as rootView: bind takes it from the root itself, not from a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout scan2webProcessingRelativeLayout;

  @NonNull
  public final AppCompatTextView textViewPleaseWait;

  @NonNull
  public final AppCompatImageView zapperLoader;

  @NonNull
  public final LinearLayoutCompat zapperLoaderContainer;

  private Scan2webProcessingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull LinearLayoutCompat closeButtonContainer,
      @NonNull LinearLayoutCompat dummyNavigationBar,
      @NonNull RelativeLayout scan2webProcessingRelativeLayout,
      @NonNull AppCompatTextView textViewPleaseWait, @NonNull AppCompatImageView zapperLoader,
      @NonNull LinearLayoutCompat zapperLoaderContainer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.closeButtonContainer = closeButtonContainer;
    this.dummyNavigationBar = dummyNavigationBar;
    this.scan2webProcessingRelativeLayout = scan2webProcessingRelativeLayout;
    this.textViewPleaseWait = textViewPleaseWait;
    this.zapperLoader = zapperLoader;
    this.zapperLoaderContainer = zapperLoaderContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Scan2webProcessingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Scan2webProcessingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the root's layout params; attaching, when requested, is done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.scan2web_processing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Scan2webProcessingLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // Ids here mix snake_case (close_button_container, text_view_please_wait, zapper_loader) and
      // camelCase (btnClose, dummyNavigationBar); each field takes the camelCase form, but each
      // lookup must use the id exactly as spelled in the layout.
      id = R.id.close_button_container;
      LinearLayoutCompat closeButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonContainer == null) {
        break missingId;
      }

      id = R.id.dummyNavigationBar;
      LinearLayoutCompat dummyNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (dummyNavigationBar == null) {
        break missingId;
      }

      // No lookup and no id assignment here, so this field can never be reported as missing; a
      // root of another type throws ClassCastException on this line, before the three remaining
      // lookups run.
      RelativeLayout scan2webProcessingRelativeLayout = (RelativeLayout) rootView;

      id = R.id.text_view_please_wait;
      AppCompatTextView textViewPleaseWait = ViewBindings.findChildViewById(rootView, id);
      if (textViewPleaseWait == null) {
        break missingId;
      }

      id = R.id.zapper_loader;
      AppCompatImageView zapperLoader = ViewBindings.findChildViewById(rootView, id);
      if (zapperLoader == null) {
        break missingId;
      }

      id = R.id.zapper_loader_container;
      LinearLayoutCompat zapperLoaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (zapperLoaderContainer == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so getRoot and scan2webProcessingRelativeLayout
      // return the same instance.
      return new Scan2webProcessingLayoutBinding((RelativeLayout) rootView, btnClose,
          closeButtonContainer, dummyNavigationBar, scan2webProcessingRelativeLayout,
          textViewPleaseWait, zapperLoader, zapperLoaderContainer);
    }
    // Only the six looked-up children can lead here; e.g. a layout lacking zapper_loader_container
    // passes five lookups and reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
