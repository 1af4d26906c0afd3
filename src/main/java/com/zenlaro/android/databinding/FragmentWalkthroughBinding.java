/*
 * Binds the fragment_walkthrough layout, which has a project RelativeLayout root. It holds a
 * header image in a CardView, title and subtitle texts, a next button, a skip text view and a
 * holder for page indicators. inflate hands the inflated root to bind. bind finds eight views by
 * id in order, throws on the first one that is missing, and otherwise builds the binding. mainView
 * is located by its own id like the others, not taken from the root, so it and getRoot() are held
 * in separate fields.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.RelativeLayout;

public final class FragmentWalkthroughBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final CardView imageCardView;

  @NonNull
  public final AppCompatImageView imgHeader;

  /**
   * Comes from the mainView id lookup in bind; the root is kept apart in rootView.
   */
  @NonNull
  public final RelativeLayout mainView;

  /**
   * A LinearLayoutCompat found by id; its children are not part of this binding.
   */
  @NonNull
  public final LinearLayoutCompat pageIndicatorHolder;

  @NonNull
  public final AppCompatTextView skipButton;

  @NonNull
  public final AppCompatTextView subTitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Reached only from bind, after all eight lookups have succeeded, so every field is non-null
   * once built.
   */
  private FragmentWalkthroughBinding(@NonNull RelativeLayout rootView, @NonNull Button btnNext,
      @NonNull CardView imageCardView, @NonNull AppCompatImageView imgHeader,
      @NonNull RelativeLayout mainView, @NonNull LinearLayoutCompat pageIndicatorHolder,
      @NonNull AppCompatTextView skipButton, @NonNull AppCompatTextView subTitleText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imageCardView = imageCardView;
    this.imgHeader = imgHeader;
    this.mainView = mainView;
    this.pageIndicatorHolder = pageIndicatorHolder;
    this.skipButton = skipButton;
    this.subTitleText = subTitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's own layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflated root itself comes back for bind. Attaching happens
    // afterwards via addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_walkthrough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkthroughBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.imageCardView;
      CardView imageCardView = ViewBindings.findChildViewById(rootView, id);
      if (imageCardView == null) {
        break missingId;
      }

      id = R.id.img_header;
      AppCompatImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgHeader == null) {
        break missingId;
      }

      id = R.id.mainView;
      // The result is cast to the project RelativeLayout on assignment. A view of another class
      // under this id throws ClassCastException rather than reaching the break.
      RelativeLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.pageIndicatorHolder;
      LinearLayoutCompat pageIndicatorHolder = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorHolder == null) {
        break missingId;
      }

      id = R.id.skipButton;
      AppCompatTextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.subTitleText;
      AppCompatTextView subTitleText = ViewBindings.findChildViewById(rootView, id);
      if (subTitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be the project RelativeLayout, or this cast throws ClassCastException after
      // all the lookups have passed.
      return new FragmentWalkthroughBinding((RelativeLayout) rootView, btnNext, imageCardView,
          imgHeader, mainView, pageIndicatorHolder, skipButton, subTitleText, titleText);
    }
    // id holds the last id tried, so a missing page indicator holder gives a message ending with
    // ":id/pageIndicatorHolder".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
