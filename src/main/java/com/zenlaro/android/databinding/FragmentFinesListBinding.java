/*
 * Binds the fines list layout, which holds a RecyclerView, a SwipeRefreshLayout, an image view, a
 * LinearLayoutCompat and two text views under a CoordinatorLayout root. Both inflate overloads
 * inflate the layout and pass the root to bind. bind looks up the six children by ID in a fixed
 * order and constructs the binding only when each is found. If any is missing, it throws with the
 * name of the first missing one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlaro.android.R;

public final class FragmentFinesListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView ivErrorIcon;

  @NonNull
  public final LinearLayoutCompat layoutErrorDisplay;

  @NonNull
  public final RecyclerView rvFines;

  /**
   * Typed as SwipeRefreshLayout, so the lookup in bind depends on the view with this ID being that
   * class or a subclass.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLoader;

  @NonNull
  public final AppCompatTextView tvErrorMessage;

  @NonNull
  public final AppCompatTextView tvSubErrorMessage;

  /**
   * Only bind calls this, after it has confirmed each child view exists, so no field is ever null.
   */
  private FragmentFinesListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView ivErrorIcon, @NonNull LinearLayoutCompat layoutErrorDisplay,
      @NonNull RecyclerView rvFines, @NonNull SwipeRefreshLayout swipeRefreshLoader,
      @NonNull AppCompatTextView tvErrorMessage, @NonNull AppCompatTextView tvSubErrorMessage) {
    this.rootView = rootView;
    this.ivErrorIcon = ivErrorIcon;
    this.layoutErrorDisplay = layoutErrorDisplay;
    this.rvFines = rvFines;
    this.swipeRefreshLoader = swipeRefreshLoader;
    this.tvErrorMessage = tvErrorMessage;
    this.tvSubErrorMessage = tvSubErrorMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinesListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters to the inflater, and attachment happens
    // separately below; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_fines_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinesListBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to its ID, skipping construction; later
    // views are then not checked.
    missingId: {
      id = R.id.ivErrorIcon;
      AppCompatImageView ivErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorIcon == null) {
        break missingId;
      }

      id = R.id.layout_error_display;
      LinearLayoutCompat layoutErrorDisplay = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorDisplay == null) {
        break missingId;
      }

      id = R.id.rvFines;
      RecyclerView rvFines = ViewBindings.findChildViewById(rootView, id);
      if (rvFines == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLoader;
      SwipeRefreshLayout swipeRefreshLoader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLoader == null) {
        break missingId;
      }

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

      // Reached once all six lookups succeed; the cast requires the layout root to be a
      // CoordinatorLayout.
      return new FragmentFinesListBinding((CoordinatorLayout) rootView, ivErrorIcon,
          layoutErrorDisplay, rvFines, swipeRefreshLoader, tvErrorMessage, tvSubErrorMessage);
    }
    // Maps the failed ID to its resource name; if swipeRefreshLoader is missing, the three lookups
    // before it pass and the message names swipeRefreshLoader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
