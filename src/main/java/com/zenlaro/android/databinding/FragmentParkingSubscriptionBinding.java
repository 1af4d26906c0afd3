/*
 * Binds the fragment_parking_subscription layout to its LinearLayout root and four children: three
 * TextViews and one ImageView. inflate builds the tree and calls bind, which looks up the children
 * by id in field order and hands them to the private constructor. Callers holding an already
 * inflated tree can call bind directly.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentParkingSubscriptionBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the only field that is not public.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView parkingSubscriptionMsgView;

  @NonNull
  public final ImageView parkingSubscriptionStatusIcon;

  @NonNull
  public final TextView parkingSubscriptionTitleView;

  /**
   * Declared as a TextView, so click handling goes through the View listener methods it inherits.
   */
  @NonNull
  public final TextView parkingSubscriptionTryAgainButton;

  private FragmentParkingSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView parkingSubscriptionMsgView,
      @NonNull ImageView parkingSubscriptionStatusIcon,
      @NonNull TextView parkingSubscriptionTitleView,
      @NonNull TextView parkingSubscriptionTryAgainButton) {
    this.rootView = rootView;
    this.parkingSubscriptionMsgView = parkingSubscriptionMsgView;
    this.parkingSubscriptionStatusIcon = parkingSubscriptionStatusIcon;
    this.parkingSubscriptionTitleView = parkingSubscriptionTitleView;
    this.parkingSubscriptionTryAgainButton = parkingSubscriptionTryAgainButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentParkingSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentParkingSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // adding it, so bind receives the layout root. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_parking_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentParkingSubscriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The first null lookup ends the block with id still set to that view. For example, a missing
    // parking_subscription_title_view is reported even if the try-again view is missing too.
    missingId: {
      id = R.id.parking_subscription_msg_view;
      TextView parkingSubscriptionMsgView = ViewBindings.findChildViewById(rootView, id);
      if (parkingSubscriptionMsgView == null) {
        break missingId;
      }

      id = R.id.parking_subscription_status_icon;
      ImageView parkingSubscriptionStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkingSubscriptionStatusIcon == null) {
        break missingId;
      }

      id = R.id.parking_subscription_title_view;
      TextView parkingSubscriptionTitleView = ViewBindings.findChildViewById(rootView, id);
      if (parkingSubscriptionTitleView == null) {
        break missingId;
      }

      id = R.id.parking_subscription_try_again_button;
      TextView parkingSubscriptionTryAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (parkingSubscriptionTryAgainButton == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all four children are found; another root type
      // throws ClassCastException.
      return new FragmentParkingSubscriptionBinding((LinearLayout) rootView,
          parkingSubscriptionMsgView, parkingSubscriptionStatusIcon, parkingSubscriptionTitleView,
          parkingSubscriptionTryAgainButton);
    }
    // Maps the int id back to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
