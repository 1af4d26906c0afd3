/*
 * Binds the layout_activity_feed_bottomsheet view tree, whose root is a CoordinatorLayout
 * containing a FragmentContainerView with id nav_host_activity_feed. bind casts the root first and
 * then looks up that single child. If the child is absent, it throws NullPointerException with the
 * child's resource name.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class LayoutActivityFeedBottomsheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView; bind stores the cast root in both fields.
   */
  @NonNull
  public final CoordinatorLayout activityFeedBottomSheet;

  @NonNull
  public final FragmentContainerView navHostActivityFeed;

  private LayoutActivityFeedBottomsheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityFeedBottomSheet,
      @NonNull FragmentContainerView navHostActivityFeed) {
    this.rootView = rootView;
    this.activityFeedBottomSheet = activityFeedBottomSheet;
    this.navHostActivityFeed = navHostActivityFeed;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActivityFeedBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActivityFeedBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_activity_feed_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActivityFeedBottomsheetBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; a missing one breaks out with its id for the error.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before the child is searched. id is still unassigned here, but no break can happen until
      // it is set.
      CoordinatorLayout activityFeedBottomSheet = (CoordinatorLayout) rootView;

      id = R.id.nav_host_activity_feed;
      FragmentContainerView navHostActivityFeed = ViewBindings.findChildViewById(rootView, id);
      if (navHostActivityFeed == null) {
        break missingId;
      }

      return new LayoutActivityFeedBottomsheetBinding((CoordinatorLayout) rootView,
          activityFeedBottomSheet, navHostActivityFeed);
    }
    // This line is reached only through the break above, so id always holds nav_host_activity_feed
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
