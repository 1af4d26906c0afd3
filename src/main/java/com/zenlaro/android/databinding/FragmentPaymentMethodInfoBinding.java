/*
 * Binds the fragment_payment_method_info layout, a CoordinatorLayout root, to ten child views: two
 * LinearLayoutCompat rows, four ImageViews and four AutoResizeTextViews. inflate creates the tree
 * and passes its root to bind. bind resolves the ten children by id in declaration order and stops
 * at the first absent one. Only when all ten exist does the private constructor receive them, so a
 * returned binding never holds a null field.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.AutoResizeTextView;

public final class FragmentPaymentMethodInfoBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat addBank;

  @NonNull
  public final LinearLayoutCompat addCard;

  @NonNull
  public final ImageView addPaymentMethodNewCardChevron;

  @NonNull
  public final ImageView addPaymentMethodNewCardImage;

  @NonNull
  public final AutoResizeTextView addPaymentMethodNewCardText;

  @NonNull
  public final ImageView imgAddBank;

  @NonNull
  public final ImageView imgAddBankChevron;

  @NonNull
  public final AutoResizeTextView tvAddBank;

  @NonNull
  public final AutoResizeTextView tvAddBankDescription;

  @NonNull
  public final AutoResizeTextView tvLinkCardDescription;

  /**
   * Private, so instances come only from bind, which ensures every argument was found.
   */
  private FragmentPaymentMethodInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat addBank, @NonNull LinearLayoutCompat addCard,
      @NonNull ImageView addPaymentMethodNewCardChevron,
      @NonNull ImageView addPaymentMethodNewCardImage,
      @NonNull AutoResizeTextView addPaymentMethodNewCardText, @NonNull ImageView imgAddBank,
      @NonNull ImageView imgAddBankChevron, @NonNull AutoResizeTextView tvAddBank,
      @NonNull AutoResizeTextView tvAddBankDescription,
      @NonNull AutoResizeTextView tvLinkCardDescription) {
    this.rootView = rootView;
    this.addBank = addBank;
    this.addCard = addCard;
    this.addPaymentMethodNewCardChevron = addPaymentMethodNewCardChevron;
    this.addPaymentMethodNewCardImage = addPaymentMethodNewCardImage;
    this.addPaymentMethodNewCardText = addPaymentMethodNewCardText;
    this.imgAddBank = imgAddBank;
    this.imgAddBankChevron = imgAddBankChevron;
    this.tvAddBank = tvAddBank;
    this.tvAddBankDescription = tvAddBankDescription;
    this.tvLinkCardDescription = tvLinkCardDescription;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentMethodInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentMethodInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params. Attaching is done below and requires a non-null parent
    // when attachToParent is true, so bind always sees the layout root.
    View root = inflater.inflate(R.layout.fragment_payment_method_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentMethodInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are checked from addBank to tvLinkCardDescription in the same order as the fields. If
    // addCard and tvAddBank are both missing, only addCard is reported, because the break happens
    // there.
    missingId: {
      id = R.id.addBank;
      LinearLayoutCompat addBank = ViewBindings.findChildViewById(rootView, id);
      if (addBank == null) {
        break missingId;
      }

      id = R.id.addCard;
      LinearLayoutCompat addCard = ViewBindings.findChildViewById(rootView, id);
      if (addCard == null) {
        break missingId;
      }

      id = R.id.add_payment_method_new_card_chevron;
      ImageView addPaymentMethodNewCardChevron = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethodNewCardChevron == null) {
        break missingId;
      }

      id = R.id.add_payment_method_new_card_image;
      ImageView addPaymentMethodNewCardImage = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethodNewCardImage == null) {
        break missingId;
      }

      id = R.id.add_payment_method_new_card_text;
      // findChildViewById's generic return type is inferred from the variable, so the view is not
      // type-checked before assignment. A view of another class under this id fails with
      // ClassCastException here, not with the missing-view message.
      AutoResizeTextView addPaymentMethodNewCardText = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethodNewCardText == null) {
        break missingId;
      }

      id = R.id.img_add_bank;
      ImageView imgAddBank = ViewBindings.findChildViewById(rootView, id);
      if (imgAddBank == null) {
        break missingId;
      }

      id = R.id.imgAddBankChevron;
      ImageView imgAddBankChevron = ViewBindings.findChildViewById(rootView, id);
      if (imgAddBankChevron == null) {
        break missingId;
      }

      id = R.id.tvAddBank;
      AutoResizeTextView tvAddBank = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBank == null) {
        break missingId;
      }

      id = R.id.tvAddBankDescription;
      AutoResizeTextView tvAddBankDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAddBankDescription == null) {
        break missingId;
      }

      id = R.id.tvLinkCardDescription;
      AutoResizeTextView tvLinkCardDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkCardDescription == null) {
        break missingId;
      }

      // Reached only after all ten lookups; the CoordinatorLayout cast throws ClassCastException
      // for any other root type.
      return new FragmentPaymentMethodInfoBinding((CoordinatorLayout) rootView, addBank, addCard,
          addPaymentMethodNewCardChevron, addPaymentMethodNewCardImage, addPaymentMethodNewCardText,
          imgAddBank, imgAddBankChevron, tvAddBank, tvAddBankDescription, tvLinkCardDescription);
    }
    // getResourceName converts the int id into its full resource name, which the exception message
    // carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
