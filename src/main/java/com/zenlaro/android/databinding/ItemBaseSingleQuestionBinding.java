package com.zenlaro.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenlaro.android.R;

/**
 * A view binding class for the view at `item_base_single_question.xml`.
 */
public final class ItemBaseSingleQuestionBinding implements ViewBinding {

  /**
   * The root view of this layout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This layout exposes no child views, so only the root is kept.
   */
  private ItemBaseSingleQuestionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a ItemBaseSingleQuestionBinding by inflating `R.layout.item_base_single_question`.
   */
  @NonNull
  public static ItemBaseSingleQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a ItemBaseSingleQuestionBinding by inflating `R.layout.item_base_single_question`.
   * <p>
   * The view hierarchy is attached to {@code root} as the {@link ViewGroup} if {@code attachToRoot}
   * is true.
   */
  @NonNull
  public static ItemBaseSingleQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    View view = inflater.inflate(R.layout.item_base_single_question, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  /**
   * Binds the given `View` to a ItemBaseSingleQuestionBinding.
   */
  @NonNull
  public static ItemBaseSingleQuestionBinding bind(@NonNull View rootView) {
    // Needed because nothing else here dereferences rootView. Casting null succeeds, so without
    // this check a null would be returned from getRoot despite @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an android.widget.LinearLayout, not LinearLayoutCompat, or this cast throws
    // ClassCastException.
    return new ItemBaseSingleQuestionBinding((LinearLayout) rootView);
  }
}
