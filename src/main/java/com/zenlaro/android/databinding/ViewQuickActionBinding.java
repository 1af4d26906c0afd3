/*
 * Holds the views of the quick action layout under a RelativeLayout root: up and down arrow
 * images, header2 and footer frames, a horizontal scroll view and the tracks container. inflate
 * creates the tree, optionally adds it to the parent, and hands it to bind. bind collects all six
 * children in a fixed order before building the binding, whose fields never change afterwards.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class ViewQuickActionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final FrameLayout footer;

  @NonNull
  public final FrameLayout header2;

  @NonNull
  public final HorizontalScrollView scroll;

  /**
   * Found by id anywhere below the root; its nesting relative to scroll comes from the layout file
   * and is not checked here.
   */
  @NonNull
  public final LinearLayout tracks;

  private ViewQuickActionBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowDown,
      @NonNull ImageView arrowUp, @NonNull FrameLayout footer, @NonNull FrameLayout header2,
      @NonNull HorizontalScrollView scroll, @NonNull LinearLayout tracks) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.footer = footer;
    this.header2 = header2;
    this.scroll = scroll;
    this.tracks = tracks;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuickActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent involved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuickActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; adding it is left to the flag, and
    // true with a null parent throws.
    View root = inflater.inflate(R.layout.view_quick_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuickActionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so if both footer and header2 were absent the exception would
    // name footer, the first one checked.
    missingId: {
      id = R.id.arrow_down;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.arrow_up;
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.footer;
      FrameLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header2;
      FrameLayout header2 = ViewBindings.findChildViewById(rootView, id);
      if (header2 == null) {
        break missingId;
      }

      id = R.id.scroll;
      HorizontalScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tracks;
      LinearLayout tracks = ViewBindings.findChildViewById(rootView, id);
      if (tracks == null) {
        break missingId;
      }

      // All six children are non-null here; the root cast fails with ClassCastException for a
      // non-RelativeLayout view.
      return new ViewQuickActionBinding((RelativeLayout) rootView, arrowDown, arrowUp, footer,
          header2, scroll, tracks);
    }
    // id still holds the failed lookup's id, resolved to a readable "package:id/name" string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
