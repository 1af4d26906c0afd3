/*
 * Binds the product_list_item_price_desc layout, a CardView product row. Besides the chevron and
 * progress bar it holds three own-amount text views, the ownAmountView container, a productAmount
 * text and a productsView container. inflate creates the tree and calls bind, which resolves each
 * child by id in a fixed order and throws on the first it cannot find. The resulting holder keeps
 * every reference non-null, and layoutProductItem is the root itself rather than a child.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class ProductListItemPriceDescBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivChev;

  /**
   * Same object as rootView, since bind assigns it from a cast of the root.
   */
  @NonNull
  public final CardView layoutProductItem;

  @NonNull
  public final AppCompatTextView ownAmountDescription;

  @NonNull
  public final AppCompatTextView ownAmountSubText;

  @NonNull
  public final AppCompatTextView ownAmountText;

  /**
   * A container only; the three own-amount text views are looked up from the root, not from inside
   * this view.
   */
  @NonNull
  public final LinearLayoutCompat ownAmountView;

  @NonNull
  public final AppCompatTextView productAmount;

  /**
   * Typed with the app's own RelativeLayout class from base.views.controls, not
   * android.widget.RelativeLayout, so the view with this id must be an instance of it.
   */
  @NonNull
  public final RelativeLayout productsView;

  @NonNull
  public final ProgressBar progressBar;

  private ProductListItemPriceDescBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivChev, @NonNull CardView layoutProductItem,
      @NonNull AppCompatTextView ownAmountDescription,
      @NonNull AppCompatTextView ownAmountSubText, @NonNull AppCompatTextView ownAmountText,
      @NonNull LinearLayoutCompat ownAmountView, @NonNull AppCompatTextView productAmount,
      @NonNull RelativeLayout productsView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.ivChev = ivChev;
    this.layoutProductItem = layoutProductItem;
    this.ownAmountDescription = ownAmountDescription;
    this.ownAmountSubText = ownAmountSubText;
    this.ownAmountText = ownAmountText;
    this.ownAmountView = ownAmountView;
    this.productAmount = productAmount;
    this.productsView = productsView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductListItemPriceDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductListItemPriceDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only supplies layout params; a true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.product_list_item_price_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductListItemPriceDescBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    // Each null result breaks to the throw below; id is set before each lookup so it names the
    // view that was not found.
    missingId: {
      id = R.id.ivChev;
      AppCompatImageView ivChev = ViewBindings.findChildViewById(rootView, R.id.ivChev);
      if (ivChev == null) {
        break missingId;
      }

      // The root is not searched by findChildViewById, so it is cast instead; a non-CardView root
      // throws ClassCastException.
      CardView layoutProductItem = (CardView) rootView;

      id = R.id.ownAmountDescription;
      AppCompatTextView ownAmountDescription = ViewBindings.findChildViewById(rootView,
          R.id.ownAmountDescription);
      if (ownAmountDescription == null) {
        break missingId;
      }

      id = R.id.ownAmountSubText;
      AppCompatTextView ownAmountSubText = ViewBindings.findChildViewById(rootView,
          R.id.ownAmountSubText);
      if (ownAmountSubText == null) {
        break missingId;
      }

      id = R.id.ownAmountText;
      AppCompatTextView ownAmountText = ViewBindings.findChildViewById(rootView, R.id.ownAmountText);
      if (ownAmountText == null) {
        break missingId;
      }

      id = R.id.ownAmountView;
      // The generic return type is inferred from this declaration. A view with this id of another
      // type fails with ClassCastException at this assignment.
      LinearLayoutCompat ownAmountView = ViewBindings.findChildViewById(rootView, R.id.ownAmountView);
      if (ownAmountView == null) {
        break missingId;
      }

      id = R.id.productAmount;
      AppCompatTextView productAmount = ViewBindings.findChildViewById(rootView, R.id.productAmount);
      if (productAmount == null) {
        break missingId;
      }

      id = R.id.productsView;
      // Must resolve to the app's RelativeLayout subclass, matching the field's type.
      RelativeLayout productsView = ViewBindings.findChildViewById(rootView, R.id.productsView);
      if (productsView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      // The first and third arguments are the same CardView, the root.
      return new ProductListItemPriceDescBinding((CardView) rootView, ivChev, layoutProductItem,
          ownAmountDescription, ownAmountSubText, ownAmountText, ownAmountView, productAmount,
          productsView, progressBar);
    }
    // Reached only through a break; the message ends with the missing view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
