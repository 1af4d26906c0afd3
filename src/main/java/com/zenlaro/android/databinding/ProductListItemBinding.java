/*
 * Binds the product_list_item layout, a CardView row with a chevron image, a progress bar and
 * three text views for subtitle, amount and amount description. inflate creates the tree and calls
 * bind. bind looks up each child in a fixed order and stops at the first missing one, throwing
 * with its resource name. On success every field is non-null, and layoutProductItem refers to the
 * same CardView as the root.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class ProductListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivChev;

  /**
   * Not a child but the root CardView itself, so this field and getRoot return one object.
   */
  @NonNull
  public final CardView layoutProductItem;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView subTitleText;

  @NonNull
  public final AppCompatTextView txtAmount;

  @NonNull
  public final AppCompatTextView txtAmountDescription;

  private ProductListItemBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivChev,
      @NonNull CardView layoutProductItem, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView subTitleText, @NonNull AppCompatTextView txtAmount,
      @NonNull AppCompatTextView txtAmountDescription) {
    this.rootView = rootView;
    this.ivChev = ivChev;
    this.layoutProductItem = layoutProductItem;
    this.progressBar = progressBar;
    this.subTitleText = subTitleText;
    this.txtAmount = txtAmount;
    this.txtAmountDescription = txtAmountDescription;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from adding the view; the optional add follows, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.product_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // Lookups run in field order, so when several children are missing only the first is named,
      // e.g. ivChev before progress_bar.
      id = R.id.ivChev;
      AppCompatImageView ivChev = ViewBindings.findChildViewById(rootView, R.id.ivChev);
      if (ivChev == null) {
        break missingId;
      }

      // findChildViewById does not match the root view itself, so the root is taken by casting
      // rather than by lookup. The cast throws ClassCastException if the root is not a CardView.
      // It cannot yield null, so no id is set for it.
      CardView layoutProductItem = (CardView) rootView;

      // The resource id is progress_bar while the field is progressBar; an error names the
      // resource id.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subTitleText;
      AppCompatTextView subTitleText = ViewBindings.findChildViewById(rootView, R.id.subTitleText);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      AppCompatTextView txtAmount = ViewBindings.findChildViewById(rootView, R.id.txtAmount);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtAmountDescription;
      AppCompatTextView txtAmountDescription = ViewBindings.findChildViewById(rootView,
          R.id.txtAmountDescription);
      if (txtAmountDescription == null) {
        break missingId;
      }

      // The first two CardView arguments are the same object, the root.
      return new ProductListItemBinding((CardView) rootView, ivChev, layoutProductItem, progressBar,
          subTitleText, txtAmount, txtAmountDescription);
    }
    // The message carries the full resource name, e.g. a missing txtAmount yields the app
    // package's id/txtAmount after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
