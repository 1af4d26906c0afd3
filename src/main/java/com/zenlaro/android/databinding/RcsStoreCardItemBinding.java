/*
 * Wraps a view tree inflated from R.layout.rcs_store_card_item and exposes its six required
 * children as typed final fields. Both inflate overloads build the tree and then delegate to bind,
 * and bind reaches the private constructor only when every child was found. A layout change that
 * drops or retypes one of these views therefore fails at bind time, naming the view, rather than
 * leaving a null in the binding.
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

public final class RcsStoreCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivImageUrl;

  @NonNull
  public final LinearLayoutCompat layoutSeparator;

  @NonNull
  public final AppCompatImageView navImage;

  @NonNull
  public final LinearLayoutCompat rcsCardView;

  @NonNull
  public final LinearLayoutCompat rcsFooterView;

  @NonNull
  public final AppCompatTextView tvCardName;

  private RcsStoreCardItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivImageUrl, @NonNull LinearLayoutCompat layoutSeparator,
      @NonNull AppCompatImageView navImage, @NonNull LinearLayoutCompat rcsCardView,
      @NonNull LinearLayoutCompat rcsFooterView, @NonNull AppCompatTextView tvCardName) {
    this.rootView = rootView;
    this.ivImageUrl = ivImageUrl;
    this.layoutSeparator = layoutSeparator;
    this.navImage = navImage;
    this.rcsCardView = rcsCardView;
    this.rcsFooterView = rcsFooterView;
    this.tvCardName = tvCardName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RcsStoreCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RcsStoreCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to that parent, while false
    // stops it from attaching the view itself; when attachment is asked for, addView does it
    // below.
    View root = inflater.inflate(R.layout.rcs_store_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RcsStoreCardItemBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup leaves the labeled block through break; id still holds that lookup's value,
    // which the code after the block turns into a name.
    missingId: {
      id = R.id.ivImageUrl;
      // The generic lookup result is cast on assignment, so a view with this id but another class
      // throws ClassCastException here instead of breaking out.
      AppCompatImageView ivImageUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivImageUrl == null) {
        break missingId;
      }

      id = R.id.layoutSeparator;
      LinearLayoutCompat layoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeparator == null) {
        break missingId;
      }

      id = R.id.navImage;
      AppCompatImageView navImage = ViewBindings.findChildViewById(rootView, id);
      if (navImage == null) {
        break missingId;
      }

      id = R.id.rcsCardView;
      LinearLayoutCompat rcsCardView = ViewBindings.findChildViewById(rootView, id);
      if (rcsCardView == null) {
        break missingId;
      }

      id = R.id.rcsFooterView;
      LinearLayoutCompat rcsFooterView = ViewBindings.findChildViewById(rootView, id);
      if (rcsFooterView == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      AppCompatTextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast throws ClassCastException if
      // the root is not a LinearLayoutCompat.
      return new RcsStoreCardItemBinding((LinearLayoutCompat) rootView, ivImageUrl, layoutSeparator,
          navImage, rcsCardView, rcsFooterView, tvCardName);
    }
    // For example, if only tvCardName is absent, the five earlier lookups pass and id is
    // R.id.tvCardName, so the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
