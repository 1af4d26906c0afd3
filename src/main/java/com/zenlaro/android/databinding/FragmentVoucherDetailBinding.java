/*
 * Binds the voucher detail layout's views to typed, final fields, so callers reach each child
 * without their own id lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind looks
 * up all 49 child views by id in a fixed order and builds the object only once every one is found;
 * otherwise it throws with the name of the first missing id. The object holds references into that
 * one view tree and no other state, and getRoot hands back that tree's root for the caller to
 * display or attach.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.RelativeLayout;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * every public field is therefore non-null and points into the same tree that getRoot returns.
 */
public final class FragmentVoucherDetailBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; typed as the project's own RelativeLayout rather
   * than android.widget.RelativeLayout, so the layout's root element must be that class or a
   * subclass of it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to R.id.add_card_bar; because the field is a ProgressBar, the view with that id must be
   * a ProgressBar or a subclass, or bind fails on a cast rather than reporting a missing view.
   */
  @NonNull
  public final ProgressBar addCardBar;

  @NonNull
  public final AppCompatImageView arrowButtonHelp;

  @NonNull
  public final AppCompatImageView arrowButtonRedemption;

  @NonNull
  public final AppCompatImageView arrowButtonTerms;

  @NonNull
  public final AppCompatTextView creditCardText;

  /**
   * Bound to R.id.dateDividerLine and typed LinearLayoutCompat, so the view carrying that id must
   * be a LinearLayoutCompat or a subclass even though the name suggests a plain line.
   */
  @NonNull
  public final LinearLayoutCompat dateDividerLine;

  /**
   * Bound to R.id.doneButton; it is a container of the project's RelativeLayout type, not a
   * Button, so click handling has to be set on this layout.
   */
  @NonNull
  public final RelativeLayout doneButton;

  @NonNull
  public final RelativeLayout fixedLayoutHelp;

  @NonNull
  public final RelativeLayout fixedLayoutHowItWorks;

  @NonNull
  public final RelativeLayout fixedLayoutRedemption;

  @NonNull
  public final RelativeLayout fixedLayoutTerms;

  @NonNull
  public final LinearLayoutCompat hiddenViewHelp;

  @NonNull
  public final LinearLayoutCompat hiddenViewRedemption;

  @NonNull
  public final LinearLayoutCompat hiddenViewTerms;

  @NonNull
  public final AppCompatImageView howItWorksIcon;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivDelete;

  @NonNull
  public final AppCompatImageView ivGiftBanner;

  @NonNull
  public final AppCompatImageView ivSentBanner;

  @NonNull
  public final AppCompatImageView ivVoucherLandscapeImage;

  @NonNull
  public final AppCompatImageView ivVoucherState;

  @NonNull
  public final LinearLayoutCompat layoutAppAddress;

  @NonNull
  public final LinearLayoutCompat layoutDetails;

  @NonNull
  public final LinearLayoutCompat layoutExpirationDate;

  /**
   * Unlike most of the layout* fields, which are LinearLayoutCompat, this one is the project's
   * RelativeLayout, and the layout must declare R.id.layout_expired on that type.
   */
  @NonNull
  public final RelativeLayout layoutExpired;

  @NonNull
  public final LinearLayoutCompat layoutLocation;

  @NonNull
  public final LinearLayoutCompat layoutMessage;

  @NonNull
  public final LinearLayoutCompat layoutPayWithZapper;

  @NonNull
  public final LinearLayoutCompat layoutReceipient;

  @NonNull
  public final LinearLayoutCompat layoutShare;

  @NonNull
  public final LinearLayoutCompat layoutViewMerchant;

  @NonNull
  public final LinearLayoutCompat layoutVoucherAmount;

  @NonNull
  public final LinearLayoutCompat layoutWebAddress;

  /**
   * A plain android.widget.ScrollView bound to R.id.nsvDetails; the view with that id must be
   * ScrollView or a subclass of it.
   */
  @NonNull
  public final ScrollView nsvDetails;

  /**
   * Bound to R.id.title and typed LinearLayoutCompat, so it is a container; the title text view
   * itself is the separate tvTitle field.
   */
  @NonNull
  public final LinearLayoutCompat title;

  @NonNull
  public final AppCompatTextView tvAppAddress;

  @NonNull
  public final AppCompatTextView tvExpirationDate;

  @NonNull
  public final AppCompatTextView tvHelpEmail;

  @NonNull
  public final AppCompatTextView tvHelpNumber;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvReceipient;

  @NonNull
  public final AppCompatTextView tvRedemptions;

  @NonNull
  public final AppCompatTextView tvTerms;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvVoucherAmount;

  @NonNull
  public final AppCompatTextView tvVoucherId;

  @NonNull
  public final AppCompatTextView tvVoucherIdHelp;

  @NonNull
  public final AppCompatTextView tvWebAddress;

  /**
   * Private, so only bind calls it. Many neighbouring parameters share a type, so a swapped pair
   * in bind's call would still compile yet leave two fields pointing at each other's views; the
   * argument order there must follow this parameter list exactly.
   */
  private FragmentVoucherDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar addCardBar, @NonNull AppCompatImageView arrowButtonHelp,
      @NonNull AppCompatImageView arrowButtonRedemption,
      @NonNull AppCompatImageView arrowButtonTerms, @NonNull AppCompatTextView creditCardText,
      @NonNull LinearLayoutCompat dateDividerLine, @NonNull RelativeLayout doneButton,
      @NonNull RelativeLayout fixedLayoutHelp, @NonNull RelativeLayout fixedLayoutHowItWorks,
      @NonNull RelativeLayout fixedLayoutRedemption, @NonNull RelativeLayout fixedLayoutTerms,
      @NonNull LinearLayoutCompat hiddenViewHelp, @NonNull LinearLayoutCompat hiddenViewRedemption,
      @NonNull LinearLayoutCompat hiddenViewTerms, @NonNull AppCompatImageView howItWorksIcon,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivDelete,
      @NonNull AppCompatImageView ivGiftBanner, @NonNull AppCompatImageView ivSentBanner,
      @NonNull AppCompatImageView ivVoucherLandscapeImage,
      @NonNull AppCompatImageView ivVoucherState, @NonNull LinearLayoutCompat layoutAppAddress,
      @NonNull LinearLayoutCompat layoutDetails, @NonNull LinearLayoutCompat layoutExpirationDate,
      @NonNull RelativeLayout layoutExpired, @NonNull LinearLayoutCompat layoutLocation,
      @NonNull LinearLayoutCompat layoutMessage, @NonNull LinearLayoutCompat layoutPayWithZapper,
      @NonNull LinearLayoutCompat layoutReceipient, @NonNull LinearLayoutCompat layoutShare,
      @NonNull LinearLayoutCompat layoutViewMerchant,
      @NonNull LinearLayoutCompat layoutVoucherAmount, @NonNull LinearLayoutCompat layoutWebAddress,
      @NonNull ScrollView nsvDetails, @NonNull LinearLayoutCompat title,
      @NonNull AppCompatTextView tvAppAddress, @NonNull AppCompatTextView tvExpirationDate,
      @NonNull AppCompatTextView tvHelpEmail, @NonNull AppCompatTextView tvHelpNumber,
      @NonNull AppCompatTextView tvLocation, @NonNull AppCompatTextView tvMessage,
      @NonNull AppCompatTextView tvReceipient, @NonNull AppCompatTextView tvRedemptions,
      @NonNull AppCompatTextView tvTerms, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvVoucherAmount, @NonNull AppCompatTextView tvVoucherId,
      @NonNull AppCompatTextView tvVoucherIdHelp, @NonNull AppCompatTextView tvWebAddress) {
    // Each assignment just stores the reference bind found; no view is copied or configured here.
    this.rootView = rootView;
    this.addCardBar = addCardBar;
    this.arrowButtonHelp = arrowButtonHelp;
    this.arrowButtonRedemption = arrowButtonRedemption;
    this.arrowButtonTerms = arrowButtonTerms;
    this.creditCardText = creditCardText;
    this.dateDividerLine = dateDividerLine;
    this.doneButton = doneButton;
    this.fixedLayoutHelp = fixedLayoutHelp;
    this.fixedLayoutHowItWorks = fixedLayoutHowItWorks;
    this.fixedLayoutRedemption = fixedLayoutRedemption;
    this.fixedLayoutTerms = fixedLayoutTerms;
    this.hiddenViewHelp = hiddenViewHelp;
    this.hiddenViewRedemption = hiddenViewRedemption;
    this.hiddenViewTerms = hiddenViewTerms;
    this.howItWorksIcon = howItWorksIcon;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.ivGiftBanner = ivGiftBanner;
    this.ivSentBanner = ivSentBanner;
    this.ivVoucherLandscapeImage = ivVoucherLandscapeImage;
    this.ivVoucherState = ivVoucherState;
    this.layoutAppAddress = layoutAppAddress;
    this.layoutDetails = layoutDetails;
    this.layoutExpirationDate = layoutExpirationDate;
    this.layoutExpired = layoutExpired;
    this.layoutLocation = layoutLocation;
    this.layoutMessage = layoutMessage;
    this.layoutPayWithZapper = layoutPayWithZapper;
    this.layoutReceipient = layoutReceipient;
    this.layoutShare = layoutShare;
    this.layoutViewMerchant = layoutViewMerchant;
    this.layoutVoucherAmount = layoutVoucherAmount;
    this.layoutWebAddress = layoutWebAddress;
    this.nsvDetails = nsvDetails;
    this.title = title;
    this.tvAppAddress = tvAppAddress;
    this.tvExpirationDate = tvExpirationDate;
    this.tvHelpEmail = tvHelpEmail;
    this.tvHelpNumber = tvHelpNumber;
    this.tvLocation = tvLocation;
    this.tvMessage = tvMessage;
    this.tvReceipient = tvReceipient;
    this.tvRedemptions = tvRedemptions;
    this.tvTerms = tvTerms;
    this.tvTitle = tvTitle;
    this.tvVoucherAmount = tvVoucherAmount;
    this.tvVoucherId = tvVoucherId;
    this.tvVoucherIdHelp = tvVoucherIdHelp;
    this.tvWebAddress = tvWebAddress;
  }

  /**
   * Narrows the View return type declared by ViewBinding to the project's RelativeLayout, so
   * callers get the concrete root type without casting; every call returns the same instance.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Without a parent the inflater builds no LayoutParams
   * for the root, so the root's layout_ attributes take effect only once the caller adds it to a
   * container.
   */
  @NonNull
  public static FragmentVoucherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, because parent.addView is
   * then called on it and a null parent raises a NullPointerException.
   */
  @NonNull
  public static FragmentVoucherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so that inflate returns the layout's own root instead of parent;
    // parent, when present, only supplies the LayoutParams the root is built with.
    View root = inflater.inflate(R.layout.fragment_voucher_detail, parent, false);
    // Attaching happens before bind runs, so if bind then throws for a missing view, the root has
    // already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths finish here, so a layout that lacks a required id fails the same way
    // whether it was inflated here or bound directly.
    return bind(root);
  }

  /**
   * Works on any view tree whose descendants carry these 49 ids with matching types and whose root
   * is the project's RelativeLayout; it does not check that the tree came from
   * R.layout.fragment_voucher_detail.
   */
  @NonNull
  public static FragmentVoucherDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the
    // block with its id, which is then reported.
    int id;
    // A break out of this labelled block skips the constructor call and lands on the resource-name
    // lookup below, with id still holding the id of the view that was not found.
    missingId: {
      // id is set before each lookup so that whichever lookup fails, id already names it when the
      // block is left.
      id = R.id.add_card_bar;
      // findChildViewById is generic and its result type is inferred from the variable, so a view
      // that has the id but a different class throws ClassCastException at this assignment instead
      // of the missing-view exception.
      ProgressBar addCardBar = ViewBindings.findChildViewById(rootView, id);
      if (addCardBar == null) {
        break missingId;
      }

      id = R.id.arrow_button_help;
      AppCompatImageView arrowButtonHelp = ViewBindings.findChildViewById(rootView, id);
      if (arrowButtonHelp == null) {
        break missingId;
      }

      id = R.id.arrow_button_redemption;
      AppCompatImageView arrowButtonRedemption = ViewBindings.findChildViewById(rootView, id);
      if (arrowButtonRedemption == null) {
        break missingId;
      }

      id = R.id.arrow_button_terms;
      AppCompatImageView arrowButtonTerms = ViewBindings.findChildViewById(rootView, id);
      if (arrowButtonTerms == null) {
        break missingId;
      }

      id = R.id.credit_card_text;
      AppCompatTextView creditCardText = ViewBindings.findChildViewById(rootView, id);
      if (creditCardText == null) {
        break missingId;
      }

      id = R.id.dateDividerLine;
      LinearLayoutCompat dateDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dateDividerLine == null) {
        break missingId;
      }

      id = R.id.doneButton;
      RelativeLayout doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.fixed_layout_help;
      RelativeLayout fixedLayoutHelp = ViewBindings.findChildViewById(rootView, id);
      if (fixedLayoutHelp == null) {
        break missingId;
      }

      id = R.id.fixed_layout_how_it_works;
      RelativeLayout fixedLayoutHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (fixedLayoutHowItWorks == null) {
        break missingId;
      }

      id = R.id.fixed_layout_redemption;
      RelativeLayout fixedLayoutRedemption = ViewBindings.findChildViewById(rootView, id);
      if (fixedLayoutRedemption == null) {
        break missingId;
      }

      id = R.id.fixed_layout_terms;
      RelativeLayout fixedLayoutTerms = ViewBindings.findChildViewById(rootView, id);
      if (fixedLayoutTerms == null) {
        break missingId;
      }

      id = R.id.hidden_view_help;
      LinearLayoutCompat hiddenViewHelp = ViewBindings.findChildViewById(rootView, id);
      if (hiddenViewHelp == null) {
        break missingId;
      }

      id = R.id.hidden_view_redemption;
      LinearLayoutCompat hiddenViewRedemption = ViewBindings.findChildViewById(rootView, id);
      if (hiddenViewRedemption == null) {
        break missingId;
      }

      id = R.id.hidden_view_terms;
      LinearLayoutCompat hiddenViewTerms = ViewBindings.findChildViewById(rootView, id);
      if (hiddenViewTerms == null) {
        break missingId;
      }

      id = R.id.howItWorksIcon;
      AppCompatImageView howItWorksIcon = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksIcon == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Order decides which id is reported: if the layout lacked ivDelete, the first 16 lookups
      // succeed, id is left at R.id.ivDelete, and the remaining 32 are never tried. If both
      // ivClose and tvTerms were missing, only ivClose would be named, because it comes earlier.
      id = R.id.ivDelete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivGiftBanner;
      AppCompatImageView ivGiftBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftBanner == null) {
        break missingId;
      }

      id = R.id.ivSentBanner;
      AppCompatImageView ivSentBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivSentBanner == null) {
        break missingId;
      }

      id = R.id.ivVoucherLandscapeImage;
      AppCompatImageView ivVoucherLandscapeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherLandscapeImage == null) {
        break missingId;
      }

      id = R.id.ivVoucherState;
      AppCompatImageView ivVoucherState = ViewBindings.findChildViewById(rootView, id);
      if (ivVoucherState == null) {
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

      id = R.id.layout_expiration_date;
      LinearLayoutCompat layoutExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpirationDate == null) {
        break missingId;
      }

      id = R.id.layout_expired;
      RelativeLayout layoutExpired = ViewBindings.findChildViewById(rootView, id);
      if (layoutExpired == null) {
        break missingId;
      }

      id = R.id.layout_location;
      LinearLayoutCompat layoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.layout_message;
      LinearLayoutCompat layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.layout_pay_with_zapper;
      LinearLayoutCompat layoutPayWithZapper = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayWithZapper == null) {
        break missingId;
      }

      id = R.id.layout_receipient;
      LinearLayoutCompat layoutReceipient = ViewBindings.findChildViewById(rootView, id);
      if (layoutReceipient == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayoutCompat layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_view_merchant;
      LinearLayoutCompat layoutViewMerchant = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewMerchant == null) {
        break missingId;
      }

      id = R.id.layout_voucher_amount;
      LinearLayoutCompat layoutVoucherAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutVoucherAmount == null) {
        break missingId;
      }

      id = R.id.layout_web_address;
      LinearLayoutCompat layoutWebAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebAddress == null) {
        break missingId;
      }

      // The field is typed android.widget.ScrollView, so a differently typed scroll container
      // under this id fails the inferred cast here.
      id = R.id.nsvDetails;
      ScrollView nsvDetails = ViewBindings.findChildViewById(rootView, id);
      if (nsvDetails == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayoutCompat title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvAppAddress;
      AppCompatTextView tvAppAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAppAddress == null) {
        break missingId;
      }

      id = R.id.tvExpirationDate;
      AppCompatTextView tvExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (tvExpirationDate == null) {
        break missingId;
      }

      id = R.id.tvHelpEmail;
      AppCompatTextView tvHelpEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpEmail == null) {
        break missingId;
      }

      id = R.id.tvHelpNumber;
      AppCompatTextView tvHelpNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpNumber == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvReceipient;
      AppCompatTextView tvReceipient = ViewBindings.findChildViewById(rootView, id);
      if (tvReceipient == null) {
        break missingId;
      }

      id = R.id.tvRedemptions;
      AppCompatTextView tvRedemptions = ViewBindings.findChildViewById(rootView, id);
      if (tvRedemptions == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      AppCompatTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVoucherAmount;
      AppCompatTextView tvVoucherAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherAmount == null) {
        break missingId;
      }

      id = R.id.tvVoucherId;
      AppCompatTextView tvVoucherId = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherId == null) {
        break missingId;
      }

      id = R.id.tvVoucherIdHelp;
      AppCompatTextView tvVoucherIdHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherIdHelp == null) {
        break missingId;
      }

      // This is the last of the 49 lookups; only when it also succeeds does control reach the
      // constructor call and skip the throw below.
      id = R.id.tvWebAddress;
      AppCompatTextView tvWebAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvWebAddress == null) {
        break missingId;
      }

      // The root must be the layout's RelativeLayout from com.zenlaro.android.base.views.controls;
      // any other root type fails this cast with a ClassCastException, even after every child was
      // found.
      return new FragmentVoucherDetailBinding((RelativeLayout) rootView, addCardBar,
          arrowButtonHelp, arrowButtonRedemption, arrowButtonTerms, creditCardText, dateDividerLine,
          doneButton, fixedLayoutHelp, fixedLayoutHowItWorks, fixedLayoutRedemption,
          fixedLayoutTerms, hiddenViewHelp, hiddenViewRedemption, hiddenViewTerms, howItWorksIcon,
          ivClose, ivDelete, ivGiftBanner, ivSentBanner, ivVoucherLandscapeImage, ivVoucherState,
          layoutAppAddress, layoutDetails, layoutExpirationDate, layoutExpired, layoutLocation,
          layoutMessage, layoutPayWithZapper, layoutReceipient, layoutShare, layoutViewMerchant,
          layoutVoucherAmount, layoutWebAddress, nsvDetails, title, tvAppAddress, tvExpirationDate,
          tvHelpEmail, tvHelpNumber, tvLocation, tvMessage, tvReceipient, tvRedemptions, tvTerms,
          tvTitle, tvVoucherAmount, tvVoucherId, tvVoucherIdHelp, tvWebAddress);
    }
    // Reached only through a break, so id always holds one of the R.id constants above;
    // getResourceName turns that integer back into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, for example "com.zenlaro.android:id/tvTerms", so
    // the failing view can be traced in the layout file.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
