/*
 * Binds the single RecyclerView of action_tile_layout, under a LinearLayout root. inflate hands
 * the new tree to bind, which either returns the binding or throws naming the missing id.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class ActionTileLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView actionTitleRecyclerView;

  private ActionTileLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView actionTitleRecyclerView) {
    this.rootView = rootView;
    this.actionTitleRecyclerView = actionTitleRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached.
   */
  @NonNull
  public static ActionTileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionTileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.action_tile_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionTileLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, any break here means action_title_recyclerView itself was not found beneath
    // the root.
    missingId: {
      id = R.id.action_title_recyclerView;
      RecyclerView actionTitleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (actionTitleRecyclerView == null) {
        break missingId;
      }

      // The root is cast to android.widget.LinearLayout, so a differently typed root throws
      // ClassCastException here.
      return new ActionTileLayoutBinding((LinearLayout) rootView, actionTitleRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
