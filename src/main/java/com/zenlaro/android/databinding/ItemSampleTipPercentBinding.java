package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.QuantityControlView;

/**
 * A view binding class for the view at `item_sample_tip_percent.xml`.
 */
public final class ItemSampleTipPercentBinding implements ViewBinding {

  /**
   * The root layout of this layout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The `controller_container` view in the node tree of this layout.
   */
  @NonNull
  public final RelativeLayout controllerContainer;

  /**
   * The `tipPercentageQuantityControlView` view in the node tree of this layout.
   */
  @NonNull
  public final QuantityControlView tipPercentageQuantityControlView;

  /**
   * Keeps the root and two children. Unlike the other bindings in this package, RelativeLayout
   * here is android.widget.RelativeLayout.
   */
  private ItemSampleTipPercentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout controllerContainer,
      @NonNull QuantityControlView tipPercentageQuantityControlView) {
    this.rootView = rootView;
    this.controllerContainer = controllerContainer;
    this.tipPercentageQuantityControlView = tipPercentageQuantityControlView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a ItemSampleTipPercentBinding by inflating `R.layout.item_sample_tip_percent`.
   */
  @NonNull
  public static ItemSampleTipPercentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a ItemSampleTipPercentBinding by inflating `R.layout.item_sample_tip_percent`.
   * <p>
   * The view hierarchy is attached to {@code root} as the {@link ViewGroup} if {@code attachToRoot}
   * is true.
   */
  @NonNull
  public static ItemSampleTipPercentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflater never attaches. Root only gives layout params, and attaching happens by hand
    // below.
    View view = inflater.inflate(R.layout.item_sample_tip_percent, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given `View` to a ItemSampleTipPercentBinding.
   */
  @NonNull
  public static ItemSampleTipPercentBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so a break reports the first view not found.
    int id;
    missingId: {
      id = R.id.controller_container;
      // controllerContainer must be a platform RelativeLayout. The class from base.views.controls
      // used elsewhere would fail the cast at this assignment.
      RelativeLayout controllerContainer = ViewBindings.findChildViewById(rootView, id);
      if (controllerContainer == null) {
        break missingId;
      }

      id = R.id.tipPercentageQuantityControlView;
      // QuantityControlView is the class from com.zenlaro.android.base.views.controls.
      QuantityControlView tipPercentageQuantityControlView =
          ViewBindings.findChildViewById(rootView, id);
      if (tipPercentageQuantityControlView == null) {
        break missingId;
      }

      // The root must be an android.widget.RelativeLayout, or this cast throws ClassCastException.
      return new ItemSampleTipPercentBinding((RelativeLayout) rootView, controllerContainer,
          tipPercentageQuantityControlView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
