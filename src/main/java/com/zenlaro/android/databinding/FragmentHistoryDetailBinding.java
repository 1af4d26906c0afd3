/*
 * Binds the history detail layout to typed references for its text views, row containers, close
 * icon, card image and rewards list. inflate builds the tree from R.layout.fragment_history_detail
 * and hands it to bind; callers holding a tree can call bind directly. bind looks up 30 ids in a
 * fixed order. If each lookup finds a view, it wraps them with the root in one instance; otherwise
 * it throws, naming the first id not found. The root is the app's RelativeLayout class, so both
 * the cast in bind and the getRoot type depend on the layout using that class.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.RelativeLayout;

/**
 * Only bind creates instances, through the private constructor, which stores the 30 views and the
 * root. None of these references change afterwards.
 */
public final class FragmentHistoryDetailBinding implements ViewBinding {
  /**
   * This RelativeLayout is the app's class from base.views.controls, not
   * android.widget.RelativeLayout. getRoot returns it with that type, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCardImage;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Row containers such as this one are bound apart from the text views inside them. For example,
   * layoutTip, tvTipLabel and tvTipAmount are three distinct fields, giving both a row and its
   * text as separate references.
   */
  @NonNull
  public final LinearLayoutCompat layoutAdditionalFees;

  @NonNull
  public final LinearLayoutCompat layoutAmountCharged;

  @NonNull
  public final LinearLayoutCompat layoutCustomerReference;

  @NonNull
  public final LinearLayoutCompat layoutErrorDescription;

  @NonNull
  public final LinearLayoutCompat layoutPaymentDetails;

  @NonNull
  public final LinearLayoutCompat layoutRewards;

  @NonNull
  public final LinearLayoutCompat layoutTip;

  /**
   * The binding only finds this RecyclerView and attaches no adapter. It shows no items until the
   * caller sets one.
   */
  @NonNull
  public final RecyclerView rvRewards;

  /**
   * title is a LinearLayoutCompat container, not text; the text view with the title id is tvTitle.
   */
  @NonNull
  public final LinearLayoutCompat title;

  @NonNull
  public final AppCompatTextView tvAdditionalFeesAmount;

  @NonNull
  public final AppCompatTextView tvAdditionalFeesLabel;

  @NonNull
  public final AppCompatTextView tvAmountCharged;

  @NonNull
  public final AppCompatTextView tvBillAmount;

  @NonNull
  public final AppCompatTextView tvCustomerReference;

  @NonNull
  public final AppCompatTextView tvErrorDescription;

  @NonNull
  public final AppCompatTextView tvPaymentMethod;

  @NonNull
  public final AppCompatTextView tvPaymentReference;

  @NonNull
  public final AppCompatTextView tvPaymentStatus;

  @NonNull
  public final AppCompatTextView tvSplitByPeople;

  @NonNull
  public final AppCompatTextView tvSplitByPeopleAmount;

  @NonNull
  public final AppCompatTextView tvSubtotal;

  @NonNull
  public final AppCompatTextView tvSubtotalLabel;

  @NonNull
  public final AppCompatTextView tvTipAmount;

  @NonNull
  public final AppCompatTextView tvTipLabel;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTransactionDate;

  @NonNull
  public final AppCompatTextView tvVoucherAmount;

  @NonNull
  public final AppCompatTextView tvVoucherCount;

