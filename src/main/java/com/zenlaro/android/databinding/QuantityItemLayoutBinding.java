/*
 * Binds the quantity_item_layout layout. Its root and controller_container are both the app's own
 * RelativeLayout class, and it holds a QuantityControlView, a label and a LinearLayoutCompat
 * separator. inflate builds the tree and calls bind. bind fetches the four children by id in order
 * and throws, naming the resource, at the first one missing. A successful bind gives a holder
 * whose fields are all non-null.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.QuantityControlView;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class QuantityItemLayoutBinding implements ViewBinding {
  /**
   * The root type is the app's RelativeLayout from base.views.controls, so getRoot returns that
   * type rather than android.widget.RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout controllerContainer;

  @NonNull
  public final QuantityControlView quantityControlView;

  @NonNull
  public final AppCompatTextView quantityLabel;

  /**
   * separator is typed as a LinearLayoutCompat, so the view with that id must be one.
   */
  @NonNull
  public final LinearLayoutCompat separator;

  private QuantityItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout controllerContainer,
      @NonNull QuantityControlView quantityControlView, @NonNull AppCompatTextView quantityLabel,
      @NonNull LinearLayoutCompat separator) {
    this.rootView = rootView;
    this.controllerContainer = controllerContainer;
    this.quantityControlView = quantityControlView;
    this.quantityLabel = quantityLabel;
    this.separator = separator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuantityItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuantityItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag lets parent shape layout params without attaching; the manual add below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.quantity_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuantityItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported.
    int id;
    missingId: {
      // Resource ids here are snake_case, e.g. controller_container, while fields are camelCase. A
      // missing view is reported by its resource name, not the field name.
      id = R.id.controller_container;
      RelativeLayout controllerContainer = ViewBindings.findChildViewById(rootView,
          R.id.controller_container);
      if (controllerContainer == null) {
        break missingId;
      }

      id = R.id.quantity_control_view;
      // The view with this id must be a QuantityControlView; another type fails with
      // ClassCastException at this assignment.
      QuantityControlView quantityControlView = ViewBindings.findChildViewById(rootView,
          R.id.quantity_control_view);
      if (quantityControlView == null) {
        break missingId;
      }

      id = R.id.quantity_label;
      AppCompatTextView quantityLabel = ViewBindings.findChildViewById(rootView, R.id.quantity_label);
      if (quantityLabel == null) {
        break missingId;
      }

      id = R.id.separator;
      LinearLayoutCompat separator = ViewBindings.findChildViewById(rootView, R.id.separator);
      if (separator == null) {
        break missingId;
      }

      // The root must be the app's RelativeLayout or this cast throws ClassCastException.
      return new QuantityItemLayoutBinding((RelativeLayout) rootView, controllerContainer,
          quantityControlView, quantityLabel, separator);
    }
    // Only reached through a break; id then holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
