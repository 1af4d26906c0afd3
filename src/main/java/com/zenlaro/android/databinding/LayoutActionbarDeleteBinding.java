package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.zenlaro.android.R;

/**
 * A view binding class for the view at `layout_actionbar_delete.xml`.
 */
public final class LayoutActionbarDeleteBinding implements ViewBinding {

  /**
   * The root layout of this layout.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * The root view of this layout, also exposed as `layoutSkip`.
   */
  @NonNull
  public final LinearLayoutCompat layoutSkip;

  /**
   * Both arguments are the same object when built by bind, because the root view carries the
   * layoutSkip id.
   */
  private LayoutActionbarDeleteBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat layoutSkip) {
    this.rootView = rootView;
    this.layoutSkip = layoutSkip;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates a LayoutActionbarDeleteBinding by inflating `R.layout.layout_actionbar_delete`.
   */
  @NonNull
  public static LayoutActionbarDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a LayoutActionbarDeleteBinding by inflating `R.layout.layout_actionbar_delete`.
   * <p>
   * The view hierarchy is attached to {@code root} as the {@link ViewGroup} if {@code attachToRoot}
   * is true.
   */
  @NonNull
  public static LayoutActionbarDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates without attaching so root only gives layout params; a true attachToRoot with a null
    // root fails at addView.
    View view = inflater.inflate(R.layout.layout_actionbar_delete, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given `View` to a LayoutActionbarDeleteBinding.
   */
  @NonNull
  public static LayoutActionbarDeleteBinding bind(@NonNull View rootView) {
    // Needed because a null would pass the cast below, leaving both fields null despite @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A child lookup only searches below the root, so the root's own id is bound by taking
    // rootView directly.
    LinearLayoutCompat layoutSkip = (LinearLayoutCompat) rootView;

    // rootView and layoutSkip name the same view, so changes through either affect the one root.
    return new LayoutActionbarDeleteBinding(layoutSkip, layoutSkip);
  }
}
