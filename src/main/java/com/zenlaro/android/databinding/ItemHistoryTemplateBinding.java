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
 * A view binding class for the view at `item_history_template.xml`.
 */
public final class ItemHistoryTemplateBinding implements ViewBinding {

  /**
   * The root view of this layout.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * This layout exposes no child views, so only the root is kept.
   */
  private ItemHistoryTemplateBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates a ItemHistoryTemplateBinding by inflating `R.layout.item_history_template`.
   */
  @NonNull
  public static ItemHistoryTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a ItemHistoryTemplateBinding by inflating `R.layout.item_history_template`.
   * <p>
   * The view hierarchy is attached to {@code root} as the {@link ViewGroup} if {@code attachToRoot}
   * is true.
   */
  @NonNull
  public static ItemHistoryTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.item_history_template, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given `View` to a ItemHistoryTemplateBinding.
   */
  @NonNull
  public static ItemHistoryTemplateBinding bind(@NonNull View rootView) {
    // Needed because no lookup touches rootView. A null would pass the cast below and break the
    // @NonNull promise of getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a LinearLayoutCompat, or this cast throws ClassCastException.
    return new ItemHistoryTemplateBinding((LinearLayoutCompat) rootView);
  }
}
