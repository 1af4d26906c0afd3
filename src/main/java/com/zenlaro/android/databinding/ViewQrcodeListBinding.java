/*
 * Wraps a layout whose LinearLayout root holds one ListView, exposed as qrcodeList. The inflate
 * overloads build the tree and defer to bind, which finds the list or throws naming its id.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class ViewQrcodeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView qrcodeList;

  private ViewQrcodeListBinding(@NonNull LinearLayout rootView, @NonNull ListView qrcodeList) {
    this.rootView = rootView;
    this.qrcodeList = qrcodeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQrcodeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQrcodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_qrcode_list, parent, false);
    // attachToParent true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQrcodeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With one lookup, a break here always reports qrcode_list.
      id = R.id.qrcode_list;
      ListView qrcodeList = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewQrcodeListBinding((LinearLayout) rootView, qrcodeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
