/*
 * Binds thirteen required views of the fragment_add_rcs_store_card layout to typed fields, among
 * them two edit texts, a checkbox, a progress bar and five text views. The inflate overloads build
 * the view tree and pass its root to bind. bind checks each id in turn and either returns a fully
 * populated instance or throws, naming the first missing view. Instances only hold references;
 * they do not read or change the views.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

/**
 * Immutable holder: every field is final and assigned once by the private constructor.
 */
public final class FragmentAddRcsStoreCardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Declared as the platform ProgressBar, so any ProgressBar subclass under add_card_bar satisfies
   * the lookup.
   */
  @NonNull
  public final ProgressBar addCardBar;

  @NonNull
  public final AppCompatTextView aliasLabel;

  @NonNull
  public final AppCompatTextView aliasLabelError;

  @NonNull
  public final AppCompatTextView buttonText;

  @NonNull
  public final AppCompatTextView cardNumberLabel;

  @NonNull
  public final AppCompatTextView cardNumberLabelError;

  @NonNull
  public final AppCompatCheckBox cbSetDefault;

  /**
   * Only a reference is held here; reading or checking the entered text is done by whoever holds
   * this binding.
   */
  @NonNull
  public final AppCompatEditText etAlias;

  @NonNull
  public final AppCompatEditText etCardNo;

  @NonNull
  public final LinearLayoutCompat layoutContent;

  @NonNull
  public final LinearLayoutCompat layoutDefault;

  @NonNull
  public final LinearLayoutCompat layoutNextButton;

  @NonNull
  public final LinearLayoutCompat rcsFooterView;

  /**
   * Reached only from bind, after every lookup has returned non-null.
   */
  private FragmentAddRcsStoreCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar addCardBar, @NonNull AppCompatTextView aliasLabel,
      @NonNull AppCompatTextView aliasLabelError, @NonNull AppCompatTextView buttonText,
      @NonNull AppCompatTextView cardNumberLabel,
      @NonNull AppCompatTextView cardNumberLabelError, @NonNull AppCompatCheckBox cbSetDefault,
      @NonNull AppCompatEditText etAlias, @NonNull AppCompatEditText etCardNo,
      @NonNull LinearLayoutCompat layoutContent, @NonNull LinearLayoutCompat layoutDefault,
      @NonNull LinearLayoutCompat layoutNextButton, @NonNull LinearLayoutCompat rcsFooterView) {
    this.rootView = rootView;
    this.addCardBar = addCardBar;
    this.aliasLabel = aliasLabel;
    this.aliasLabelError = aliasLabelError;
    this.buttonText = buttonText;
    this.cardNumberLabel = cardNumberLabel;
    this.cardNumberLabelError = cardNumberLabelError;
    this.cbSetDefault = cbSetDefault;
    this.etAlias = etAlias;
    this.etCardNo = etCardNo;
    this.layoutContent = layoutContent;
    this.layoutDefault = layoutDefault;
    this.layoutNextButton = layoutNextButton;
    this.rcsFooterView = rcsFooterView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddRcsStoreCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddRcsStoreCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the parent only supplies layout params; attaching happens in the
    // next step, if requested.
    View root = inflater.inflate(R.layout.fragment_add_rcs_store_card, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attaching, so a missing view throws after the root has already joined the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAddRcsStoreCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup leaves this block early, and the code after it always throws.
    missingId: {
      // The lookups run in a fixed order; the first absent one stops the search, and later ids are
      // never checked.
      id = R.id.add_card_bar;
      ProgressBar addCardBar = ViewBindings.findChildViewById(rootView, id);
      if (addCardBar == null) {
        break missingId;
      }

      id = R.id.alias_label;
      AppCompatTextView aliasLabel = ViewBindings.findChildViewById(rootView, id);
      if (aliasLabel == null) {
        break missingId;
      }

      id = R.id.alias_label_error;
      AppCompatTextView aliasLabelError = ViewBindings.findChildViewById(rootView, id);
      if (aliasLabelError == null) {
        break missingId;
      }

      id = R.id.button_text;
      AppCompatTextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      id = R.id.card_number_label;
      AppCompatTextView cardNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberLabel == null) {
        break missingId;
      }

      id = R.id.card_number_label_error;
      AppCompatTextView cardNumberLabelError = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberLabelError == null) {
        break missingId;
      }

      // Ids mix snake_case and camelCase as they stand in the layout; renaming one there changes
      // the R.id constant this line needs.
      id = R.id.cbSetDefault;
      AppCompatCheckBox cbSetDefault = ViewBindings.findChildViewById(rootView, id);
      if (cbSetDefault == null) {
        break missingId;
      }

      id = R.id.etAlias;
      AppCompatEditText etAlias = ViewBindings.findChildViewById(rootView, id);
      if (etAlias == null) {
        break missingId;
      }

      id = R.id.etCardNo;
      AppCompatEditText etCardNo = ViewBindings.findChildViewById(rootView, id);
      if (etCardNo == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayoutCompat layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_default;
      LinearLayoutCompat layoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (layoutDefault == null) {
        break missingId;
      }

      id = R.id.layout_next_button;
      LinearLayoutCompat layoutNextButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutNextButton == null) {
        break missingId;
      }

      id = R.id.rcsFooterView;
      LinearLayoutCompat rcsFooterView = ViewBindings.findChildViewById(rootView, id);
      if (rcsFooterView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top element is a
      // CoordinatorLayout.
      return new FragmentAddRcsStoreCardBinding((CoordinatorLayout) rootView, addCardBar, aliasLabel,
          aliasLabelError, buttonText, cardNumberLabel, cardNumberLabelError, cbSetDefault, etAlias,
          etCardNo, layoutContent, layoutDefault, layoutNextButton, rcsFooterView);
    }
    // For example, if the first eight lookups succeed and etCardNo is absent, id holds
    // R.id.etCardNo, and the message names it in the form package:id/etCardNo.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception instead of an instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
