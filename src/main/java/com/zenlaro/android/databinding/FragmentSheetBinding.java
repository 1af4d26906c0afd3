/*
 * Ties the views of the fragment_sheet layout to final fields under a LinearLayout root: title and
 * body texts, a chevron image, a tile-button container and six buttons. The inflate methods build
 * the tree and always end in bind. bind looks up ten children by id in a fixed order, stops at the
 * first one missing and throws with its resource name. Every field is required, so a layout that
 * drops any of these ids cannot be bound at all.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView body;

  @NonNull
  public final Button extraBtn1;

  @NonNull
  public final Button extraBtn2;

  @NonNull
  public final Button extraBtn3;

  @NonNull
  public final Button extraBtn4;

  @NonNull
  public final ImageView ivChevron;

  @NonNull
  public final LinearLayoutCompat layoutTileButton;

  @NonNull
  public final Button negativeBtn;

  @NonNull
  public final Button positiveBtn;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private constructor: bind is the only way in, so each reference has passed its null check
   * before it arrives here.
   */
  private FragmentSheetBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView body,
      @NonNull Button extraBtn1, @NonNull Button extraBtn2, @NonNull Button extraBtn3,
      @NonNull Button extraBtn4, @NonNull ImageView ivChevron,
      @NonNull LinearLayoutCompat layoutTileButton, @NonNull Button negativeBtn,
      @NonNull Button positiveBtn, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.body = body;
    this.extraBtn1 = extraBtn1;
    this.extraBtn2 = extraBtn2;
    this.extraBtn3 = extraBtn3;
    this.extraBtn4 = extraBtn4;
    this.ivChevron = ivChevron;
    this.layoutTileButton = layoutTileButton;
    this.negativeBtn = negativeBtn;
    this.positiveBtn = positiveBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflated root; the root is attached separately
    // below, and only on request.
    View root = inflater.inflate(R.layout.fragment_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSheetBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups share one exit: a null result breaks out of the block, skips the constructor
    // call and leaves id set to the missing view.
    missingId: {
      id = R.id.body;
      AppCompatTextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.extraBtn1;
      // Each extra button is a separate required id. The four are found one after another, so the
      // first absent one in the order 1 to 4 is the one reported.
      Button extraBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (extraBtn1 == null) {
        break missingId;
      }

      id = R.id.extraBtn2;
      Button extraBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (extraBtn2 == null) {
        break missingId;
      }

      id = R.id.extraBtn3;
      Button extraBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (extraBtn3 == null) {
        break missingId;
      }

      id = R.id.extraBtn4;
      Button extraBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (extraBtn4 == null) {
        break missingId;
      }

      id = R.id.ivChevron;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.id.layoutTileButton;
      LinearLayoutCompat layoutTileButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutTileButton == null) {
        break missingId;
      }

      id = R.id.negativeBtn;
      Button negativeBtn = ViewBindings.findChildViewById(rootView, id);
      if (negativeBtn == null) {
        break missingId;
      }

      id = R.id.positiveBtn;
      Button positiveBtn = ViewBindings.findChildViewById(rootView, id);
      if (positiveBtn == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root element of fragment_sheet must be a LinearLayout, otherwise this cast throws.
      return new FragmentSheetBinding((LinearLayout) rootView, body, extraBtn1, extraBtn2,
          extraBtn3, extraBtn4, ivChevron, layoutTileButton, negativeBtn, positiveBtn, title);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
