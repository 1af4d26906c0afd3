/*
 * Binds the fragment_notification layout, whose CoordinatorLayout root must contain a FrameLayout
 * with id content and an ImageView with id notification_close_btn. Inflation always runs through
 * bind, which looks up both views under the root and throws naming the first one absent, so an
 * instance always has both fields set.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentNotificationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is android.widget.FrameLayout, unlike the project's FrameLayout class used for
   * layoutSearch; the layout's view for this id must be this type or a subclass.
   */
  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView notificationCloseBtn;

  private FragmentNotificationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout content, @NonNull ImageView notificationCloseBtn) {
    this.rootView = rootView;
    this.content = content;
    this.notificationCloseBtn = notificationCloseBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is this layout's root, not parent.
    View root = inflater.inflate(R.layout.fragment_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.notification_close_btn;
      ImageView notificationCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (notificationCloseBtn == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after both children were found.
      return new FragmentNotificationBinding((CoordinatorLayout) rootView, content,
          notificationCloseBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
