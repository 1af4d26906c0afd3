/*
 * Binds the provider_list_item layout, a LinearLayoutCompat row with a divider image, a chevron, a
 * provider image, and name and error text views. inflate builds the view tree and calls bind. bind
 * looks up the children by id in declaration order, breaking to a single throw at the first absent
 * one. The returned holder exposes the views as fields and the root twice, through getRoot and
 * layoutProviderItem.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class ProviderListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * divider is an image view, not a layout, so the view with this id must be an
   * AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView divider;

  @NonNull
  public final AppCompatImageView ivChev;

  @NonNull
  public final AppCompatImageView ivProviderImage;

  /**
   * The root itself, assigned by cast in bind, so it equals what getRoot returns.
   */
  @NonNull
  public final LinearLayoutCompat layoutProviderItem;

  @NonNull
  public final AppCompatTextView tvProviderError;

  @NonNull
  public final AppCompatTextView tvProviderName;

  private ProviderListItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView divider, @NonNull AppCompatImageView ivChev,
      @NonNull AppCompatImageView ivProviderImage, @NonNull LinearLayoutCompat layoutProviderItem,
      @NonNull AppCompatTextView tvProviderError, @NonNull AppCompatTextView tvProviderName) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivChev = ivChev;
    this.ivProviderImage = ivProviderImage;
    this.layoutProviderItem = layoutProviderItem;
    this.tvProviderError = tvProviderError;
    this.tvProviderName = tvProviderName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProviderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProviderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag lets parent supply layout params without adding the view. The add follows
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.provider_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProviderListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // The order of these lookups decides which id the error names: if both divider and
      // tvProviderName are absent, divider is reported.
      id = R.id.divider;
      AppCompatImageView divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivChev;
      AppCompatImageView ivChev = ViewBindings.findChildViewById(rootView, R.id.ivChev);
      if (ivChev == null) {
        break missingId;
      }

      id = R.id.ivProviderImage;
      AppCompatImageView ivProviderImage = ViewBindings.findChildViewById(rootView,
          R.id.ivProviderImage);
      if (ivProviderImage == null) {
        break missingId;
      }

      // Taken from the root by cast, because findChildViewById skips the root. id is not updated
      // here since a cast cannot yield null and so never breaks out.
      LinearLayoutCompat layoutProviderItem = (LinearLayoutCompat) rootView;

      id = R.id.tvProviderError;
      AppCompatTextView tvProviderError = ViewBindings.findChildViewById(rootView,
          R.id.tvProviderError);
      if (tvProviderError == null) {
        break missingId;
      }

      id = R.id.tvProviderName;
      AppCompatTextView tvProviderName = ViewBindings.findChildViewById(rootView,
          R.id.tvProviderName);
      if (tvProviderName == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; the first and fifth arguments are the same
      // view.
      return new ProviderListItemBinding((LinearLayoutCompat) rootView, divider, ivChev,
          ivProviderImage, layoutProviderItem, tvProviderError, tvProviderName);
    }
    // getResourceName turns the failing id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
