/*
 * Binds the digital goods and services screen, whose root is a CoordinatorLayout that also serves
 * as the container field. inflate inflates without attaching, adds the root to parent only on
 * request, and then binds it. bind checks three child ids in order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentDigitalGoodsAndServicesBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as the root view, since bind fills it by casting rather than by lookup.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final LinearLayoutCompat layoutTitleBar;

  @NonNull
  public final LinearLayoutCompat mainLayout;

  @NonNull
  public final AppCompatButton renewLicence;

  private FragmentDigitalGoodsAndServicesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout container, @NonNull LinearLayoutCompat layoutTitleBar,
      @NonNull LinearLayoutCompat mainLayout, @NonNull AppCompatButton renewLicence) {
    this.rootView = rootView;
    this.container = container;
    this.layoutTitleBar = layoutTitleBar;
    this.mainLayout = mainLayout;
    this.renewLicence = renewLicence;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDigitalGoodsAndServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDigitalGoodsAndServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false; the manual addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_digital_goods_and_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDigitalGoodsAndServicesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Done before any id is assigned; if the root is not a CoordinatorLayout, this throws
      // ClassCastException before any lookup, and it can never take the missing-id break.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.layout_title_bar;
      LinearLayoutCompat layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleBar == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      LinearLayoutCompat mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.renew_licence;
      AppCompatButton renewLicence = ViewBindings.findChildViewById(rootView, id);
      if (renewLicence == null) {
        break missingId;
      }

      // The same cast is applied to rootView twice, once for container above and once here, so
      // both fields end up holding the root object.
      return new FragmentDigitalGoodsAndServicesBinding((CoordinatorLayout) rootView, container,
          layoutTitleBar, mainLayout, renewLicence);
    }
    // Reached only by a break, so id always holds one of the three looked-up ids at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
