/*
 * Binds the layout_event_bottomsheet view tree: a LinearLayoutCompat root containing a
 * RecyclerView, an AppCompatTextView and a nested LinearLayoutCompat. bind casts the root before
 * any lookup and keeps it both as eventPersistentBottomSheet and as rootView. It then searches for
 * the three children in a fixed order. The instance is built only if every child is found;
 * otherwise the resource name of the first missing id goes into a NullPointerException.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class LayoutEventBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as rootView and getRoot(); bind does not search for it.
   */
  @NonNull
  public final LinearLayoutCompat eventPersistentBottomSheet;

  @NonNull
  public final RecyclerView rvActivityFeed;

  @NonNull
  public final AppCompatTextView titleEventBottomsheet;

  /**
   * Found by id lookup, unlike eventPersistentBottomSheet, which is the root itself.
   */
  @NonNull
  public final LinearLayoutCompat topHandleEventBottomsheet;

  private LayoutEventBottomsheetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat eventPersistentBottomSheet,
      @NonNull RecyclerView rvActivityFeed, @NonNull AppCompatTextView titleEventBottomsheet,
      @NonNull LinearLayoutCompat topHandleEventBottomsheet) {
    this.rootView = rootView;
    this.eventPersistentBottomSheet = eventPersistentBottomSheet;
    this.rvActivityFeed = rvActivityFeed;
    this.titleEventBottomsheet = titleEventBottomsheet;
    this.topHandleEventBottomsheet = topHandleEventBottomsheet;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEventBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_event_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEventBottomsheetBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; a missing one breaks out with its id for the error.
    int id;
    missingId: {
      // A root that is not a LinearLayoutCompat throws ClassCastException here, before
      // rvActivityFeed is searched.
      LinearLayoutCompat eventPersistentBottomSheet = (LinearLayoutCompat) rootView;

      // Order affects only the error. If rvActivityFeed is present and both later ids are missing,
      // id holds title_event_bottomsheet at the break and top_handle_event_bottomsheet is never
      // searched.
      id = R.id.rvActivityFeed;
      RecyclerView rvActivityFeed = ViewBindings.findChildViewById(rootView, id);
      if (rvActivityFeed == null) {
        break missingId;
      }

      id = R.id.title_event_bottomsheet;
      AppCompatTextView titleEventBottomsheet = ViewBindings.findChildViewById(rootView, id);
      if (titleEventBottomsheet == null) {
        break missingId;
      }

      id = R.id.top_handle_event_bottomsheet;
      LinearLayoutCompat topHandleEventBottomsheet = ViewBindings.findChildViewById(rootView, id);
      if (topHandleEventBottomsheet == null) {
        break missingId;
      }

      return new LayoutEventBottomsheetBinding((LinearLayoutCompat) rootView,
          eventPersistentBottomSheet, rvActivityFeed, titleEventBottomsheet,
          topHandleEventBottomsheet);
    }
    // This line is reached only by a break, so id is always the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
