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
import com.zenlaro.android.base.views.controls.RelativeLayout;

/**
 * A view binding class for the view at `info_payment_layout.xml`.
 */
public final class InfoPaymentLayoutBinding implements ViewBinding {

  /**
   * The root layout of this layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The `info_payment_amount_textview` view in the node tree of this layout.
   */
  @NonNull
  public final AppCompatTextView infoPaymentAmountTextview;

  /**
   * The `info_payment_imageview` view in the node tree of this layout.
   */
  @NonNull
  public final AppCompatImageView infoPaymentImageview;

  /**
   * The `info_payment_textview` view in the node tree of this layout.
   */
  @NonNull
  public final AppCompatTextView infoPaymentTextview;

  /**
   * The `separator` view in the node tree of this layout.
   */
  @NonNull
  public final LinearLayoutCompat separator;

  /**
   * Keeps the root and four children; none may be null because bind checks each before calling
   * here.
   */
  private InfoPaymentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView infoPaymentAmountTextview,
      @NonNull AppCompatImageView infoPaymentImageview,
      @NonNull AppCompatTextView infoPaymentTextview, @NonNull LinearLayoutCompat separator) {
    this.rootView = rootView;
    this.infoPaymentAmountTextview = infoPaymentAmountTextview;
    this.infoPaymentImageview = infoPaymentImageview;
    this.infoPaymentTextview = infoPaymentTextview;
    this.separator = separator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a InfoPaymentLayoutBinding by inflating `R.layout.info_payment_layout`.
   */
  @NonNull
  public static InfoPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a InfoPaymentLayoutBinding by inflating `R.layout.info_payment_layout`.
   * <p>
   * The view hierarchy is attached to {@code root} as the {@link ViewGroup} if {@code attachToRoot}
   * is true.
   */
  @NonNull
  public static InfoPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates without attaching so root only provides layout params; a true attachToRoot with a
    // null root fails at addView.
    View view = inflater.inflate(R.layout.info_payment_layout, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given `View` to a InfoPaymentLayoutBinding.
   */
  @NonNull
  public static InfoPaymentLayoutBinding bind(@NonNull View rootView) {
    // Tracks the current lookup, so after a break the thrown message names the first view not
    // found, in the order below.
    int id;
    missingId: {
      id = R.id.info_payment_amount_textview;
      AppCompatTextView infoPaymentAmountTextview = ViewBindings.findChildViewById(rootView, id);
      if (infoPaymentAmountTextview == null) {
        break missingId;
      }

      id = R.id.info_payment_imageview;
      AppCompatImageView infoPaymentImageview = ViewBindings.findChildViewById(rootView, id);
      if (infoPaymentImageview == null) {
        break missingId;
      }

      id = R.id.info_payment_textview;
      AppCompatTextView infoPaymentTextview = ViewBindings.findChildViewById(rootView, id);
      if (infoPaymentTextview == null) {
        break missingId;
      }

      // The separator must be a LinearLayoutCompat; any other class with this id throws
      // ClassCastException at this assignment.
      id = R.id.separator;
      LinearLayoutCompat separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // This RelativeLayout is the class from com.zenlaro.android.base.views.controls, not
      // android.widget.RelativeLayout. A platform RelativeLayout root fails this cast.
      return new InfoPaymentLayoutBinding((RelativeLayout) rootView, infoPaymentAmountTextview,
          infoPaymentImageview, infoPaymentTextview, separator);
    }
    // Reached only through a break, so id names a view that was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
