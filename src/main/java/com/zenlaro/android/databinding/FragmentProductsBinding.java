/*
 * Gives typed, final access to the twenty views of the fragment_products layout, plus its root.
 * inflate builds the tree and passes it to bind; bind can also be given an existing tree. bind
 * looks the views up in field order and throws on the first one that is absent, so a returned
 * binding has every field set. The error views come in five pairs, each name also existing with a
 * C suffix, and both members of every pair are required.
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
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class FragmentProductsBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind; getRoot returns it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Declared as the project's RelativeLayout from base.views.controls, not
   * android.widget.RelativeLayout. A platform RelativeLayout under headerView would fail the cast
   * in bind.
   */
  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final AppCompatImageView ivErrorIcon;

  @NonNull
  public final AppCompatImageView ivErrorIconC;

  @NonNull
  public final LinearLayoutCompat layoutCheckoutErrorDisplay;

  @NonNull
  public final LinearLayoutCompat layoutErrorIcon;

  @NonNull
  public final LinearLayoutCompat layoutErrorIconC;

  @NonNull
  public final LinearLayoutCompat layoutProductErrorDisplay;

  @NonNull
  public final LinearLayoutCompat layoutTitleBar;

  @NonNull
  public final AppCompatImageView productImage;

  @NonNull
  public final CardView productImageCard;

  @NonNull
  public final AppCompatTextView productName;

  @NonNull
  public final LinearLayoutCompat productsView;

  /**
   * Bound exactly as found; bind attaches nothing to it.
   */
  @NonNull
  public final RecyclerView rvProducts;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLoader;

  @NonNull
  public final AppCompatTextView tvErrorMessage;

  @NonNull
  public final AppCompatTextView tvErrorMessageC;

  @NonNull
  public final AppCompatTextView tvFooterErrorMessage;

  @NonNull
  public final AppCompatTextView tvFooterErrorMessageC;

  @NonNull
  public final AppCompatTextView tvSubErrorMessage;

  @NonNull
  public final AppCompatTextView tvSubErrorMessageC;

  /**
   * Arguments are positional and many share a type. Swapping two AppCompatTextView or
   * LinearLayoutCompat arguments would still compile, but would put views into the wrong fields.
   * The order must stay in step with the call in bind.
   */
  private FragmentProductsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout headerView, @NonNull AppCompatImageView ivErrorIcon,
      @NonNull AppCompatImageView ivErrorIconC,
      @NonNull LinearLayoutCompat layoutCheckoutErrorDisplay,
      @NonNull LinearLayoutCompat layoutErrorIcon, @NonNull LinearLayoutCompat layoutErrorIconC,
      @NonNull LinearLayoutCompat layoutProductErrorDisplay,
      @NonNull LinearLayoutCompat layoutTitleBar, @NonNull AppCompatImageView productImage,
      @NonNull CardView productImageCard, @NonNull AppCompatTextView productName,
      @NonNull LinearLayoutCompat productsView, @NonNull RecyclerView rvProducts,
      @NonNull SwipeRefreshLayout swipeRefreshLoader, @NonNull AppCompatTextView tvErrorMessage,
      @NonNull AppCompatTextView tvErrorMessageC,
      @NonNull AppCompatTextView tvFooterErrorMessage,
      @NonNull AppCompatTextView tvFooterErrorMessageC,
      @NonNull AppCompatTextView tvSubErrorMessage,
      @NonNull AppCompatTextView tvSubErrorMessageC) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.ivErrorIcon = ivErrorIcon;
    this.ivErrorIconC = ivErrorIconC;
    this.layoutCheckoutErrorDisplay = layoutCheckoutErrorDisplay;
    this.layoutErrorIcon = layoutErrorIcon;
    this.layoutErrorIconC = layoutErrorIconC;
    this.layoutProductErrorDisplay = layoutProductErrorDisplay;
    this.layoutTitleBar = layoutTitleBar;
    this.productImage = productImage;
    this.productImageCard = productImageCard;
    this.productName = productName;
    this.productsView = productsView;
    this.rvProducts = rvProducts;
    this.swipeRefreshLoader = swipeRefreshLoader;
    this.tvErrorMessage = tvErrorMessage;
    this.tvErrorMessageC = tvErrorMessageC;
    this.tvFooterErrorMessage = tvFooterErrorMessage;
    this.tvFooterErrorMessageC = tvFooterErrorMessageC;
    this.tvSubErrorMessage = tvSubErrorMessage;
    this.tvSubErrorMessageC = tvSubErrorMessageC;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's XML layout params are ignored and the result is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself. When attachToParent is
    // set, the root is added to parent explicitly below.
    View root = inflater.inflate(R.layout.fragment_products, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // Each step writes id before searching, so a break out of this block leaves id on the first
    // view that could not be found.
    missingId: {
      id = R.id.headerView;
      // The found view is cast to the declared type, so a view of another class under this ID
      // throws ClassCastException rather than breaking out.
      RelativeLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivErrorIcon;
      AppCompatImageView ivErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      // Each C-suffixed ID is looked up separately from its unsuffixed partner; neither can stand
      // in for the other.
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

      id = R.id.layoutErrorIcon;
      LinearLayoutCompat layoutErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorIcon == null) {
        break missingId;
      }

      id = R.id.layoutErrorIconC;
      LinearLayoutCompat layoutErrorIconC = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorIconC == null) {
        break missingId;
      }

      id = R.id.layout_product_error_display;
      LinearLayoutCompat layoutProductErrorDisplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutProductErrorDisplay == null) {
        break missingId;
      }

      // R.id values are shared across the app, so layout_title_bar here is the same ID as in the
      // preferences layout. It is only searched beneath this root.
      id = R.id.layout_title_bar;
      LinearLayoutCompat layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.productImage;
      AppCompatImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productImageCard;
      // Lookup succeeds only if the view under productImageCard is a CardView.
      CardView productImageCard = ViewBindings.findChildViewById(rootView, id);
      if (productImageCard == null) {
        break missingId;
      }

      id = R.id.productName;
      AppCompatTextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.productsView;
      LinearLayoutCompat productsView = ViewBindings.findChildViewById(rootView, id);
      if (productsView == null) {
        break missingId;
      }

      id = R.id.rv_products;
      // A view under rv_products that is not a RecyclerView fails with ClassCastException.
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLoader;
      SwipeRefreshLayout swipeRefreshLoader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLoader == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      AppCompatTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvErrorMessageC;
      AppCompatTextView tvErrorMessageC = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessageC == null) {
        break missingId;
      }

      id = R.id.tvFooterErrorMessage;
      AppCompatTextView tvFooterErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvFooterErrorMessageC;
      AppCompatTextView tvFooterErrorMessageC = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterErrorMessageC == null) {
        break missingId;
      }

      id = R.id.tvSubErrorMessage;
      AppCompatTextView tvSubErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvSubErrorMessageC;
      AppCompatTextView tvSubErrorMessageC = ViewBindings.findChildViewById(rootView, id);
      if (tvSubErrorMessageC == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The root is then cast to CoordinatorLayout,
      // which throws ClassCastException for any other root type.
      return new FragmentProductsBinding((CoordinatorLayout) rootView, headerView, ivErrorIcon,
          ivErrorIconC, layoutCheckoutErrorDisplay, layoutErrorIcon, layoutErrorIconC,
          layoutProductErrorDisplay, layoutTitleBar, productImage, productImageCard, productName,
          productsView, rvProducts, swipeRefreshLoader, tvErrorMessage, tvErrorMessageC,
          tvFooterErrorMessage, tvFooterErrorMessageC, tvSubErrorMessage, tvSubErrorMessageC);
    }
    // getResourceName turns the ID into package:type/entry. For example, if tvErrorMessageC is the
    // first view absent, the message ends in id/tvErrorMessageC.
    String missingId = rootView.getResources().getResourceName(id);
    // Because lookups stop at the first gap, a layout missing several views reports only the
    // earliest of them in field order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
