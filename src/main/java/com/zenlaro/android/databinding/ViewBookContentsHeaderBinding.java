/*
 * Wraps the view_book_contents_header layout, whose root is a single TextView with no children
 * looked up, so bind only checks for null and casts.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zenlaro.android.R;

public final class ViewBookContentsHeaderBinding implements ViewBinding {
  private final TextView rootView;

  private ViewBookContentsHeaderBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static ViewBookContentsHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewBookContentsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_book_contents_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewBookContentsHeaderBinding bind(View rootView) {
    // No lookups happen here, so there is no resource ID to report; a null root produces a
    // NullPointerException that names the parameter instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws a ClassCastException here.
    return new ViewBookContentsHeaderBinding((TextView) rootView);
  }
}
