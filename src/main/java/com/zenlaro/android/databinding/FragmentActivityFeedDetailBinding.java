/*
 * Binds the views of the fragment_activity_feed_detail layout to typed fields, so callers reach
 * them without their own lookups. Both inflate methods end in bind, and a caller that already has
 * an inflated root can call bind directly. bind looks up twelve required descendants in a fixed
 * order. It either builds an instance holding all of them or throws, naming the first one it could
 * not find. The root must be a CoordinatorLayout, and every field is set once in the constructor.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class FragmentActivityFeedDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it is private and exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView billEdgeImageview;

  @NonNull
  public final AppCompatImageView billEdgeImageviewTop;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final LinearLayoutCompat layoutActivityDetails;

  @NonNull
  public final LinearLayoutCompat layoutContainer;

  @NonNull
  public final LinearLayoutCompat layoutDetails;

  @NonNull
  public final LinearLayoutCompat layoutRateReview;

  /**
   * This is the app's own RelativeLayout control, not the platform one, so a view of another class
   * under this id fails the cast when bind assigns it.
   */
  @NonNull
  public final RelativeLayout relativelayoutShadowOverlay;

  @NonNull
  public final LinearLayoutCompat topHandleEventBottomsheet;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTicketDate;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentActivityFeedDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView billEdgeImageview,
      @NonNull AppCompatImageView billEdgeImageviewTop, @NonNull AppCompatImageView ivImage,
      @NonNull LinearLayoutCompat layoutActivityDetails,
      @NonNull LinearLayoutCompat layoutContainer, @NonNull LinearLayoutCompat layoutDetails,
      @NonNull LinearLayoutCompat layoutRateReview,
      @NonNull RelativeLayout relativelayoutShadowOverlay,
      @NonNull LinearLayoutCompat topHandleEventBottomsheet,
      @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView tvTicketDate,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.billEdgeImageview = billEdgeImageview;
    this.billEdgeImageviewTop = billEdgeImageviewTop;
    this.ivImage = ivImage;
    this.layoutActivityDetails = layoutActivityDetails;
    this.layoutContainer = layoutContainer;
    this.layoutDetails = layoutDetails;
    this.layoutRateReview = layoutRateReview;
    this.relativelayoutShadowOverlay = relativelayoutShadowOverlay;
    this.topHandleEventBottomsheet = topHandleEventBottomsheet;
    this.tvDescription = tvDescription;
    this.tvTicketDate = tvTicketDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityFeedDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent, while attaching is left to the step below.
    View root = inflater.inflate(R.layout.fragment_activity_feed_detail, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so if a view is missing the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentActivityFeedDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block to the throw below, so reaching the return means all
    // twelve views were found.
    missingId: {
      // Lookups search below the root, and their order decides which id is reported when several
      // are absent.
      id = R.id.bill_edge_imageview;
      AppCompatImageView billEdgeImageview = ViewBindings.findChildViewById(rootView, id);
      if (billEdgeImageview == null) {
        break missingId;
      }

      id = R.id.bill_edge_imageview_top;
      AppCompatImageView billEdgeImageviewTop = ViewBindings.findChildViewById(rootView, id);
      if (billEdgeImageviewTop == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layout_activity_details;
      LinearLayoutCompat layoutActivityDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutActivityDetails == null) {
        break missingId;
      }

      id = R.id.layout_container;
      LinearLayoutCompat layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layout_details;
      LinearLayoutCompat layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.layout_rate_review;
      LinearLayoutCompat layoutRateReview = ViewBindings.findChildViewById(rootView, id);
      if (layoutRateReview == null) {
        break missingId;
      }

      id = R.id.relativelayout_shadow_overlay;
      RelativeLayout relativelayoutShadowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (relativelayoutShadowOverlay == null) {
        break missingId;
      }

      id = R.id.top_handle_event_bottomsheet;
      LinearLayoutCompat topHandleEventBottomsheet = ViewBindings.findChildViewById(rootView, id);
      if (topHandleEventBottomsheet == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTicketDate;
      AppCompatTextView tvTicketDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a CoordinatorLayout.
      return new FragmentActivityFeedDetailBinding((CoordinatorLayout) rootView, billEdgeImageview,
          billEdgeImageviewTop, ivImage, layoutActivityDetails, layoutContainer, layoutDetails,
          layoutRateReview, relativelayoutShadowOverlay, topHandleEventBottomsheet, tvDescription,
          tvTicketDate, tvTitle);
    }
    // For example, if the first six lookups succeed and layout_rate_review is absent, id still
    // holds R.id.layout_rate_review here, and the message ends with its resource name, of the form
    // package:id/layout_rate_review.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
