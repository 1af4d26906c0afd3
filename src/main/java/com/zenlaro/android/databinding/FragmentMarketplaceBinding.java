/*
 * Binds the fragment_marketplace layout to a TabLayout, a ViewPager and its CoordinatorLayout
 * root. inflate creates the tree and calls bind, which casts the root first and then finds the two
 * children by id. The root is stored twice, once as rootView and once as loadedCodeProcessing.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenlaro.android.R;

public final class FragmentMarketplaceBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout loadedCodeProcessing;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentMarketplaceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout loadedCodeProcessing, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.loadedCodeProcessing = loadedCodeProcessing;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketplaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketplaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to the addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_marketplace, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketplaceBinding bind(@NonNull View rootView) {
    // The root view itself is the loadedCodeProcessing container.
    CoordinatorLayout loadedCodeProcessing = (CoordinatorLayout) rootView;
    // Because the cast above runs first, a root that is not a CoordinatorLayout fails with
    // ClassCastException before any missing child can be reported.
    int id;
    missingId: {
      // tabLayout is looked up before viewPager, so if both are absent the message names
      // tabLayout.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentMarketplaceBinding((CoordinatorLayout) rootView, loadedCodeProcessing,
          tabLayout, viewPager);
    }
    // Converts the int id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
