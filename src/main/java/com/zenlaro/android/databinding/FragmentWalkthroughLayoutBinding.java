/*
 * Binds fragment_walkthrough_layout, a ScrollView root holding a title, a description and an
 * image. bind looks the three children up in order, breaking out with the current id at the first
 * miss, and then builds the holder; walkthroughPage1 is the root itself, so getRoot and
 * walkthroughPage1 return the same ScrollView.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentWalkthroughLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView walkthroughDescription;

  @NonNull
  public final ImageView walkthroughImage;

  @NonNull
  public final ScrollView walkthroughPage1;

  @NonNull
  public final TextView walkthroughTitle;

  private FragmentWalkthroughLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView walkthroughDescription, @NonNull ImageView walkthroughImage,
      @NonNull ScrollView walkthroughPage1, @NonNull TextView walkthroughTitle) {
    this.rootView = rootView;
    this.walkthroughDescription = walkthroughDescription;
    this.walkthroughImage = walkthroughImage;
    this.walkthroughPage1 = walkthroughPage1;
    this.walkthroughTitle = walkthroughTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalkthroughLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalkthroughLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only on request, so the returned root is always
    // the ScrollView and never the parent.
    View root = inflater.inflate(R.layout.fragment_walkthrough_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkthroughLayoutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out of the block with the missing view's id.
    int id;
    missingId: {
      // Checked before the image and title, so with several views absent the message names
      // walkthrough_description.
      id = R.id.walkthrough_description;
      TextView walkthroughDescription = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughDescription == null) {
        break missingId;
      }

      id = R.id.walkthrough_image;
      ImageView walkthroughImage = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughImage == null) {
        break missingId;
      }

      // No lookup and no id change: the root is reused, and a non-ScrollView root throws
      // ClassCastException here instead of the missing-view error, before the title is even
      // checked.
      ScrollView walkthroughPage1 = (ScrollView) rootView;

      id = R.id.walkthrough_title;
      TextView walkthroughTitle = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughTitle == null) {
        break missingId;
      }

      return new FragmentWalkthroughLayoutBinding((ScrollView) rootView, walkthroughDescription,
          walkthroughImage, walkthroughPage1, walkthroughTitle);
    }
    // id holds the last value set before the break, which is always the failed lookup's id because
    // the root cast never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
