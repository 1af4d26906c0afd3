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

/**
 * A view binding class for the view at `history_item.xml`.
 */
public final class HistoryItemBinding implements ViewBinding {

  /**
   * The root layout of this layout.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The `ivFailedIcon` view in the node tree of this layout.
   */
  @NonNull
  public final AppCompatImageView ivFailedIcon;

  /**
   * The `layoutSeparator` view in the node tree of this layout.
   */
  @NonNull
  public final LinearLayoutCompat layoutSeparator;

  /**
   * The `tvAmount` view in the node tree of this layout.
   */
  @NonNull
  public final AppCompatTextView tvAmount;

  /**
   * The `tvDate` view in the node tree of this layout.
   */
  @NonNull
  public final AppCompatTextView tvDate;

  /**
   * The `tvMerchant` view in the node tree of this layout.
   */
  @NonNull
  public final AppCompatTextView tvMerchant;

  /**
   * Holds the inflated root and one reference per looked-up child. Every field is set once here
   * and never reassigned, so a binding always points into the single tree passed to bind.
   */
  private HistoryItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivFailedIcon, @NonNull LinearLayoutCompat layoutSeparator,
      @NonNull AppCompatTextView tvAmount, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvMerchant) {
    this.rootView = rootView;
    this.ivFailedIcon = ivFailedIcon;
    this.layoutSeparator = layoutSeparator;
    this.tvAmount = tvAmount;
    this.tvDate = tvDate;
    this.tvMerchant = tvMerchant;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates a HistoryItemBinding by inflating `R.layout.history_item`.
   */
  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a HistoryItemBinding by inflating `R.layout.history_item`.
   * <p>
   * The view hierarchy is attached to {@code root} as the {@link ViewGroup} if {@code attachToRoot}
   * is true.
   */
  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflater is always told not to attach, so root only supplies layout params. Attaching is
    // done by hand below. Passing attachToRoot true with a null root throws a NullPointerException
    // at addView.
    View view = inflater.inflate(R.layout.history_item, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given `View` to a HistoryItemBinding.
   */
  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. A break out of the labeled block leaves it set, so
    // the exception names the first missing view.
    int id;
    missingId: {
      id = R.id.ivFailedIcon;
      // The lookup is generic and the cast happens at this assignment. A view with this id but
      // another class throws ClassCastException instead of breaking out.
      AppCompatImageView ivFailedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFailedIcon == null) {
        break missingId;
      }

      id = R.id.layoutSeparator;
      LinearLayoutCompat layoutSeparator = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeparator == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      AppCompatTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvMerchant;
      AppCompatTextView tvMerchant = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchant == null) {
        break missingId;
      }

      // The root itself must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new HistoryItemBinding((LinearLayoutCompat) rootView, ivFailedIcon, layoutSeparator,
          tvAmount, tvDate, tvMerchant);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
