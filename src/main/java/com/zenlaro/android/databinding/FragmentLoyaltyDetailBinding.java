/*
 * Binds the fragment_loyalty_detail layout to typed view references. inflate builds the view tree
 * from that layout and hands its root to bind. bind looks up twenty-seven child views by id and
 * passes them, with the root, to the private constructor. Callers may also call bind directly on a
 * tree they inflated themselves. Every reference is final and non-null once construction succeeds;
 * if any required id is absent, bind throws instead of returning a partial object.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.FrameLayout;

/**
 * Holds one public final reference per bound view. Instances come only from bind because the
 * constructor is private, so no field of a returned binding is ever null.
 */
public final class FragmentLoyaltyDetailBinding implements ViewBinding {
  /**
   * The root of the inflated tree is kept private and exposed through getRoot, so the ViewBinding
   * contract returns it already typed as LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivLoyaltyState;

  @NonNull
  public final AppCompatImageView ivRewardComplete;

  @NonNull
  public final LinearLayoutCompat layoutAppAddress;

  @NonNull
  public final LinearLayoutCompat layoutDetails;

  @NonNull
  public final LinearLayoutCompat layoutLocation;

  @NonNull
  public final LinearLayoutCompat layoutLoyaltyAmount;

  @NonNull
  public final LinearLayoutCompat layoutLoyaltyExpiration;

  /**
   * Typed as the app's own FrameLayout control from base.views.controls, not
   * android.widget.FrameLayout. The view under layout_progress_bar must therefore be that class,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout layoutProgressBar;

  @NonNull
  public final LinearLayoutCompat layoutShare;

  @NonNull
  public final LinearLayoutCompat layoutTermsConditions;

  @NonNull
  public final LinearLayoutCompat layoutVisits;

  @NonNull
  public final LinearLayoutCompat layoutWebAddress;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RecyclerView rvVisits;

  @NonNull
  public final AppCompatTextView tvAppAddress;

  @NonNull
  public final AppCompatTextView tvGetAmount;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvLoyaltyAmount;

  @NonNull
  public final AppCompatTextView tvLoyaltyAmountDetail;

  @NonNull
  public final AppCompatTextView tvLoyaltyExpiration;

  @NonNull
  public final AppCompatTextView tvLoyaltyId;

  @NonNull
  public final AppCompatTextView tvSpendAmount;

  @NonNull
  public final AppCompatTextView tvTermsAndConditions;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvWebAddress;

  /**
   * Stores the views bind found, in the same order as its lookups. It does no checks of its own,
   * so the non-null guarantee rests on bind having broken out on every null.
   */
  private FragmentLoyaltyDetailBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivDelete,
      @NonNull AppCompatImageView ivLoyaltyState, @NonNull AppCompatImageView ivRewardComplete,
      @NonNull LinearLayoutCompat layoutAppAddress, @NonNull LinearLayoutCompat layoutDetails,
      @NonNull LinearLayoutCompat layoutLocation, @NonNull LinearLayoutCompat layoutLoyaltyAmount,
      @NonNull LinearLayoutCompat layoutLoyaltyExpiration,
      @NonNull FrameLayout layoutProgressBar, @NonNull LinearLayoutCompat layoutShare,
      @NonNull LinearLayoutCompat layoutTermsConditions, @NonNull LinearLayoutCompat layoutVisits,
      @NonNull LinearLayoutCompat layoutWebAddress, @NonNull ProgressBar pbProgress,
      @NonNull RecyclerView rvVisits, @NonNull AppCompatTextView tvAppAddress,
      @NonNull AppCompatTextView tvGetAmount, @NonNull AppCompatTextView tvLocation,
      @NonNull AppCompatTextView tvLoyaltyAmount, @NonNull AppCompatTextView tvLoyaltyAmountDetail,
      @NonNull AppCompatTextView tvLoyaltyExpiration, @NonNull AppCompatTextView tvLoyaltyId,
      @NonNull AppCompatTextView tvSpendAmount, @NonNull AppCompatTextView tvTermsAndConditions,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvWebAddress) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.ivLoyaltyState = ivLoyaltyState;
    this.ivRewardComplete = ivRewardComplete;
    this.layoutAppAddress = layoutAppAddress;
    this.layoutDetails = layoutDetails;
    this.layoutLocation = layoutLocation;
    this.layoutLoyaltyAmount = layoutLoyaltyAmount;
    this.layoutLoyaltyExpiration = layoutLoyaltyExpiration;
    this.layoutProgressBar = layoutProgressBar;
    this.layoutShare = layoutShare;
    this.layoutTermsConditions = layoutTermsConditions;
    this.layoutVisits = layoutVisits;
    this.layoutWebAddress = layoutWebAddress;
    this.pbProgress = pbProgress;
    this.rvVisits = rvVisits;
    this.tvAppAddress = tvAppAddress;
    this.tvGetAmount = tvGetAmount;
    this.tvLocation = tvLocation;
    this.tvLoyaltyAmount = tvLoyaltyAmount;
    this.tvLoyaltyAmountDetail = tvLoyaltyAmountDetail;
    this.tvLoyaltyExpiration = tvLoyaltyExpiration;
    this.tvLoyaltyId = tvLoyaltyId;
    this.tvSpendAmount = tvSpendAmount;
    this.tvTermsAndConditions = tvTermsAndConditions;
    this.tvTitle = tvTitle;
    this.tvWebAddress = tvWebAddress;
  }

  /**
   * Returns the same object that was passed to bind, narrowed by the covariant return type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * This overload has no parent. With a null parent the root's layout_ attributes from XML produce
   * no layout params, and the view is left detached for the caller to place.
   */
  @NonNull
  public static FragmentLoyaltyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted, so the parent only supplies
    // layout params. The returned view is the layout's own root rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.fragment_loyalty_detail, parent, false);
    // Attaches by hand after inflation. A null parent combined with attachToParent true throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose root is this layout's LinearLayoutCompat, whether it came from inflate
   * or from a view the caller already inflated.
   */
  @NonNull
  public static FragmentLoyaltyDetailBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block; its id is reported below.
    int id;
    missingId: {
      // findChildViewById searches below rootView and returns null when the id is absent. The
      // result is cast to the declared type, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        // Leaves the labeled block with id still holding R.id.ivClose. The code after the block
        // turns that id into a resource name.
        break missingId;
      }

      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivLoyaltyState;
      AppCompatImageView ivLoyaltyState = ViewBindings.findChildViewById(rootView, id);
      if (ivLoyaltyState == null) {
        break missingId;
      }

      id = R.id.ivRewardComplete;
      AppCompatImageView ivRewardComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardComplete == null) {
        break missingId;
      }

      id = R.id.layout_app_address;
      LinearLayoutCompat layoutAppAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppAddress == null) {
        break missingId;
      }

      id = R.id.layout_details;
      LinearLayoutCompat layoutDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.layout_location;
      LinearLayoutCompat layoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.layout_loyalty_amount;
      LinearLayoutCompat layoutLoyaltyAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoyaltyAmount == null) {
        break missingId;
      }

      id = R.id.layout_loyalty_expiration;
      LinearLayoutCompat layoutLoyaltyExpiration = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoyaltyExpiration == null) {
        break missingId;
      }

      // A view found under this id but not of the app's FrameLayout class fails on the assignment,
      // not on the null check.
      id = R.id.layout_progress_bar;
      FrameLayout layoutProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgressBar == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayoutCompat layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_terms_conditions;
      LinearLayoutCompat layoutTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (layoutTermsConditions == null) {
        break missingId;
      }

      id = R.id.layout_visits;
      LinearLayoutCompat layoutVisits = ViewBindings.findChildViewById(rootView, id);
      if (layoutVisits == null) {
        break missingId;
      }

      id = R.id.layout_web_address;
      LinearLayoutCompat layoutWebAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebAddress == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rvVisits;
      RecyclerView rvVisits = ViewBindings.findChildViewById(rootView, id);
      if (rvVisits == null) {
        break missingId;
      }

      id = R.id.tvAppAddress;
      AppCompatTextView tvAppAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAppAddress == null) {
        break missingId;
      }

      id = R.id.tvGetAmount;
      AppCompatTextView tvGetAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvGetAmount == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvLoyaltyAmount;
      AppCompatTextView tvLoyaltyAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltyAmount == null) {
        break missingId;
      }

      id = R.id.tvLoyaltyAmountDetail;
      AppCompatTextView tvLoyaltyAmountDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltyAmountDetail == null) {
        break missingId;
      }

      id = R.id.tvLoyaltyExpiration;
      AppCompatTextView tvLoyaltyExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltyExpiration == null) {
        break missingId;
      }

      id = R.id.tvLoyaltyId;
      AppCompatTextView tvLoyaltyId = ViewBindings.findChildViewById(rootView, id);
      if (tvLoyaltyId == null) {
        break missingId;
      }

      id = R.id.tvSpendAmount;
      AppCompatTextView tvSpendAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSpendAmount == null) {
        break missingId;
      }

      id = R.id.tvTermsAndConditions;
      AppCompatTextView tvTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWebAddress;
      AppCompatTextView tvWebAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvWebAddress == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeeded. The cast of rootView throws
      // ClassCastException if bind is given a tree whose root is not a LinearLayoutCompat, even
      // when every child was found.
      return new FragmentLoyaltyDetailBinding((LinearLayoutCompat) rootView, ivClose, ivDelete,
          ivLoyaltyState, ivRewardComplete, layoutAppAddress, layoutDetails, layoutLocation,
          layoutLoyaltyAmount, layoutLoyaltyExpiration, layoutProgressBar, layoutShare,
          layoutTermsConditions, layoutVisits, layoutWebAddress, pbProgress, rvVisits,
          tvAppAddress, tvGetAmount, tvLocation, tvLoyaltyAmount, tvLoyaltyAmountDetail,
          tvLoyaltyExpiration, tvLoyaltyId, tvSpendAmount, tvTermsAndConditions, tvTitle,
          tvWebAddress);
    }
    // For example, if the first four lookups succeed and layout_app_address is absent, the fifth
    // break leaves id equal to R.id.layout_app_address. The later lookups never run, and the name
    // comes back in the package:type/entry form getResourceName returns. When several views are
    // missing, only the earliest in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding object is constructed on this path, so callers never see a binding with some
    // views unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
