/*
 * Binds the fragment_maps layout to typed view references. inflate builds the tree and passes its
 * root to bind, which finds four child views by id and returns them with the root, or throws
 * naming the first id it could not find. The root is the app's own RelativeLayout control and is
 * exposed both through getRoot and as containerLayout.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class FragmentMapsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatImageView btnCurrentLocation;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final FragmentContainerView fragmentMap;

  @NonNull
  public final LinearLayoutCompat layoutMap;

  private FragmentMapsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatImageView btnCurrentLocation,
      @NonNull RelativeLayout containerLayout, @NonNull FragmentContainerView fragmentMap,
      @NonNull LinearLayoutCompat layoutMap) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCurrentLocation = btnCurrentLocation;
    this.containerLayout = containerLayout;
    this.fragmentMap = fragmentMap;
    this.layoutMap = layoutMap;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lends layout params. Attaching is done by hand below, so the layout's
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.fragment_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMapsBinding bind(@NonNull View rootView) {
    // The first view that is not found leaves the block; its id is reported below.
    int id;
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnCurrentLocation;
      AppCompatImageView btnCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnCurrentLocation == null) {
        break missingId;
      }

      // containerLayout is taken as the root view itself rather than looked up. It therefore has
      // no missing-id check and is the same object getRoot returns.
      RelativeLayout containerLayout = (RelativeLayout) rootView;

      id = R.id.fragmentMap;
      FragmentContainerView fragmentMap = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMap == null) {
        break missingId;
      }

      id = R.id.layout_map;
      LinearLayoutCompat layoutMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutMap == null) {
        break missingId;
      }

      // Both this cast and the one above throw ClassCastException if the root is not the app's
      // RelativeLayout class.
      return new FragmentMapsBinding((RelativeLayout) rootView, btnClose, btnCurrentLocation,
          containerLayout, fragmentMap, layoutMap);
    }
    // With btnCurrentLocation missing, for example, id still holds R.id.btnCurrentLocation, and
    // fragmentMap and layout_map are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
