/*
 * Binds the six required children of action_tile_item_layout, under a LinearLayoutCompat root, to
 * typed fields. inflate creates the view tree and bind resolves each id in declaration order. The
 * binding is returned only when all six lookups succeed, and the instance holds nothing but these
 * final view references.
 */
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

public final class ActionTileItemLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts it to LinearLayoutCompat, so a layout with another root
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView actionTileIconItem;

  @NonNull
  public final AppCompatImageView actionTileLeftIconItem;

  @NonNull
  public final AppCompatTextView actionTileNameItem;

  @NonNull
  public final AppCompatTextView actionTileSubNameItem;

  @NonNull
  public final LinearLayoutCompat actionTilesLabelLayout;

  @NonNull
  public final LinearLayoutCompat layoutDivider;

  private ActionTileItemLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView actionTileIconItem,
      @NonNull AppCompatImageView actionTileLeftIconItem,
      @NonNull AppCompatTextView actionTileNameItem,
      @NonNull AppCompatTextView actionTileSubNameItem,
      @NonNull LinearLayoutCompat actionTilesLabelLayout,
      @NonNull LinearLayoutCompat layoutDivider) {
    this.rootView = rootView;
    this.actionTileIconItem = actionTileIconItem;
    this.actionTileLeftIconItem = actionTileLeftIconItem;
    this.actionTileNameItem = actionTileNameItem;
    this.actionTileSubNameItem = actionTileSubNameItem;
    this.actionTilesLabelLayout = actionTilesLabelLayout;
    this.layoutDivider = layoutDivider;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionTileItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so layout
    // attributes declared on the root are not applied until the caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionTileItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added explicitly when attachToParent is
    // true, so the returned binding is the same whichever way it was attached.
    View root = inflater.inflate(R.layout.action_tile_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionTileItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, and the first null breaks out with id naming that view. If both
    // action_tile_name_item and layout_divider are missing, only action_tile_name_item is
    // reported, because it is searched third and layout_divider sixth.
    missingId: {
      id = R.id.action_tile_icon_item;
      // findChildViewById is generic, so a view with this id but another class is caught by the
      // cast at this assignment and throws ClassCastException rather than NullPointerException.
      AppCompatImageView actionTileIconItem = ViewBindings.findChildViewById(rootView, id);
      if (actionTileIconItem == null) {
        break missingId;
      }

      id = R.id.action_tile_left_icon_item;
      AppCompatImageView actionTileLeftIconItem = ViewBindings.findChildViewById(rootView, id);
      if (actionTileLeftIconItem == null) {
        break missingId;
      }

      id = R.id.action_tile_name_item;
      AppCompatTextView actionTileNameItem = ViewBindings.findChildViewById(rootView, id);
      if (actionTileNameItem == null) {
        break missingId;
      }

      id = R.id.action_tile_sub_name_item;
      AppCompatTextView actionTileSubNameItem = ViewBindings.findChildViewById(rootView, id);
      if (actionTileSubNameItem == null) {
        break missingId;
      }

      id = R.id.action_tiles_label_layout;
      LinearLayoutCompat actionTilesLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionTilesLabelLayout == null) {
        break missingId;
      }

      id = R.id.layout_divider;
      LinearLayoutCompat layoutDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutDivider == null) {
        break missingId;
      }

      // Arguments are positional and the two image views and the two text views share a type, so
      // swapping them would compile and bind the wrong views.
      return new ActionTileItemLayoutBinding((LinearLayoutCompat) rootView, actionTileIconItem,
          actionTileLeftIconItem, actionTileNameItem, actionTileSubNameItem, actionTilesLabelLayout,
          layoutDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
