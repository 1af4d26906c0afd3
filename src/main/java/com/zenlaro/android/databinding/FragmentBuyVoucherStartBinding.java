/*
 * Holds typed references to the views of the fragment_buy_voucher_start layout, so callers do not
 * repeat id lookups. An instance comes either from inflate, which builds the view tree and passes
 * it to bind, or from calling bind directly on a tree that already exists. bind looks up each
 * required child by id and stops at the first one that is missing. It calls the private
 * constructor only after every lookup succeeds, so no public field of a returned instance is null.
 * The instance keeps no other state, and buyVoucherMainView and getRoot() return the same root
 * object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.EditText;
import com.zenlaro.android.base.views.controls.RelativeLayout;
import com.zenlaro.android.customviews.ZapperSegmentedButton;
import com.zenlaro.android.customviews.ZapperSegmentedControl;

public final class FragmentBuyVoucherStartBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is private and reachable only through getRoot(), which ViewBinding
   * requires. bind supplies it as the view it was given, cast to the imported RelativeLayout
   * class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout addContactView;

  @NonNull
  public final ZapperSegmentedButton btnBuyForSelf;

  @NonNull
  public final LinearLayoutCompat btnNext;

  @NonNull
  public final AppCompatTextView btnNextText;

  @NonNull
  public final ZapperSegmentedButton btnSendAsGift;

  /**
   * Not looked up by id. bind fills it with the root view itself, so it is the same object as
   * rootView and getRoot().
   */
  @NonNull
  public final RelativeLayout buyVoucherMainView;

  @NonNull
  public final RelativeLayout giftingView;

  @NonNull
  public final AppCompatImageView icClearAmount;

  @NonNull
  public final AppCompatImageView ivChev;

  @NonNull
  public final AppCompatImageView ivChevB;

  @NonNull
  public final AppCompatImageView ivProviderImage;

  @NonNull
  public final AppCompatImageView ivProviderImageB;

  @NonNull
  public final RelativeLayout layoutAddContact;

  @NonNull
  public final RelativeLayout layoutSelectedContact;

  @NonNull
  public final ProgressBar nextBtnBar;

  @NonNull
  public final ZapperSegmentedControl segmentedControl;

  @NonNull
  public final RelativeLayout segmentedControlContainer;

  @NonNull
  public final AppCompatTextView segmentedHeader;

  @NonNull
  public final AppCompatTextView selectedContactName;

  @NonNull
  public final AppCompatTextView selectedContactNumber;

  @NonNull
  public final RelativeLayout selectedContactView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tvAddContactText;

  @NonNull
  public final EditText voucherAmount;

  @NonNull
  public final RelativeLayout voucherAmountView;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null. It only stores the references and does no other work.
   */
  private FragmentBuyVoucherStartBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout addContactView, @NonNull ZapperSegmentedButton btnBuyForSelf,
      @NonNull LinearLayoutCompat btnNext, @NonNull AppCompatTextView btnNextText,
      @NonNull ZapperSegmentedButton btnSendAsGift, @NonNull RelativeLayout buyVoucherMainView,
      @NonNull RelativeLayout giftingView, @NonNull AppCompatImageView icClearAmount,
      @NonNull AppCompatImageView ivChev, @NonNull AppCompatImageView ivChevB,
      @NonNull AppCompatImageView ivProviderImage, @NonNull AppCompatImageView ivProviderImageB,
      @NonNull RelativeLayout layoutAddContact, @NonNull RelativeLayout layoutSelectedContact,
      @NonNull ProgressBar nextBtnBar, @NonNull ZapperSegmentedControl segmentedControl,
      @NonNull RelativeLayout segmentedControlContainer, @NonNull AppCompatTextView segmentedHeader,
      @NonNull AppCompatTextView selectedContactName,
      @NonNull AppCompatTextView selectedContactNumber,
      @NonNull RelativeLayout selectedContactView, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView tvAddContactText, @NonNull EditText voucherAmount,
      @NonNull RelativeLayout voucherAmountView) {
    this.rootView = rootView;
    this.addContactView = addContactView;
    this.btnBuyForSelf = btnBuyForSelf;
    this.btnNext = btnNext;
    this.btnNextText = btnNextText;
    this.btnSendAsGift = btnSendAsGift;
    this.buyVoucherMainView = buyVoucherMainView;
    this.giftingView = giftingView;
    this.icClearAmount = icClearAmount;
    this.ivChev = ivChev;
    this.ivChevB = ivChevB;
    this.ivProviderImage = ivProviderImage;
    this.ivProviderImageB = ivProviderImageB;
    this.layoutAddContact = layoutAddContact;
    this.layoutSelectedContact = layoutSelectedContact;
    this.nextBtnBar = nextBtnBar;
    this.segmentedControl = segmentedControl;
    this.segmentedControlContainer = segmentedControlContainer;
    this.segmentedHeader = segmentedHeader;
    this.selectedContactName = selectedContactName;
    this.selectedContactNumber = selectedContactNumber;
    this.selectedContactView = selectedContactView;
    this.title = title;
    this.tvAddContactText = tvAddContactText;
    this.voucherAmount = voucherAmount;
    this.voucherAmountView = voucherAmountView;
  }

  /**
   * Returns the root of the inflated or bound tree, which is the view a screen would place in its
   * hierarchy.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). The tree is built with no parent and left
   * detached, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentBuyVoucherStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyVoucherStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but attachment is
    // always false here. Attaching is done by the addView below instead, and bind then works on
    // the same root either way.
    View root = inflater.inflate(R.layout.fragment_buy_voucher_start, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be an instance of the imported RelativeLayout class, and its subtree must hold
   * every id below. A root of another type makes the casts throw ClassCastException.
   */
  @NonNull
  public static FragmentBuyVoucherStartBinding bind(@NonNull View rootView) {
    // id always holds the resource id currently being searched for, so after a failed lookup the
    // code following the labeled block knows which id to report.
    int id;
    // Any lookup that returns null breaks out of this block. Reaching the return inside means all
    // twenty-four lookups found their view.
    missingId: {
      id = R.id.addContactView;
      // findChildViewById returns null when no view below the root carries the id. Its result is
      // assigned to the declared type, so a view with the right id but an incompatible class
      // throws ClassCastException here instead of breaking out.
      RelativeLayout addContactView = ViewBindings.findChildViewById(rootView, id);
      if (addContactView == null) {
        break missingId;
      }

      id = R.id.btnBuyForSelf;
      ZapperSegmentedButton btnBuyForSelf = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyForSelf == null) {
        break missingId;
      }

      id = R.id.btn_next;
      LinearLayoutCompat btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_next_text;
      AppCompatTextView btnNextText = ViewBindings.findChildViewById(rootView, id);
      if (btnNextText == null) {
        break missingId;
      }

      id = R.id.btnSendAsGift;
      ZapperSegmentedButton btnSendAsGift = ViewBindings.findChildViewById(rootView, id);
      if (btnSendAsGift == null) {
        break missingId;
      }

      // The root itself serves as buyVoucherMainView, so no id search is done and this step cannot
      // send control to the missing-id path.
      RelativeLayout buyVoucherMainView = (RelativeLayout) rootView;

      id = R.id.giftingView;
      RelativeLayout giftingView = ViewBindings.findChildViewById(rootView, id);
      if (giftingView == null) {
        break missingId;
      }

      id = R.id.icClearAmount;
      AppCompatImageView icClearAmount = ViewBindings.findChildViewById(rootView, id);
      if (icClearAmount == null) {
        break missingId;
      }

      id = R.id.ivChev;
      AppCompatImageView ivChev = ViewBindings.findChildViewById(rootView, id);
      if (ivChev == null) {
        break missingId;
      }

      id = R.id.ivChevB;
      AppCompatImageView ivChevB = ViewBindings.findChildViewById(rootView, id);
      if (ivChevB == null) {
        break missingId;
      }

      id = R.id.ivProviderImage;
      AppCompatImageView ivProviderImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProviderImage == null) {
        break missingId;
      }

      id = R.id.ivProviderImageB;
      AppCompatImageView ivProviderImageB = ViewBindings.findChildViewById(rootView, id);
      if (ivProviderImageB == null) {
        break missingId;
      }

      id = R.id.layoutAddContact;
      RelativeLayout layoutAddContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddContact == null) {
        break missingId;
      }

      id = R.id.layoutSelectedContact;
      RelativeLayout layoutSelectedContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectedContact == null) {
        break missingId;
      }

      id = R.id.next_btn_bar;
      ProgressBar nextBtnBar = ViewBindings.findChildViewById(rootView, id);
      if (nextBtnBar == null) {
        break missingId;
      }

      id = R.id.segmented_control;
      ZapperSegmentedControl segmentedControl = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControl == null) {
        break missingId;
      }

      id = R.id.segmented_control_container;
      RelativeLayout segmentedControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (segmentedControlContainer == null) {
        break missingId;
      }

      id = R.id.segmentedHeader;
      AppCompatTextView segmentedHeader = ViewBindings.findChildViewById(rootView, id);
      if (segmentedHeader == null) {
        break missingId;
      }

      id = R.id.selectedContactName;
      AppCompatTextView selectedContactName = ViewBindings.findChildViewById(rootView, id);
      if (selectedContactName == null) {
        break missingId;
      }

      id = R.id.selectedContactNumber;
      AppCompatTextView selectedContactNumber = ViewBindings.findChildViewById(rootView, id);
      if (selectedContactNumber == null) {
        break missingId;
      }

      id = R.id.selectedContactView;
      RelativeLayout selectedContactView = ViewBindings.findChildViewById(rootView, id);
      if (selectedContactView == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvAddContactText;
      AppCompatTextView tvAddContactText = ViewBindings.findChildViewById(rootView, id);
      if (tvAddContactText == null) {
        break missingId;
      }

      id = R.id.voucherAmount;
      EditText voucherAmount = ViewBindings.findChildViewById(rootView, id);
      if (voucherAmount == null) {
        break missingId;
      }

      id = R.id.voucherAmountView;
      RelativeLayout voucherAmountView = ViewBindings.findChildViewById(rootView, id);
      if (voucherAmountView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for the private rootView
      // field, so rootView and buyVoucherMainView hold the same reference.
      return new FragmentBuyVoucherStartBinding((RelativeLayout) rootView, addContactView,
          btnBuyForSelf, btnNext, btnNextText, btnSendAsGift, buyVoucherMainView, giftingView,
          icClearAmount, ivChev, ivChevB, ivProviderImage, ivProviderImageB, layoutAddContact,
          layoutSelectedContact, nextBtnBar, segmentedControl, segmentedControlContainer,
          segmentedHeader, selectedContactName, selectedContactNumber, selectedContactView, title,
          tvAddContactText, voucherAmount, voucherAmountView);
    }
    // Runs only after a break. Checks stop at the first missing id in the order above, so if both
    // btn_next and title were absent, the message names btn_next, using its full resource name in
    // the form package:id/btn_next.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a layout that lacks a required view fails at bind
    // time rather than at some later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
