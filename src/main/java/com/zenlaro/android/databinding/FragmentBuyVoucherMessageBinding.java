/*
 * Holds typed references to the views of the fragment_buy_voucher_message layout, so callers reach
 * them without repeated id lookups. A caller either inflates the layout through one of the inflate
 * overloads, which pass the new view tree to bind, or calls bind directly on a tree that is
 * already inflated. bind looks up each of the 38 child views by resource id, in field declaration
 * order, and builds an instance through the private constructor only when every one is found.
 * Otherwise it throws, naming the first id that was missing. The fields never change after
 * construction, and getRoot returns the same root view that was given to bind.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.RelativeLayout;
import com.zenlaro.android.customviews.ZapperSegmentedButton;
import com.zenlaro.android.customviews.ZapperSegmentedControl;

/**
 * The class is final and its constructor is private, so the only way to get an instance is through
 * bind, directly or through inflate. Implementing ViewBinding lets generic code reach the root
 * through getRoot without knowing this class.
 */
public final class FragmentBuyVoucherMessageBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, whose return type narrows the
   * interface's View to this project's RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBack;

  /**
   * btnNext is a LinearLayoutCompat, not a Button, so it has no setText. Its label is the separate
   * btnNextText view, and nextBtnBar is a separate ProgressBar beside it.
   */
  @NonNull
  public final LinearLayoutCompat btnNext;

  @NonNull
  public final AppCompatTextView btnNextText;

  @NonNull
  public final LinearLayout buttonsView;

  @NonNull
  public final AppCompatTextView contactName;

  @NonNull
  public final AppCompatTextView contactPhone;

  /**
   * Despite its name, datePicker is typed as an AppCompatEditText, so any date it shows is read
   * and written as text.
   */
  @NonNull
  public final AppCompatEditText datePicker;

  @NonNull
  public final SwitchCompat emailSwitch;

  @NonNull
  public final RelativeLayout emailView;

  @NonNull
  public final AppCompatImageView ivErrorIconC;

  @NonNull
  public final LinearLayoutCompat layoutCheckoutErrorDisplay;

  @NonNull
  public final LinearLayoutCompat layoutErrorIconC;

  @NonNull
  public final ProgressBar nextBtnBar;

  @NonNull
  public final AppCompatEditText receiverEmail;

  @NonNull
  public final AppCompatEditText receiverName;

  @NonNull
  public final ZapperSegmentedControl segmentedControl;

  @NonNull
  public final RelativeLayout segmentedControlContainer;

  @NonNull
  public final RelativeLayout sendDetailsView;

  @NonNull
  public final ZapperSegmentedButton sendLaterBtn;

  @NonNull
  public final ZapperSegmentedButton sendNowBtn;

  @NonNull
  public final LinearLayout senderDetailsInputView;

  @NonNull
  public final LinearLayout senderDetailsView;

  @NonNull
  public final AppCompatEditText senderMessage;

  @NonNull
  public final AppCompatEditText senderName;

  @NonNull
  public final ImageView stroke;

  @NonNull
  public final AppCompatTextView tvErrorMessageC;

  @NonNull
  public final AppCompatTextView tvFooterEndText;

  @NonNull
  public final AppCompatTextView tvFooterErrorMessageC;

  @NonNull
  public final AppCompatTextView tvFooterText;

  @NonNull
  public final AppCompatTextView tvReceiverName;

  @NonNull
  public final AppCompatTextView tvSenderMessage;

  @NonNull
  public final AppCompatTextView tvSenderName;

  @NonNull
  public final AppCompatTextView tvSubErrorMessageC;

  @NonNull
  public final AppCompatTextView voucherAmount;

  @NonNull
  public final AppCompatTextView voucherFrom;

  @NonNull
  public final AppCompatTextView voucherMessage;

  @NonNull
  public final ScrollView voucherScrollview;

  @NonNull
  public final RelativeLayout voucherUserDetailsView;

  /**
   * Only stores the references and does no checks of its own; bind has already guaranteed that
   * each argument is non-null. Many parameters share a type (for example, fifteen are
   * AppCompatTextView), so swapping two arguments in the call from bind would still compile and
   * would silently bind fields to the wrong views. Keep the argument order identical to the field
   * order.
   */
  private FragmentBuyVoucherMessageBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBack,
      @NonNull LinearLayoutCompat btnNext, @NonNull AppCompatTextView btnNextText,
      @NonNull LinearLayout buttonsView, @NonNull AppCompatTextView contactName,
      @NonNull AppCompatTextView contactPhone, @NonNull AppCompatEditText datePicker,
      @NonNull SwitchCompat emailSwitch, @NonNull RelativeLayout emailView,
      @NonNull AppCompatImageView ivErrorIconC,
      @NonNull LinearLayoutCompat layoutCheckoutErrorDisplay,
      @NonNull LinearLayoutCompat layoutErrorIconC, @NonNull ProgressBar nextBtnBar,
      @NonNull AppCompatEditText receiverEmail, @NonNull AppCompatEditText receiverName,
      @NonNull ZapperSegmentedControl segmentedControl,
      @NonNull RelativeLayout segmentedControlContainer, @NonNull RelativeLayout sendDetailsView,
      @NonNull ZapperSegmentedButton sendLaterBtn, @NonNull ZapperSegmentedButton sendNowBtn,
      @NonNull LinearLayout senderDetailsInputView, @NonNull LinearLayout senderDetailsView,
      @NonNull AppCompatEditText senderMessage, @NonNull AppCompatEditText senderName,
      @NonNull ImageView stroke, @NonNull AppCompatTextView tvErrorMessageC,
      @NonNull AppCompatTextView tvFooterEndText,
      @NonNull AppCompatTextView tvFooterErrorMessageC, @NonNull AppCompatTextView tvFooterText,
      @NonNull AppCompatTextView tvReceiverName, @NonNull AppCompatTextView tvSenderMessage,
      @NonNull AppCompatTextView tvSenderName, @NonNull AppCompatTextView tvSubErrorMessageC,
      @NonNull AppCompatTextView voucherAmount, @NonNull AppCompatTextView voucherFrom,
      @NonNull AppCompatTextView voucherMessage, @NonNull ScrollView voucherScrollview,
      @NonNull RelativeLayout voucherUserDetailsView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.btnNextText = btnNextText;
    this.buttonsView = buttonsView;
    this.contactName = contactName;
    this.contactPhone = contactPhone;
    this.datePicker = datePicker;
    this.emailSwitch = emailSwitch;
    this.emailView = emailView;
    this.ivErrorIconC = ivErrorIconC;
    this.layoutCheckoutErrorDisplay = layoutCheckoutErrorDisplay;
    this.layoutErrorIconC = layoutErrorIconC;
    this.nextBtnBar = nextBtnBar;
    this.receiverEmail = receiverEmail;
    this.receiverName = receiverName;
    this.segmentedControl = segmentedControl;
    this.segmentedControlContainer = segmentedControlContainer;
    this.sendDetailsView = sendDetailsView;
    this.sendLaterBtn = sendLaterBtn;
    this.sendNowBtn = sendNowBtn;
    this.senderDetailsInputView = senderDetailsInputView;
    this.senderDetailsView = senderDetailsView;
    this.senderMessage = senderMessage;
    this.senderName = senderName;
    this.stroke = stroke;
    this.tvErrorMessageC = tvErrorMessageC;
    this.tvFooterEndText = tvFooterEndText;
    this.tvFooterErrorMessageC = tvFooterErrorMessageC;
    this.tvFooterText = tvFooterText;
    this.tvReceiverName = tvReceiverName;
    this.tvSenderMessage = tvSenderMessage;
    this.tvSenderName = tvSenderName;
    this.tvSubErrorMessageC = tvSubErrorMessageC;
    this.voucherAmount = voucherAmount;
    this.voucherFrom = voucherFrom;
    this.voucherMessage = voucherMessage;
    this.voucherScrollview = voucherScrollview;
    this.voucherUserDetailsView = voucherUserDetailsView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object passed to bind, not a copy or a fresh lookup, so it can be attached
    // to a parent or returned from a fragment's view creation as is.
    return rootView;
  }

  @NonNull
  public static FragmentBuyVoucherMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false means the root gets no layout params generated from a
    // parent. Callers who later add it to a container must supply layout params themselves or
    // accept the container's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyVoucherMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When parent is non-null, LayoutInflater still
    // uses it to build layout params for root, and attaching is done below by hand so that bind
    // always receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_buy_voucher_message, parent, false);
    // Precondition: attachToParent true requires a non-null parent, or addView throws
    // NullPointerException. The view is added before bind runs, so if bind then throws, the view
    // stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout that lacks any required id fails at inflation
    // time rather than later, when a field is used.
    return bind(root);
  }

  @NonNull
  public static FragmentBuyVoucherMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives a single failure exit. Any break jumps past the return at the end of
    // the block straight to the throw below. Because id is reassigned before every lookup, at that
    // point it holds the id of the lookup that just failed.
    missingId: {
      // Each lookup follows the same three steps: record the id, search the tree, and break out on
      // null. The order of these blocks decides which id is reported when several are missing, and
      // it is the order that is reported, not all of the missing ids.
      id = R.id.btn_back;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
      // Its result is generic, so the cast to the declared type happens at this assignment. A view
      // with the right id but a different class throws ClassCastException here instead of taking
      // the missing-id path.
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      id = R.id.buttonsView;
      LinearLayout buttonsView = ViewBindings.findChildViewById(rootView, id);
      if (buttonsView == null) {
        break missingId;
      }

      id = R.id.contactName;
      AppCompatTextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contactPhone;
      AppCompatTextView contactPhone = ViewBindings.findChildViewById(rootView, id);
      if (contactPhone == null) {
        break missingId;
      }

      id = R.id.datePicker;
      AppCompatEditText datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.emailSwitch;
      SwitchCompat emailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (emailSwitch == null) {
        break missingId;
      }

      id = R.id.emailView;
      RelativeLayout emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.ivErrorIconC;
      AppCompatImageView ivErrorIconC = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIconC == null) {
        break missingId;
      }

      id = R.id.layout_checkout_error_display;
      LinearLayoutCompat layoutCheckoutErrorDisplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckoutErrorDisplay == null) {
        break missingId;
      }

      id = R.id.layoutErrorIconC;
      LinearLayoutCompat layoutErrorIconC = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorIconC == null) {
        break missingId;
      }

      id = R.id.next_btn_bar;
      ProgressBar nextBtnBar = ViewBindings.findChildViewById(rootView, id);
      if (nextBtnBar == null) {
        break missingId;
      }

      id = R.id.receiverEmail;
      AppCompatEditText receiverEmail = ViewBindings.findChildViewById(rootView, id);
      if (receiverEmail == null) {
        break missingId;
      }

      id = R.id.receiverName;
      AppCompatEditText receiverName = ViewBindings.findChildViewById(rootView, id);
      if (receiverName == null) {
        break missingId;
      }

      // The segmented control and its two segment buttons, sendLaterBtn and sendNowBtn, are looked
      // up independently by their own ids. bind does not check that the buttons sit inside the
      // control.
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

      id = R.id.sendDetailsView;
      RelativeLayout sendDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (sendDetailsView == null) {
        break missingId;
      }

      // sendLaterBtn is required just like sendNowBtn. A layout variant without a "later" option
      // would make bind throw, not leave this field unset.
      id = R.id.sendLaterBtn;
      ZapperSegmentedButton sendLaterBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendLaterBtn == null) {
        break missingId;
      }

      id = R.id.sendNowBtn;
      ZapperSegmentedButton sendNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendNowBtn == null) {
        break missingId;
      }

      id = R.id.senderDetailsInputView;
      LinearLayout senderDetailsInputView = ViewBindings.findChildViewById(rootView, id);
      if (senderDetailsInputView == null) {
        break missingId;
      }

      id = R.id.senderDetailsView;
      LinearLayout senderDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (senderDetailsView == null) {
        break missingId;
      }

      id = R.id.senderMessage;
      AppCompatEditText senderMessage = ViewBindings.findChildViewById(rootView, id);
      if (senderMessage == null) {
        break missingId;
      }

      id = R.id.senderName;
      AppCompatEditText senderName = ViewBindings.findChildViewById(rootView, id);
      if (senderName == null) {
        break missingId;
      }

      id = R.id.stroke;
      ImageView stroke = ViewBindings.findChildViewById(rootView, id);
      if (stroke == null) {
        break missingId;
      }

      id = R.id.tvErrorMessageC;
      AppCompatTextView tvErrorMessageC = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessageC == null) {
        break missingId;
      }

      id = R.id.tvFooterEndText;
      AppCompatTextView tvFooterEndText = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterEndText == null) {
        break missingId;
      }

      id = R.id.tvFooterErrorMessageC;
      AppCompatTextView tvFooterErrorMessageC = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterErrorMessageC == null) {
        break missingId;
      }

      id = R.id.tvFooterText;
      AppCompatTextView tvFooterText = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterText == null) {
        break missingId;
      }

      id = R.id.tvReceiverName;
      AppCompatTextView tvReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverName == null) {
        break missingId;
      }

      id = R.id.tvSenderMessage;
      AppCompatTextView tvSenderMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderMessage == null) {
        break missingId;
      }

      id = R.id.tvSenderName;
      AppCompatTextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderName == null) {
        break missingId;
      }

      id = R.id.tvSubErrorMessageC;
      AppCompatTextView tvSubErrorMessageC = ViewBindings.findChildViewById(rootView, id);
      if (tvSubErrorMessageC == null) {
        break missingId;
      }

      id = R.id.voucher_amount;
      AppCompatTextView voucherAmount = ViewBindings.findChildViewById(rootView, id);
      if (voucherAmount == null) {
        break missingId;
      }

      id = R.id.voucher_from;
      AppCompatTextView voucherFrom = ViewBindings.findChildViewById(rootView, id);
      if (voucherFrom == null) {
        break missingId;
      }

      id = R.id.voucher_message;
      AppCompatTextView voucherMessage = ViewBindings.findChildViewById(rootView, id);
      if (voucherMessage == null) {
        break missingId;
      }

      id = R.id.voucher_scrollview;
      ScrollView voucherScrollview = ViewBindings.findChildViewById(rootView, id);
      if (voucherScrollview == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching it means all 37 earlier views were found, and
      // passing it is the only way to get to the return.
      id = R.id.voucherUserDetailsView;
      RelativeLayout voucherUserDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (voucherUserDetailsView == null) {
        break missingId;
      }

      // rootView is cast to this project's RelativeLayout only after every child lookup succeeds.
      // A root of another class would therefore throw ClassCastException here, not the missing-id
      // exception, even though all children exist.
      return new FragmentBuyVoucherMessageBinding((RelativeLayout) rootView, btnBack, btnNext,
          btnNextText, buttonsView, contactName, contactPhone, datePicker, emailSwitch, emailView,
          ivErrorIconC, layoutCheckoutErrorDisplay, layoutErrorIconC, nextBtnBar, receiverEmail,
          receiverName, segmentedControl, segmentedControlContainer, sendDetailsView, sendLaterBtn,
          sendNowBtn, senderDetailsInputView, senderDetailsView, senderMessage, senderName, stroke,
          tvErrorMessageC, tvFooterEndText, tvFooterErrorMessageC, tvFooterText, tvReceiverName,
          tvSenderMessage, tvSenderName, tvSubErrorMessageC, voucherAmount, voucherFrom,
          voucherMessage, voucherScrollview, voucherUserDetailsView);
    }
    // Example: if every view before sendNowBtn exists but sendNowBtn does not, the break leaves id
    // equal to R.id.sendNowBtn. getResourceName then turns it into the full name, of the form
    // package:id/sendNowBtn, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException rather than a checked exception. Callers of
    // bind or inflate get no compile-time prompt to handle it, and it propagates to wherever the
    // layout is inflated.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
