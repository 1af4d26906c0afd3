/*
 * Turns the biller_item layout into an object whose public final fields point at its image,
 * separator and title views. Both inflate overloads end in bind, which finds each required child
 * by id and hands them to the private constructor, so an instance exists only when every lookup
 * succeeded. A missing child stops binding with a NullPointerException instead of leaving a null
 * field.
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

public final class BillerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final LinearLayoutCompat layoutSeparator;

  @NonNull
  public final AppCompatTextView tvTitle;

  private BillerItemBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView ivImage,
      @NonNull LinearLayoutCompat layoutSeparator, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.layoutSeparator = layoutSeparator;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BillerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, giving a root that is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params; attachment is always
    // false here and is done by addView below, so attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.biller_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillerItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that after a break it still holds the id that failed;
    // children are checked in this fixed order and the first missing one is the one reported.
    int id;
    missingId: {
      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layoutSeparator;
      LinearLayoutCompat layoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeparator == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat; any other type throws
      // ClassCastException.
      return new BillerItemBinding((LinearLayoutCompat) rootView, ivImage, layoutSeparator,
          tvTitle);
    }
    // Reached only by a break; the message names the missing id's resource, e.g. "Missing required
    // view with ID: com.zenlaro.android:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
