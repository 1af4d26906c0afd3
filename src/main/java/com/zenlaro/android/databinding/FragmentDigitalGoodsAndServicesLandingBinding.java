/*
 * Binds the landing screen for digital goods and services, exposing its CoordinatorLayout root and
 * the single RecyclerView list beneath it. inflate inflates the layout without attaching it,
 * optionally adds it to parent, and then binds it; bind throws a NullPointerException naming the
 * list's id if that view is absent.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentDigitalGoodsAndServicesLandingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The only child view this binding requires.
   */
  @NonNull
  public final RecyclerView landingDigitalGoodsList;

  private FragmentDigitalGoodsAndServicesLandingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView landingDigitalGoodsList) {
    this.rootView = rootView;
    this.landingDigitalGoodsList = landingDigitalGoodsList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDigitalGoodsAndServicesLandingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalGoodsAndServicesLandingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate methods, attaching is done by addView, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_digital_goods_and_services_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalGoodsAndServicesLandingBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so the error path can name it; with only one lookup,
    // a break always leaves it at R.id.landing_digital_goods_list.
    int id;
    missingId: {
      id = R.id.landing_digital_goods_list;
      RecyclerView landingDigitalGoodsList = ViewBindings.findChildViewById(rootView, id);
      if (landingDigitalGoodsList == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout happens only after the list is found, so a wrongly typed
      // root is reported as a ClassCastException, not as a missing view.
      return new FragmentDigitalGoodsAndServicesLandingBinding((CoordinatorLayout) rootView,
          landingDigitalGoodsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
