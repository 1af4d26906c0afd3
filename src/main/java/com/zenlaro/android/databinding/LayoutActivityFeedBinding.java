/*
 * Binds the layout_activity_feed view tree: a LinearLayoutCompat root containing an image, a
 * CardView, a RelativeLayout and two text views. Both inflate overloads end in bind, which finds
 * each child by id below the root and stops at the first one that is absent. The root is cast only
 * after all five children are found, so a missing child is reported before any ClassCastException
 * can occur.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class LayoutActivityFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final CardView layoutTile;

  @NonNull
  public final RelativeLayout layoutUnreadBorder;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Stores views that bind has already found. The constructor is private, so instances exist only
   * through bind.
   */
  private LayoutActivityFeedBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivImage, @NonNull CardView layoutTile,
      @NonNull RelativeLayout layoutUnreadBorder, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.layoutTile = layoutTile;
    this.layoutUnreadBorder = layoutUnreadBorder;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_activity_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityFeedBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; a missing one breaks out with its id for the error.
    int id;
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the failed lookup. For example, if ivImage and layout_tile exist but layout_unread_border
    // does not, the message names layout_unread_border and tvDescription is never searched.
    missingId: {
      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layout_tile;
      CardView layoutTile = ViewBindings.findChildViewById(rootView, id);
      if (layoutTile == null) {
        break missingId;
      }

      id = R.id.layout_unread_border;
      RelativeLayout layoutUnreadBorder = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnreadBorder == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutActivityFeedBinding((LinearLayoutCompat) rootView, ivImage, layoutTile,
          layoutUnreadBorder, tvDescription, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name, so the exception text names the
    // view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
