/*
 * Wraps the message_holder_layout view tree so callers can reach its message container, text view
 * and network-connection image view as typed fields instead of repeated lookups. Both inflate
 * methods build the layout and pass its root to bind, and callers holding an already inflated root
 * can call bind directly. bind looks up each child id once and returns the finished binding, or
 * throws an exception naming the first id it cannot find, so a partly filled binding is never
 * returned.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class MessageHolderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout messageHolder;

  @NonNull
  public final AppCompatTextView messageHolderTextview;

  @NonNull
  public final AppCompatImageView networkConnectionImageview;

  private MessageHolderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout messageHolder, @NonNull AppCompatTextView messageHolderTextview,
      @NonNull AppCompatImageView networkConnectionImageview) {
    this.rootView = rootView;
    this.messageHolder = messageHolder;
    this.messageHolderTextview = messageHolderTextview;
    this.networkConnectionImageview = networkConnectionImageview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater, so the parent only supplies layout parameters, and then attaches
   * the view itself with addView when asked; a true attachToParent therefore needs a non-null
   * parent.
   */
  @NonNull
  public static MessageHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.message_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageHolderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the error path below, so the first missing id
    // in this order is the one reported; reaching the return means all three children were found.
    missingId: {
      id = R.id.message_holder;
      RelativeLayout messageHolder = ViewBindings.findChildViewById(rootView, id);
      if (messageHolder == null) {
        break missingId;
      }

      id = R.id.message_holder_textview;
      AppCompatTextView messageHolderTextview = ViewBindings.findChildViewById(rootView, id);
      if (messageHolderTextview == null) {
        break missingId;
      }

      id = R.id.network_connection_imageview;
      AppCompatImageView networkConnectionImageview = ViewBindings.findChildViewById(rootView, id);
      if (networkConnectionImageview == null) {
        break missingId;
      }

      // The root is cast to the project's RelativeLayout control, so a root of another class fails
      // here with a ClassCastException rather than the missing-view error.
      return new MessageHolderLayoutBinding((RelativeLayout) rootView, messageHolder,
          messageHolderTextview, networkConnectionImageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
