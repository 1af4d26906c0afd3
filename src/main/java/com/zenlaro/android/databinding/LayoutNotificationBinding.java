/*
 * Binds the notification layout: a LinearLayout root with an inner LinearLayout, an action button,
 * title and message text, a MeasuredSizeSurfaceView and an image view. The inflate overloads
 * produce the view tree and pass it to bind, which resolves all six children by id in a fixed
 * order. The binding is created only when every lookup succeeds. Otherwise bind throws a
 * NullPointerException naming the first absent id, so callers never receive a binding with a null
 * field.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.MeasuredSizeSurfaceView;

public final class LayoutNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout frameLayout;

  @NonNull
  public final Button notificationActionBtn;

  @NonNull
  public final TextView notificationMessage;

  @NonNull
  public final TextView notificationTitle;

  @NonNull
  public final MeasuredSizeSurfaceView notificationVideo;

  @NonNull
  public final ImageView processingImageView;

  private LayoutNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout frameLayout, @NonNull Button notificationActionBtn,
      @NonNull TextView notificationMessage, @NonNull TextView notificationTitle,
      @NonNull MeasuredSizeSurfaceView notificationVideo,
      @NonNull ImageView processingImageView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.notificationActionBtn = notificationActionBtn;
    this.notificationMessage = notificationMessage;
    this.notificationTitle = notificationTitle;
    this.notificationVideo = notificationVideo;
    this.processingImageView = processingImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params. The root is attached
    // below when attachToParent is true, which fails with a NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.layout_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Checks run in the order frameLayout, notification_action_btn, notification_message,
      // notification_title, notification_video, processing_image_view. A break at any step leaves
      // id naming that view, for example notification_video if the surface view is absent.
      id = R.id.frameLayout;
      LinearLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.notification_action_btn;
      Button notificationActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationActionBtn == null) {
        break missingId;
      }

      id = R.id.notification_message;
      TextView notificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (notificationMessage == null) {
        break missingId;
      }

      id = R.id.notification_title;
      TextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      id = R.id.notification_video;
      // findChildViewById takes its return type from this variable. A view with this id that is
      // not a MeasuredSizeSurfaceView therefore fails with ClassCastException at this assignment.
      MeasuredSizeSurfaceView notificationVideo = ViewBindings.findChildViewById(rootView, id);
      if (notificationVideo == null) {
        break missingId;
      }

      id = R.id.processing_image_view;
      ImageView processingImageView = ViewBindings.findChildViewById(rootView, id);
      if (processingImageView == null) {
        break missingId;
      }

      return new LayoutNotificationBinding((LinearLayout) rootView, frameLayout,
          notificationActionBtn, notificationMessage, notificationTitle, notificationVideo,
          processingImageView);
    }
    // Only reachable through a break; the numeric id is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