  /**
   * Arguments are stored in the order given. Because most share the type AppCompatTextView, a
   * swapped pair in the bind call would compile and bind the wrong views silently.
   */
  private FragmentHistoryDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCardImage, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayoutCompat layoutAdditionalFees,
      @NonNull LinearLayoutCompat layoutAmountCharged,
      @NonNull LinearLayoutCompat layoutCustomerReference,
      @NonNull LinearLayoutCompat layoutErrorDescription,
      @NonNull LinearLayoutCompat layoutPaymentDetails, @NonNull LinearLayoutCompat layoutRewards,
      @NonNull LinearLayoutCompat layoutTip, @NonNull RecyclerView rvRewards,
      @NonNull LinearLayoutCompat title, @NonNull AppCompatTextView tvAdditionalFeesAmount,
      @NonNull AppCompatTextView tvAdditionalFeesLabel, @NonNull AppCompatTextView tvAmountCharged,
      @NonNull AppCompatTextView tvBillAmount, @NonNull AppCompatTextView tvCustomerReference,
      @NonNull AppCompatTextView tvErrorDescription, @NonNull AppCompatTextView tvPaymentMethod,
      @NonNull AppCompatTextView tvPaymentReference, @NonNull AppCompatTextView tvPaymentStatus,
      @NonNull AppCompatTextView tvSplitByPeople,
      @NonNull AppCompatTextView tvSplitByPeopleAmount, @NonNull AppCompatTextView tvSubtotal,
      @NonNull AppCompatTextView tvSubtotalLabel, @NonNull AppCompatTextView tvTipAmount,
      @NonNull AppCompatTextView tvTipLabel, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTransactionDate, @NonNull AppCompatTextView tvVoucherAmount,
      @NonNull AppCompatTextView tvVoucherCount) {
    this.rootView = rootView;
    this.ivCardImage = ivCardImage;
    this.ivClose = ivClose;
    this.layoutAdditionalFees = layoutAdditionalFees;
    this.layoutAmountCharged = layoutAmountCharged;
    this.layoutCustomerReference = layoutCustomerReference;
    this.layoutErrorDescription = layoutErrorDescription;
    this.layoutPaymentDetails = layoutPaymentDetails;
    this.layoutRewards = layoutRewards;
    this.layoutTip = layoutTip;
    this.rvRewards = rvRewards;
    this.title = title;
    this.tvAdditionalFeesAmount = tvAdditionalFeesAmount;
    this.tvAdditionalFeesLabel = tvAdditionalFeesLabel;
    this.tvAmountCharged = tvAmountCharged;
    this.tvBillAmount = tvBillAmount;
    this.tvCustomerReference = tvCustomerReference;
    this.tvErrorDescription = tvErrorDescription;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentReference = tvPaymentReference;
    this.tvPaymentStatus = tvPaymentStatus;
    this.tvSplitByPeople = tvSplitByPeople;
    this.tvSplitByPeopleAmount = tvSplitByPeopleAmount;
    this.tvSubtotal = tvSubtotal;
    this.tvSubtotalLabel = tvSubtotalLabel;
    this.tvTipAmount = tvTipAmount;
    this.tvTipLabel = tvTipLabel;
    this.tvTitle = tvTitle;
    this.tvTransactionDate = tvTransactionDate;
    this.tvVoucherAmount = tvVoucherAmount;
    this.tvVoucherCount = tvVoucherCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout_ attributes have no parent to
    // resolve against. Pass the container through the three-argument form when it is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false even when a parent is given, so the parent only supplies layout
    // params. Inflating with attach true would return the parent, and bind needs the detail
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_history_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the error below.
    int id;
    // A null from any lookup breaks out of this labeled block before the constructor runs, leaving
    // id set to that view's id.
    missingId: {
      id = R.id.ivCardImage;
      // If the layout held two views with one id, the lookup returns whichever the depth-first
      // search under rootView reaches first. Ids must therefore be unique in this layout for each
      // field to get its intended view.
      ImageView ivCardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCardImage == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Row ids are snake_case while text view ids are camelCase. Each string must match the
      // layout file exactly, whatever the Java field is called.
      id = R.id.layout_additional_fees;
      LinearLayoutCompat layoutAdditionalFees = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdditionalFees == null) {
        break missingId;
      }

      id = R.id.layout_amount_charged;
      LinearLayoutCompat layoutAmountCharged = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmountCharged == null) {
        break missingId;
      }

      id = R.id.layout_customer_reference;
      LinearLayoutCompat layoutCustomerReference = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomerReference == null) {
        break missingId;
      }

      id = R.id.layout_error_description;
      LinearLayoutCompat layoutErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorDescription == null) {
        break missingId;
      }

      id = R.id.layout_payment_details;
      LinearLayoutCompat layoutPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentDetails == null) {
        break missingId;
      }

      id = R.id.layout_rewards;
      LinearLayoutCompat layoutRewards = ViewBindings.findChildViewById(rootView, id);
      if (layoutRewards == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      LinearLayoutCompat layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.rvRewards;
      // The lookup casts to RecyclerView on assignment, so a different view class at rvRewards
      // throws ClassCastException rather than breaking to the missing-id path.
      RecyclerView rvRewards = ViewBindings.findChildViewById(rootView, id);
      if (rvRewards == null) {
        break missingId;
      }

      // R.id.title is the id for the container row. tvTitle is looked up separately further down,
      // and the two must not be confused when editing the layout.
      id = R.id.title;
      LinearLayoutCompat title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvAdditionalFeesAmount;
      AppCompatTextView tvAdditionalFeesAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalFeesAmount == null) {
        break missingId;
      }

      id = R.id.tvAdditionalFeesLabel;
      AppCompatTextView tvAdditionalFeesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdditionalFeesLabel == null) {
        break missingId;
      }

      id = R.id.tvAmountCharged;
      AppCompatTextView tvAmountCharged = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountCharged == null) {
        break missingId;
      }

      id = R.id.tvBillAmount;
      AppCompatTextView tvBillAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBillAmount == null) {
        break missingId;
      }

      id = R.id.tvCustomerReference;
      AppCompatTextView tvCustomerReference = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerReference == null) {
        break missingId;
      }

      id = R.id.tvErrorDescription;
      AppCompatTextView tvErrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorDescription == null) {
        break missingId;
      }

      id = R.id.tvPaymentMethod;
      AppCompatTextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tvPaymentReference;
      AppCompatTextView tvPaymentReference = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentReference == null) {
        break missingId;
      }

      id = R.id.tvPaymentStatus;
      AppCompatTextView tvPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentStatus == null) {
        break missingId;
      }

      id = R.id.tvSplitByPeople;
      AppCompatTextView tvSplitByPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitByPeople == null) {
        break missingId;
      }

      id = R.id.tvSplitByPeopleAmount;
      AppCompatTextView tvSplitByPeopleAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitByPeopleAmount == null) {
        break missingId;
      }

      id = R.id.tvSubtotal;
      AppCompatTextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.tvSubtotalLabel;
      AppCompatTextView tvSubtotalLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotalLabel == null) {
        break missingId;
      }

      id = R.id.tvTipAmount;
      AppCompatTextView tvTipAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTipAmount == null) {
        break missingId;
      }

      id = R.id.tvTipLabel;
      AppCompatTextView tvTipLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTipLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTransactionDate;
      AppCompatTextView tvTransactionDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionDate == null) {
        break missingId;
      }

      id = R.id.tvVoucherAmount;
      AppCompatTextView tvVoucherAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherAmount == null) {
        break missingId;
      }

      id = R.id.tvVoucherCount;
      AppCompatTextView tvVoucherCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherCount == null) {
        break missingId;
      }

      // All 30 lookups succeeded. This cast throws ClassCastException if the root is a platform
      // RelativeLayout or any other class than the app's.
      return new FragmentHistoryDetailBinding((RelativeLayout) rootView, ivCardImage, ivClose,
          layoutAdditionalFees, layoutAmountCharged, layoutCustomerReference, layoutErrorDescription,
          layoutPaymentDetails, layoutRewards, layoutTip, rvRewards, title, tvAdditionalFeesAmount,
          tvAdditionalFeesLabel, tvAmountCharged, tvBillAmount, tvCustomerReference, tvErrorDescription,
          tvPaymentMethod, tvPaymentReference, tvPaymentStatus, tvSplitByPeople, tvSplitByPeopleAmount,
          tvSubtotal, tvSubtotalLabel, tvTipAmount, tvTipLabel, tvTitle, tvTransactionDate,
          tvVoucherAmount, tvVoucherCount);
    }
    // id still holds the failed lookup's id. For example, if every view through tvTipLabel is
    // found but tvTitle is missing, id is R.id.tvTitle, and the views found before it are
    // discarded. getResourceName turns that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's NonNull contract: callers get a complete
    // binding or this exception naming the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
