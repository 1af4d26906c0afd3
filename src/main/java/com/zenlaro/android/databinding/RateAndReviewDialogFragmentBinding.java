/*
 * Binds the rate_and_review_dialog_fragment layout, a LinearLayout with a title, a rating bar and
 * three controls: rateBtn, maybeLaterBtn and commentBtn. inflate builds the tree and calls bind.
 * bind finds each child by id in order and throws with the resource name of the first missing one.
 * This class uses plain android.widget types rather than AppCompat ones.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class RateAndReviewDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * commentBtn is typed as a TextView, not a Button, so any TextView with that id satisfies bind.
   */
  @NonNull
  public final TextView commentBtn;

  @NonNull
  public final Button maybeLaterBtn;

  @NonNull
  public final Button rateBtn;

  @NonNull
  public final RatingBar ratingContainerRatingBar;

  /**
   * Found by the app's R.id.title, unlike the preference switch binding's title, which uses
   * android.R.id.title.
   */
  @NonNull
  public final TextView title;

  private RateAndReviewDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentBtn, @NonNull Button maybeLaterBtn, @NonNull Button rateBtn,
      @NonNull RatingBar ratingContainerRatingBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.commentBtn = commentBtn;
    this.maybeLaterBtn = maybeLaterBtn;
    this.rateBtn = rateBtn;
    this.ratingContainerRatingBar = ratingContainerRatingBar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateAndReviewDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateAndReviewDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only supplies layout params; attachToParent true then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.rate_and_review_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateAndReviewDialogFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Any null lookup breaks here to the throw, with id naming the view just tried.
    missingId: {
      id = R.id.commentBtn;
      TextView commentBtn = ViewBindings.findChildViewById(rootView, R.id.commentBtn);
      if (commentBtn == null) {
        break missingId;
      }

      id = R.id.maybeLaterBtn;
      Button maybeLaterBtn = ViewBindings.findChildViewById(rootView, R.id.maybeLaterBtn);
      if (maybeLaterBtn == null) {
        break missingId;
      }

      id = R.id.rateBtn;
      Button rateBtn = ViewBindings.findChildViewById(rootView, R.id.rateBtn);
      if (rateBtn == null) {
        break missingId;
      }

      // The resource id is rating_container_rating_bar, so an error shows that name rather than
      // the field name.
      id = R.id.rating_container_rating_bar;
      RatingBar ratingContainerRatingBar = ViewBindings.findChildViewById(rootView,
          R.id.rating_container_rating_bar);
      if (ratingContainerRatingBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root must be a plain LinearLayout or this cast throws ClassCastException.
      return new RateAndReviewDialogFragmentBinding((LinearLayout) rootView, commentBtn,
          maybeLaterBtn, rateBtn, ratingContainerRatingBar, title);
    }
    // getResourceName expands id into package:type/name for the message, e.g. id/rateBtn under the
    // app's package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
