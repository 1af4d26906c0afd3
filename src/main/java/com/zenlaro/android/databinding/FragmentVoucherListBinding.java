/*
 * Binds fragment_voucher_list, a ConstraintLayout root with one required RecyclerView, rvItems.
 * inflate creates the layout and defers to bind, which throws NullPointerException with the id's
 * resource name if rvItems is missing.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentVoucherListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvItems;

  private FragmentVoucherListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvItems) {
    this.rootView = rootView;
    this.rvItems = rvItems;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherListBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_voucher_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherListBinding bind(@NonNull View rootView) {
    int id = R.id.rvItems;
    // The generic result is cast on assignment, so a view with id rvItems that is not a
    // RecyclerView throws ClassCastException here rather than the missing-view error.
    RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
    if (rvItems == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a ConstraintLayout fails at this cast.
    return new FragmentVoucherListBinding((ConstraintLayout) rootView, rvItems);
  }
}
