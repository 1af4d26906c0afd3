/*
 * Ties the fragment_storecard layout to a binding whose only required child is the RecyclerView
 * rvStoreCardList, under a CoordinatorLayout root. inflate builds the tree and hands it to bind,
 * which throws if that id is missing.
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

public final class FragmentStorecardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvStoreCardList;

  private FragmentStorecardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvStoreCardList) {
    this.rootView = rootView;
    this.rvStoreCardList = rvStoreCardList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStorecardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStorecardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params, but the inflater does not attach the root to it. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_storecard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStorecardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvStoreCardList;
      // The single lookup; a null result skips the constructor and reaches the throw with id
      // already set.
      RecyclerView rvStoreCardList = ViewBindings.findChildViewById(rootView, id);
      if (rvStoreCardList == null) {
        break missingId;
      }

      // Requires the layout's root to be a CoordinatorLayout.
      return new FragmentStorecardBinding((CoordinatorLayout) rootView, rvStoreCardList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
