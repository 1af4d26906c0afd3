/*
 * Gives typed access to the views of the fragment_loader layout, a LinearLayout root holding an
 * image view and a text view. The inflate overloads build the tree and pass it to bind, which
 * checks the two children by id and then constructs the instance. A missing child ends in a
 * NullPointerException naming its resource.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentLoaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout zapperLoaderContainer;

  @NonNull
  public final ImageView zapperLoaderImageView;

  @NonNull
  public final TextView zapperLoaderTextView;

  private FragmentLoaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout zapperLoaderContainer, @NonNull ImageView zapperLoaderImageView,
      @NonNull TextView zapperLoaderTextView) {
    this.rootView = rootView;
    this.zapperLoaderContainer = zapperLoaderContainer;
    this.zapperLoaderImageView = zapperLoaderImageView;
    this.zapperLoaderTextView = zapperLoaderTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params while attaching is left to addView;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Taken from the root by cast, not looked up, so it needs no null check; the cast fails with
      // ClassCastException if the root is not a LinearLayout. The next lookup sets id before any
      // break can reach the throw.
      LinearLayout zapperLoaderContainer = (LinearLayout) rootView;

      id = R.id.zapper_loader_image_view;
      ImageView zapperLoaderImageView = ViewBindings.findChildViewById(rootView, id);
      if (zapperLoaderImageView == null) {
        break missingId;
      }

      id = R.id.zapper_loader_text_view;
      TextView zapperLoaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (zapperLoaderTextView == null) {
        break missingId;
      }

      return new FragmentLoaderBinding((LinearLayout) rootView, zapperLoaderContainer,
          zapperLoaderImageView, zapperLoaderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
