/*
 * Binds three required views of the fragment_biller_error layout, an image and two text views, and
 * exposes the root both through getRoot and as loadedCodeProcessing. Both inflate methods end in
 * bind. bind checks each id in order and throws, naming the first missing one, or returns an
 * instance with every field set.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentBillerErrorBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView ivErrorIcon;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final CoordinatorLayout loadedCodeProcessing;

  @NonNull
  public final AppCompatTextView tvErrorMessage;

  @NonNull
  public final AppCompatTextView tvSubErrorMessage;

  private FragmentBillerErrorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView ivErrorIcon,
      @NonNull CoordinatorLayout loadedCodeProcessing,
      @NonNull AppCompatTextView tvErrorMessage,
      @NonNull AppCompatTextView tvSubErrorMessage) {
    this.rootView = rootView;
    this.ivErrorIcon = ivErrorIcon;
    this.loadedCodeProcessing = loadedCodeProcessing;
    this.tvErrorMessage = tvErrorMessage;
    this.tvSubErrorMessage = tvSubErrorMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillerErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillerErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_biller_error, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillerErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A failed lookup breaks to the throw below; only a complete set reaches the return.
    missingId: {
      id = R.id.ivErrorIcon;
      AppCompatImageView ivErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      // Cast from the root without a lookup, so id keeps R.id.ivErrorIcon; a root of the wrong
      // class fails here with ClassCastException.
      CoordinatorLayout loadedCodeProcessing = (CoordinatorLayout) rootView;

      id = R.id.tvErrorMessage;
      AppCompatTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvSubErrorMessage;
      AppCompatTextView tvSubErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSubErrorMessage == null) {
        break missingId;
      }

      return new FragmentBillerErrorBinding((CoordinatorLayout) rootView, ivErrorIcon,
          loadedCodeProcessing, tvErrorMessage, tvSubErrorMessage);
    }
    // For example, if ivErrorIcon and tvErrorMessage are found but tvSubErrorMessage is not, id
    // holds R.id.tvSubErrorMessage, and the message names it in the form
    // package:id/tvSubErrorMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
