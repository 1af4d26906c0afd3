/*
 * Gives typed, final references to the views of the fragment_react_error layout. Both inflate
 * overloads build that layout and pass its root to bind, which looks up each required child by id
 * and throws NullPointerException naming the first one it cannot find, so a binding object exists
 * only when every view is present. The root RelativeLayout is reachable twice, through getRoot and
 * as contentReactErrorFl, because bind reuses the root for that field instead of searching for it.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentReactErrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentReactErrorFl;

  @NonNull
  public final ImageView ivErrorIcon;

  @NonNull
  public final LinearLayout layoutErrorIcon;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvSubErrorMessage;

  private FragmentReactErrorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentReactErrorFl, @NonNull ImageView ivErrorIcon,
      @NonNull LinearLayout layoutErrorIcon, @NonNull TextView tvErrorMessage,
      @NonNull TextView tvSubErrorMessage) {
    this.rootView = rootView;
    this.contentReactErrorFl = contentReactErrorFl;
    this.ivErrorIcon = ivErrorIcon;
    this.layoutErrorIcon = layoutErrorIcon;
    this.tvErrorMessage = tvErrorMessage;
    this.tvSubErrorMessage = tvSubErrorMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReactErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root is detached and the caller must add it to a
    // view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReactErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand keeps the returned root as the
    // layout's own root while still letting parent supply layout params; a true attachToParent
    // with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_react_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReactErrorBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the missing view's id.
    int id;
    missingId: {
      // Not looked up, because the root itself is this view; a root of another type ends in
      // ClassCastException rather than the missing-id message.
      RelativeLayout contentReactErrorFl = (RelativeLayout) rootView;

      // id is set before each lookup so a break carries it out: if ivErrorIcon and layoutErrorIcon
      // are found but tvErrorMessage is not, id holds R.id.tvErrorMessage at the break and the
      // later lookups never run.
      id = R.id.ivErrorIcon;
      ImageView ivErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      id = R.id.layoutErrorIcon;
      LinearLayout layoutErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorIcon == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvSubErrorMessage;
      TextView tvSubErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubErrorMessage == null) {
        break missingId;
      }

      return new FragmentReactErrorBinding((RelativeLayout) rootView, contentReactErrorFl,
          ivErrorIcon, layoutErrorIcon, tvErrorMessage, tvSubErrorMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
