/*
 * Binds the persistent_bottom_sheet_layout resource to typed fields; the layout has a
 * LinearLayoutCompat root holding a rating bar, buttons and a title. inflate builds the layout and
 * passes its root to bind. bind finds six children by id in order and throws on the first one
 * missing. The root is reused as the persistentBottomSheet field, so that field and getRoot return
 * the same view.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class PersistentBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Declared as AppCompatTextView, unlike maybeLaterBtn and rateBtn, so the view with id
   * commentBtn must be an AppCompatTextView or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final AppCompatTextView commentBtn;

  @NonNull
  public final AppCompatButton maybeLaterBtn;

  /**
   * Same object as rootView, filled by casting the root in bind rather than by an id search.
   */
  @NonNull
  public final LinearLayoutCompat persistentBottomSheet;

  @NonNull
  public final AppCompatButton rateBtn;

  @NonNull
  public final RatingBar ratingContainerRatingBar;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final LinearLayoutCompat topHandle;

  private PersistentBottomSheetLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView commentBtn, @NonNull AppCompatButton maybeLaterBtn,
      @NonNull LinearLayoutCompat persistentBottomSheet, @NonNull AppCompatButton rateBtn,
      @NonNull RatingBar ratingContainerRatingBar, @NonNull AppCompatTextView title,
      @NonNull LinearLayoutCompat topHandle) {
    this.rootView = rootView;
    this.commentBtn = commentBtn;
    this.maybeLaterBtn = maybeLaterBtn;
    this.persistentBottomSheet = persistentBottomSheet;
    this.rateBtn = rateBtn;
    this.ratingContainerRatingBar = ratingContainerRatingBar;
    this.title = title;
    this.topHandle = topHandle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PersistentBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersistentBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is returned and bound. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.persistent_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersistentBottomSheetLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.commentBtn;
      AppCompatTextView commentBtn = ViewBindings.findChildViewById(rootView, id);
      if (commentBtn == null) {
        break missingId;
      }

      id = R.id.maybeLaterBtn;
      AppCompatButton maybeLaterBtn = ViewBindings.findChildViewById(rootView, id);
      if (maybeLaterBtn == null) {
        break missingId;
      }

      // No lookup or null check here: the root is cast directly, so id still holds maybeLaterBtn's
      // id. A root of another type throws ClassCastException at this point.
      LinearLayoutCompat persistentBottomSheet = (LinearLayoutCompat) rootView;

      id = R.id.rateBtn;
      AppCompatButton rateBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateBtn == null) {
        break missingId;
      }

      id = R.id.rating_container_rating_bar;
      RatingBar ratingContainerRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainerRatingBar == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_handle;
      LinearLayoutCompat topHandle = ViewBindings.findChildViewById(rootView, id);
      if (topHandle == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; both root arguments are the same object.
      return new PersistentBottomSheetLayoutBinding((LinearLayoutCompat) rootView, commentBtn,
          maybeLaterBtn, persistentBottomSheet, rateBtn, ratingContainerRatingBar, title,
          topHandle);
    }
    // id is the first id whose lookup returned null, resolved to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
