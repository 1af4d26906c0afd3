/*
 * Binds one instance of the goods_and_services_item layout. A LinearLayout root holds an image,
 * title and subtitle texts, an unchecked-state image and a project RelativeLayout border. inflate
 * hands the inflated root to bind. bind finds five views by id in order, throws naming the first
 * one absent, and otherwise returns a binding whose final fields keep those views.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class GoodsAndServicesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * Uses the project RelativeLayout from base.views.controls, so the view with this id must be of
   * that class.
   */
  @NonNull
  public final RelativeLayout layoutUnreadBorder;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatImageView uncheckedService;

  /**
   * Only bind calls this private constructor, after all five lookups have returned non-null.
   */
  private GoodsAndServicesItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivImage, @NonNull RelativeLayout layoutUnreadBorder,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatImageView uncheckedService) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.layoutUnreadBorder = layoutUnreadBorder;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.uncheckedService = uncheckedService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsAndServicesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout params are not applied and it stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsAndServicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attach false, the root gets layout params from parent, and the returned
    // view is still the item root that bind needs. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.goods_and_services_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsAndServicesItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layout_unread_border;
      // The cast to the project RelativeLayout happens on assignment. A view of another class
      // under this id throws ClassCastException instead of breaking.
      RelativeLayout layoutUnreadBorder = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnreadBorder == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.unchecked_service;
      AppCompatImageView uncheckedService = ViewBindings.findChildViewById(rootView, id);
      if (uncheckedService == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // lookup succeeded.
      return new GoodsAndServicesItemBinding((LinearLayout) rootView, ivImage, layoutUnreadBorder,
          tvSubTitle, tvTitle, uncheckedService);
    }
    // For example, if only unchecked_service is absent, the first four lookups pass and the
    // message ends with ":id/unchecked_service".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
