/*
 * Wraps the inflated fragment_loaded_code layout in an object with typed references to its views,
 * so callers reach them as fields instead of repeated lookups. Either inflate overload builds the
 * view tree and hands it to bind; bind can also be called on a tree inflated elsewhere. bind finds
 * each required child by id, wraps the title holder in its own ActionBarPaymentHolderBinding, and
 * constructs the instance. The root CoordinatorLayout is both getRoot's result and the
 * loadedCodeProcessing field. A missing child stops construction with a NullPointerException that
 * names the resource.
 */
package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;
import com.zenlaro.android.base.views.controls.FrameLayout;

public final class FragmentLoadedCodeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayoutCompat dummyNavigationBar;

  @NonNull
  public final CoordinatorLayout loadedCodeProcessing;

  @NonNull
  public final AppCompatTextView pleaseWaitTextView;

  @NonNull
  public final ActionBarPaymentHolderBinding titleHolder;

  @NonNull
  public final FrameLayout videoFragment;

  @NonNull
  public final AppCompatImageView zapperLoader;

  @NonNull
  public final LinearLayoutCompat zapperLoaderContainer;

  private FragmentLoadedCodeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayoutCompat dummyNavigationBar,
      @NonNull CoordinatorLayout loadedCodeProcessing, @NonNull AppCompatTextView pleaseWaitTextView,
      @NonNull ActionBarPaymentHolderBinding titleHolder, @NonNull FrameLayout videoFragment,
      @NonNull AppCompatImageView zapperLoader,
      @NonNull LinearLayoutCompat zapperLoaderContainer) {
    this.rootView = rootView;
    this.dummyNavigationBar = dummyNavigationBar;
    this.loadedCodeProcessing = loadedCodeProcessing;
    this.pleaseWaitTextView = pleaseWaitTextView;
    this.titleHolder = titleHolder;
    this.videoFragment = videoFragment;
    this.zapperLoader = zapperLoader;
    this.zapperLoaderContainer = zapperLoaderContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadedCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadedCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params, but attaching is left to addView
    // afterwards; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_loaded_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadedCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the throw below while id still holds the
    // resource just tried, so the first missing view in this order is the one reported.
    missingId: {
      id = R.id.dummyNavigationBar;
      LinearLayoutCompat dummyNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (dummyNavigationBar == null) {
        break missingId;
      }

      // The root itself supplies this field; the cast throws ClassCastException if the layout's
      // top view is not a CoordinatorLayout.
      CoordinatorLayout loadedCodeProcessing = (CoordinatorLayout) rootView;

      id = R.id.please_wait_text_view;
      AppCompatTextView pleaseWaitTextView = ViewBindings.findChildViewById(rootView, id);
      if (pleaseWaitTextView == null) {
        break missingId;
      }

      id = R.id.title_holder;
      View titleHolder = ViewBindings.findChildViewById(rootView, id);
      if (titleHolder == null) {
        break missingId;
      }
      // The included view is bound only after its null check, since the nested bind needs a real
      // view.
      ActionBarPaymentHolderBinding binding_titleHolder = ActionBarPaymentHolderBinding.bind(titleHolder);

      id = R.id.video_fragment;
      FrameLayout videoFragment = ViewBindings.findChildViewById(rootView, id);
      if (videoFragment == null) {
        break missingId;
      }

      id = R.id.zapper_loader;
      AppCompatImageView zapperLoader = ViewBindings.findChildViewById(rootView, id);
      if (zapperLoader == null) {
        break missingId;
      }

      id = R.id.zapper_loader_container;
      LinearLayoutCompat zapperLoaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (zapperLoaderContainer == null) {
        break missingId;
      }

      return new FragmentLoadedCodeBinding((CoordinatorLayout) rootView, dummyNavigationBar,
          loadedCodeProcessing, pleaseWaitTextView, binding_titleHolder, videoFragment,
          zapperLoader, zapperLoaderContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
