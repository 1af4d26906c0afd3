/*
 * Holds a typed handle on the adapter_item_empty_view layout, whose root is a LinearLayout with no
 * child views tracked. inflate builds the view and passes it to bind, which only checks for null
 * and casts it.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlaro.android.R;

public final class AdapterItemEmptyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AdapterItemEmptyViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemEmptyViewBinding bind(@NonNull View rootView) {
    // A null argument fails here with the message "rootView" rather than later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdapterItemEmptyViewBinding((LinearLayout) rootView);
  }
}
