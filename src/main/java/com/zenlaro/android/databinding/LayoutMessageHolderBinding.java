/*
 * Turns the message-holder layout into typed view references: inflate loads
 * R.layout.layout_message_holder and passes its root to bind, which finds the three required
 * descendants by ID and stores them with the root in final fields, or throws a
 * NullPointerException naming the first ID it cannot find. Both RelativeLayout types are the app's
 * class from base.views.controls, not android.widget.RelativeLayout.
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

public final class LayoutMessageHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout messageHolder;

  @NonNull
  public final AppCompatImageView messageHolderIcon;

  @NonNull
  public final AppCompatTextView messageHolderTextview;

  private LayoutMessageHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout messageHolder, @NonNull AppCompatImageView messageHolderIcon,
      @NonNull AppCompatTextView messageHolderTextview) {
    this.rootView = rootView;
    this.messageHolder = messageHolder;
    this.messageHolderIcon = messageHolderIcon;
    this.messageHolderTextview = messageHolderTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater builds layout params for it; attaching happens on
    // the next line, so attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.layout_message_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageHolderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the ID just tried, so the error names the
    // first missing view in lookup order; rootView is cast only after all three are found.
    missingId: {
      id = R.id.message_holder;
      RelativeLayout messageHolder = ViewBindings.findChildViewById(rootView, id);
      if (messageHolder == null) {
        break missingId;
      }

      id = R.id.message_holder_icon;
      AppCompatImageView messageHolderIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageHolderIcon == null) {
        break missingId;
      }

      id = R.id.message_holder_textview;
      AppCompatTextView messageHolderTextview = ViewBindings.findChildViewById(rootView, id);
      if (messageHolderTextview == null) {
        break missingId;
      }

      return new LayoutMessageHolderBinding((RelativeLayout) rootView, messageHolder,
          messageHolderIcon, messageHolderTextview);
    }
    // getResourceName gives the package:type/entry form, so a missing icon yields a message ending
    // in ':id/message_holder_icon'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
