/*
 * Wraps the inbox list item layout: a RelativeLayout root with message title, content and date
 * texts, an unread icon and the container around it. inflate builds the tree and passes it to
 * bind, which resolves the five children in turn. bind either returns a complete binding or
 * throws, naming the first id it could not find.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class ViewInboxListItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView messageContent;

  @NonNull
  public final TextView messageDate;

  @NonNull
  public final TextView messageTitle;

  @NonNull
  public final ImageView unreadIcon;

  @NonNull
  public final RelativeLayout unreadIconContainer;

  private ViewInboxListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView messageContent, @NonNull TextView messageDate,
      @NonNull TextView messageTitle, @NonNull ImageView unreadIcon,
      @NonNull RelativeLayout unreadIconContainer) {
    this.rootView = rootView;
    this.messageContent = messageContent;
    this.messageDate = messageDate;
    this.messageTitle = messageTitle;
    this.unreadIcon = unreadIcon;
    this.unreadIconContainer = unreadIconContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInboxListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInboxListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only informs layout params here; it is attached below just when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_inbox_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInboxListItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the throw,
    // with id holding the child that failed.
    missingId: {
      id = R.id.messageContent;
      TextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = R.id.messageDate;
      TextView messageDate = ViewBindings.findChildViewById(rootView, id);
      if (messageDate == null) {
        break missingId;
      }

      id = R.id.messageTitle;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      id = R.id.unreadIcon;
      ImageView unreadIcon = ViewBindings.findChildViewById(rootView, id);
      if (unreadIcon == null) {
        break missingId;
      }

      // The container is checked after unreadIcon, so a layout lacking both reports unreadIcon.
      id = R.id.unreadIcon_container;
      RelativeLayout unreadIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (unreadIconContainer == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails this cast with ClassCastException.
      return new ViewInboxListItemBinding((RelativeLayout) rootView, messageContent, messageDate,
          messageTitle, unreadIcon, unreadIconContainer);
    }
    // getResourceName turns the numeric id into its full "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
